/*
 * Singleton that checks a payment request state, fills in a default environment, and passes the
 * state's parts to CommandFactory. It then runs the created command with the caller's listener.
 * The four-argument overload passes a null environment, which the five-argument overload replaces
 * with a looked-up default.
 */
package com.almeren.cardcommand;

import android.content.Context;

public class TransactionManager
{
    private String environment;

    private static TransactionManager instance;

    private TransactionManager()
    {
    }

    public static TransactionManager getInstance()
    {
        if (instance == null)
        {
            instance = new TransactionManager();
        }

        return instance;
    }

    public void processPayment(PaymentRequestState state, String url, Context context, CommandCallback listener) throws MissingCommandTypeException
    {
        try
        {
            processPayment(state, url, context, null, listener);
        }
        catch (TransactionFault e)
        {
        }
    }

    public void processPayment(PaymentRequestState state, String url, Context context, String environment, CommandCallback listener) throws MissingCommandTypeException
    {
        try
        {
            // A null command type stops the call before any command is built or the environment
            // field changes.
            if (state.getCommandType() == null)
            {
                throw new MissingCommandTypeException();
            }

            if (environment == null)
            {
                environment = KeyStrings.insert("", 3);
            }

            // Kept on the shared singleton, so it holds whichever environment the last call used.
            this.environment = environment;

            CommandFactory.createCommand(context, state.getCommandType(), state.getRequestParams(), state.getResponseData(), url, this.environment, state.getMerchantId(), state.getResponseCode()).execute(context, listener);
        }
        catch (TransactionFault e)
        {
        }
    }
}
