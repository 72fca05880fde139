/*
 * Mutable list item holding a code, a title, a subtitle and a selection flag. The code field
 * starts at -1, but the only constructor always overwrites it. The setters assign their argument
 * as given, with no null or range check.
 */
package com.almeren.cardcommand;

public class CardEntry {
	private String title;
	private int code = -1;
	private String subtitle;
	/**
	 * This field is public, so it can be changed directly as well as through setSelected.
	 */
	public boolean selected;

	public CardEntry(int codeVal, String titleStr, String subTitleStr, boolean selectedVal) {
		code = codeVal;
		title = titleStr;
		subtitle = subTitleStr;
		selected = selectedVal;
	}

	public int getCode() {
		return code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String titleStr) {
		try {
			title = titleStr;
		} catch (EntryUpdateException e) {
		}
	}

	public void setSelected(boolean selectedVal) {
		try {
			selected = selectedVal;
		} catch (EntryUpdateException e) {
		}
	}

	public boolean isSelected() {
		return selected;
	}

	public void setCode(int codeVal) {
		try {
			code = codeVal;
		} catch (EntryUpdateException e) {
		}
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitleStr) {
		try {
			subtitle = subtitleStr;
		} catch (EntryUpdateException e) {
		}
	}
}
