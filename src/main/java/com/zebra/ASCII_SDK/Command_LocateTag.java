/*
 * Represents the locatetag command, with an optional version, epc and epm byte arrays and a
 * multi-tag flag. Setters and FromString mark fields present, and ToString appends only those. The
 * byte arrays are rendered as hex through ASCIIUtil, and the parser reads them back with the same
 * byteArray and Hex hints.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_LocateTag extends Command {
    public static final String commandName = "LocateTag";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.NON_CONFIG;
    }

    /**
     * Seeded with all four keys in the constructor, so each Boolean lookup in ToString finds an
     * entry.
     */
    private Map<String, Boolean> fieldPresent = new HashMap<String, Boolean>();

    public Command_LocateTag() {
        fieldPresent.put("version", false);
        fieldPresent.put("epc", false);
        fieldPresent.put("epm", false);
        fieldPresent.put("multienable", false);
    }

    private short version;
    public short getversion() { return version; }
    public void setversion(short value) {
        fieldPresent.put("version", true);
        version = value; }

    private byte[] epc;
    public byte[] getepc() { return epc; }
    /**
     * Stores the caller's array itself, so later changes to that array show up in the next
     * ToString.
     */
    public void setepc(byte[] value) {
        fieldPresent.put("epc", true);
        epc = value; }

    private byte[] epm;
    public byte[] getepm() { return epm; }
    public void setepm(byte[] value) {
        fieldPresent.put("epm", true);
        epm = value; }

    private boolean multiEnable;
    /**
     * Locates every tag of the select records at once (multi-tag locate) instead of one epc.
     */
    public void setMultiEnable(boolean value) {
        fieldPresent.put("multienable", true);
        multiEnable = value; }

    @Override
    public String ToString() {
        StringBuilder ret = new StringBuilder();
        ret.append(commandName.toLowerCase(Locale.ENGLISH));
        // Fields follow a fixed order. For example, version 2 and multienable true, with nothing
        // else set, give "locatetag .version 2 .multienable".
        if (fieldPresent.get("version")) {
            ret.append(" " + ".version".toLowerCase(Locale.ENGLISH) + " ");
            ret.append(version);
        }
        if (fieldPresent.get("epc")) {
            ret.append(" " + ".epc".toLowerCase(Locale.ENGLISH) + " ");
            ret.append(ASCIIUtil.ConvertArrayToString(epc, "byteArray", "Hex"));
        }
        if (fieldPresent.get("epm")) {
            ret.append(" " + ".epm".toLowerCase(Locale.ENGLISH) + " ");
            ret.append(ASCIIUtil.ConvertArrayToString(epm, "byteArray", "Hex"));
        }
        // The multienable node is a bare flag with no value. It is written only when it is both
        // marked present and true.
        if (fieldPresent.get("multienable") && multiEnable)
            ret.append(" " + ".multienable".toLowerCase(Locale.ENGLISH));
        return ret.toString();
    }

    @Override
    public void FromString(String val) {
        // Only the first comma segment of the input is searched, so nodes after a comma are not
        // read.
        String[] nodes = val.split(",")[0].split("\\.");

        String valversion = ASCIIUtil.GetNodeValue(nodes, "version");
        if (!ASCIIUtil.isNullOrBlank(valversion)) {
            version = (Short)ASCIIUtil.ParseValueTypeFromString(valversion, "short", "");
            fieldPresent.put("version", true);
        }
        String valepc = ASCIIUtil.GetNodeValue(nodes, "epc");
        if (!ASCIIUtil.isNullOrBlank(valepc)) {
            epc = (byte[])ASCIIUtil.ParseArrayFromString(valepc, "byteArray", "Hex");
            fieldPresent.put("epc", true);
        }
        String valepm = ASCIIUtil.GetNodeValue(nodes, "epm");
        if (!ASCIIUtil.isNullOrBlank(valepm)) {
            epm = (byte[])ASCIIUtil.ParseArrayFromString(valepm, "byteArray", "Hex");
            fieldPresent.put("epm", true);
        }
        if (ASCIIUtil.IsNodePresent(nodes, "multienable")) {
            fieldPresent.put("multienable", true);
            multiEnable = true;
        } else {
            multiEnable = false;
        }
    }
}
