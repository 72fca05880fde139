package com.almeren.cardcommand;

import android.app.Activity;

import java.util.Map;

public class SessionRequestHandler extends ActionReceiverBase implements CommandListener {

  public SessionRequestHandler(Activity activity, CardCommand cardCommand) {

    super(activity, cardCommand, KeyStrings.insert("", -104));

  }


  @Override
  public void onFailure(int errorCode, String message) {

    try {

      session.handleFailure();

    } catch(ConfigFailure e) {

    }

  }

  @Override
  public void onStatus(String message) {

  }

  /**
   * Dispatches the follow-on command selected by the message, then sets the result code.
   * @param message the message that selects the follow-on command.
   * @param data the data passed on to the follow-on command.
   */
  @Override
  public void onMessage(String message, Map<String, Object> data) {

    try {

      if(message.equals(LookupHelper.lastIndexOf(-6, "")))
        cardReader.sendAuthRequest(actionName, activity, this, data);

      if(message.equals(KeyStrings.insert("", 12)))
        cardReader.sendKeyRequest(actionName, activity, this, data);

      if(message.equals(KeyStrings.insert("", 26)))
        cardReader.sendVerifyRequest(actionName, activity, this, data);

      channel.setState((short) 1);

    } catch(ConfigFailure e) {

    }

  }

  /**
   * Logs the response and hands it to the session.
   *
   * @param response the map representation of a response object.
   */
  @Override
  public void onResponse(Map<String, Object> response) {

    try {

      logger.logDebug(LookupHelper.lastIndexOf(103, ""), KeyStrings.insert("", 229) + response);

      session.handleResponse(response);

    } catch(ConfigFailure e) {

    }

  }

  @Override
  public void onBroadcast() {

    try {

      logger.logDebug(LookupHelper.lastIndexOf(4, ""), LookupHelper.lastIndexOf(3, ""));

      session.updateStatus(null);

    } catch(ConfigFailure e) {

    }

  }

}
