/*
 * Models the readbuffer command: a password held as a long and written in hex, a word pointer, a
 * bit count and a criteria index, plus optional report and access configuration. Each parameter is
 * written by ToString only when presentFlags marks it, through its setter or a non-blank value in
 * FromString. Parameters follow the configuration text in the fixed order Password, wordptr,
 * bitcount, CriteriaIndex.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_readbuffer extends Command {
    public static final String commandName = "readbuffer";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_READBUFFER;
    }


    /**
     * The constructor seeds all four keys to false, so the unboxing lookups in ToString never meet
     * a missing key. Any new parameter needs its key seeded there too.
     */
    private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();

    private long password;

    public long getPassword() {
        return this.password;
    }

    public void setPassword(long value) {
        presentFlags.put("Password", true);
        this.password = value;
    }

    private int wordptr;

    public int getwordptr() {
        return this.wordptr;
    }

    public void setwordptr(int value) {
        presentFlags.put("wordptr", true);
        this.wordptr = value;
    }

    private int bitcount;

    public int getbitcount() {
        return this.bitcount;
    }

    public void setbitcount(int value) {
        presentFlags.put("bitcount", true);
        this.bitcount = value;
    }

    private short criteriaIndex;

    public short getCriteriaIndex() {
        return this.criteriaIndex;
    }

    public void setCriteriaIndex(short value) {
        presentFlags.put("CriteriaIndex", true);
        this.criteriaIndex = value;
    }

    /**
     * Public configuration objects, null until assigned or until FromString runs. While null,
     * ToString writes nothing for them.
     */
    public Param_ReportConfig ReportConfig;

    public Param_AccessConfig AccessConfig;

    public Command_readbuffer()
    {

        presentFlags.put("Password", false);
        presentFlags.put("wordptr", false);
        presentFlags.put("bitcount", false);
        presentFlags.put("CriteriaIndex", false);

    }
    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(Command_readbuffer.commandName.toLowerCase(Locale.ENGLISH));

        if(null != ReportConfig){
            sb.append(ReportConfig.ToString());
        }
        if(null != AccessConfig){
            sb.append(AccessConfig.ToString());
        }
        if(presentFlags.get("Password")){
            sb.append(" " + ("." + "Password").toLowerCase(Locale.ENGLISH) + " ");
            // Uppercase hex padded to at least two digits: password 0x0F gives " .password 0F",
            // and 0x1234 gives " .password 1234".
            sb.append(String.format("%02X", password));
        }
        // Example: wordptr 2 and bitcount 16 set, with no configuration, give "readbuffer .wordptr
        // 2 .bitcount 16".
        if(presentFlags.get("wordptr")){
            sb.append(" " + ("." + "wordptr").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(wordptr);
        }
        if(presentFlags.get("bitcount")){
            sb.append(" " + ("." + "bitcount").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(bitcount);
        }
        if(presentFlags.get("CriteriaIndex")){
            sb.append(" " + ("." + "CriteriaIndex").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(criteriaIndex);
        }

        return sb.toString();
    }
    @Override
    public void FromString(String str)
    {
        String[] fileds = str.split(",");

        // Parameter nodes come from the first comma-separated segment only, split on dots. The
        // configuration parsers below receive the whole string.
        String[] params = (fileds[0].split("\\."));

        // New configuration objects replace any earlier ones on every call, so after parsing both
        // are non-null.
        ReportConfig = new Param_ReportConfig();
        ReportConfig.FromString(str);

        AccessConfig = new Param_AccessConfig();
        AccessConfig.FromString(str);

        String value;
        value = ASCIIUtil.GetNodeValue(params, "Password");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            // Requests a "long" parse with "Hex" format to match the hex that ToString writes,
            // then casts the result to Long.
            this.password = (Long)ASCIIUtil.ParseValueTypeFromString(value,"long","Hex");
            presentFlags.put("Password", true);
        }
        value = ASCIIUtil.GetNodeValue(params, "wordptr");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.wordptr = (Integer)ASCIIUtil.ParseValueTypeFromString(value,"int","");
            presentFlags.put("wordptr", true);
        }
        value = ASCIIUtil.GetNodeValue(params, "bitcount");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.bitcount = (Integer)ASCIIUtil.ParseValueTypeFromString(value,"int","");
            presentFlags.put("bitcount", true);
        }
        // Flags are only ever set here, never cleared. Values from an earlier call survive when
        // the new text omits them or gives them blank.
        value = ASCIIUtil.GetNodeValue(params, "CriteriaIndex");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.criteriaIndex = (Short)ASCIIUtil.ParseValueTypeFromString(value,"short","");
            presentFlags.put("CriteriaIndex", true);
        }
    }
}
