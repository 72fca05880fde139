/*
 * Mutable record of card data that overrides CardRecord's accessors by keeping each value in its
 * own field. Setters store their argument unchanged, and getters return it. Callers can build a
 * filled object through the full constructor, or take the shared no-arg instance and fill it piece
 * by piece. Two time values use Long.MIN_VALUE as an unset marker, and their text getters render
 * that marker as an empty string. setCount derives the message text, and markFinished raises a
 * completion flag that nothing in this class clears.
 */
package com.almeren.cardcommand;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;

public class CardInfo2 extends CardRecord implements Serializable {
    /**
     * Most text fields start as empty strings, so their getters return "" rather than null until
     * set. expiry, group, packageKey and counts have no initial value and start null.
     */
    private String number="";
    private String holder="";
    /**
     * Long.MIN_VALUE marks the creation time as unset; getCreatedDateText turns that marker into
     * an empty string instead of a date.
     */
    private long timestamp=Long.MIN_VALUE;
    private String code2="";
    private String reference2="";
    private String label2="";
    private String status="";
    /**
     * Read by getMessage. Only the constructors and setCount write it; setCount chooses between
     * two texts that the caller supplies.
     */
    private String expiry;
    /**
     * Holds the count text exactly as last passed to setCount, even when that text did not parse
     * as a number.
     */
    private String rawCount="";
    /**
     * No method in this class reads or writes it; it starts at the same unset marker as the two
     * stored times.
     */
    public long lastSeen  = Long.MIN_VALUE;
    /**
     * Set only by markFinished, never cleared by this class, and reported by isFinished; being
     * public, callers can also write it directly.
     */
    public boolean flagged=false;
    /**
     * setFrontSide stores secondaryRef, setOriginalSide stores backupRef, setInsideSide stores
     * altRef, setBackSide stores primaryRef and setSecondaryInfo stores tertiaryRef; each matching
     * getter reads the same field.
     */
    public CardRef secondaryRef, backupRef,altRef,primaryRef,tertiaryRef;






    private String owner2="";
    private String title2="";
    private String memo2="";

    private String token = "";
    private String alias2="";
    private String extra="";
    private String suffix = "";
    private String issuer2="";
    private String region2="";
    private String altCode="";
    private String route="";
    private String kind="";
    /**
     * Start time, with Long.MIN_VALUE meaning unset; getStartTimeText renders that marker as an
     * empty string.
     */
    private long createdAt  =  Long.MIN_VALUE;
    private boolean enabled2=false;
    private String stage="";
    private String description2="";
    private String prefix="";
    private String secondary="";
    private String footer="";
    /**
     * Written by setColor but read back only through getCategory.
     */
    private String note2="";
    private String summary2="";
    private String reason="";
    private String subtitle2="";
    private String hold="";



    private String header="";



    private String gate="";
    private String caption ="";
    /**
     * Null on an object from the no-arg constructor until setAlias runs, because this field has no
     * initial value.
     */
    private String group;


    /**
     * The map given to setFieldCounts is stored and returned by reference, so later changes the
     * caller makes to it show through getFieldCounts.
     */
    private LinkedHashMap<String, Integer> counts;
    private String queue="";

    private String packageKey;
    private String hint="";
    private String detail2="";
    private String category2="";

    /**
     * Copies each argument into its field with no checks. Several values come back through getters
     * with other names: holder via getCode, code via getTitle, reference via getSubtitle, label
     * via getDetail, issuer via getLabel, title via getPhoto, token via getValidity, owner via
     * getIssuer, createdAt via getStartTime and expiry via getMessage. number, group and suffix
     * return via getName, getAlias and getNote.
     */
    public CardInfo2(String number,
                     String holder,
                     long timestamp,
                     String code,
                     String reference,
                     String label,
                     String group,
                     String status,
                     String issuer,
                     String suffix,
                     String title,
                     String token,
                     String owner,
                     long createdAt,
                     String expiry) {
        this.expiry=StringDecryptor.lastIndexOf(205,"");
        this.number=number;
        this.holder=holder;
        this.timestamp=timestamp;
        this.code2=code;
        this.reference2=reference;
        this.label2=label;
        this.group=group;
        this.status=status;
        this.issuer2=issuer;
        this.suffix=suffix;
        this.title2=title;
        this.token=token;
        this.owner2=owner;
        this.createdAt=createdAt;
        // Assigned last, so after construction expiry holds this argument rather than the text set
        // at the top.
        this.expiry=expiry;
    }
    /**
     * Leaves every field at its declared default except expiry, which gets a fixed text;
     * getInstance builds its shared object with this constructor.
     */
    public CardInfo2() {
        expiry=StringDecryptor.lastIndexOf(197,"");
    }






    /**
     * Shared object handed out by getInstance; objects built with the full constructor are
     * separate from it.
     */
    private static CardInfo2 instance;



    /**
     * Creates the shared object on the first call and returns that same object on every later
     * call; the null check and creation have no locking.
     */
    public static CardInfo2 getInstance() {
        if(instance==null) {
            instance=new CardInfo2();
        }
        return instance;
    }

    /**
     * Setters of this shape store the argument unchanged in one field, null included, with no
     * validation; the matching getter later returns it as is.
     */
    @Override
    public void setSummary(String description) {
        try {
            description2 = description;
        } catch (NetworkFailure e) {
        }
    }

    @Override
    public void setLabel(String issuer) {
        try {
            issuer2 = issuer;
        } catch (NetworkFailure e) {
        }
    }

    @Override
    public void setAlias(String group) {
        try {
            this.group = group;
        } catch (NetworkFailure e) {
        }
    }

    @Override
    public void setEmail(String caption) {
        try {
            this.caption = caption;
        } catch (NetworkFailure e) {
        }
    }

    @Override
    public void setRegion(String summary) {
        try {
            summary2 = summary;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setFrontSide(CardRef secondaryRef) {
        try {
            this.secondaryRef = secondaryRef;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setNickname(String extra) {
        try {
            this.extra = extra;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setName(String number) {
        try {
            this.number = number;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setNote(String suffix) {
        try {
            this.suffix = suffix;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setCreatedTime(long timestamp) {
        try {
            this.timestamp = timestamp;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        try {
            enabled2 = enabled;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setStartTime(long createdAt) {
        try {
            this.createdAt = createdAt;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setTitle(String code) {
        try {
            code2 = code;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setCardKey(String packageKey) {
        try {
            this.packageKey = packageKey;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setSubtitle(String reference) {
        try {
            reference2 = reference;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setOriginalSide(CardRef backupRef) {
        try {
            this.backupRef = backupRef;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setReference(String header) {
        try {
            this.header = header;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public String getReference() {
        return header;
    }

    @Override
    public void setEndpoint(String alias) {
        try {
            alias2 = alias;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setIssuer(String owner) {
        try {
            owner2 = owner;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setSecret(String category) {
        try {
            category2 = category;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public String getCode() {
        return holder;
    }

    /**
     * The value stored here is returned by getCategory.
     */
    @Override
    public void setColor(String note) {
        try {
            note2 = note;
        }
        catch (NetworkFailure ex) {
        }
    }

    /**
     * Returns expiry: the constructor's expiry argument, the no-arg constructor's fixed text, or
     * whichever text setCount last chose.
     */
    @Override
    public String getMessage() {
        return expiry;
    }

    @Override
    public String getEmail() {
        return caption;
    }

    /**
     * Formats with the device's default locale and time zone. For example, a timestamp of 0 gives
     * the start of 1970 UTC shown in local time, while the unset marker gives an empty string.
     */
    @Override
    public String getCreatedDateText() {
        try {
            return timestamp != Long.MIN_VALUE ? new Date(timestamp).toLocaleString() : "";
        }
        catch (NetworkFailure e) {
            return null;
        }
    }

    /**
     * Same rendering as getCreatedDateText, applied to the start time from the constructor's
     * createdAt or from setStartTime.
     */
    @Override
    public String getStartTimeText() {
        try {
            return createdAt != Long.MIN_VALUE ? new Date(createdAt).toLocaleString() : "";
        }
        catch (NetworkFailure e) {
            return null;
        }
    }

    @Override
    public CardRef getSecondaryInfo() {
        return tertiaryRef;
    }

    @Override
    public void setSecondaryInfo(CardRef tertiaryRef) {
        try {
            this.tertiaryRef = tertiaryRef;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public String getNickname() {
        return extra;
    }

    @Override
    public long getCreatedTime() {
        return timestamp;
    }

    @Override
    public void setDescription(String region) {
        try {
            region2 = region;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setNotes(String memo) {
        try {
            memo2 = memo;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public String getNote() {
        return suffix;
    }

    @Override
    public void setComment(String gate) {
        try {
            this.gate = gate;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setLocale(String kind) {
        try {
            this.kind = kind;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public String getSubject() {
        return prefix;
    }

    @Override
    public String getSummary() {
        return description2;
    }

    @Override
    public void setPhone(String subtitle) {
        try {
            subtitle2 = subtitle;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setFieldCounts(LinkedHashMap<String, Integer> counts) {
        try {
            this.counts = counts;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setBrand(String altCode) {
        try {
            this.altCode = altCode;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setValidity(String token) {
        try {
            this.token = token;
        }
        catch (NetworkFailure ex) {
        }
    }

    /**
     * Chooses the message text from the count. A count that parses as 3 stores positive, and 0 or
     * -2 stores fallback. Text such as "abc", " 3" with a space, or null makes parseInt throw
     * NumberFormatException, which also stores fallback.
     */
    @Override
    public void setCount(String count, String positive, String fallback) {
        try {
            expiry = Integer.parseInt(count) <= 0 ? fallback : positive;
        }
        catch (NumberFormatException e) {
            expiry = fallback;
        }
        // Runs after either branch, so getCount echoes the input even when it failed to parse.
        rawCount = count;
    }

    @Override
    public void setSerialNumber(String reason) {
        try {
            this.reason = reason;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setTagline(String secondary) {
        try {
            this.secondary = secondary;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public String getPhoto() {
        return title2;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setStatus(String status) {
        try {
            this.status = status;
        }
        catch (NetworkFailure ex) {
        }
    }

    /**
     * Compares case-insensitively against one fixed text. A null or different state leaves the
     * flag as it was, so once set it stays set.
     */
    @Override
    public void markFinished(String state) {
        if (state != null && state.equalsIgnoreCase(StringTransform.insert("", 125))) {
            flagged = true;
        }
    }

    @Override
    public String getTitle() {
        return code2;
    }

    @Override
    public boolean isFinished() {
        return flagged;
    }

    @Override
    public String getCount() {
        return rawCount;
    }

    @Override
    public String getVersion() {
        return hint;
    }

    @Override
    public long getStartTime() {
        return createdAt;
    }

    @Override
    public void setOwner(String route) {
        try {
            this.route = route;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public LinkedHashMap<String, Integer> getFieldCounts() {
        // Null until setFieldCounts is called.
        return counts;
    }

    @Override
    public String getLabel() {
        return issuer2;
    }

    @Override
    public void setDetail(String label) {
        try {
            label2 = label;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setCode(String holder) {
        try {
            this.holder = holder;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setInsideSide(CardRef altRef) {
        try {
            this.altRef = altRef;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setPhoto(String title) {
        try {
            title2 = title;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public String getCategory() {
        return note2;
    }

    @Override
    public void setBackSide(CardRef primaryRef) {
        try {
            this.primaryRef = primaryRef;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public String getShortName() {
        return detail2;
    }

    @Override
    public void setVersion(String hint) {
        try {
            this.hint = hint;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public String getSubtitle() {
        return reference2;
    }

    public void setQueue(String queue) {
        try {
            this.queue = queue;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public String getAlias() {
        return group;
    }

    @Override
    public String getSecret() {
        return category2;
    }

    @Override
    public String getComment() {
        return gate;
    }

    @Override
    public String getBrand() {
        return altCode;
    }

    @Override
    public CardRef getOriginalSide() {
        return backupRef;
    }

    @Override
    public CardRef getBackSide() {
        return primaryRef;
    }

    @Override
    public String getName() {
        return number;
    }

    @Override
    public String getMemo() {
        return footer;
    }

    @Override
    public String getIssuer() {
        return owner2;
    }

    @Override
    public String getNotes() {
        return memo2;
    }

    @Override
    public String getTagline() {
        return secondary;
    }

    @Override
    public CardRef getInsideSide() {
        return altRef;
    }

    @Override
    public String getRegion() {
        return summary2;
    }

    @Override
    public String getWebsite() {
        return stage;
    }

    @Override
    public boolean isEnabled() {
        return enabled2;
    }

    @Override
    public String getDescription() {
        return region2;
    }

    @Override
    public void setShortName(String detail) {
        try {
            detail2 = detail;
        }
        catch (NetworkFailure ex) {
        }
    }

    @Override
    public void setTag(String hold) {
        try {
            this.hold = hold;
        }
        catch(NetworkFailure ex) {}
    }

    @Override
    public String getTag() {
        return hold;
    }

    @Override
    public String getDetail() {
        return label2;
    }

    @Override
    public void setWebsite(String stage) {
        try {
            this.stage = stage;
        }
        catch (NetworkFailure ex) {

        }
    }

    @Override
    public String getOwner() {
        return route;
    }

    @Override
    public CardRef getFrontSide() {
        return secondaryRef;
    }

    @Override
    public String getSerialNumber() {
        return reason;
    }

    @Override
    public void setSubject(String prefix) {
        try {
            this.prefix = prefix;
        }catch (NetworkFailure ex) {}
    }

    @Override
    public String getEndpoint() {
        return alias2;
    }

    @Override
    public void setMemo(String footer) {
        try {
            this.footer = footer;
        }
        catch (NetworkFailure ex) {

        }
    }

    /**
     * Null until setCardKey is called, since packageKey has no initial value.
     */
    @Override
    public String getCardKey() {
        return packageKey;
    }

    public String getQueue() {
        return queue;
    }

    @Override
    public String getLocale() {
        return kind;
    }

    @Override
    public String getValidity() {
        return token;
    }

    @Override
    public String getPhone() {
        return subtitle2;
    }
}
