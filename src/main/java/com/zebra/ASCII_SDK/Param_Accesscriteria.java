/*
 * Describes the access criteria of a command as two parallel filters. Each filter has a memory
 * bank, mask start position, data bytes, mask bytes, match length and do-match/no-match flags, and
 * presenceFlags records which settings have been given. Setters and FromString both mark settings.
 * ToString turns every marked setting into dotted node text after the lower-cased command name,
 * writing the two flags only when they are marked and true. FromString reads node text back and
 * changes only the settings it finds, so new values are layered over existing ones.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_Accesscriteria {
	/**
	 * command name
	 */
	public static final String commandName = "Accesscriteria";

	/**
	 * Filter 1 settings; each field counts only once its lower-case key in presenceFlags is true.
	 */
	private ENUM_MEMORY_BANK filter1MaskBank;
	private short filter1MaskStartPos;  
	private byte[] filter1Data;     
	private byte[] filter1Mask;   
	private short filter1MatchLength;
	private boolean filter1DoMatch;
	private boolean filter1NoMatch;   
	/**
	 * Filter 2 settings, stored and handled the same way as filter 1.
	 */
	private ENUM_MEMORY_BANK filter2MaskBank;
	private short filter2MaskStartPos;  
	private byte[] filter2Data;     
	private byte[] filter2Mask;   
	private short filter2MatchLength;
	private boolean filter2DoMatch;
	private boolean filter2NoMatch;

    /**
     * Keys are the lower-case setting names. All fourteen are put in the constructor, because
     * ToString unboxes each get result and a missing key would throw NullPointerException.
     */
    private Map<String, Boolean> presenceFlags;

    /**
     * Every key starts false, so a fresh object's ToString yields just "accesscriteria".
     */
    public Param_Accesscriteria()
    {
        this.presenceFlags = new HashMap<String, Boolean>();
        this.presenceFlags.put("filter1maskbank", false);
        this.presenceFlags.put("filter1maskstartpos", false);
        this.presenceFlags.put("filter1data", false);
        this.presenceFlags.put("filter1mask", false);
        this.presenceFlags.put("filter1matchlength", false);
        this.presenceFlags.put("filter1domatch", false);
        this.presenceFlags.put("filter1nomatch", false);
        this.presenceFlags.put("filter2maskbank", false);
        this.presenceFlags.put("filter2maskstartpos", false);
        this.presenceFlags.put("filter2data", false);
        this.presenceFlags.put("filter2mask", false);
        this.presenceFlags.put("filter2matchlength", false);
        this.presenceFlags.put("filter2domatch", false);
        this.presenceFlags.put("filter2nomatch", false);
    }

    /**
     * Returns null until a bank is set or parsed.
     */
    public ENUM_MEMORY_BANK getfilter1maskbank()
    {
        return this.filter1MaskBank;
    }

    /**
     * Once marked, the bank must be non-null, since ToString calls getEnumValue on it without a
     * check.
     */
    public void setfilter1maskbank(ENUM_MEMORY_BANK value)
    {
        this.presenceFlags.put("filter1maskbank", true);
        this.filter1MaskBank = value;
    }

    public short getfilter1maskstartpos()
    {
        return this.filter1MaskStartPos;
    }

    /**
     * Any short is accepted; no range check is made here.
     */
    public void setfilter1maskstartpos(short value)
    {
        this.presenceFlags.put("filter1maskstartpos", true);
        this.filter1MaskStartPos = value;
    }

    /**
     * Returns null until data is set or parsed; the stored array itself is returned, so edits to
     * it change this object.
     */
    public byte[] getfilter1data()
    {
        return this.filter1Data;
    }

    /**
     * The array itself is stored, not a copy, so later changes to the caller's array show up in
     * ToString output.
     */
    public void setfilter1data(byte[] value)
    {
        this.presenceFlags.put("filter1data", true);
        this.filter1Data = value;
    }

    public byte[] getfilter1mask()
    {
        return this.filter1Mask;
    }

    public void setfilter1mask(byte[] value)
    {
        this.presenceFlags.put("filter1mask", true);
        this.filter1Mask = value;
    }

    public short getfilter1matchlength()
    {
        return this.filter1MatchLength;
    }

    public void setfilter1matchlength(short value)
    {
        this.presenceFlags.put("filter1matchlength", true);
        this.filter1MatchLength = value;
    }

    public boolean getfilter1domatch()
    {
        return this.filter1DoMatch;
    }

    /**
     * Setting false still marks the flag, but ToString writes it only when it is true.
     */
    public void setfilter1domatch(boolean value)
    {
        this.presenceFlags.put("filter1domatch", true);
        this.filter1DoMatch = value;
    }

    public boolean getfilter1nomatch()
    {
        return this.filter1NoMatch;
    }

    /**
     * No-match is stored apart from do-match; setting one does not clear the other.
     */
    public void setfilter1nomatch(boolean value)
    {
        this.presenceFlags.put("filter1nomatch", true);
        this.filter1NoMatch = value;
    }

    public ENUM_MEMORY_BANK getfilter2maskbank()
    {
        return this.filter2MaskBank;
    }

    public void setfilter2maskbank(ENUM_MEMORY_BANK value)
    {
        this.presenceFlags.put("filter2maskbank", true);
        this.filter2MaskBank = value;
    }

    public short getfilter2maskstartpos()
    {
        return this.filter2MaskStartPos;
    }

    public void setfilter2maskstartpos(short value)
    {
        this.presenceFlags.put("filter2maskstartpos", true);
        this.filter2MaskStartPos = value;
    }

    public byte[] getfilter2data()
    {
        return this.filter2Data;
    }

    public void setfilter2data(byte[] value)
    {
        this.presenceFlags.put("filter2data", true);
        this.filter2Data = value;
    }

    public byte[] getfilter2mask()
    {
        return this.filter2Mask;
    }

    public void setfilter2mask(byte[] value)
    {
        this.presenceFlags.put("filter2mask", true);
        this.filter2Mask = value;
    }

    public short getfilter2matchlength()
    {
        return this.filter2MatchLength;
    }

    public void setfilter2matchlength(short value)
    {
        this.presenceFlags.put("filter2matchlength", true);
        this.filter2MatchLength = value;
    }

    public boolean getfilter2domatch()
    {
        return this.filter2DoMatch;
    }

    public void setfilter2domatch(boolean value)
    {
        this.presenceFlags.put("filter2domatch", true);
        this.filter2DoMatch = value;
    }

    public boolean getfilter2nomatch()
    {
        return this.filter2NoMatch;
    }

    public void setfilter2nomatch(boolean value)
    {
        this.presenceFlags.put("filter2nomatch", true);
        this.filter2NoMatch = value;
    }

    /**
     * Output always starts with "accesscriteria", followed by each marked setting in field order,
     * filter 1 before filter 2, each with a leading space.
     */
    public String ToString()
    {
        StringBuilder commandBuilder = new StringBuilder();
        // Example: after setfilter1maskstartpos((short) 32), setfilter1matchlength((short) 8) and
        // setfilter1domatch(true) the result is "accesscriteria .filter1maskstartpos 32
        // .filter1matchlength 8 .filter1domatch".
        commandBuilder.append((commandName).toLowerCase(Locale.ENGLISH) );

        if (this.presenceFlags.get("filter1maskbank"))
        {
            commandBuilder.append(" " + (".filter1maskbank").toLowerCase(Locale.ENGLISH) + " ");
            // The bank is written through getEnumValue, and FromString reads it back with
            // ENUM_MEMORY_BANK.getEnum.
            commandBuilder.append(this.filter1MaskBank.getEnumValue());
        }

        if (this.presenceFlags.get("filter1maskstartpos"))
        {
            commandBuilder.append(" " + (".filter1maskstartpos").toLowerCase(Locale.ENGLISH) + " ");
            // Shorts are appended as plain decimal text.
            commandBuilder.append(this.filter1MaskStartPos);
        }

        if (this.presenceFlags.get("filter1data"))
        {
            commandBuilder.append(" " + (".filter1data").toLowerCase(Locale.ENGLISH) + " ");
            // Byte arrays are written by ConvertArrayToString with the byteArray/Hex pair, the
            // same pair ParseArrayFromString gets when FromString reads them.
            commandBuilder.append(ASCIIUtil.ConvertArrayToString(this.filter1Data, "byteArray", "Hex"));
        }

        if (this.presenceFlags.get("filter1mask"))
        {
            commandBuilder.append(" " + (".filter1mask").toLowerCase(Locale.ENGLISH) + " ");
            // The mask is formatted apart from the data, and their lengths are not compared here.
            commandBuilder.append(ASCIIUtil.ConvertArrayToString(this.filter1Mask, "byteArray", "Hex"));
        }

        if (this.presenceFlags.get("filter1matchlength"))
        {
            commandBuilder.append(" " + (".filter1matchlength").toLowerCase(Locale.ENGLISH) + " ");
            // Match length is written whenever it is marked, even when it is zero.
            commandBuilder.append(this.filter1MatchLength);
        }

        // The match flags are bare nodes with no value, so a marked false flag is left out rather
        // than written as false.
        if (this.presenceFlags.get("filter1domatch") && this.filter1DoMatch)
        {
            commandBuilder.append(" " + (".filter1domatch").toLowerCase(Locale.ENGLISH) );
        }

        if (this.presenceFlags.get("filter1nomatch") && this.filter1NoMatch)
        {
            commandBuilder.append(" " + (".filter1nomatch").toLowerCase(Locale.ENGLISH) );
        }

        // Filter 2 is emitted right after filter 1, with the same rules.
        if (this.presenceFlags.get("filter2maskbank"))
        {
            commandBuilder.append(" " + (".filter2maskbank").toLowerCase(Locale.ENGLISH) + " ");
            commandBuilder.append(this.filter2MaskBank.getEnumValue());
        }

        if (this.presenceFlags.get("filter2maskstartpos"))
        {
            commandBuilder.append(" " + (".filter2maskstartpos").toLowerCase(Locale.ENGLISH) + " ");
            commandBuilder.append(this.filter2MaskStartPos);
        }

        if (this.presenceFlags.get("filter2data"))
        {
            commandBuilder.append(" " + (".filter2data").toLowerCase(Locale.ENGLISH) + " ");
            commandBuilder.append(ASCIIUtil.ConvertArrayToString(this.filter2Data, "byteArray", "Hex"));
        }

        if (this.presenceFlags.get("filter2mask"))
        {
            commandBuilder.append(" " + (".filter2mask").toLowerCase(Locale.ENGLISH) + " ");
            commandBuilder.append(ASCIIUtil.ConvertArrayToString(this.filter2Mask, "byteArray", "Hex"));
        }

        if (this.presenceFlags.get("filter2matchlength"))
        {
            commandBuilder.append(" " + (".filter2matchlength").toLowerCase(Locale.ENGLISH) + " ");
            commandBuilder.append(this.filter2MatchLength);
        }

        if (this.presenceFlags.get("filter2domatch") && this.filter2DoMatch)
        {
            commandBuilder.append(" " + (".filter2domatch").toLowerCase(Locale.ENGLISH) );
        }

        if (this.presenceFlags.get("filter2nomatch") && this.filter2NoMatch)
        {
            commandBuilder.append(" " + (".filter2nomatch").toLowerCase(Locale.ENGLISH) );
        }

        // Each part adds its own leading space, so the result has no trailing space.
        return commandBuilder.toString();
    }

   
	/**
	 * Parses Param_Accesscriteria from string
	 * @param argStr string that contains Param_Accesscriteria definition
	 */
	public void FromString(String argStr) 
 	{
		Param_Accesscriteria parameter = null;

        // Only the text before the first comma of argStr is used, and argStr must not be null.
        String paramArgs = argStr.split(",")[0];

		// Dots separate the node names and values that the ASCIIUtil lookups below read.
		String[] nodes = paramArgs.split("\\.");
		
		String filter1maskbank_parseStr = ASCIIUtil.GetNodeValue(nodes, "filter1maskbank");
		
		// A missing or blank value leaves both the setting and its mark as they were before the
		// call.
		if (!ASCIIUtil.isNullOrBlank(filter1maskbank_parseStr))
		{
			this.filter1MaskBank = (ENUM_MEMORY_BANK) ENUM_MEMORY_BANK.getEnum(filter1maskbank_parseStr);
			this.presenceFlags.put("filter1maskbank", true);
		}

		String filter1maskstartpos_parseStr = ASCIIUtil.GetNodeValue(nodes, "filter1maskstartpos");
		
		if (!ASCIIUtil.isNullOrBlank(filter1maskstartpos_parseStr))
		{
			// Parsed as a short with an empty format argument, unlike the byte arrays, which use
			// Hex.
			this.filter1MaskStartPos = (short) ASCIIUtil.ParseValueTypeFromString(filter1maskstartpos_parseStr, "short", "");
			this.presenceFlags.put("filter1maskstartpos", true);
		}

		String filter1data_parseStr = ASCIIUtil.GetNodeValue(nodes, "filter1data");
		
		if (!ASCIIUtil.isNullOrBlank(filter1data_parseStr))
		{
			// The parsed array replaces any earlier one; nothing is merged with the old array.
			this.filter1Data = (byte[]) (byte[]) ASCIIUtil.ParseArrayFromString(filter1data_parseStr, "byteArray", "Hex");
			this.presenceFlags.put("filter1data", true);
		}
        
		String filter1mask_parseStr = ASCIIUtil.GetNodeValue(nodes, "filter1mask");
		
		if (!ASCIIUtil.isNullOrBlank(filter1mask_parseStr))
		{
			this.filter1Mask = (byte[]) (byte[]) ASCIIUtil.ParseArrayFromString(filter1mask_parseStr, "byteArray", "Hex");
			this.presenceFlags.put("filter1mask", true);
		}

		String filter1matchlength_parseStr = ASCIIUtil.GetNodeValue(nodes, "filter1matchlength");
		
		if (!ASCIIUtil.isNullOrBlank(filter1matchlength_parseStr))
		{
			this.filter1MatchLength = (short) ASCIIUtil.ParseValueTypeFromString(filter1matchlength_parseStr, "short", "");
			this.presenceFlags.put("filter1matchlength", true);
		}


        // Unlike the value settings, the match flags are reset on every parse. An absent node sets
        // the field false but keeps any earlier mark, so ToString then leaves it out.
        if (ASCIIUtil.IsNodePresent(nodes, "filter1domatch"))        
        {    
            this.presenceFlags.put("filter1domatch", true);
            this.filter1DoMatch = true;
        }else
        {
        	this.filter1DoMatch = false;
        }
        
        if (ASCIIUtil.IsNodePresent(nodes, "filter1nomatch"))        
        {    
            this.presenceFlags.put("filter1nomatch", true);
            this.filter1NoMatch = true;
        }else
        {
        	this.filter1NoMatch = false;
        }
        
		// Filter 2 is parsed with the same per-setting rules as filter 1.
		String filter2maskbank_parseStr = ASCIIUtil.GetNodeValue(nodes, "filter2maskbank");
		
		if (!ASCIIUtil.isNullOrBlank(filter2maskbank_parseStr))
		{
			this.filter2MaskBank = (ENUM_MEMORY_BANK) ENUM_MEMORY_BANK.getEnum(filter2maskbank_parseStr);
			this.presenceFlags.put("filter2maskbank", true);
		}

		String filter2maskstartpos_parseStr = ASCIIUtil.GetNodeValue(nodes, "filter2maskstartpos");
		
		if (!ASCIIUtil.isNullOrBlank(filter2maskstartpos_parseStr))
		{
			this.filter2MaskStartPos = (short) ASCIIUtil.ParseValueTypeFromString(filter2maskstartpos_parseStr, "short", "");
			this.presenceFlags.put("filter2maskstartpos", true);
		}

		String filter2data_parseStr = ASCIIUtil.GetNodeValue(nodes, "filter2data");
		
		if (!ASCIIUtil.isNullOrBlank(filter2data_parseStr))
		{
			this.filter2Data = (byte[]) (byte[]) ASCIIUtil.ParseArrayFromString(filter2data_parseStr, "byteArray", "Hex");
			this.presenceFlags.put("filter2data", true);
		}
        
		String filter2mask_parseStr = ASCIIUtil.GetNodeValue(nodes, "filter2mask");
		
		if (!ASCIIUtil.isNullOrBlank(filter2mask_parseStr))
		{
			this.filter2Mask = (byte[]) (byte[]) ASCIIUtil.ParseArrayFromString(filter2mask_parseStr, "byteArray", "Hex");
			this.presenceFlags.put("filter2mask", true);
		}

		String filter2matchlength_parseStr = ASCIIUtil.GetNodeValue(nodes, "filter2matchlength");
		
		if (!ASCIIUtil.isNullOrBlank(filter2matchlength_parseStr))
		{
			this.filter2MatchLength = (short) ASCIIUtil.ParseValueTypeFromString(filter2matchlength_parseStr, "short", "");
			this.presenceFlags.put("filter2matchlength", true);
		}


        // Filter 2 match flags follow the same reset-on-absence rule as filter 1.
        if (ASCIIUtil.IsNodePresent(nodes, "filter2domatch"))        
        {    
            this.presenceFlags.put("filter2domatch", true);
            this.filter2DoMatch = true;
        }else
        {
        	this.filter2DoMatch = false;
        }
        
        // Do-match and no-match can both end up true if both nodes appear; nothing here keeps them
        // apart.
        if (ASCIIUtil.IsNodePresent(nodes, "filter2nomatch"))        
        {    
            this.presenceFlags.put("filter2nomatch", true);
            this.filter2NoMatch = true;
        }else
        {
        	this.filter2NoMatch = false;
        }
    }
}
