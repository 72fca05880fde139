/*
 * Constants naming the card_list table, its content URI and its columns. Two sets of names exist:
 * lowercase fields hold the written columns and uppercase ones the read columns; where an
 * uppercase name is assigned from a lowercase field, both name one column, and the rest are
 * separate columns.
 */
package com.almeren.cardcommand;

import android.net.Uri;

import com.syleto.database.Authority;

// The card list with its controls and alerts: written by CardSyncTask2, read by the onboarding and location screens.
// An id appended to the URIs selects the card with that id.
public final class CardContract2 {
    public static final String TABLE = "card_list";

    public static final String CONTENT_BASE = "content://" + Authority.CONTENT_AUTHORITY + "/" + TABLE + "/";
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_BASE);
    /**
     * Same Uri object as CONTENT_URI.
     */
    public static final Uri contentUri = CONTENT_URI;

    // written by CardSyncTask2
    public static final String cardRef = "card_id";
    /**
     * Field names differ from their values in places, as cardRef holding card_id; queries use the
     * value, not the field name.
     */
    public static final String accountToken = "account_token";
    /**
     * Same column name as in the cards table, but a column of this separate table.
     */
    public static final String groupId = "group_id";
    public static final String title = "title";
    public static final String subtitle = "subtitle";
    public static final String description = "description";
    public static final String code = "code";
    public static final String type = "type";
    public static final String color = "color";
    public static final String number = "number";
    public static final String name = "name";
    public static final String position = "position";
    public static final String detail = "detail";
    public static final String rank = "rank";
    public static final String extra = "extra";
    public static final String alpha = "alpha";
    public static final String extent = "extent";
    public static final String qrCode = "qr_code";
    public static final String keyword = "keyword";
    public static final String data = "data";
    public static final String state = "state";
    public static final String altName = "alt_name";
    public static final String icon = "icon";
    public static final String mark = "mark";
    public static final String flag = "flag";
    public static final String ranking = "ranking";
    public static final String category = "category";
    public static final String unit = "unit";
    public static final String value = "value";
    public static final String zoneLabel = "zone_label";
    public static final String zoneCode = "zone_code";
    public static final String alias = "alias";
    public static final String width = "width";
    public static final String layout = "layout";
    public static final String iconUrl = "icon_url";
    public static final String keyName = "key_name";
    public static final String owner = "owner";
    public static final String label = "label";
    public static final String typeName = "type_name";
    public static final String widthMax = "width_max";
    public static final String gap = "gap";

    // read by the screens
    public static final String CARD_ID = cardRef;
    /**
     * CARD_ID, NAME, SUBTITLE, OWNER and EXTRA take the written fields' values, so reads and
     * writes meet on the same column.
     */
    public static final String NAME = name;
    public static final String SUBTITLE = subtitle;
    public static final String OWNER = owner;
    public static final String EXTRA = extra;
    /**
     * These read names have no lowercase counterpart: card_name is a different column from name,
     * card_type from type and card_number from number.
     */
    public static final String CARD_NAME = "card_name";
    public static final String CARD_BRAND = "card_brand";
    public static final String CARD_NUMBER = "card_number";
    public static final String CARD_STATE = "card_state";
    public static final String CARD_PRODUCT_CODE = "card_product_code";
    public static final String CARD_STATUS = "card_status";
    public static final String CARD_TYPE = "card_type";
    /**
     * Read, write and pending capability columns for the card, apart from the per-control and
     * per-alert capability columns below.
     */
    public static final String READ_CAPABILITY = "read_capability";
    public static final String WRITE_CAPABILITY = "write_capability";
    public static final String PENDING_CAPABILITY = "pending_capability";
    public static final String BLOCKED_TRANSACTIONS = "blocked_transactions";
    public static final String CARD_EXPIRY = "card_expiry";
    public static final String CARD_ISSUER = "card_issuer";
    public static final String DISPLAY_NAME = "display_name";
    public static final String COUNTRY_ID = "country_id";
    /**
     * Flag columns for alerts and controls, kept apart from their capability columns.
     */
    public static final String ALERT_FLAGS = "alert_flags";
    public static final String CONTROL_FLAGS = "control_flags";
    public static final String COUNTRY_CODE = "country_code";
    public static final String CONTROL_READ_CAPS = "control_read_caps";
    public static final String ALERT_READ_CAPS = "alert_read_caps";
    public static final String CONTROL_WRITE_CAPS = "control_write_caps";
    public static final String ALERT_WRITE_CAPS = "alert_write_caps";
    public static final String SETTINGS_JSON = "settings_json";
    public static final String RESTRICTED = "restricted";

    /**
     * Constants only; the class cannot be instantiated.
     */
    private CardContract2() {
    }
}
