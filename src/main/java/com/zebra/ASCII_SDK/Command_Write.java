/*
 * Builds and parses the text form of a tag write command. Optional report and access configuration
 * objects are serialized right after the command name. They are followed by the flagged write
 * parameters: password, memory bank, offset, data, block-write switch and criteria index.
 * FromString rebuilds both configuration objects from the full input and reads the write
 * parameters from the text before the first comma, marking setFlags so ToString emits the same
 * parameters.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Write extends Command {
    public static final String commandName = "Write";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_WRITE;
    }

    /**
     * Tracks which write parameters were assigned. ReportConfig and AccessConfig are not tracked
     * here and are written whenever they are non-null.
     */
    private Map<String, Boolean> setFlags  = new HashMap<String, Boolean>();
    private long password;
    private ENUM_MEMORY_BANK bank;
    private short offset;
    private byte[] data;
    private boolean doBlockWrite;
    private short criteriaIndex;
    /**
     * Public and settable directly. Null means the section is left out of ToString.
     */
    public Param_ReportConfig ReportConfig;
    public Param_AccessConfig AccessConfig;

    public Command_Write() {
        setFlags.put("Password",false);
        setFlags.put("Bank",false);
        setFlags.put("Offset",false);
        setFlags.put("Data",false);
        setFlags.put("DoBlockWrite",false);
        setFlags.put("CriteriaIndex",false);
    }

    public long getPassword() {
        return password;
    }

    public void setPassword(long value) {
        setFlags.put("Password", true);
        this.password = value;
    }
    public ENUM_MEMORY_BANK getBank() {
        return bank;
    }

    public void setBank(ENUM_MEMORY_BANK value) {
        setFlags.put("Bank", true);
        this.bank = value;
    }
    public short getOffset() {
        return offset;
    }

    public void setOffset(short value) {
        setFlags.put("Offset", true);
        this.offset = value;
    }
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        setFlags.put("Data", true);
        this.data = value;
    }
   public boolean getDoBlockWrite() {
        return doBlockWrite;
    }

    public void setDoBlockWrite(boolean value) {
        setFlags.put("DoBlockWrite", true);
        this.doBlockWrite = value;
    }
    public short getCriteriaIndex() {
        return criteriaIndex;
    }

    public void setCriteriaIndex(short value) {
        setFlags.put("CriteriaIndex", true);
        this.criteriaIndex = value;
    }
    @Override
    public String ToString()
    {
        StringBuilder output = new StringBuilder();
        output.append(commandName.toLowerCase(Locale.ENGLISH));
        // The configuration text is appended directly after the name, with no separator added
        // here, before any write parameter.
        if (null != this.ReportConfig) {
            output.append(this.ReportConfig.ToString());
        }
        if (null != this.AccessConfig) {
            output.append(this.AccessConfig.ToString());
        }

        if (setFlags.get("Password")) {
            output.append(" " + ".Password".toLowerCase(Locale.ENGLISH));
            output.append(" ");
            // %02X writes uppercase hex with at least two digits and no prefix, so password 10
            // becomes "0A" and 0x1234ABCD becomes "1234ABCD". FromString reads it back with the
            // "Hex" option.
            output.append(String.format("%02X", password));
        }
        if (setFlags.get("Bank")) {
            output.append(" " + ".Bank".toLowerCase(Locale.ENGLISH));
            output.append(" ");
            // The bank must be non-null once flagged, because getEnumValue is called on it.
            output.append(bank.getEnumValue());
        }
        if (setFlags.get("Offset")) {
            output.append(" " + ".Offset".toLowerCase(Locale.ENGLISH));
            output.append(" ");
            output.append(offset);
        }
        if (setFlags.get("Data")) {
            output.append(" " + ".Data".toLowerCase(Locale.ENGLISH));
            output.append(" ");
            // The byte array is written in the hex text form produced by ASCIIUtil, and FromString
            // reads it back with the matching "byteArray" and "Hex" options.
            output.append(ASCIIUtil.ConvertArrayToString(data,"byteArray","Hex"));
        }
        // Block write is a switch: it is written only when flagged and true, and it carries no
        // value.
        if (setFlags.get("DoBlockWrite") && doBlockWrite) {
            output.append(" " + ".DoBlockWrite".toLowerCase(Locale.ENGLISH));
        }

        if (setFlags.get("CriteriaIndex")) {
            output.append(" " + ".CriteriaIndex".toLowerCase(Locale.ENGLISH));
            output.append(" ");
            output.append(criteriaIndex);
        }
        return  output.toString();
    }
    @Override
    public void FromString(String input)
    {
        Character identifier = null;
        String[] elements= input.split(",");
        String[] nodes=elements[0].split("\\.");
        String node=null;

        // Both configuration objects are replaced on every parse and given the whole input, not
        // only the first comma-separated element, so any earlier assignment to them is discarded.
        this.ReportConfig = new Param_ReportConfig();
        this.ReportConfig.FromString(input);
        this.AccessConfig = new Param_AccessConfig();
        this.AccessConfig.FromString(input);

        // Absent or blank nodes leave the previous value and flag untouched.
        node = ASCIIUtil.GetNodeValue(nodes, "Password");
        if (!ASCIIUtil.isNullOrBlank(node)) {
            password = (long)ASCIIUtil.ParseValueTypeFromString(node, "long", "Hex");
            setFlags.put("Password",true);
        }
        node = ASCIIUtil.GetNodeValue(nodes, "Bank");
        if (!ASCIIUtil.isNullOrBlank(node)) {
            bank = ENUM_MEMORY_BANK.getEnum(node);
            setFlags.put("Bank",true);
        }
        node = ASCIIUtil.GetNodeValue(nodes, "Offset");
        if (!ASCIIUtil.isNullOrBlank(node)) {
            offset = (short)ASCIIUtil.ParseValueTypeFromString(node, "short", "");
            setFlags.put("Offset",true);
        }
        node = ASCIIUtil.GetNodeValue(nodes, "Data");
        if (!ASCIIUtil.isNullOrBlank(node)) {
            data = (byte[])ASCIIUtil.ParseArrayFromString(node, "byteArray", "Hex");
            setFlags.put("Data",true);
        }
        // Absence clears doBlockWrite but keeps any earlier flag.
        if (ASCIIUtil.IsNodePresent(nodes,"DoBlockWrite")) {
            setFlags.put("DoBlockWrite",true);
            doBlockWrite=true;
        }
        else
        {
            doBlockWrite=false;
        }
        node = ASCIIUtil.GetNodeValue(nodes, "CriteriaIndex");
        if (!ASCIIUtil.isNullOrBlank(node)) {
            criteriaIndex = (short)ASCIIUtil.ParseValueTypeFromString(node, "short", "");
            setFlags.put("CriteriaIndex",true);
        }
    }
}
