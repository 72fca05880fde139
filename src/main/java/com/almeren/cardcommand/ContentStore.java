/*
 * Serves content from a lazily created singleton that holds an insertion-ordered map of groups,
 * where each group is a map of named sections. Every instance getter follows the same path. If
 * groups is null it calls SyncStore.loadFromProvider, and it gives up with null or an empty string
 * if groups is still null or is empty. Otherwise selectGroup sets data to the chosen group and the
 * getter reads sections out of data. Only setGroups changes groups, while every getter rewrites
 * data, so a value passed to setData lasts only until the next lookup. fillPlaceholders and
 * splitWords work on strings alone, and the other static helpers reach the store through
 * getInstance.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentStore {

    private static ContentStore instance = null;
    /**
     * Keyed by group id; insertion order decides which group selectGroup treats as first.
     */
    private LinkedHashMap<String, HashMap<String, Object>> groups = null;
    /**
     * The selected group's sections, shared by all getters and replaced on every lookup.
     */
    private HashMap<String, Object> data = null;
    private static DebugLogger logger = new DebugLogger();

    private ContentStore() {
        logger = new DebugLogger();
    }

    /**
     * Created on the first call and then reused, so every caller sees the same groups and the same
     * last-selected group.
     */
    public static ContentStore getInstance() {
        if (instance == null) {
            instance = new ContentStore();
        }
        return instance;
    }

    /**
     * Fetches an option list through getList and scans it in order; the first option whose
     * OPTION_CODE_KEY value equals parameterId, ignoring case, supplies its OPTION_VALUE_KEY
     * value. A stored code of "AB" therefore matches "ab". When the list is missing or empty,
     * parameterId is null or nothing matches, parameterId is returned unchanged.
     */
    public static String resolveLocalizedValue(Context context, String parameterId, String groupId) {
        String resolved = parameterId;
        List<Object> options = getInstance().getList(context, StringDecoder.lastIndexOf(3, ""), StringDecryptor.insert("", 49), groupId);
        if (options != null && options.size() > 0) {
            if (parameterId != null) {
                for (Iterator<Object> iterator = options.iterator(); iterator.hasNext(); ) {
                    Map option = (Map) iterator.next();
                    if (option != null && option.size() > 0 && option.get(AppConstants.OPTION_CODE_KEY).toString().equalsIgnoreCase(parameterId)) {
                        resolved = option.get(AppConstants.OPTION_VALUE_KEY).toString();
                        break;
                    }
                }
            }
        }
        return resolved;
    }

    /**
     * True only when some item's status entry has STATUS_KEY equal to STATUS_AVAILABLE, ignoring
     * case, and a COUNT_KEY above zero; an available status with a count of 0 does not count. Only
     * the first key of each item map is looked up, and items with no status entry are skipped.
     * Missing inputs or a ChannelException give false.
     */
    public static boolean isAnyAvailable(Context context, Map<String, List<Object>> sections, String groupId) {
        boolean isAnyAvailable = false;
        try {
            HashMap<String, Object> statusByKey = getInstance().getMap(context, StringDecryptor.insert("", 134), groupId);
            if (statusByKey != null && statusByKey.size() > 0 && sections != null && sections.size() > 0) {
                boolean isAnyAvailableForSection = false;
                for (Map.Entry<String, List<Object>> section : sections.entrySet()) {
                    // A hit sets this flag and breaks the inner loop; this check then skips the
                    // remaining sections.
                    if (isAnyAvailableForSection) {
                        break;
                    }
                    Iterator<Object> itemIterator = section.getValue().iterator();
                    while (itemIterator.hasNext()) {
                        Map item = (Map) itemIterator.next();
                        if (item.entrySet().iterator().hasNext()) {
                            Map status = (Map) statusByKey.get((String) ((Map.Entry) item.entrySet().iterator().next()).getKey());
                            if (!(status == null)) {
                                String itemStatus = "";
                                // A missing STATUS_KEY leaves the empty string, which never equals
                                // the available status.
                                if (status.containsKey(AppConstants.STATUS_KEY)) {
                                    itemStatus = (String) status.get(AppConstants.STATUS_KEY);
                                }
                                int itemCount = (Integer) status.get(AppConstants.COUNT_KEY);
                                if (itemStatus.equalsIgnoreCase(AppConstants.STATUS_AVAILABLE) && itemCount > 0) {
                                    isAnyAvailableForSection = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                isAnyAvailable = isAnyAvailableForSection;
            }
        } catch (ChannelException e) {
        }
        return isAnyAvailable;
    }

    /**
     * Reads data[firstSection][secondSection] and returns null if loading fails, there are no
     * groups, the group is missing or firstSection is absent.
     */
    public HashMap<String, Object> getNestedMap(Context context, String firstSection, String secondSection, String groupId) {
        if (groups == null) {
            load(context);
        }
        if (groups == null) {
            return null;
        }
        if (groups.isEmpty()) {
            return null;
        }
        selectGroup(context, groupId);
        if (data == null) {
            return null;
        }
        Object optionsValueMap = (HashMap) data.get(firstSection);
        if (optionsValueMap == null) {
            return null;
        }
        return (HashMap) ((HashMap) optionsValueMap).get(secondSection);
    }

    private final void load(Context context) {
        SyncStore.loadFromProvider(context);
    }

    /**
     * Leaves data alone; the next getter reselects from the new groups.
     */
    public void setGroups(LinkedHashMap<String, HashMap<String, Object>> storeGroups) {
        try {
            groups = storeGroups;
        } catch (ChannelException e) {
        }
    }

    // Picks the requested group, or the first one when no specific group applies.
    private final void selectGroup(Context context, String groupId) {
        // groups.get is used only for a non-empty id that differs from the default group id
        // resource, and only when there is more than one group, so a lone group is returned for
        // any id. With several groups, an unknown id makes data null, which the getters turn into
        // null or an empty string.
        if (groupId != null && !groupId.equals("")
                && !groupId.equals(context.getString(com.beltera.mcs.R.string.app_default_group_id))
                && groups.size() != 1) {
            data = groups.get(groupId);
        } else {
            // This would throw NoSuchElementException on an empty map, which is why every caller
            // checks isEmpty first.
            data = groups.entrySet().iterator().next().getValue();
        }
    }

    /**
     * Overwritten as soon as any getter calls selectGroup.
     */
    public void setData(HashMap<String, Object> groupData) {
        try {
            data = groupData;
        } catch (ChannelException e) {
        }
    }

    /**
     * Treats message as space-separated keys into the messages section and joins the values it
     * finds, one per line. For "k1 k2", with only k1 mapped to "Hi", the result is "Hi". If
     * nothing is loaded, message is null or the group is missing, it returns an empty string; if
     * no key resolves, it returns the failed-to-load resource text.
     */
    public String getMessage(Context context, String message, String groupId) {
        String messageValue = "";
        if (groups == null) {
            load(context);
        }
        if (groups == null) {
            return "";
        }
        if (groups.isEmpty()) {
            return messageValue;
        }
        if (message == null) {
            return "";
        }
        selectGroup(context, groupId);
        if (data == null) {
            return "";
        }
        HashMap<String, Object> messages = (HashMap) data.get(StringDecryptor.insert("", 4));
        List<String> values = splitWords(message);
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (messages != null && messages.containsKey(value)) {
                if (messages.get(value) != null) {
                    messageValue += messages.get(value).toString() + "\n";
                }
            }
        }
        if (TextUtils.isEmpty(messageValue)) {
            return context.getString(com.beltera.mcs.R.string.app_failedToLoadMessageAsset_text);
        }
        return messageValue.trim();
    }

    /**
     * Splits on a single space, so a double space yields an empty key that finds no message; the
     * list is fixed-size.
     */
    private static List<String> splitWords(String text) {
        if (text == null) {
            return null;
        }
        return Arrays.asList(text.split(" "));
    }

    /**
     * Returns text as it is when values is null or not a Map. An empty map strips the placeholders
     * matched by the pattern built from quoted delimiters. A non-empty map replaces each key's
     * placeholder with that key's value, in repeated passes while the marker remains. A failure is
     * logged, and the text is returned as far as it got.
     */
    public static String fillPlaceholders(String text, Object values) {
        String searchText = text;
        if (values == null || !(values instanceof Map)) {
            return searchText;
        }
        try {
            Map map = (Map) values;
            if (map.size() <= 0) {
                // No values: strip the placeholders found in the text.
                Matcher matcher = Pattern.compile(Pattern.quote(StringDecoder.lastIndexOf(3, ""))
                        + StringDecryptor.insert("", 71) + Pattern.quote(StringDecoder.lastIndexOf(531, "")))
                        .matcher(searchText);
                while (matcher.find()) {
                    String placeholder = StringDecoder.lastIndexOf(145, "") + matcher.group(1)
                            + StringDecryptor.insert("", 671);
                    if (!searchText.contains(placeholder)) {
                        break;
                    }
                    // replace removes every occurrence, so a later match of the same name finds it
                    // gone and ends the loop at the check above.
                    searchText = searchText.replace(placeholder, "").trim();
                }
                if (!searchText.endsWith("")) {
                    return searchText.concat("");
                }
                return searchText;
            }
            // Replace placeholders pass by pass until a pass changes nothing.
            while (searchText.contains(StringDecryptor.insert("", 3))) {
                // Records whether this pass replaced anything; without it, a marker with no
                // matching key would keep the loop running forever.
                boolean optionWithPlaceholder = false;
                for (Object key : map.keySet()) {
                    String option = (String) key;
                    if (!searchText.contains(StringDecryptor.insert("", 51) + option + StringDecryptor.insert("", -50))) {
                        continue;
                    }
                    String optionValue = "";
                    // A null or empty value leaves optionValue empty, so the placeholder is simply
                    // removed.
                    if (map.get(option) != null && map.get(option).toString().length() > 0) {
                        optionValue = map.get(option).toString();
                        // This one key's value gets a localized prefix and a space, read through
                        // the application context rather than a caller's.
                        if (option.equals(StringDecoder.lastIndexOf(37, ""))) {
                            optionValue = MCSApplication.getInstance().getApplicationContext().getResources()
                                    .getString(com.beltera.mcs.R.string.app_global_placeholderAt_text)
                                    + " " + optionValue;
                        }
                    }
                    searchText = searchText.replace(StringDecryptor.insert("", 3) + option + StringDecryptor.insert("", 92),
                            optionValue).trim();
                    if (!searchText.endsWith("")) {
                        searchText = searchText.concat("");
                    }
                    optionWithPlaceholder = true;
                }
                if (!optionWithPlaceholder) {
                    return searchText;
                }
            }
            return searchText;
        } catch (Exception e) {
            logger.logDebug(StringDecoder.lastIndexOf(24, ""), StringDecryptor.insert("", 57) + e.getMessage());
            return searchText;
        }
    }

    /**
     * Same lookup as getNestedMap, but the inner value is cast to List, so a value of another type
     * throws ClassCastException.
     */
    public List<Object> getList(Context context, String firstSection, String secondSection, String groupId) {
        if (groups == null) {
            load(context);
        }
        if (groups == null) {
            return null;
        }
        if (groups.isEmpty()) {
            return null;
        }
        selectGroup(context, groupId);
        if (data == null) {
            return null;
        }
        Object optionsValueMap = (HashMap) data.get(firstSection);
        if (optionsValueMap == null) {
            return null;
        }
        return (List) ((HashMap) optionsValueMap).get(secondSection);
    }

    /**
     * One-level lookup that returns data[section] cast to HashMap, or null.
     */
    public HashMap<String, Object> getMap(Context context, String section, String groupId) {
        if (groups == null) {
            load(context);
        }
        if (groups == null) {
            return null;
        }
        if (groups.isEmpty()) {
            return null;
        }
        selectGroup(context, groupId);
        if (data == null) {
            return null;
        }
        return (HashMap) data.get(section);
    }

    /**
     * Joins a base URL and a stored path. The base comes from shared preferences, with the cbesUrl
     * resource as the default, and gets the deployment type appended when that resource equals a
     * fixed string. It returns null when groups can't be loaded or are empty, but an empty string
     * when the group, urlName or its entry is missing.
     */
    public String getUrl(Context context, String urlName, String groupId) {
        String urlValue = "";
        String cbesUrl = context.getSharedPreferences(StringDecoder.lastIndexOf(-20, ""), Context.MODE_PRIVATE)
                .getString(StringDecoder.lastIndexOf(6, ""), context.getString(com.beltera.mcs.R.string.app_cbesUrl_value));
        if (groups == null) {
            load(context);
        }
        if (groups == null) {
            return null;
        }
        if (groups.isEmpty()) {
            return null;
        }
        selectGroup(context, groupId);
        if (data == null) {
            return "";
        }
        if (urlName == null) {
            return "";
        }
        Object urls = (HashMap) data.get(StringDecoder.lastIndexOf(2385, ""));
        if (urls == null || !((HashMap) urls).containsKey(urlName)) {
            return urlValue;
        }
        if (context.getString(com.beltera.mcs.R.string.app_server_deploymentType_value).equalsIgnoreCase(StringDecryptor.insert("", 82))) {
            cbesUrl = cbesUrl + context.getString(com.beltera.mcs.R.string.app_server_deploymentType_value);
        }
        return cbesUrl + ((HashMap) urls).get(urlName).toString();
    }
}
