/*
 * Checked exception whose message is a LookupHelper string followed by the wrapped exception's
 * toString text. The wrapped exception itself is not attached as the cause.
 */
package com.almeren.cardcommand;

public class WrappedException extends Exception
{
    private static final long serialVersionUID = 2932581383448119991L;

    public WrappedException(Exception e){
        super( LookupHelper.lastIndexOf(1037, "")+e.toString() );
    }

}
