/*
 * Builds and parses a tag-locate command with a short version and two byte arrays, epc and epm,
 * each written only after being set or parsed. ToString turns each array into text through
 * ASCIIUtil.ConvertArrayToString with the "Hex" format. FromString reads the arrays back with
 * ASCIIUtil.ParseArrayFromString using the same type and format strings, taking options from the
 * text before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_LocateTag extends Command
{
    public static final String commandName = "LocateTag";

    /**
     * The constructor seeds the keys version, epc and epm false; each turns true when that option
     * is set or parsed.
     */
    private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();

    private short version;

    private byte[] epc;

    private byte[] epm;

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.NON_CONFIG;
    }

    public Command_LocateTag()
    {
        presentFlags.put("version", false);
        presentFlags.put("epc", false);
        presentFlags.put("epm", false);

    }

    /// <summary>
    /// short Command_LocateTag::version
    /// </summary>
    public short getversion()
    {
        return version;
    }

    public void setversion(short value)
    {
        presentFlags.put("version", true);
        this.version = value;
    }

    /// <summary>
    /// byte[] Command_LocateTag::epc
    /// </summary>
    public byte[] getepc()
    {
        return epc;
    }

    /**
     * The caller's array is stored as given, not copied here, so later changes to it show up in
     * the next ToString.
     */
    public void setepc(byte[] value)
    {
        presentFlags.put("epc", true);
        this.epc = value;
    }

    /// <summary>
    /// byte[] Command_LocateTag::epm
    /// </summary>
    public byte[] getepm()
    {
        return epm;
    }

    public void setepm(byte[] value)
    {
        presentFlags.put("epm", true);
        this.epm = value;
    }

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        {
            // Options appear in the order version, epc, epm, each as a lowercased name, a space,
            // then its value; version 2 alone gives "locatetag .version 2".
            if (presentFlags.get("version"))
            {
                sb.append(" " + ".version".toLowerCase(Locale.ENGLISH) + " ");
                short convertedStr = this.version;
                sb.append(convertedStr);
            }
            if (presentFlags.get("epc"))
            {
                sb.append(" " + ".epc".toLowerCase(Locale.ENGLISH) + " ");
                byte[] convertedStr = this.epc;
                sb.append(ASCIIUtil.ConvertArrayToString(convertedStr, "byteArray", "Hex"));
            }
            if (presentFlags.get("epm"))
            {
                sb.append(" " + ".epm".toLowerCase(Locale.ENGLISH) + " ");
                byte[] convertedStr = this.epm;
                sb.append(ASCIIUtil.ConvertArrayToString(convertedStr, "byteArray", "Hex"));
            }
        }
        return sb.toString();
    }

    @Override
    public void FromString(String data)
    {
        // Only the text before the first comma is split on literal dots.
        data = data.split(",")[0];
        String[] tokens = data.split("\\.");
        String node;

        // version
        node = ASCIIUtil.GetNodeValue(tokens, "version");
        if (!ASCIIUtil.isNullOrBlank(node))
        {
            // version is parsed as a short with no format hint.
            this.version = (short) ASCIIUtil.ParseValueTypeFromString(node, "short", "");
            presentFlags.put("version", true);
        }

        // epc
        node = ASCIIUtil.GetNodeValue(tokens, "epc");
        if (!ASCIIUtil.isNullOrBlank(node))
        {
            // Uses the same "byteArray" type and "Hex" format strings that ToString passes to the
            // converter.
            this.epc = (byte[]) ASCIIUtil.ParseArrayFromString(node, "byteArray", "Hex");
            presentFlags.put("epc", true);
        }

        // epm
        node = ASCIIUtil.GetNodeValue(tokens, "epm");
        // Each missing or blank node keeps its earlier array and flag.
        if (!ASCIIUtil.isNullOrBlank(node))
        {
            this.epm = (byte[]) ASCIIUtil.ParseArrayFromString(node, "byteArray", "Hex");
            presentFlags.put("epm", true);
        }

    }
}
