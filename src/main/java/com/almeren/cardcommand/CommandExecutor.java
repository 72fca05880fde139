package com.almeren.cardcommand;

import android.content.Context;

import java.util.Map;

public class CommandExecutor implements CommandExecutor2 {

    private java.lang.String action;
    private java.util.Map<java.lang.String, java.lang.Object> params;
    public java.lang.String sessionId;
    public java.lang.String deviceId;
    public java.lang.String secret = null;
    public DebugLogger logger = new DebugLogger();

    public CommandExecutor(Map<String, Object> params, java.lang.String action, java.lang.String sessionId, java.lang.String secret, java.lang.String deviceId){
        this.params = params;
        this.action = action;
        this.sessionId = sessionId;
        this.secret = secret;
        this.deviceId = deviceId;
    }

    @Override
    public void execute(Context context, CommandCallback callback){
        if(action == null){
            return;
        }

        if(action.equals(StringDecryptor.lastIndexOf(2183,""))){
            try {
                PaymentProcessor.getInstance().process(context, params, sessionId, deviceId, secret, callback);
            } catch (ConnectionSetupException ex) {
                logger.logErrorWithThrowable(StringDecryptor.lastIndexOf(3,""), StringTransform.insert("",1305) + ex.getMessage(), ex);
            } catch (ClientSetupException ex) {
                logger.logErrorWithThrowable(StringTransform.insert("",147), StringDecryptor.lastIndexOf(2109,"") + ex.getMessage(), ex);
            }catch(NumberFormatException ex){
                ex.printStackTrace();
            } catch(WrappedException ex){
                logger.logErrorWithThrowable(StringTransform.insert("",-32), StringDecryptor.lastIndexOf(206, "") + ex.getMessage(), ex);
            }
        }

    }

}
