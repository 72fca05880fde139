/*
 * Reverses a byte-shift encoding: decrypt Base64-decodes the input, shifts each byte by the parity
 * of its index and returns an empty string on any exception.
 */
package com.beltera.mcs.keystore;

import android.content.Context;
import android.util.Base64;

/*
 * To decrypt the data
 */
public class DataIdentifier {
    public Context mContext;

    public DataIdentifier(Context context) {
        mContext = context;
    }

    public String decrypt(String response) {
        String returnStr = "";
        try {
            byte[] btDataToDecrypt = Base64.decode(response,
                    Base64.DEFAULT);
            String strToDecrypt = new String(btDataToDecrypt);

            byte[] btNew = strToDecrypt.getBytes();
            // Even indexes drop by one and odd indexes rise by one, so bytes 66 and 64 become 65
            // and 65; string conversions use the default charset.
            for (int i = 0; i < btNew.length; i++) {
                if ((i % 2) == 0)
                    btNew[i] = (byte) (btNew[i] - 1);
                else {
                    btNew[i] = (byte) (btNew[i] + 1);
                }
            }
            returnStr = new String(btNew);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return returnStr;
    }
}
