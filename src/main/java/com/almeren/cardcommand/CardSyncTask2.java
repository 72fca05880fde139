/*
 * Copies a server payload of cards into local content providers on a background task, then removes
 * stored cards that did not arrive in this sync. doInBackground hands its Context array to
 * executeInBackground, which runs processPayload on the first Context and then the superclass
 * step; onPostExecute passes that String result to onSyncFinished, which reports the task's key to
 * the callback. processPayload writes one card row per distinct card identifier, then fans out to
 * private helpers for the card's nested lists: details, notices, entries, bulk entries and
 * records. References gathered in selectionArgs during the card loop decide what the deletion
 * stage keeps. The CounterState singleton is reset by the constructor and updated once per card,
 * so progress can be read while the loop runs.
 */
package com.almeren.cardcommand;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONValue;

public class CardSyncTask2 extends BaseCardTask {

    /**
     * Receives onStatus(key) from onSyncFinished once the background work has completed, before
     * the superclass post-execute step runs.
     */
    public CommandCallback callback;
    /**
     * Opaque value handed back unchanged through callback.onStatus, so the caller can tell which
     * sync finished.
     */
    public String key;

    /**
     * The constructor replaces this default with the caller's map, so it may end up null;
     * processPayload only consults it when it is non-null.
     */
    public Map<String, Object> filters = new HashMap<String, Object>();
    /**
     * Replaced by the constructor argument; processPayload does nothing when it is null.
     */
    public Map<String, Object> payload = new HashMap<String, Object>();

    /**
     * Collects the cardRef of each written card that has one. processPayload turns it into the
     * argument array of the delete selection. Nothing in this class clears it, so a second run of
     * the same instance would keep the first run's references.
     */
    public ArrayList<String> selectionArgs = new ArrayList<String>();

    public CardSyncTask2(String key, Map<String, Object> filters, Map<String, Object> payload, CommandCallback callback) {
        this.filters = filters;
        this.payload = payload;
        this.callback = callback;
        this.key = key;

        // Progress counters are shared through a singleton, so they are zeroed at construction,
        // before processPayload sets a new total and current value.
        CounterState.getInstance().reset();
    }

    /**
     * Inserts a record row for each entry whose referenced record exists.
     */
    private final void insertRecords(Context context, List<Object> detailData, String cardRef) {

        // A null or empty list writes nothing; there is no notifyChange fallback here, unlike
        // insertDetails.
        if (detailData != null && detailData.size() > 0) {

            for (Object obj : detailData) {

                ContentValues values = new ContentValues();

                // Each element must be a HashMap; any other Map implementation makes this cast
                // throw ClassCastException.
                Map entry = (HashMap) obj;

                // The cached account token is put even when it is null, unlike bulkInsertEntries
                // and insertEntries, which skip the column in that case.
                values.put(CardsContract.accountToken, PreferencesStore.getInstance(context).getEncodedCachedValue());

                // Optional fields are copied as strings only when present; a missing value leaves
                // the column out of the ContentValues entirely.
                if (entry.get(StringTransform.transform("",155)) != null) {
                    values.put(StringDecryptor.decrypt(4,""), entry.get(StringTransform.transform("",24)).toString());
                }

                // The card reference comes from the caller, so every row built in this call shares
                // it.
                if (cardRef != null) {
                    values.put(StringTransform.transform("",27), cardRef);
                }

                if (entry.get(StringTransform.transform("",-11)) != null) {
                    values.put(StringDecryptor.decrypt(371,""), entry.get(StringTransform.transform("",4)).toString());
                }

                // Insertion time in milliseconds since the epoch, taken per entry, so entries of
                // one list can differ by a few milliseconds.
                values.put(StringDecryptor.decrypt(35,""), new Date().getTime());

                // The referenced record id is read as a raw Object; hasRecord turns it into a URI
                // path segment with toString.
                Object recId = entry.get(StringDecryptor.decrypt(158,""));

                // Rows are inserted one at a time, and only when hasRecord finds the referenced
                // record. That costs one query and one insert per entry; entries with a null id or
                // an unknown id are silently dropped.
                if (this.hasRecord(context, recId)) {

                    context.getContentResolver().insert(CardsContract.recordUri, values);
                }
            }
        }
    }

    /**
     * Bulk-inserts the detail rows for the given level.
     */
    private final void bulkInsertEntries(Context context, int index, ArrayList<Object> details, String code) {

        // Null or empty input makes this a no-op, so callers can pass the result of a map lookup
        // directly.
        if (details != null && details.size() > 0) {

            ArrayList<ContentValues> rows = new ArrayList<ContentValues>();

            // The raw double cast reinterprets the list as a list of maps; an element that is not
            // a Map fails here with ClassCastException.
            for (Map row : (ArrayList<Map>) (ArrayList) details) {

                Iterator it = row.entrySet().iterator();

                // The iterator is only used to test for emptiness: a row map with no entries
                // produces no ContentValues and is skipped, rather than being written with only
                // the token, level and timestamp.
                if (it.hasNext()) {

                    ContentValues values = new ContentValues();

                    // The token column is written only when a token is cached, so rows built while
                    // signed out carry no account column.
                    if (PreferencesStore.getInstance(context).getEncodedCachedValue() != null) {

                        values.put(EntryContract.accountToken, PreferencesStore.getInstance(context).getEncodedCachedValue());
                    }

                    if (row.get(StringDecryptor.decrypt(493,"")) != null) {

                        values.put(DetailContract.detailLabel, row.get(StringTransform.transform("",-3)).toString());
                    }

                    if (code != null) {

                        values.put(DetailContract.groupKey, code);
                    }

                    if (row.get(StringTransform.transform("",123)) != null) {

                        values.put(DetailContract.detailValue, row.get(StringTransform.transform("",81)).toString());
                    }

                    if (row.get(StringDecryptor.decrypt(315,"")) != null) {

                        values.put(DetailContract.detailType, row.get(StringDecryptor.decrypt(21,"")).toString());
                    }

                    // Level supplied by processPayload: 5 for lists taken from the card's meta map
                    // and 6 for lists from its settings map, which lets the two sources share one
                    // table.
                    values.put(DetailContract.detailIndex, index);

                    if (row.get(StringDecryptor.decrypt(4,"")) != null) {

                        values.put(DetailContract.detailCode, row.get(StringDecryptor.decrypt(160,"")).toString());
                    }

                    if (row.get(StringDecryptor.decrypt(6,"")) != null) {

                        values.put(DetailContract.detailExtra, row.get(StringDecryptor.decrypt(4,"")).toString());
                    }

                    if (row.get(StringDecryptor.decrypt(4,"")) != null) {

                        values.put(DetailContract.detailUnit, row.get(StringTransform.transform("",6)).toString());
                    }

                    if (row.get(StringTransform.transform("",53)) != null) {

                        values.put(DetailContract.detailCategory, row.get(StringTransform.transform("",19)).toString());
                    }

                    // Every non-empty row gets the current time in milliseconds as its update
                    // stamp.
                    values.put(DetailContract.updatedAt, new Date().getTime());

                    rows.add(values);
                }
            }

            // All rows go to the provider in one bulkInsert call. The size check avoids an empty
            // call when every row map was empty, for example a list of two empty maps.
            if (rows.size() > 0) {

                context.getContentResolver().bulkInsert(DetailContract.detailsUri, rows.toArray(new ContentValues[rows.size()]));
            }
        }
    }

    /**
     * Drives the whole sync: reads the root block, may stop early, writes each card and its child
     * lists, then deletes cards that were not received.
     */
    private final void processPayload(Context context) {

        // received cards keyed by their identifier
        Map<String, Object> receivedCards = new HashMap<String, Object>();
        // Stays -1 when the payload has no root block. Processing then continues, but the deletion
        // stage needs 0 or 4, so a payload without a root writes cards and deletes nothing.
        int syncType = -1;

        // A null payload skips everything, including the deletion stage.
        if (payload != null) {

            if (payload.containsKey(StringDecryptor.decrypt(473, ""))) {

                Map rootMap = (Map<String, Object>)payload.get(StringDecryptor.decrypt(-2,""));

                if (rootMap != null) {

                    if (rootMap.containsKey(StringTransform.transform("",209))) {

                        // Hands one root value to the shared holder singleton before the sync type
                        // is examined, so it is stored even when the method returns early below.
                        SharedObjectHolder.getInstance().setValue(rootMap.get(StringDecryptor.decrypt(611,"")));
                    }

                    // The sync type is parsed from the value's text. A missing value or
                    // non-numeric text makes this line throw, and nothing in this method catches
                    // it.
                    syncType = Integer.parseInt(rootMap.get(StringDecryptor.decrypt(6,"")).toString());

                    // Sync types -1 and 2 end the run at once: a broadcast is sent and no card is
                    // written or deleted. For example, syncType 2 broadcasts and returns before
                    // the card list is even read.
                    if (syncType == -1 || syncType == 2) {

                        context.sendBroadcast(new Intent(StringTransform.transform("",39)));

                        return;
                    }
                }
            }

            // The card list is read whether or not a root block was present; its size is taken
            // without a null check.
            List<Object> cards = (List<Object>)payload.get(StringDecryptor.decrypt(3,""));

            if (cards.size() > 0) {

                for (Object obj : cards) {

                    if (obj != null) {

                        Map<String, Object> card = (Map<String, Object>) obj;

                        // Cards without an identifier are dropped before counting. Cards are keyed
                        // by that identifier, so of two cards with the same one only the later
                        // survives, and HashMap iteration does not keep payload order.
                        if (card != null && card.get(StringDecryptor.decrypt(131,"")) != null) {

                            String ordinal = card.get(StringDecryptor.decrypt(74,"")).toString();

                            receivedCards.put(ordinal, card);
                        }
                    }
                }
            }

            if (receivedCards.size() > 0) {

                // The total is the number of distinct identifiers. Five cards in the payload, two
                // of them sharing an identifier, give a total of 4.
                CounterState.getInstance().setTotal(receivedCards.size());

                int counter = 0;

                Set entries = receivedCards.entrySet();

                for (Iterator i = entries.iterator(); i.hasNext(); ) {

                    // The counter is 1-based and is published before the card is written. The
                    // value seen while card n is being processed is n, reaching the total on the
                    // last card.
                    counter += 1;
                    CounterState.getInstance().setCurrent(counter);

                    Map.Entry entry = (Map.Entry) i.next();

                    Map<String, Object> card = (Map<String, Object>)entry.getValue();

                    ContentValues values = new ContentValues();

                    // Both maps default to empty, so later lookups on them work even when the card
                    // has no such block.
                    Map<String, Object> settings = new HashMap<String, Object>();
                    Map<String, Object> meta = new HashMap<String, Object>();
                    // The base block is read without a presence check, and all of the card's main
                    // columns below are copied from it.
                    Map<String, Object> base = (Map<String, Object>) (card.get(StringDecryptor.decrypt(767,"")));

                    if (card.containsKey(StringTransform.transform("",141)) && card.get(StringDecryptor.decrypt(13,"")) != null) {

                        settings = (Map<String, Object>) (card.get(StringTransform.transform("",3245)));
                    }

                    if (card.containsKey(StringTransform.transform("",2025)) && card.get(StringDecryptor.decrypt(341,"")) != null) {

                        meta = (Map<String, Object>) (card.get(StringTransform.transform("",141)));
                    }

                    Map<String, Object> cardtype;

                    values.put(CardContract2.accountToken, PreferencesStore.getInstance(context).getEncodedCachedValue());

                    // The group id falls back to the app's default string resource and is replaced
                    // by the card's own value when present. The resolved value is also passed to
                    // insertRecordList further down.
                    String groupId = context.getResources().getString(com.beltera.mcs.R.string.app_default_group_id);

                    if (card.containsKey(StringDecryptor.decrypt(3009,"")) && card.get(StringDecryptor.decrypt(8,"")) != null) {

                        groupId = card.get(StringTransform.transform("",22)).toString();
                    }

                    values.put(CardContract2.groupId, groupId);

                    // A card's reference is both stored in its row and appended to selectionArgs,
                    // which later defines the set of cards kept by the delete.
                    if (card.get(StringTransform.transform("",-4)) != null) {

                        values.put(CardContract2.cardRef, card.get(StringDecryptor.decrypt(69,"")).toString());

                        selectionArgs.add(card.get(StringTransform.transform("",1037)).toString());
                    }
                    // Each base field becomes a string column only when its value is non-null;
                    // absent fields are left out of the insert.
                    if (base.get(StringDecryptor.decrypt(4,"")) != null) {

                        values.put(CardContract2.title, base.get(StringDecryptor.decrypt(3,"")).toString());
                    }
                    if (base.get(StringTransform.transform("",3)) != null) {

                        values.put(CardContract2.subtitle, base.get(StringTransform.transform("",3)).toString());
                    }
                    if (base.get(StringDecryptor.decrypt(5,"")) != null) {

                        values.put(CardContract2.description, base.get(StringTransform.transform("",1849)).toString());
                    }
                    if (base.get(StringTransform.transform("",12)) != null) {

                        values.put(CardContract2.code, base.get(StringTransform.transform("",6)).toString());
                    }
                    if (base.get(StringDecryptor.decrypt(4,"")) != null) {

                        values.put(CardContract2.type, base.get(StringDecryptor.decrypt(115,"")).toString());
                    }
                    if (base.get(StringTransform.transform("",153)) != null) {

                        values.put(CardContract2.color, base.get(StringTransform.transform("",4)).toString());
                    }
                    if (base.get(StringDecryptor.decrypt(2295,"")) != null) {

                        values.put(CardContract2.number, base.get(StringTransform.transform("",473)).toString());
                    }
                    if (base.get(StringDecryptor.decrypt(27,"")) != null) {

                        values.put(CardContract2.name, base.get(StringTransform.transform("",74)).toString());
                    }
                    if (base.get(StringDecryptor.decrypt(6,"")) != null) {

                        values.put(CardContract2.position, base.get(StringDecryptor.decrypt(6,"")).toString());
                    }
                    if (base.get(StringTransform.transform("",32)) != null) {

                        values.put(CardContract2.detail, base.get(StringTransform.transform("",138)).toString());
                    }
                    if (base.get(StringDecryptor.decrypt(-5,"")) != null) {

                        values.put(CardContract2.rank, base.get(StringTransform.transform("",136)).toString());
                    }
                    if (base.get(StringDecryptor.decrypt(27,"")) != null) {

                        values.put(CardContract2.extra, base.get(StringTransform.transform("",-45)).toString());
                    }
                    if (base.get(StringTransform.transform("",1575)) != null) {

                        values.put(CardContract2.alpha, base.get(StringDecryptor.decrypt(-45,"")).toString());
                    }
                    if (base.get(StringDecryptor.decrypt(765,"")) != null) {

                        values.put(CardContract2.extent, base.get(StringDecryptor.decrypt(6,"")).toString());
                    }
                    if (base.get(StringDecryptor.decrypt(207,"")) != null) {

                        values.put(CardContract2.qrCode, base.get(StringTransform.transform("",423)).toString());
                    }
                    if (base.get(StringDecryptor.decrypt(1083,"")) != null) {

                        values.put(CardContract2.keyword, base.get(StringTransform.transform("",185)).toString());
                    }
                    if (base.get(StringTransform.transform("",627)) != null) {

                        // The nested list is kept as text: it is wrapped in a one-member map and
                        // serialized with json-simple's JSONValue.toJSONString. A list of two
                        // strings, for example, becomes a JSON object whose single member is a
                        // two-element array.
                        ArrayList<Object> dataList = (ArrayList<Object>) base.get(StringTransform.transform("",125));

                        Map<String, Object> wrapper = new HashMap<String, Object>();

                        wrapper.put(StringDecryptor.decrypt(186,""), dataList);

                        String dataString = JSONValue.toJSONString(wrapper);

                        values.put(CardContract2.data, dataString.toString());
                    }

                    if (base.get(StringDecryptor.decrypt(6,"")) != null) {

                        values.put(CardContract2.state, base.get(StringTransform.transform("",109)).toString());
                    }

                    // Meta fields are copied only when the card supplied a non-empty meta block.
                    if (meta != null && meta.size() > 0) {

                        if (meta.get(StringTransform.transform("",1485)) != null) {

                            values.put(CardContract2.altName, meta.get(StringTransform.transform("",5)).toString());
                        }
                        if (meta.get(StringDecryptor.decrypt(35,"")) != null) {

                            values.put(CardContract2.icon, meta.get(StringDecryptor.decrypt(1,"")).toString());
                        }
                        if (meta.get(StringTransform.transform("",71)) != null) {

                            values.put(CardContract2.mark, meta.get(StringDecryptor.decrypt(36,"")).toString());
                        }
                        if (meta.get(StringDecryptor.decrypt(201,"")) != null) {

                            values.put(CardContract2.flag, meta.get(StringTransform.transform("",212)).toString());
                        }
                        if (meta.get(StringTransform.transform("",69)) != null) {

                            values.put(CardContract2.ranking, meta.get(StringDecryptor.decrypt(3,"")).toString());
                        }
                        if (meta.get(StringDecryptor.decrypt(199,"")) != null) {

                            values.put(CardContract2.category, meta.get(StringTransform.transform("",4)).toString());
                        }
                        if (meta.get(StringDecryptor.decrypt(2867,"")) != null) {

                            values.put(CardContract2.unit, meta.get(StringDecryptor.decrypt(3,"")).toString());
                        }
                    }

                    // Settings fields follow the same rule: a value is copied only when present
                    // and non-null.
                    if (settings != null && settings.size() > 0) {

                        if (settings.get(StringTransform.transform("",156)) != null) {

                            values.put(CardContract2.value, settings.get(StringDecryptor.decrypt(-58,"")).toString());
                        }
                        if (settings.get(StringTransform.transform("",3)) != null) {

                            values.put(CardContract2.zoneLabel, settings.get(StringTransform.transform("",106)).toString());
                        }
                        if (settings.get(StringTransform.transform("",6)) != null) {

                            values.put(CardContract2.zoneCode, settings.get(StringDecryptor.decrypt(3,"")).toString());
                        }
                        if (settings.get(StringDecryptor.decrypt(6,"")) != null) {

                            values.put(CardContract2.alias, settings.get(StringTransform.transform("",108)).toString());
                        }
                        if (settings.get(StringDecryptor.decrypt(2565,"")) != null) {

                            values.put(CardContract2.width, settings.get(StringTransform.transform("",4)).toString());
                        }
                        if (settings.get(StringDecryptor.decrypt(2279,"")) != null) {

                            values.put(CardContract2.layout, settings.get(StringDecryptor.decrypt(483,"")).toString());
                        }
                        if (settings.get(StringTransform.transform("",35)) != null) {

                            values.put(CardContract2.iconUrl, settings.get(StringDecryptor.decrypt(-42,"")).toString());
                        }
                        if (settings.get(StringDecryptor.decrypt(46,"")) != null) {

                            values.put(CardContract2.keyName, settings.get(StringDecryptor.decrypt(167,"")).toString());
                        }
                        if (settings.get(StringDecryptor.decrypt(114,"")) != null) {

                            values.put(CardContract2.owner, settings.get(StringDecryptor.decrypt(3,"")).toString());
                        }
                    }

                    // The card type block is optional; when present, up to four of its fields fill
                    // type-related columns.
                    if (card.containsKey(StringTransform.transform("", 3009)) && card.get(StringDecryptor.decrypt(-29,"")) != null) {

                        cardtype = (Map<String, Object>) (card.get(StringDecryptor.decrypt(217,"")));

                        if (cardtype.get(StringDecryptor.decrypt(170,"")) != null) {

                            values.put(CardContract2.label, cardtype.get(StringDecryptor.decrypt(5,"")).toString());
                        }
                        if (cardtype.get(StringTransform.transform("",4)) != null) {

                            values.put(CardContract2.typeName, cardtype.get(StringTransform.transform("",-52)).toString());
                        }
                        if (cardtype.get(StringTransform.transform("",4)) != null) {

                            values.put(CardContract2.widthMax, cardtype.get(StringTransform.transform("",4)).toString());
                        }
                        if (cardtype.get(StringDecryptor.decrypt(4,"")) != null) {

                            values.put(CardContract2.gap, cardtype.get(StringDecryptor.decrypt(-64,"")).toString());
                        }
                    }

                    // The card row is inserted with a single insert call before any of its child
                    // rows are written.
                    context.getContentResolver().insert(CardContract2.contentUri, values);

                    // When the card has a details key, insertDetails either bulk-inserts the rows
                    // or, for an empty list, notifies observers of the card URI. Without the key
                    // the notification is sent here, so observers hear about every card except
                    // those whose detail rows were bulk-inserted.
                    if (card.containsKey(StringDecryptor.decrypt(315,""))) {

                        insertDetails(context, (List<Object>) (card.get(StringDecryptor.decrypt(3,""))), card.get(StringDecryptor.decrypt(-77,"")).toString());
                    } else {

                        context.getContentResolver().notifyChange(CardContract2.contentUri, null);
                    }

                    if (card.containsKey(StringDecryptor.decrypt(68,""))) {

                        // Notices are written only when the card has the notice key; failures of
                        // type CardSyncException2 inside insertNotices stop only the notices.
                        insertNotices(context, (List<Object>) (card.get(StringTransform.transform("",2565))), card.get(StringDecryptor.decrypt(5,"")).toString());
                    }

                    if (meta.get(StringTransform.transform("",315)) != null) {

                        // Lists from meta are written as level 5 and lists from settings as level
                        // 6. Each list goes to the entry table through single inserts here, and to
                        // the detail table through bulkInsertEntries below.
                        insertEntries(context, 5, (ArrayList<Object>) (meta.get(StringTransform.transform("",181))), card.get(StringTransform.transform("",205)).toString());
                    }

                    if (settings.get(StringTransform.transform("",-109)) != null) {

                        insertEntries(context, 6, (ArrayList<Object>) (settings.get(StringDecryptor.decrypt(3,""))), card.get(StringDecryptor.decrypt(-39,"")).toString());
                    }

                    if (meta.get(StringDecryptor.decrypt(4,"")) != null) {

                        // Bulk variant for the same two levels, targeting
                        // DetailContract.detailsUri in one call per list.
                        bulkInsertEntries(context, 5, (ArrayList<Object>) (meta.get(StringTransform.transform("",60))), card.get(StringDecryptor.decrypt(4,"")).toString());
                    }

                    if (settings.get(StringTransform.transform("",231)) != null) {

                        bulkInsertEntries(context, 6, (ArrayList<Object>) (settings.get(StringTransform.transform("",1419))), card.get(StringDecryptor.decrypt(3,"")).toString());
                    }

                    if (card.containsKey(StringTransform.transform("",35)) && card.get(StringTransform.transform("",6)) != null) {

                        // The record list is stored against the resolved group id, which arrives
                        // in insertRecordList's cardRef parameter.
                        insertRecordList(context, (List<Object>)(card.get(StringTransform.transform("",4))), groupId);
                    }

                    if (card.containsKey(StringDecryptor.decrypt(194,"")) && card.get(StringTransform.transform("",143)) != null) {

                        // Record rows are kept only for entries whose referenced record already
                        // exists; see hasRecord.
                        insertRecords(context, (List<Object>)(card.get(StringTransform.transform("",1593))), card.get(StringTransform.transform("",6)).toString());
                    }
                }
            }

            String filter = null;

            // Deletion runs only when an account token is cached, so cards are never pruned while
            // no account is known.
            if (PreferencesStore.getInstance(context).getEncodedCachedValue() != null) {

                // delete stored cards that were not received in this sync
                String[] columns = new String[] { CardContract2.cardRef };

                // This selection is on the account-token column and is queried with a single
                // argument, the cached token.
                filter = CardContract2.accountToken + StringDecryptor.decrypt(155,"");

                String[] queryArgs = new String[] { PreferencesStore.getInstance(context).getEncodedCachedValue() };

                // The query only tests whether this account has any stored cards; the returned
                // column is never read.
                Cursor cursor = context.getContentResolver().query(CardContract2.contentUri, columns, filter, queryArgs, null);

                if (cursor != null && cursor.getCount() > 0) {

                    // Deletes go through a separate URI formed by appending a suffix to the card
                    // content URI.
                    Uri deleteUri = Uri.parse(CardContract2.contentUri + StringTransform.transform("",5));

                    String[] itemCodes = new String[selectionArgs.size()];
                    // The references collected during the card loop become the delete arguments,
                    // one element per written card that had a reference.
                    itemCodes = selectionArgs.toArray(itemCodes);

                    // Only sync types 0 and 4 prune stored cards. Any other type that reached this
                    // point leaves existing rows untouched.
                    if (syncType == 0 || syncType == 4) {

                        // The delete is skipped when the filters map is null or contains a
                        // particular key, which lets a caller keep existing cards during a
                        // filtered sync.
                        if (filters != null && !filters.containsKey(StringTransform.transform("",333))) {

                            if (itemCodes.length > 0) {

                                // The selection is built on the card-reference column with
                                // placeholder text sized by the number of references. With three
                                // references, itemCodes has three elements supplying the
                                // arguments.
                                filter = CardContract2.cardRef;
                                filter += StringDecryptor.decrypt(122,"");
                                filter += PlaceholderUtil.makePlaceholders(itemCodes.length);
                                filter += "";
                            } else {

                                // With no collected references, the delete is issued with a null
                                // selection and an empty argument array.
                                filter = null;
                            }

                            context.getContentResolver().delete(deleteUri, filter, itemCodes);
                        }
                    }
                }
                // The cursor is closed here whether or not a delete took place.
                if (cursor != null && !cursor.isClosed()) {

                    cursor.close();
                }
            }
        }
    }

    /**
     * Checks whether a record with the given id exists.
     */
    private final boolean hasRecord(Context context, Object recId) {

        boolean hasExisting = false;

        // A null id returns false without querying, which is how insertRecords skips entries that
        // have no id.
        if (recId != null) {

            String[] columns = new String[] { CardContract.idColumn };
            String where = "";

            // The id is appended to the base content URI, addressing a single row rather than
            // using a selection.
            Uri uri = Uri.parse(CardContract.contentUriBase + where + recId.toString());

            Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null);

            // The record exists when the cursor yields at least one row; a null cursor counts as
            // missing.
            hasExisting = cursor != null && cursor.moveToNext();

            if (cursor != null && !cursor.isClosed()) {

                cursor.close();
            }
        }

        return hasExisting;
    }

    /**
     * Bulk-inserts the record rows of a card.
     */
    private final void insertRecordList(Context context, List<Object> recordList, String cardRef) {

        // Null or empty input writes nothing. Otherwise every entry yields a row, so the bulk call
        // below always has at least one element.
        if (recordList != null && recordList.size() > 0) {

            ArrayList<ContentValues> rows = new ArrayList<ContentValues>();

            for (Object obj : recordList) {

                ContentValues values = new ContentValues();

                // Elements must be Maps; any other element type makes this cast throw.
                Map entry = (Map) obj;

                values.put(StringTransform.transform("",6), PreferencesStore.getInstance(context).getEncodedCachedValue());

                if (entry.get(StringTransform.transform("",5)) != null) {

                    values.put(StringTransform.transform("",63), entry.get(StringTransform.transform("",1813)).toString());
                }
                if (entry.get(StringDecryptor.decrypt(5,"")) != null) {

                    values.put(StringDecryptor.decrypt(69,""), entry.get(StringDecryptor.decrypt(225,"")).toString());
                }
                if (entry.get(StringTransform.transform("",158)) != null) {

                    String uri = entry.get(StringDecryptor.decrypt(-10,"")).toString();

                    try {

                        // The value is URL-encoded with a charset named at runtime. If encoding
                        // throws, the stack trace is printed and the raw, unencoded value is
                        // stored instead.
                        uri = URLEncoder.encode(uri, StringDecryptor.decrypt(529,""));
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    values.put(StringTransform.transform("",915), uri);
                }

                // The label defaults to an empty string, so this column is always present in the
                // row, unlike the other optional fields.
                String label = "";

                if (entry.get(StringDecryptor.decrypt(4,"")) != null) {

                    label = entry.get(StringTransform.transform("",5)).toString();
                }

                values.put(StringTransform.transform("",5), label);
                // This column always receives the same computed constant for every record row.
                values.put(StringTransform.transform("",323), StringTransform.transform("",4));

                if (entry.get(StringTransform.transform("",6)) != null) {

                    values.put(StringDecryptor.decrypt(2907,""), entry.get(StringDecryptor.decrypt(29,"")).toString());
                }
                if (entry.get(StringTransform.transform("",58)) != null) {

                    values.put(StringTransform.transform("",2709), entry.get(StringTransform.transform("",92)).toString());
                }
                if (entry.get(StringDecryptor.decrypt(29,"")) != null) {

                    values.put(StringDecryptor.decrypt(193,""), entry.get(StringTransform.transform("",1749)).toString());
                }
                if (entry.get(StringTransform.transform("",83)) != null) {

                    values.put(StringDecryptor.decrypt(1,""), entry.get(StringDecryptor.decrypt(5,"")).toString());
                }

                // Each row gets the current time in milliseconds, plus the caller's reference,
                // which processPayload sets to the card's group id.
                values.put(StringTransform.transform("",3), new Date().getTime());
                values.put(StringDecryptor.decrypt(957,""), cardRef);

                rows.add(values);
            }

            // All rows are written in one bulkInsert call to the records URI.
            context.getContentResolver().bulkInsert(CardProvider.recordsUri, rows.toArray(new ContentValues[rows.size()]));
        }
    }

    /**
     * Bulk-inserts the detail rows of a card.
     */
    private final void insertDetails(Context context, List<Object> details, String code) {

        // A null or empty list still triggers a change notification on the card URI (see the else
        // branch), so observers refresh even when a card has no details.
        if (details != null && details.size() > 0) {

            ArrayList<ContentValues> rows = new ArrayList<ContentValues>();

            for (Map row : (List<Map>) (List) details) {

                ContentValues values = new ContentValues();

                values.put(ProviderUris2.accountToken, PreferencesStore.getInstance(context).getEncodedCachedValue());

                // The card code is attached to each detail row, linking it back to its card.
                if (code != null) {

                    values.put(StringTransform.transform("",149), code.toString());
                }
                // Each optional field needs both the key to be present and a non-null value before
                // a string is copied.
                if (row.containsKey(StringDecryptor.decrypt(105,"")) && row.get(StringDecryptor.decrypt(6,"")) != null) {

                    values.put(StringDecryptor.decrypt(96,""), row.get(StringDecryptor.decrypt(153,"")).toString());
                }
                if (row.containsKey(StringDecryptor.decrypt(315,"")) && row.get(StringDecryptor.decrypt(-115,"")) != null) {

                    values.put(StringDecryptor.decrypt(98,""), row.get(StringTransform.transform("",5)).toString());
                }
                if (row.containsKey(StringDecryptor.decrypt(-76,"")) && row.get(StringTransform.transform("",103)) != null) {

                    values.put(StringTransform.transform("",627), row.get(StringDecryptor.decrypt(1935,"")).toString());
                }
                if (row.containsKey(StringDecryptor.decrypt(20,"")) && row.get(StringDecryptor.decrypt(135,"")) != null) {

                    // This one field is passed through CryptoUtil.encrypt with the Context before
                    // storage, so the column holds the encrypted form rather than the received
                    // text.
                    String value = row.get(StringTransform.transform("",217)).toString();
                    value = CryptoUtil.encrypt(value, context);

                    values.put(StringTransform.transform("",40), value);
                }
                if (row.containsKey(StringTransform.transform("",85)) && row.get(StringTransform.transform("",6)) != null) {

                    values.put(StringTransform.transform("",240), row.get(StringTransform.transform("",93)).toString());
                }
                if (row.containsKey(StringTransform.transform("",95)) && row.get(StringDecryptor.decrypt(116,"")) != null) {

                    values.put(StringDecryptor.decrypt(2205,""), row.get(StringDecryptor.decrypt(134,"")).toString());
                }
                if (row.containsKey(StringDecryptor.decrypt(5,"")) && row.get(StringDecryptor.decrypt(6,"")) != null) {

                    values.put(StringDecryptor.decrypt(76,""), row.get(StringDecryptor.decrypt(61,"")).toString());
                }
                if (row.containsKey(StringDecryptor.decrypt(177,"")) && row.get(StringTransform.transform("",125)) != null) {

                    values.put(StringDecryptor.decrypt(4,""), row.get(StringTransform.transform("",143)).toString());
                }
                if (row.containsKey(StringTransform.transform("",35)) && row.get(StringDecryptor.decrypt(3,"")) != null) {

                    values.put(StringTransform.transform("",899), row.get(StringDecryptor.decrypt(11,"")).toString());
                }
                if (row.containsKey(StringDecryptor.decrypt(-12,"")) && row.get(StringTransform.transform("",81)) != null) {

                    values.put(StringDecryptor.decrypt(6,""), row.get(StringTransform.transform("",5)).toString());
                }
                if (row.containsKey(StringDecryptor.decrypt(28,"")) && row.get(StringTransform.transform("",107)) != null) {

                    values.put(StringTransform.transform("",183), row.get(StringTransform.transform("",8)).toString());
                }
                if (row.containsKey(StringDecryptor.decrypt(50,"")) && row.get(StringDecryptor.decrypt(779,"")) != null) {

                    // A nested value is wrapped in a one-member map and serialized to JSON text
                    // with JSONValue, as is done for the card's data column.
                    Map<String, Object> wrapper = new HashMap<String, Object>();

                    wrapper.put(StringTransform.transform("",-19), row.get(StringDecryptor.decrypt(1089,"")));

                    String dataString = JSONValue.toJSONString(wrapper);

                    values.put(StringDecryptor.decrypt(59,""), dataString);
                }

                // Update stamp in milliseconds for each detail row.
                values.put(StringTransform.transform("",6), new Date().getTime());

                rows.add(values);
            }

            // All detail rows are written in a single bulkInsert to ProviderUris2.detailUri.
            context.getContentResolver().bulkInsert(ProviderUris2.detailUri, rows.toArray(new ContentValues[rows.size()]));
        } else {

            context.getContentResolver().notifyChange(CardContract2.contentUri, null);
        }
    }

    /**
     * Bulk-inserts the notice rows of a card.
     */
    private final void insertNotices(Context context, List<Object> noticeDetails, String cardCode) {

        // Only CardSyncException2 is caught, and it is discarded: a failure while building or
        // inserting notices skips all notices of this card, and processPayload continues with the
        // next step.
        try {

            if (noticeDetails != null && noticeDetails.size() > 0) {

                ArrayList<ContentValues> rows = new ArrayList<ContentValues>();

                for (Map notice : (List<Map>) (List) noticeDetails) {

                    ContentValues values = new ContentValues();

                    // Each notice row carries the cached token, even when it is null.
                    values.put(NoticeContract.accountToken, PreferencesStore.getInstance(context).getEncodedCachedValue());

                    // The card code links each notice back to its card when the caller supplies
                    // one.
                    if (cardCode != null) {

                        values.put(StringDecryptor.decrypt(-22,""), cardCode.toString());
                    }
                    if (notice.containsKey(StringTransform.transform("",138)) && notice.get(StringTransform.transform("",-8)) != null) {

                        values.put(StringDecryptor.decrypt(218,""), notice.get(StringDecryptor.decrypt(133,"")).toString());
                    }
                    if (notice.containsKey(StringTransform.transform("",92)) && notice.get(StringTransform.transform("",54)) != null) {

                        values.put(StringTransform.transform("",213), notice.get(StringTransform.transform("",33)).toString());
                    }

                    // Every notice row is stamped with the current time in milliseconds.
                    values.put(StringTransform.transform("",6), new Date().getTime());

                    rows.add(values);
                }

                // All notice rows are written in one bulkInsert to NoticeContract.noticesUri.
                context.getContentResolver().bulkInsert(NoticeContract.noticesUri, rows.toArray(new ContentValues[rows.size()]));
            }
        } catch (CardSyncException2 e) {
        }
    }

    /**
     * Inserts the entry rows for the given level.
     */
    private final void insertEntries(Context context, int entryLevel, ArrayList<Object> details, String groupId) {

        // Null or empty input is a no-op. Rows are written one insert at a time rather than in
        // bulk, so each row reaches the provider separately.
        if (details != null && details.size() > 0) {

            Iterator it;

            for (Map row : (ArrayList<Map>) (ArrayList) details) {

                it = row.entrySet().iterator();

                // Empty row maps are skipped, the same rule bulkInsertEntries applies.
                if (it.hasNext()) {

                    ContentValues values = new ContentValues();

                    // The token column is written only when a token is cached.
                    if (PreferencesStore.getInstance(context).getEncodedCachedValue() != null) {

                        values.put(EntryContract.accountToken, PreferencesStore.getInstance(context).getEncodedCachedValue());
                    }

                    if (row.get(StringDecryptor.decrypt(189,"")) != null) {

                        values.put(EntryContract.entryName, row.get(StringDecryptor.decrypt(24,"")).toString());
                    }

                    // The caller passes the card's reference here, stored in the entry's group
                    // column.
                    if (groupId != null) {

                        values.put(EntryContract.groupId, groupId);
                    }
                    if (row.get(StringTransform.transform("",162)) != null) {

                        values.put(EntryContract.entryCode, row.get(StringTransform.transform("",3)).toString());
                    }
                    if (row.get(StringTransform.transform("",-21)) != null) {

                        values.put(EntryContract.entryType, row.get(StringTransform.transform("",8)).toString());
                    }
                    if (row.get(StringDecryptor.decrypt(115,"")) != null) {

                        values.put(EntryContract.entryValue, row.get(StringTransform.transform("",23)).toString());
                    }

                    // The level distinguishes meta-sourced rows (5) from settings-sourced rows (6)
                    // within the same entry table.
                    values.put(EntryContract.entryLevel, entryLevel);

                    if (row.get(StringTransform.transform("",1037)) != null) {

                        values.put(EntryContract.entryLabel, row.get(StringDecryptor.decrypt(76,"")).toString());
                    }
                    if (row.get(StringTransform.transform("",3)) != null) {

                        values.put(EntryContract.entryFlag, row.get(StringTransform.transform("",3)).toString());
                    }
                    if (row.get(StringDecryptor.decrypt(9,"")) != null) {

                        values.put(EntryContract.entryOrder, row.get(StringTransform.transform("",1425)).toString());
                    }
                    if (row.get(StringDecryptor.decrypt(-58,"")) != null) {

                        values.put(EntryContract.entryStatus, row.get(StringDecryptor.decrypt(115,"")).toString());
                    }
                    if (row.get(StringDecryptor.decrypt(4,"")) != null) {

                        values.put(EntryContract.entryKind, row.get(StringDecryptor.decrypt(189,"")).toString());
                    }
                    if (row.get(StringDecryptor.decrypt(759,"")) != null) {

                        values.put(EntryContract.entryExtra, row.get(StringTransform.transform("",99)).toString());
                    }

                    // Update stamp in milliseconds, taken per row.
                    values.put(EntryContract.updatedAt, new Date().getTime());

                    // One insert per non-empty row, targeting EntryContract.entryUri.
                    context.getContentResolver().insert(EntryContract.entryUri, values);
                }
            }
        }
    }

    @Override
    public Object doInBackground(Object[] params) {

        try {

            // The params array must be a Context array, or this cast throws ClassCastException. A
            // caught CardSyncException2 makes the task's result null.
            return this.executeInBackground((Context[]) params);
        } catch (CardSyncException2 e) {
        }

        return null;
    }

    public void onSyncFinished(String result) {

        try {

            // The callback is told about this task's key before the superclass post-execute step
            // runs. A null result still reaches both.
            callback.onStatus(key);

            super.onPostExecute(result);
        } catch (CardSyncException2 e) {
        }
    }

    @Override
    public void onPostExecute(Object result) {

        try {

            // The background result is cast to String, matching executeInBackground's return type.
            onSyncFinished((String) result);
        } catch (CardSyncException2 e) {
        }
    }

    @Override
    public String executeInBackground(Context ...args) {

        try {

            // Only the first Context is used for the payload work, so at least one must be passed.
            // The superclass step runs after the cards are stored, and its return value becomes
            // the task's result.
            processPayload(args[0]);

            return super.executeInBackground(args);
        } catch (CardSyncException2 e) {
        }

        // Reached only when CardSyncException2 was caught; the null then flows to onSyncFinished
        // as the result.
        return null;
    }
}
