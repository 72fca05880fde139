/*
 * Turns stored codes into display text. formatText scans a ContentStore option list for a map
 * whose code matches the value and returns that map's value. currencySymbol prefers the symbol it
 * is given and otherwise asks java.util.Currency. Both fall back to a plain result instead of
 * throwing.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.text.TextUtils;

import java.util.Currency;
import java.util.List;
import java.util.Map;

// Display texts of the account fields on the threshold screen
public final class ViewUtils {

    private ViewUtils() {
    }

    // The display value of a coded value: the option with that code in the content store's option list
    // (section, listName) of the given group; the value itself when no option has that code
    public static String formatText(Context context, String value, String section, String listName, String group) {
        List<Object> options = ContentStore.getInstance().getList(context, section, listName, group);
        // With no list or a null value, the loop is skipped and the value is returned as given.
        if (options != null && value != null) {
            for (Object item : options) {
                // Every item must be a Map; any other type throws ClassCastException out of
                // formatText.
                Map option = (Map) item;
                // Codes compare case-insensitively and the first match wins, so "usd" matches an
                // option coded "USD"; items missing a code or a value are passed over.
                if (option != null && option.get(AppConstants.OPTION_CODE_KEY) != null
                        && option.get(AppConstants.OPTION_CODE_KEY).toString().equalsIgnoreCase(value)
                        && option.get(AppConstants.OPTION_VALUE_KEY) != null) {
                    return option.get(AppConstants.OPTION_VALUE_KEY).toString();
                }
            }
        }
        return value;
    }

    // The account's own currency symbol, else the symbol of its currency code, else none
    public static String currencySymbol(Context context, String symbol, String currencyCode) {
        if (!TextUtils.isEmpty(symbol)) {
            return symbol;
        }
        try {
            // The symbol depends on the default locale, so "USD" can come back as "$" or "US$".
            return Currency.getInstance(currencyCode).getSymbol();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
