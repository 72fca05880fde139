/*
 * Tests how ContentStore looks up lists, maps and messages in the groups of sections given to
 * setGroups: a named group is used when present, and otherwise the first group. ContentStore is a
 * singleton shared by every test, so setUp installs two known groups before each one, and tests
 * that install their own rely on setUp running again before the next test.
 */
package com.almeren.cardcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentStoreTest {

    private Application app;
    private final ContentStore store = ContentStore.getInstance();

    /**
     * Builds one group whose "options" section holds a one-country "countries" list and whose
     * "statuses" section maps "alerts" to the same country, so the country in any result shows
     * which group answered.
     */
    private static HashMap<String, Object> group(String country) {
        HashMap<String, Object> lists = new HashMap<String, Object>();
        lists.put("countries", Arrays.<Object>asList(country));
        HashMap<String, Object> statuses = new HashMap<String, Object>();
        statuses.put("alerts", country);
        HashMap<String, Object> group = new HashMap<String, Object>();
        group.put("options", lists);
        group.put("statuses", statuses);
        return group;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A LinkedHashMap keeps insertion order, which makes "first" the group the fallback picks.
        LinkedHashMap<String, HashMap<String, Object>> groups = new LinkedHashMap<String, HashMap<String, Object>>();
        groups.put("first", group("US"));
        groups.put("second", group("CA"));
        store.setGroups(groups);
    }

    @Test
    public void lookupsUseTheNamedGroupElseTheFirst() {
        assertEquals(Arrays.<Object>asList("CA"), store.getList(app, "options", "countries", "second"));
        assertEquals("CA", store.getMap(app, "statuses", "second").get("alerts"));

        List<Object> fallback = Arrays.<Object>asList("US");
        // A null group name, an empty one and the default group id resource all fall back to the
        // first group, answering "US".
        assertEquals(fallback, store.getList(app, "options", "countries", null));
        assertEquals(fallback, store.getList(app, "options", "countries", ""));
        assertEquals(fallback, store.getList(app, "options", "countries",
                app.getString(com.beltera.mcs.R.string.app_default_group_id)));

        // An unknown section gives null instead of falling back to another section.
        assertNull(store.getList(app, "missing", "countries", "second"));
        assertNull(store.getMap(app, "missing", null));
    }

    @Test
    public void onlyGroupIsUsedWhateverGroupIsAskedFor() {
        LinkedHashMap<String, HashMap<String, Object>> groups = new LinkedHashMap<String, HashMap<String, Object>>();
        groups.put("only", group("MX"));
        store.setGroups(groups);
        // With only one group, asking for "other" still answers from it.
        assertEquals(Arrays.<Object>asList("MX"), store.getList(app, "options", "countries", "other"));
    }

    @Test
    public void messageOfSeveralKeysJoinsTheirTexts() {
        HashMap<String, Object> messages = new HashMap<String, Object>();
        messages.put("limit", "Over the limit.");
        messages.put("call", "Call us.");
        HashMap<String, Object> group = group("US");
        group.put("", messages); // the messages section's name is hidden: ""
        LinkedHashMap<String, HashMap<String, Object>> groups = new LinkedHashMap<String, HashMap<String, Object>>();
        groups.put("only", group);
        store.setGroups(groups);
        // The key string is split on the space, each key's text looked up, and the texts joined
        // with a newline in key order: "limit" then "call".
        assertEquals("Over the limit.\nCall us.", store.getMessage(app, "limit call", null));
    }

    @Test
    public void missingMessageFallsBackToTheFailureText() {
        // The groups from setUp have no messages section, so a missing message yields the
        // failed-to-load text resource.
        assertEquals(app.getString(com.beltera.mcs.R.string.app_failedToLoadMessageAsset_text),
                store.getMessage(app, "greeting", "first"));

        // With no groups at all, getMessage returns an empty string and getList returns null.
        store.setGroups(new LinkedHashMap<String, HashMap<String, Object>>());
        assertEquals("", store.getMessage(app, "greeting", "first"));
        assertNull(store.getList(app, "options", "countries", "first"));
    }
}
