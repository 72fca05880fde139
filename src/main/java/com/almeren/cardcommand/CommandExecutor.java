/*
 * Runs one named action against the PaymentProcessor singleton. It passes along the parameter map,
 * url, api and server key fixed at construction, together with the caller's callback. Setup,
 * wrapped and number-format failures raised by the processor are caught here and logged or
 * printed, so execute never rethrows them.
 */
package com.almeren.cardcommand;

import android.content.Context;

import java.util.Map;

public class CommandExecutor implements Command {

    private String action;
    private Map<String, Object> params;
    public String url;
    public String api;
    public String serverKey = null;
    public DebugLogger logger = new DebugLogger();

    public CommandExecutor(Map<String, Object> params, String action, String url, String serverKey, String api){
        this.params = params;
        this.action = action;
        this.url = url;
        this.serverKey = serverKey;
        this.api = api;
    }

    @Override
    public void execute(Context context, CommandCallback callback){
        // A null action makes execute a no-op, and the callback is never invoked.
        if(action == null){
            return;
        }

        // Only this one action is handled; any other value returns without touching the processor
        // or the callback.
        if(action.equals(StringDecryptor.lastIndexOf(2183,""))){
            try {
                PaymentProcessor.getInstance().process(context, params, url, api, serverKey, callback);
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
