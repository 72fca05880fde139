/*
 * Holds one card's descriptive data, flags, linked-card maps and transaction list. The full
 * constructor fills 33 fields. Many of those, such as cvv, logo, theme and holderCode, have
 * getters but no setters, so they are fixed after construction. The remaining state changes
 * through setters or the public fields. Each setter wraps one assignment in a try that catches
 * AppErrorJ. Maps and lists are stored and returned by reference, never copied.
 */
package com.almeren.cardcommand;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * No method checks one field against another. For example, locked, active and enabled can be set
 * to any combination.
 */
public class CardRecord2 {

	private String name;
	private String type;
	private String cardId;
	private String expiry;
	private String holder;
	private String code;
	private String issuer;
	private String bankName;
	private String label;
	private String number;
	private boolean active;
	private boolean defaultCard;
	private String nickname;
	private String token;
	private String logo;
	private String currency;
	private String cardColor;
	private String program;
	private String description;
	private String status;
	private String address;
	private String region;
	private String phone;
	private String cvv;
	private String email;
	private String postcode;
	private String verificationKey;
	private String theme;
	/**
	 * issuedAt is a raw long; this class gives it no unit or format.
	 */
	private long issuedAt;
	private String holderCode;
	private String plan;
	private String note;
	private boolean locked;
	private ArrayList<CardStatement> transactions;
	private boolean enabled;
	/**
	 * Both maps are public and set only by their setters or by direct field access. No constructor
	 * sets them, so they stay null until assigned.
	 */
	public HashMap<String, CardRef> linkedCards;
	public HashMap<String, CardRef> cardMap;
	private String version;
	private int index;
	/**
	 * Public and initially false. It can be changed through setSelected or by writing the field
	 * directly.
	 */
	public boolean selected = false;

	/**
	 * Leaves every reference field null, every boolean false, and issuedAt and index at 0.
	 */
	public CardRecord2() {
		super();
	}

    /**
     * Sets 33 fields in parameter order. It does not touch locked, enabled, index, selected,
     * transactions or either map, so those keep their defaults.
     */
    public CardRecord2(String name, String type, String cardId,
                       String expiry, String holder, String code, String issuer, String bankName, String label,
                       String number,boolean active,boolean defaultCard,String nickname,String token,String logo,String currency,
                       String cardColor,
                       String program,String description, String status,String address,String region,String phone,String cvv,
                       String email,String postcode,
                       String verificationKey,String theme,long issuedAt, String holderCode,String plan,String note,String version) {
		super();
		this.name = name;
		this.type = type;
		this.cardId = cardId;
		this.expiry = expiry;
		this.holder = holder;
		this.code = code;
		this.issuer = issuer;
		this.bankName = bankName;
		this.label = label;
		this.number = number;
		this.active = active;
		this.defaultCard = defaultCard;
		this.nickname = nickname;
		this.token = token;
		this.logo = logo;
		this.currency = currency;
		this.cardColor = cardColor;
		this.program = program;
		this.description = description;
		this.status = status;
		this.address = address;
		this.region = region;
		this.phone = phone;
		this.cvv = cvv;
		this.email = email;
		this.postcode = postcode;
		this.verificationKey = verificationKey;
		this.theme = theme;
		this.issuedAt = issuedAt;
		this.holderCode = holderCode;
		this.plan = plan;
		this.note = note;
		this.version = version;
	}

	/**
	 * There is no setter for cvv, so only the full constructor gives it a value.
	 */
	public String getCvv() {
		return this.cvv;

	}
	public void setNumber(String  number) {
		try {
			this.number = number;
		} catch (AppErrorJ e) {
		}
	}
	public String getLogo (){
		return this.logo;

	}
	/**
	 * Accepts any int, including negatives; no range is checked.
	 */
	public void setIndex(int index) {
		try {
			this.index = index;
		} catch (AppErrorJ e) {
		}
	}
	public String getHolderCode() {
		return holderCode;
	}
	public String getTheme() {
		return theme;
	}
	public String getName() {
		return this.name;

	}
	public void setName(String name) {
		try {
			this.name = name;
		} catch (AppErrorJ e) {
		}
	}
	public long getIssuedAt() {
		return this.issuedAt;

	}
	public String getCardColor() {
		return this.cardColor;

	}
	public boolean isSelected() {
		return this.selected;

	}
	public void setExpiry(String expiry) {
		try {
			this.expiry = expiry;
		} catch (AppErrorJ e) {
		}
	}
	public boolean isActive() {
		return this.active;

	}
	public int getIndex() {
		return this.index;

	}
	public void setType(String type) {
		try {
			this.type = type;
		} catch (AppErrorJ e) {
		}
	}
	public boolean isLocked() {
		return this.locked;
	}
	public String getStatus() {
		return status;

	}
	public String getBankName() {
		return bankName;
	}
	public String getRegion() {
		return region;
	}
	public void setSelected (boolean selected) {
		try {
			this.selected = selected;
		} catch (AppErrorJ e) {
		}
	}
	public String getNote() {

		return note;
	}
	/**
	 * Reads the defaultCard field. It has no setter, so it keeps the value passed to the full
	 * constructor, or false.
	 */
	public boolean isDefault() {
		return this.defaultCard;
	}
	public String getIssuer() {
		return this.issuer;

	}
	public void setIssuer(String issuer) {
		try {
			this.issuer = issuer;
		} catch (AppErrorJ e) {
		}
	}
	/**
	 * Stores the caller's map itself, so later changes to that map show up here.
	 */
	public void setCardMap(HashMap<String, CardRef> cardMap) {
		try {
			this.cardMap = cardMap;
		} catch (AppErrorJ e) {
		}
	}
	public String getNumber() {
		return this.number;
	}
	public void setNickname(String nickname) {
		try {
			this.nickname = nickname;
		} catch (AppErrorJ e) {
		}
	}
	public HashMap<String, CardRef> getCardMap() {
		return this.cardMap;

	}
	public String getCurrency() {
		return this.currency;
	}
	public String getNickname() {

		return this.nickname;
	}
	public void setCode(String code) {
		try {
			this.code = code;
		} catch (AppErrorJ e) {
		}
	}
	public String getToken() {
		return this.token;
	}
	public void setLocked(boolean locked) {
		try {
			this.locked = locked;
		} catch (AppErrorJ e) {
		}
	}
	/**
	 * Returns the same map object held in the public field, or null if none was set.
	 */
	public HashMap<String, CardRef> getLinkedCards() {
		return this.linkedCards;

	}
	public String getExpiry() {

		return this.expiry;
	}
	public String getPostcode() {
		return this.postcode;
	}
	public String getVerificationKey() {
		return verificationKey;
	}
	public String getProgram() {
		return this.program;
	}
	public void setVersion(String version) {
		try {
			this.version = version;
		} catch (AppErrorJ e) {
		}
	}
	public String getVersion() {
		return this.version;
	}
	public String getLabel() {

		return this.label;
	}
	public void setLinkedCards(HashMap<String, CardRef> linkedCards) {
		try {
			this.linkedCards = linkedCards;
		} catch (AppErrorJ e) {
		}
	}
	public String getCode() {
		return this.code;

	}
	public void setCardId(String  cardId) {
		try {
			this.cardId = cardId;
		} catch (AppErrorJ e) {
		}
	}
	public String getCardId() {

		return this.cardId;
	}
	public String getEmail() {
		return this.email;
	}
	public boolean isEnabled() {
		return this.enabled;
	}
	public String getDescription() {
		return this.description;
	}
	public void setToken(String  token) {
		try {
			this.token = token;
		} catch (AppErrorJ e) {
		}
	}
	public String getPhone() {
		return this.phone;
	}
	public String getAddress() {
		return this.address;
	}
	public void setActive(boolean active) {
		try {
			this.active = active;
		} catch (AppErrorJ e) {
		}
	}
	/**
	 * Returns the stored list itself, or null before setTransactions is called.
	 */
	public ArrayList<CardStatement> getTransactions() {
		return this.transactions;

	}
	public String getHolder() {

		return this.holder;
	}
	/**
	 * Keeps the reference as given; passing null clears the list.
	 */
	public void setTransactions(ArrayList<CardStatement>  transactions) {
		try {
			this.transactions = transactions;
		} catch (AppErrorJ e) {
		}
	}
	public String getPlan() {
		return this.plan;
	}
	public String getType() {
		return this.type;
	}
	/**
	 * enabled is independent of active and locked; setting one leaves the others unchanged.
	 */
	public void setEnabled(boolean enabled) {
		try {
			this.enabled = enabled;
		} catch (AppErrorJ e) {
		}
	}
}
