/*
 * Parcelable record for one card: an id, a label, a priority, a visibility flag, a column and row,
 * a color and a level, plus a note and a code. The field constructor leaves note and code null;
 * only their setters or the Parcel constructor fill them. writeToParcel and the Parcel constructor
 * must handle all ten fields in the same order, and CREATOR lets Android rebuild instances from a
 * parcel.
 */
package com.almeren.cardcommand;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInfo3 implements Parcelable {

	public String id;
	
	public int column;
	
	public int row;

	public int color;
	
	public int level;
	
	private String note;
	
	public String label;
	
	private String code;
	
	public int priority;
	
	public boolean visible;
	

	/**
	 * note and code are not parameters here and stay null.
	 */
	public CardInfo3(String id, String label, int priority, boolean visible, int column, int row, int color, int level) {
		
		this.id = id;
		this.label = label;
		this.priority = priority;
		this.visible = visible;
		this.column = column;
		this.row = row;
		this.color = color;
		this.level = level;
	}
	
	
	/**
	 * Reads in exactly the order writeToParcel writes. Reordering only one side would read each
	 * later value into the wrong field.
	 */
	public CardInfo3(Parcel in) {

		id = in.readString();
		label = in.readString();
		priority = in.readInt();
		// A boolean travels as one byte; any non-zero byte reads as true.
		visible = (in.readByte() != 0);
		column = in.readInt();
		row = in.readInt();
		color = in.readInt();
		level = in.readInt();
		note = in.readString();
		code = in.readString();
	}
	
	
	public void setNote(String val) {

		try {
			this.note = val;
		} catch (CommandRetryException e) {
		}
	}

	
	public String getCode() {

		return this.code;
	}	
	
	
	@Override
	public int describeContents() {
		
		// Zero means the parcel carries no special contents such as file descriptors.
		return 0;
	}

	
	public void setColumn(int val) {
		
		try {
			this.column = val;
		} catch (CommandRetryException e) {
		}
	}
	
	
	public void setRow(int val) {
		
		try {
			this.row = val;
		} catch (CommandRetryException e) {
		}
	}
	
	
	public void setLabel(String val) {
		
		try {
			this.label = val;
		} catch (CommandRetryException e) {
		}
	}
	

	public void setVisible(boolean val) {
		
		try {
			this.visible = val;
		} catch (CommandRetryException e) {
		}
	}
	

	public boolean isVisible() {
		
		return this.visible;
	}
	

	public int getPriority() {
		
		return priority;
	}
	

	public String getId() {
		
		return this.id;
	}


	
	public void setLevel(int val) {
		
		try {
			this.level = val;
		} catch (CommandRetryException e) {
		}
	}
	

	public int getLevel() {
		
		return this.level;
	}
	

	public String getLabel() {
		
		return this.label;
	}
	

	public void setCode(String val) {
		
		try {
			this.code = val;
		} catch (CommandRetryException e) {
		}
	}


	public int getColor() {

		return this.color;
	}
	
	
	public void setId(String val) {
		
		try {
			this.id = val;
		} catch (CommandRetryException e) {
		}
	}


	public int getColumn() {
		
		return this.column;
	}
	
	
	public void setColor(int val) {
		
		try {
			this.color = val;
		} catch (CommandRetryException e) {
		}
	}
	

	public String getNote() {
		
		return this.note;
	}
	
	
	public void setPriority(int val) {

		try {
			this.priority = val;
		} catch (CommandRetryException e) {
		}
	}
	

	public int getRow() {

		return this.row;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {

		try {
			dest.writeString(id);
			dest.writeString(label);
			dest.writeInt(priority);
			// Written as 1 or 0 to match the byte read in the Parcel constructor.
			dest.writeByte((byte) (visible ? 1 : 0));
			dest.writeInt(column);
			dest.writeInt(row);
			dest.writeInt(color);
			dest.writeInt(level);
			// note and code come last, after the eight values the field constructor takes.
			dest.writeString(note);
			dest.writeString(code);
		} catch (CommandRetryException e) {
		}
	}

	
	/**
	 * Android uses this static field to recreate instances; newArray returns an array of size null
	 * slots.
	 */
	public static final Parcelable.Creator<CardInfo3> CREATOR = new Parcelable.Creator<CardInfo3>() {
		
		public CardInfo3 createFromParcel(Parcel in) {

			try {
				return new CardInfo3(in);
			} catch (CommandRetryException e) {
				
				return null;
			}
		}

		public CardInfo3[] newArray(int size) {

			try {
				return new CardInfo3[size];
			} catch (CommandRetryException e) {
				
				return null;
			}
		}
	};
}
