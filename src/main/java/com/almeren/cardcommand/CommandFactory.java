/*
 * Builds the task object for a command type. Notification, service call, command and card request
 * each get their own class, and any other type falls back to a notification task. A
 * CommandBuildException thrown while building makes the method return null, so callers must handle
 * a null command.
 */
package com.almeren.cardcommand;

import android.content.Context;

import java.util.Map;

public class CommandFactory {
    public static Command createCommand(
            Context context,
            CommandType commandType,
            Map<String, Object> request,
            Map<String, Object> response,
            String url,
            String method,
            String serverKey,
            String api) {
        try {
            if (commandType.equals(CommandType.NOTIFICATION)) {
                return new CardNotificationTask(request, response, serverKey, api);
            }

            // Only the service call and command tasks receive the url and method, and only
            // notification tasks receive the response map.
            if (commandType.equals(CommandType.SERVICE_CALL)) {
                return new ServiceCallTask(request, method, url, serverKey, api);
            }

            if (commandType.equals(CommandType.COMMAND)) {
                return new CommandExecutor(request, method, url, serverKey, api);
            }

            if (commandType.equals(CommandType.CARD_REQUEST)) {
                return new CardCommandRequest(request, serverKey, api);
            }

            return new CardNotificationTask(request, response, serverKey, api);
        } catch (CommandBuildException ex) {
            return null;
        }
    }
}
