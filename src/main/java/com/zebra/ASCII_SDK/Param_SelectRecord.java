/*
 * Holds the options of a select-record command and converts them to and from the ASCII command
 * text. Each setter records its property in setFlags before storing the value. ToString then
 * writes only the flagged properties, always in the same order, after the lowercased command name.
 * FromString runs the other way: it reads node values from the text before the first comma, then
 * stores and flags each one it finds, so a later ToString echoes those options back.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_SelectRecord
{
    public static final String commandName = "SelectRecord";

    
	/**
	  * Which SL or inventoried flag to select on
	 */
	private ENUM_TARGET target;
    public ENUM_TARGET getTarget() { return target; }
    public void setTarget(ENUM_TARGET value) { setFlags.put("Target", true); target = value; }

	/**
	  * Action to take in the case of match or non-match
	 */
	private ENUM_ACTION action;
    public ENUM_ACTION getAction() { return action; }
    public void setAction(ENUM_ACTION value) { setFlags.put("Action", true); action = value; }

	/**
	  * Which bank to perform the mask operation on
	 */
	private ENUM_MEMORY_BANK maskBank;
    public ENUM_MEMORY_BANK getMaskBank() { return maskBank; }
    public void setMaskBank(ENUM_MEMORY_BANK value) { setFlags.put("MaskBank", true); maskBank = value; }

	/**
	  * Bit position in the specified bank to start the mask
	 */
	private short maskStartPos;
    public short getMaskStartPos() { return maskStartPos; }
    public void setMaskStartPos(short value) { setFlags.put("MaskStartPos", true); maskStartPos = value; }

	/**
	  * Pattern to use in the mask
	 */
	private byte[] matchPattern;
    public byte[] getMatchPattern() { return matchPattern; }
    public void setMatchPattern(byte[] value) { setFlags.put("MatchPattern", true); matchPattern = value; }

	/**
	  * length in bits of the mask pattern
	 */
	private short matchLength;
    public short getMatchLength() { return matchLength; }
    public void setMatchLength(short value) { setFlags.put("MatchLength", true); matchLength = value; }

	/**
	  * enables tag backscatter truncation upon match
	 */
	private boolean doTruncate;
    public boolean getDoTruncate() { return doTruncate; }
    public void setDoTruncate(boolean value) { setFlags.put("DoTruncate", true); doTruncate = value; }

	/**
	  * disables tag backscatter truncation upon match
	 */
	private boolean noTruncate;
    public boolean getNoTruncate() { return noTruncate; }
    public void setNoTruncate(boolean value) { setFlags.put("NoTruncate", true); noTruncate = value; }

	/**
	 * Uses the same literal names in the setters, constructor, ToString and FromString. A name
	 * spelled differently in one of them would never reach ToString, or would make the lookup
	 * return null.
	 */
	private Map<String, Boolean> setFlags = new HashMap<String, Boolean>();

	public Param_SelectRecord()
	{
        // Every key starts false so that setFlags.get in ToString returns a Boolean. A missing key
        // would return null, and unboxing it in the if would throw NullPointerException.
        this.setFlags.put("Target", false);
        this.setFlags.put("Action", false);
        this.setFlags.put("MaskBank", false);
        this.setFlags.put("MaskStartPos", false);
        this.setFlags.put("MatchPattern", false);
        this.setFlags.put("MatchLength", false);
        this.setFlags.put("DoTruncate", false);
        this.setFlags.put("NoTruncate", false);
	}

	public String ToString()
    {
		StringBuilder builder = new StringBuilder();

        // Locale.ENGLISH keeps the lowercasing independent of the device locale, so the output is
        // "selectrecord" everywhere.
        builder.append(commandName.toLowerCase(Locale.ENGLISH));

        // Each valued option is written as a space, the lowercased dotted name, a space and its
        // value. For example, setMaskStartPos((short)32) adds " .maskstartpos 32".
        if (setFlags.get("Target"))
        {
            builder.append(" " + (".Target").toLowerCase(Locale.ENGLISH) + " ");
            builder.append(this.target.getEnumValue());
        }
        if (setFlags.get("Action"))
        {
            builder.append(" " + (".Action").toLowerCase(Locale.ENGLISH) + " ");
            builder.append(this.action.getEnumValue());
        }
        if (setFlags.get("MaskBank"))
        {
            builder.append(" " + (".MaskBank").toLowerCase(Locale.ENGLISH) + " ");
            builder.append(this.maskBank.getEnumValue());
        }
        if (setFlags.get("MaskStartPos"))
        {
            builder.append(" " + (".MaskStartPos").toLowerCase(Locale.ENGLISH) + " ");
            builder.append(this.maskStartPos);
        }
        if (setFlags.get("MatchPattern"))
        {
            builder.append(" " + (".MatchPattern").toLowerCase(Locale.ENGLISH) + " ");
            // The pattern is rendered with the byteArray and Hex modes, the same modes FromString
            // passes to ParseArrayFromString to read it back.
            builder.append(ASCIIUtil.ConvertArrayToString(this.matchPattern, "byteArray", "Hex"));
        }
        if (setFlags.get("MatchLength"))
        {
            builder.append(" " + (".MatchLength").toLowerCase(Locale.ENGLISH) + " ");
            builder.append(this.matchLength);
        }
        // The truncate switches are bare words with no value. A flagged switch appears only while
        // it is true, so setDoTruncate(false) writes nothing.
        if (setFlags.get("DoTruncate"))
        {
            if (this.doTruncate)
                builder.append(" " + (".DoTruncate").toLowerCase(Locale.ENGLISH));
        }
        if (setFlags.get("NoTruncate"))
        {
            if (this.noTruncate)
                builder.append(" " + (".NoTruncate").toLowerCase(Locale.ENGLISH));
        }

		return builder.toString();
	}

	public void FromString(String inputStr)
	{
		// Only the text before the first comma is examined, and a string with no comma is used
		// whole.
		String[] parts = inputStr.split(",");
		String operation = parts[0];

		// Splitting on dots makes each option its own node, which GetNodeValue and IsNodePresent
		// then search by name.
		String[] nodes = operation.split("\\.");

		String value = "";

		// A property missing from the text keeps its earlier value and flag. Only a present,
		// non-blank value overwrites the field and sets its flag.
		value = ASCIIUtil.GetNodeValue(nodes, "Target");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			this.target = ENUM_TARGET.getEnum(value);
            this.setFlags.put("Target", true);
		}

		value = ASCIIUtil.GetNodeValue(nodes, "Action");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			this.action = ENUM_ACTION.getEnum(value);
            this.setFlags.put("Action", true);
		}

		value = ASCIIUtil.GetNodeValue(nodes, "MaskBank");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			this.maskBank = ENUM_MEMORY_BANK.getEnum(value);
            this.setFlags.put("MaskBank", true);
		}

		value = ASCIIUtil.GetNodeValue(nodes, "MaskStartPos");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			this.maskStartPos = (short) ASCIIUtil.ParseValueTypeFromString(value, "short", "");
            this.setFlags.put("MaskStartPos", true);
		}

		value = ASCIIUtil.GetNodeValue(nodes, "MatchPattern");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			this.matchPattern = (byte[]) ASCIIUtil.ParseArrayFromString(value, "byteArray", "Hex");
            this.setFlags.put("MatchPattern", true);
		}

		value = ASCIIUtil.GetNodeValue(nodes, "MatchLength");
		if (!ASCIIUtil.isNullOrBlank(value))
		{
			this.matchLength = (short) ASCIIUtil.ParseValueTypeFromString(value, "short", "");
            this.setFlags.put("MatchLength", true);
		}

		// Unlike the valued options, both switches are reset to false when absent, but their flags
		// are not cleared. A switch flagged earlier therefore stays flagged while ToString now
		// omits it.
		if (ASCIIUtil.IsNodePresent(nodes, "DoTruncate"))
        {
            this.setFlags.put("DoTruncate", true);
            this.doTruncate = true;
        }
        else
            this.doTruncate = false;

		if (ASCIIUtil.IsNodePresent(nodes, "NoTruncate"))
        {
            this.setFlags.put("NoTruncate", true);
            this.noTruncate = true;
        }
        else
            this.noTruncate = false;
	}
}
