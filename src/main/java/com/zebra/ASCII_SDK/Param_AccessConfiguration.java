/*
 * Carries the select, summary-notify, power, access-filter and password options of an access
 * command, and tracks in presenceFlags which of them have been given. FromString parses dotted
 * node text and goes through the setters, so each option it finds is marked just as a caller's set
 * call would mark it. ToString then writes the marked values and the marked-and-true booleans. It
 * keeps the mixed-case node names and writes the password in hexadecimal.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Map;

public class Param_AccessConfiguration 
{
	private boolean doSelect;
	private boolean noSelect;   
	private boolean enableSummaryNotify;
	private boolean disableSummaryNotify;   
	private short power;  
	private short useAccessFilter;
	private long password;
    /**
     * Keys are the option names as written; all seven are put in the constructor so that the
     * unboxing get calls in ToString never meet a missing key.
     */
    private Map<String, Boolean> presenceFlags;

    public Param_AccessConfiguration()
    {
        this.presenceFlags = new HashMap<String, Boolean>();
        this.presenceFlags.put("DoSelect", false);
        this.presenceFlags.put("NoSelect", false);
        this.presenceFlags.put("EnableSummaryNotify", false);
        this.presenceFlags.put("DisableSummaryNotify", false);
        this.presenceFlags.put("Power", false);
        this.presenceFlags.put("useaccessfilter", false);
        this.presenceFlags.put("password", false);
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

    public short getuseaccessfilter()
    {
        return this.useAccessFilter;
    }

    public void setuseaccessfilter(short value)
    {
        this.presenceFlags.put("useaccessfilter", true);
        this.useAccessFilter = value;
    }

    public long getpassword()
    {
        return this.password;
    }

    public void setpassword(long value)
    {
        this.presenceFlags.put("password", true);
        this.password = value;
    }

    /**
     * Example: after setNoSelect(true), setuseaccessfilter((short) 1) and setpassword(26) the
     * result is " .NoSelect .useaccessfilter 1 .password 1A", and a marked false boolean adds
     * nothing.
     */
    public String ToString()
    {
        StringBuilder commandBuilder = new StringBuilder();

        if (this.presenceFlags.get("DoSelect") && this.doSelect)
        {
            commandBuilder.append(" .DoSelect");
        }

        if (this.presenceFlags.get("NoSelect") && this.noSelect)
        {
            commandBuilder.append(" .NoSelect");
        }

        if (this.presenceFlags.get("EnableSummaryNotify") && this.enableSummaryNotify)
        {
            commandBuilder.append(" .EnableSummaryNotify");
        }

        if (this.presenceFlags.get("DisableSummaryNotify") && this.disableSummaryNotify)
        {
            commandBuilder.append(" .DisableSummaryNotify");
        }

        if (this.presenceFlags.get("Power"))
        {
            commandBuilder.append(" .Power ");
            commandBuilder.append(this.power);
        }

        if (this.presenceFlags.get("useaccessfilter"))
        {
            commandBuilder.append(" .useaccessfilter ");
            commandBuilder.append(this.useAccessFilter);
        }

        if (this.presenceFlags.get("password"))
        {
            commandBuilder.append(" .password ");
            // %02X gives upper-case hex padded to at least two digits. For example, 5 becomes 05
            // and 4660 becomes 1234.
            commandBuilder.append(String.format("%02X", this.password));
        }

        return commandBuilder.toString();
    }

   
	/**
	 * Parses Param_AccessConfiguration from string
	 * @param argStr string that contains Param_AccessConfiguration definition
	 */
	public void FromString(String argStr) 
 	{
		Param_AccessConfiguration parameter = null;

        // Only the part of argStr before its first comma is parsed, and argStr must not be null.
        String paramArgs = argStr.split(",")[0];

		String[] nodes = paramArgs.split("\\.");
		
		if (ASCIIUtil.IsNodePresent(nodes, "DoSelect"))
         {    
            // Going through the setter marks DoSelect as present as well as setting it.
            this.setDoSelect(true);
         }else
        {
        	// An absent node clears the value without clearing its mark. The option stays marked,
        	// but ToString leaves it out because it is false.
        	this.doSelect = false;
        }
        

        if(ASCIIUtil.IsNodePresent(nodes, "NoSelect"))
         {    
            this.setNoSelect(true);
         }else
        {
        	this.noSelect = false;
        }
        

        if(ASCIIUtil.IsNodePresent(nodes, "EnableSummaryNotify"))
         {
            this.setEnableSummaryNotify(true);
         }else
        {
        	this.enableSummaryNotify = false;
        }
        

        if(ASCIIUtil.IsNodePresent(nodes, "DisableSummaryNotify"))
         {
            this.setDisableSummaryNotify(true);
         }else
        {
        	this.disableSummaryNotify = false;
        }
        
		String Power_parseStr = ASCIIUtil.GetNodeValue(nodes, "Power");
		
		// Value options change only when a non-blank value is found; otherwise the old value and
		// its mark are kept.
		if (!ASCIIUtil.isNullOrBlank(Power_parseStr))
		{
			this.setPower((short) ASCIIUtil.ParseValueTypeFromString(Power_parseStr, "short", ""));
		}
		String useaccessfilter_parseStr = ASCIIUtil.GetNodeValue(nodes, "useaccessfilter");
		
		if (!ASCIIUtil.isNullOrBlank(useaccessfilter_parseStr))
		{
			this.setuseaccessfilter((short) ASCIIUtil.ParseValueTypeFromString(useaccessfilter_parseStr, "short", ""));
		}
		String password_parseStr = ASCIIUtil.GetNodeValue(nodes, "password");
		
		if (!ASCIIUtil.isNullOrBlank(password_parseStr))
		{
			// The password is parsed with the Hex format, matching the hexadecimal that ToString
			// writes.
			this.setpassword((long) ASCIIUtil.ParseValueTypeFromString(password_parseStr, "long", "Hex"));
		}
    }
}
