/*
 * Mutable record for one list item: a numeric code, several texts, a priority, an amount, two
 * flags, a hint and an untyped payload. Every field is public, so callers can skip the accessors,
 * and each setter only assigns its field. The full constructor sets every field except payload,
 * which stays null until setPayload is called. There is no setter for code, so after construction
 * it changes only through a direct field write.
 */
package com.almeren.cardcommand;

public class ItemData
{
    public int code;

    public String title;

    public String subtitle;

    public int priority;

    public boolean enabled;

    public String description;

    public String detail;

    public int amount;

    public boolean flagged;

    /**
     * Untyped attachment; callers must cast the value that getPayload returns.
     */
    public Object payload;

    public String hint;

    /**
     * Leaves every field at its Java default: strings and payload null, numbers 0, flags false.
     */
    public ItemData()
    {
    }

    /**
     * Sets only the code; all other fields keep their defaults, as with the no-argument
     * constructor.
     */
    public ItemData(int code)
    {
        this.code = code;
    }

    /**
     * Strings and ints alternate in this parameter list, so swapping title with subtitle, or
     * priority with amount, still compiles and silently stores the wrong values.
     */
    public ItemData(int code, String title, String subtitle, int priority, boolean enabled, String description, String detail, int amount, boolean flagged, String hint)
    {
        this.code = code;
        this.title = title;
        this.subtitle = subtitle;
        this.priority = priority;
        this.enabled = enabled;
        this.description = description;
        this.detail = detail;
        this.amount = amount;
        this.flagged = flagged;
        this.hint = hint;
    }


    public void setFlagged(boolean flagged)
    {
        try
        {
            this.flagged = flagged;
        }
        catch (CommandFaultG e)
        {
        }
    }


    public String getHint()
    {
        return hint;
    }


    public void setPayload(Object payload)
    {
        try
        {
            this.payload = payload;
        }
        catch (CommandFaultG e)
        {
        }
    }


    public void setEnabled(boolean enabled)
    {
        try
        {
            this.enabled = enabled;
        }
        catch (CommandFaultG e)
        {
        }
    }


    public String getDetail()
    {
        return detail;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public boolean isEnabled()
    {
        return enabled;
    }


    public void setAmount(int amount)
    {
        try
        {
            this.amount = amount;
        }
        catch (CommandFaultG e)
        {
        }
    }


    public String getTitle()
    {
        return title;
    }


    public void setPriority(int priority)
    {
        try
        {
            this.priority = priority;
        }
        catch (CommandFaultG e)
        {
        }
    }


    public int getPriority()
    {
        return priority;
    }


    public void setDescription(String description)
    {
        try
        {
            this.description = description;
        }
        catch (CommandFaultG e)
        {
        }
    }


    /**
     * The code has no matching setter and is fixed by a constructor unless the public field is
     * written.
     */
    public int getCode()
    {
        return code;
    }


    public void setTitle(String title)
    {
        try
        {
            this.title = title;
        }
        catch (CommandFaultG e)
        {
        }
    }


    public String getDescription()
    {
        return description;
    }


    public void setSubtitle(String subtitle)
    {
        try
        {
            this.subtitle = subtitle;
        }
        catch (CommandFaultG e)
        {
        }
    }


    public boolean isFlagged() {
        return flagged;
    }


    public int getAmount()
    {
        return amount;
    }

    public Object getPayload()
    {
        return payload;
    }


    public void setHint(String hint)
    {
        try
        {
            this.hint = hint;
        }
        catch (CommandFaultG e)
        {
        }
    }


    public void setDetail(String detail)
    {
        try
        {
            this.detail = detail;
        }
        catch (CommandFaultG e)
        {
        }
    }
}
