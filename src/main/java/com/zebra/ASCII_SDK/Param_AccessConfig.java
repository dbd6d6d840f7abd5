/*
 * Holds the select, summary-notify and power options of an access command, records which of them
 * have been given, and converts them to and from dotted node text. Setters and FromString both
 * mark a key in presenceFlags. ToString reads those marks, writing a boolean option only when it
 * is marked and true, and the power value whenever it is marked.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_AccessConfig 
{
	private boolean doSelect;
	private boolean noSelect;   
	private boolean enableSummaryNotify;
	private boolean disableSummaryNotify;   
	private short power;      

    /**
     * Maps each option name to whether it has been given. Every key is put in the constructor,
     * because ToString unboxes each get result and a missing key would throw NullPointerException.
     */
    private Map<String, Boolean> presenceFlags;

    public Param_AccessConfig()
    {
        this.presenceFlags = new HashMap<String, Boolean>();
        this.presenceFlags.put("DoSelect", false);
        this.presenceFlags.put("NoSelect", false);
        this.presenceFlags.put("EnableSummaryNotify", false);
        this.presenceFlags.put("DisableSummaryNotify", false);
        this.presenceFlags.put("Power", false);
    }

    public boolean getDoSelect()
    {
        return this.doSelect;
    }

    public void setDoSelect(boolean value)
    {
        this.presenceFlags.put("DoSelect", true);
        this.doSelect = value;
    }

    public boolean getNoSelect()
    {
        return this.noSelect;
    }

    public void setNoSelect(boolean value)
    {
        this.presenceFlags.put("NoSelect", true);
        this.noSelect = value;
    }

    public boolean getEnableSummaryNotify()
    {
        return this.enableSummaryNotify;
    }

    public void setEnableSummaryNotify(boolean value)
    {
        this.presenceFlags.put("EnableSummaryNotify", true);
        this.enableSummaryNotify = value;
    }

    public boolean getDisableSummaryNotify()
    {
        return this.disableSummaryNotify;
    }

    public void setDisableSummaryNotify(boolean value)
    {
        this.presenceFlags.put("DisableSummaryNotify", true);
        this.disableSummaryNotify = value;
    }

    public short getPower()
    {
        return this.power;
    }

    public void setPower(short value)
    {
        this.presenceFlags.put("Power", true);
        this.power = value;
    }

    /**
     * Each emitted option begins with a space, so an object with nothing set gives an empty
     * string. Example: after setDoSelect(true) and setPower((short) 270) the result is " .doselect
     * .power 270".
     */
    public String ToString()
    {
        StringBuilder commandBuilder = new StringBuilder();

        // A marked but false option produces no text at all.
        if (this.presenceFlags.get("DoSelect") && this.doSelect)
        {
            // Lower-casing with Locale.ENGLISH gives the same text whatever the default locale is.
            commandBuilder.append(" " + (".DoSelect").toLowerCase(Locale.ENGLISH) );
        }

        if (this.presenceFlags.get("NoSelect") && this.noSelect)
        {
            commandBuilder.append(" " + (".NoSelect").toLowerCase(Locale.ENGLISH) );
        }

        if (this.presenceFlags.get("EnableSummaryNotify") && this.enableSummaryNotify)
        {
            commandBuilder.append(" " + (".EnableSummaryNotify").toLowerCase(Locale.ENGLISH) );
        }

        if (this.presenceFlags.get("DisableSummaryNotify") && this.disableSummaryNotify)
        {
            commandBuilder.append(" " + (".DisableSummaryNotify").toLowerCase(Locale.ENGLISH) );
        }

        if (this.presenceFlags.get("Power"))
        {
            commandBuilder.append(" " + (".Power").toLowerCase(Locale.ENGLISH) + " ");
            commandBuilder.append(this.power);
        }

        return commandBuilder.toString();
    }

   
	/**
	 * Parses Param_AccessConfig from string
	 * @param argStr string that contains Param_AccessConfig definition
	 */
	public void FromString(String argStr) 
 	{
		Param_AccessConfig parameter = null;

        // Only the text before the first comma is read, and the rest of argStr is ignored; argStr
        // must not be null.
        String paramArgs = argStr.split(",")[0];

		// Splitting on the dot gives the nodes that the ASCIIUtil lookups below are given.
		String[] nodes = paramArgs.split("\\.");
		
		if (ASCIIUtil.IsNodePresent(nodes, "DoSelect"))
         {    
            this.presenceFlags.put("DoSelect", true);
            this.doSelect = true;
         }else
        {
        	// An absent node clears the value but not its presence mark. A flag set earlier
        	// therefore stays marked, but ToString leaves it out because it is now false.
        	this.doSelect = false;
        }
        

        if(ASCIIUtil.IsNodePresent(nodes, "NoSelect"))
         {    
            this.presenceFlags.put("NoSelect", true);
            this.noSelect = true;
         }else
        {
        	this.noSelect = false;
        }
        

        if(ASCIIUtil.IsNodePresent(nodes, "EnableSummaryNotify"))
         {
            this.presenceFlags.put("EnableSummaryNotify", true);
            this.enableSummaryNotify = true;
         }else
        {
        	this.enableSummaryNotify = false;
        }
        

        if(ASCIIUtil.IsNodePresent(nodes, "DisableSummaryNotify"))
         {
            this.presenceFlags.put("DisableSummaryNotify", true);
            this.disableSummaryNotify = true;
         }else
        {
        	this.disableSummaryNotify = false;
        }
        
		String Power_parseStr = ASCIIUtil.GetNodeValue(nodes, "Power");
		
		// Power changes only when a non-blank value is found; otherwise the value and its mark
		// keep what they held before, so FromString merges into existing state.
		if (!ASCIIUtil.isNullOrBlank(Power_parseStr))
		{
			this.power = (short) ASCIIUtil.ParseValueTypeFromString(Power_parseStr, "short", "");
			this.presenceFlags.put("Power", true);
		}
    }
}
