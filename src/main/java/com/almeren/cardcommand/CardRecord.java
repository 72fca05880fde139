/*
 * Holds one card's display details, mostly as strings, plus references to card sides, field
 * counts, two times and a finished flag. Setters and getters store and return values as given,
 * with no checking or copying. The derived parts are the two date texts, where Long.MIN_VALUE
 * means unset and gives an empty string; the message that setCount picks from the parsed count;
 * and the finished flag, which markFinished sets and no method here clears. A lazily created
 * shared object is available from getInstance, beside the two public constructors.
 */
package com.almeren.cardcommand;

import java.util.Date;
import java.util.LinkedHashMap;

public class CardRecord{

    /**
     * Most string fields default to "" so getters return empty text before any setter runs;
     * cardKey, alias and labels have no initializer and start null.
     */
    private String name = "";
    private String code  = "";
    private String cardKey;
    /**
     * Long.MIN_VALUE marks an unset time; getCreatedDateText returns "" for it.
     */
    private long createdTime = Long.MIN_VALUE;
    private String title = "", subtitle = "", detail = "";
    private String alias;
    private String category = "";
    private String labels;
    /**
     * Insertion-ordered map from field name to count; null until setFieldCounts, which keeps the
     * caller's map itself.
     */
    private LinkedHashMap<String, Integer> fieldCounts;

    /**
     * Display message, set by the constructors and replaced by every setCount call.
     */
    private String message;
    /**
     * Raw count text exactly as passed to setCount, kept even when it does not parse.
     */
    private String count = "";

    /**
     * Shared object returned by getInstance; objects built with new are separate from it.
     */
    private static CardRecord instance;
    /**
     * Card side references, public and also reachable through setters and getters; all start null.
     */
    public CardRef frontSide, backSide, insideSide,
            originalSide, secondaryInfo;

    /**
     * Public sync time, starting at the same Long.MIN_VALUE unset marker used for the other times.
     */
    public long lastSync = Long.MIN_VALUE;
    /**
     * Public, but within this class only markFinished writes it, and only ever to true.
     */
    public boolean finished = false;
    private String label = "";

    /**
     * Sets only message, from a KeyStrings.insert lookup; every other field keeps its declared
     * default.
     */
    public CardRecord() {
        this.message = KeyStrings.insert("", 2067);
    }

    /**
     * Field initializers, including those declared after the methods, run before this body, so
     * every argument overrides its default; message is assigned twice and ends up as the message
     * argument.
     */
    public CardRecord(String code, String name, long createdTime, String title,
                      String subtitle, String detail, String alias, String category, String label,
                      String detailStr, String photo, String subject, String nickname,
                      long startTime, String message) {
        this.message      = StringTable.lastIndexOf(204, "");
        this.name         = name;
        this.code         = code;
        this.createdTime  = createdTime;
        this.title        = title;
        this.subtitle     = subtitle;
        this.detail       = detail;
        this.alias        = alias;
        this.category     = category;
        this.label        = label;
        this.detailStr    = detailStr;
        this.photo        = photo;
        this.subject      = subject;
        this.nickname     = nickname;
        this.startTime    = startTime;
        this.message      = message;
    }

    /**
     * Creates the shared object on the first call with the no-argument constructor and returns
     * that same object on every later call.
     */
    public static CardRecord getInstance() {
        if(instance == null){
            instance = new CardRecord();
        }

        return instance;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Stores the reference itself; the public field can also be written directly, bypassing this
     * setter.
     */
    public void setBackSide(CardRef backSide) {
        try {
            this.backSide = backSide;
        } catch (CardNetworkException cn) {

        }
    }

    public void setCode(String code) {
        try {
            this.code = code;
        } catch (CardNetworkException cn) {

        }
    }

    public String getEndpoint() {
        return endpoint;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getSummary() {
        return summary;
    }

    public String getSubject() {
        return subject;
    }

    public void setDescription(String description) {
        try {
            this.description = description;
        } catch (CardNetworkException cn) {

        }
    }

    public CardRef getBackSide() {
        return backSide;
    }

    public CardRef getInsideSide() {
        return insideSide;
    }

    public String getNote() {
        return note;
    }

    public void setShortName(String shortName) {
        try {
            this.shortName = shortName;
        } catch (CardNetworkException cn) {

        }
    }

    public void setPhone(String phone) {
        try {
            this.phone = phone;
        } catch (CardNetworkException cn) {

        }
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Formats with Date.toLocaleString, which uses the default locale and time zone; a createdTime
     * of 0 is a real time and is formatted, only Long.MIN_VALUE gives "".
     */
    public String getCreatedDateText() {
        try {
            return (this.createdTime != Long.MIN_VALUE ? (new Date(this.createdTime)).toLocaleString() : "");
        } catch (CardNetworkException cn) {
            return null;
        }
    }

    public void setMemo(String memo) {
        try {
            this.memo = memo;
        } catch (CardNetworkException cn) {

        }
    }

    public String getSecret() {
        return secret;
    }

    public String getName() {
        return name;
    }

    public void setOriginalSide(CardRef originalSide) {
        try {
            this.originalSide = originalSide;
        } catch (CardNetworkException cn) {

        }
    }

    public void setNotes(String notes) {
        try {
            this.notes = notes;
        } catch (CardNetworkException cn) {

        }
    }

    /**
     * Picks the message from the parsed count: "3" chooses ifValid; "0", "-2", "", "abc" or null
     * choose ifInvalid, since parseInt throws NumberFormatException for text that does not parse;
     * count itself is stored as given in every case.
     */
    public void setCount(String count, String ifValid, String ifInvalid) {

        try{
            int n = Integer.parseInt(count);
            this.message = (n > 0 ? ifValid : ifInvalid);
        } catch(NumberFormatException nm){
            this.message = ifInvalid;
        }

        this.count = count;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getReference() {
        return reference;
    }

    public void setSerialNumber(String serialNumber) {
        try {
            this.serialNumber = serialNumber;
        } catch (CardNetworkException cn) {

        }
    }

    public String getCategory() {
        return category;
    }

    /**
     * Sets finished only when statusText equals the KeyStrings.insert value ignoring case; any
     * other text, or null, leaves the flag unchanged, so a finished record stays finished.
     */
    public void markFinished(String statusText) {
        try {
            if (statusText != null && statusText.equalsIgnoreCase(KeyStrings.insert("", 168))) {
                finished = true;
            }
        } catch (CardNetworkException cn) {

        }
    }

    public String getTitle() {
        return title;
    }

    public void setLocale(String locale) {
        try {
            this.locale = locale;
        } catch (CardNetworkException cn) {

        }
    }

    /**
     * True once markFinished has matched, or after direct writes to the public field.
     */
    public boolean isFinished() {
        return finished;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Raw milliseconds; Long.MIN_VALUE when never set.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setComment(String comment) {
        try {
            this.comment = comment;
        } catch (CardNetworkException cn) {

        }
    }

    /**
     * Returns the stored map itself, so changes made by the caller show up in this object.
     */
    public LinkedHashMap<String, Integer> getFieldCounts() {
        return fieldCounts;
    }


    public String getLabel() {
        return label;
    }

    public void setDetail(String detail) {
        try {
            this.detail = detail;
        } catch (CardNetworkException cn) {

        }
    }

    public void setLabels(String labels) {
        try {
            this.labels = labels;
        } catch (CardNetworkException cn) {

        }
    }

    public String getTagline() {
        return tagline;
    }

    public void setInsideSide(CardRef insideSide) {
        try {
            this.insideSide = insideSide;
        } catch (CardNetworkException cn) {

        }
    }

    public void setNickname(String nickname) {
        try {
            this.nickname = nickname;
        } catch (CardNetworkException cn) {

        }
    }

    public String getColor() {
        return color;
    }

    public String getWebsite() {
        return website;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Passing Long.MIN_VALUE marks the start time unset again, making getStartTimeText return "".
     */
    public void setStartTime(long startTime) {
        try {
            this.startTime = startTime;
        } catch (CardNetworkException cn) {

        }
    }

    public void setSecondaryInfo(CardRef secondaryInfo) {
        try {
            this.secondaryInfo = secondaryInfo;
        } catch (CardNetworkException cn) {

        }
    }

    public void setLabel(String label) {
        try {
            this.label = label;
        } catch (CardNetworkException cn) {

        }
    }

    public String getCode() {
        return code;
    }

    public void setPhoto(String photo) {
        try {
            this.photo = photo;
        } catch (CardNetworkException cn) {

        }
    }

    public CardRef getFrontSide() {
        return frontSide;
    }

    /**
     * Returns the text as given to setCount, which may not be a number.
     */
    public String getCount() {
        return count;
    }

    public void setSubtitle(String subtitle) {
        try {
            this.subtitle = subtitle;
        } catch (CardNetworkException cn) {

        }
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Passing Long.MIN_VALUE marks the time unset again, so getCreatedDateText returns "".
     */
    public void setCreatedTime(long createdTime) {
        try {
            this.createdTime = createdTime;
        } catch (CardNetworkException cn) {

        }
    }

    public void setValidity(String validity) {
        try {
            this.validity = validity;
        } catch (CardNetworkException cn) {

        }
    }

    /**
     * Keeps the caller's map rather than a copy; passing null clears it.
     */
    public void setFieldCounts(LinkedHashMap<String, Integer> fieldCounts) {
        try {
            this.fieldCounts = fieldCounts;
        } catch (CardNetworkException cn) {

        }
    }

    public String getShortName() {
        return shortName;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setAlias(String alias) {
        try {
            this.alias = alias;
        } catch (CardNetworkException cn) {

        }
    }

    public String getRegion() {
        return region;
    }

    /**
     * Same rule as getCreatedDateText, applied to startTime: Long.MIN_VALUE gives "", any other
     * value is formatted in the default locale and zone.
     */
    public String getStartTimeText() {
        try {
            return (this.startTime != Long.MIN_VALUE ? (new Date(this.startTime)).toLocaleString() : "");
        } catch (CardNetworkException cn) {
            return null;
        }
    }

    public void setNote(String note) {
        try {
            this.note = note;
        } catch (CardNetworkException cn) {

        }
    }

    public String getAlias() {
        return alias;
    }

    public void setReference(String reference) {
        try {
            this.reference = reference;
        } catch (CardNetworkException cn) {

        }
    }

    public String getCardKey() {
        return cardKey;
    }

    /**
     * Holds the value chosen by the constructor used or by the latest setCount call.
     */
    public String getMessage() {
        return message;
    }

    public void setSubject(String subject) {
        try {
            this.subject = subject;
        } catch (CardNetworkException cn) {

        }
    }

    public void setVersion(String version) {
        try {
            this.version = version;
        } catch (CardNetworkException cn) {

        }
    }

    public void setBrand(String brand) {
        try {
            this.brand = brand;
        } catch (CardNetworkException cn) {

        }
    }

    public CardRef getSecondaryInfo() {
        return secondaryInfo;
    }

    public void setWebsite(String website) {
        try {
            this.website = website;
        } catch (CardNetworkException cn) {

        }
    }

    public String getValidity() {
        return validity;
    }

    public void setEndpoint(String endpoint) {
        try {
            this.endpoint = endpoint;
        } catch (CardNetworkException cn) {

        }
    }

    public void setEnabled(boolean enabled) {
        try {
            this.enabled = enabled;
        } catch (CardNetworkException cn) {

        }
    }

    public String getComment() {
        return comment;
    }

    public void setSummary(String summary) {
        try {
            this.summary = summary;
        } catch (CardNetworkException cn) {

        }
    }

    public String getLabels() {
        return labels;
    }

    public void setEmail(String email) {
        try {
            this.email = email;
        } catch (CardNetworkException cn) {

        }
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setIssuer(String issuer) {
        try {
            this.issuer = issuer;
        } catch (CardNetworkException cn) {

        }
    }

    /**
     * Raw milliseconds; compare with Long.MIN_VALUE to tell whether it was ever set.
     */
    public long getCreatedTime() {
        return createdTime;
    }

    public void setTagline(String tagline) {
        try {
            this.tagline = tagline;
        } catch (CardNetworkException cn) {

        }
    }

    public String getTag() {
        return tag;
    }

    public String getDescription() {
        return description;
    }

    public void setCategory(String category) {
        try {
            this.category = category;
        } catch (CardNetworkException cn) {

        }
    }

    public void setRegion(String region) {
        try {
            this.region = region;
        } catch (CardNetworkException cn) {

        }
    }

    public void setCardKey(String cardKey) {
        try {
            this.cardKey = cardKey;
        } catch (CardNetworkException cn) {

        }
    }

    public void setSecret(String secret) {
        try {
            this.secret = secret;
        } catch (CardNetworkException cn) {

        }
    }

    public CardRef getOriginalSide() {
        return originalSide;
    }

    public String getBrand() {
        return brand;
    }

    public void setName(String name) {
        try {
            this.name = name;
        } catch (CardNetworkException cn) {

        }
    }

    public String getDetail() {
        return detail;
    }

    public String getDetailStr() {
        return detailStr;
    }

    public void setDetailStr(String detailStr) {
        try {
            this.detailStr = detailStr;
        } catch (CardNetworkException cn) {

        }
    }

    public void setTitle(String title) {
        try {
            this.title = title;
        } catch (CardNetworkException cn) {

        }
    }

    public void setFrontSide(CardRef frontSide) {
        try {
            this.frontSide = frontSide;
        } catch (CardNetworkException cn) {

        }
    }

    public String getEmail() {
        return email;
    }

    public void setTag(String tag) {
        try {
            this.tag = tag;
        } catch (CardNetworkException cn) {

        }
    }

    public String getLocale() {
        return locale;
    }

    public void setColor(String color) {
        try {
            this.color = color;
        } catch (CardNetworkException cn) {

        }
    }

    public String getNickname() {
        return nickname;
    }


    /**
     * Fields declared after the methods still receive these defaults before any constructor body
     * runs.
     */
    private String photo = "";
    private String notes = "";

    private String subject = "";
    private String tagline = "";
    private String version = "";
    private String serialNumber = "";
    private String region = "";
    private String validity = "";
    private String nickname = "";
    private String endpoint = "";
    private String note = "";
    private String locale = "";
    private String email = "";
    private String website = "";
    private String secret = "";
    private String bcardKey = "";
    private String comment = "";
    private String phone = "";
    private String shortName = "";
    /**
     * Starts false until setEnabled is called.
     */
    private boolean enabled = false;
    private String detailStr = "";
    private String description = "", summary = "", brand = "", issuer = "", tag = "", memo = "", color = "";
    /**
     * Unset marker checked by getStartTimeText.
     */
    private long startTime = Long.MIN_VALUE;
    private String reference = "";
    /**
     * Status and owner start empty and are set and read directly.
     */
    private String status = "";
    private String owner = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
