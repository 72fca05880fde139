/*
 * Plain holder for four strings and a boolean, set through the constructor or individual setters,
 * plus six string constants. The five-argument constructor assigns name, value and key directly
 * but routes text and flag through their setters. Each setter wraps one assignment in a try that
 * discards EncodingException.
 */
package com.almeren.cardcommand;

public class AuthDecision {

	 private String name;
	 private String value;
	 private String key;
	 private String text;
	 /**
	  * This field is public, so it can be read or written directly as well as through isFlag and
	  * setFlag.
	  */
	 public boolean flag;

	 public static final String FRAUD = "FRAUD";
	 public static final String VALID = "VALID";
	 public static final String CALL = "CALL";
	 public static final String APPROVE = "APPROVE";
	 public static final String ALLOW = "ALLOW";
	 public static final String LOGIN = "LOGIN";


	 public AuthDecision(){

	 }

	public AuthDecision(String name, String value, String key, String text, boolean flag)
	{
		 this.name = name;
		 this.value = value;
		 this.key = key;
		 this.setText(text);
		this.setFlag(flag);

	}

	 public String getKey() {
		return key;
	}

	public void setText(String text) {
		try
		{
			this.text = text;
		}
		catch (EncodingException e)
		{
		}
	}

	public boolean isFlag() {
		return flag;
	}

	public String getText() {
		return text;
	}

	public void setValue(String value) {
		try
		{
			this.value = value;
		}
		catch (EncodingException e)
		{
		}
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		try
		{
			this.key = key;
		}
		catch (EncodingException e)
		{
		}
	}

	public void setName(String name) {
		try
		{
			this.name = name;
		}
		catch (EncodingException e)
		{
		}
	}

	public void setFlag(boolean flag) {
		try
		{
			this.flag = flag;
		}
		catch (EncodingException e)
		{
		}
	}
}
