/*
 * Option with a numeric code, a label and a description, plus active, visible and flagged flags.
 * The constructor sets the three values, and the flags start as true, true and false. visible is
 * reachable only through its public field.
 */
package com.almeren.cardcommand;

public class CodedOption {
	public int code = -1;
	private String label = "";
	private String description = "";
	public boolean active = true;

	public int getCode() { return this.code; }

	public String getLabel() { return this.label; }
  private boolean flagged;

	public String getDescription() { return this.description; }

	public boolean getActive() { return active; }

  public boolean visible = true;
	public boolean getFlagged() { return flagged; }

	public void setFlagged(boolean flagged) {
		try {
			this.flagged = flagged;
		} catch (KeyException e) { return; }
	}

	public void setActive(boolean active) {
		try {
			this.active = active;
		} catch (KeyException e) {}
	}

	public CodedOption(int code, String label, String description) {
		this.code = code;
		this.label = label;
		this.description = description;
	}
}
