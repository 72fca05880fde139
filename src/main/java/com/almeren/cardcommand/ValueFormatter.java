package com.almeren.cardcommand;

import android.content.Context;

import java.util.List;
import java.util.Map;

// The display value of a coded value: the option with that code in one of ContentStore's option lists
public class ValueFormatter {

    public static String format(Context context, String value, String section, String listName) {
        List<Object> options = ContentStore.getInstance().getList(context, section, listName, null);
        if (options != null && value != null) {
            for (Object item : options) {
                Map option = (Map) item;
                if (option != null && option.get(AppConstants.OPTION_CODE_KEY) != null
                        && option.get(AppConstants.OPTION_CODE_KEY).toString().equalsIgnoreCase(value)
                        && option.get(AppConstants.OPTION_VALUE_KEY) != null) {
                    return option.get(AppConstants.OPTION_VALUE_KEY).toString();
                }
            }
        }
        return value;
    }
}
