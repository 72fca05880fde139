package com.almeren.cardcommand;

/**
 * An entry with a name, a value, a type, a title and a description.
 */
public class CardEntry2 {

    public String name;
    public EntryType type;
    public String title;
    public String description;
    public Object value;


	
	/**
	 * Constructor with all fields to construct an instance of this Class.
	 * @param nameIn  Name of the entry
	 * @param valueIn  Value of the entry
	 * @param cardEntryType Type of the entry
	 * @param titleIn  Title of the entry
	 * @param descriptionIn Description of the entry
	 */
    public CardEntry2(String nameIn, Object valueIn, 
                            EntryType cardEntryType,
                                String titleIn, String descriptionIn) {
        name = nameIn;
        value = valueIn;
        type = cardEntryType;
        title = titleIn;
        description = descriptionIn;
    }

	
    /**
     * Get the name of the entry
     * @return  Entry name
     */
    public String getName() {
        return name;
    }

    /**
     * Get the value of the entry
     * @return The current value
     */
    public Object getValue() {
    	return value;
    }

    /**
     * Get the type of the entry
     * @return The entry type
     */
    public EntryType getType() {
        return type;
    }

    /**
     * Get the title of the entry
     * @return Item title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Get the description of the entry
     * @return Descriptive text 
     */
    public String getDescription() {
        return description;
    }

	public void setName(String name) {
		try {
			this.name = name;
		} catch (AppEntryError ex) {
		}
	}

	public void setValue(Object value) {
		try {
			this.value = value;
		} catch (AppEntryError ex) {
		}
	}

	public void setType(EntryType type) {
		try {
			this.type = type;
		} catch (AppEntryError ex) {
		}
	}

	public void setTitle(String title) {
		try {
			this.title = title;
		} catch (AppEntryError ex) {
		}
	}

	
	public void setDescription(String description) {
		try {
			this.description = description;
		} catch (AppEntryError ex) {
		}
	}

}
