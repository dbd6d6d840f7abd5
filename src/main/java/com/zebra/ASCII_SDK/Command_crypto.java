/*
 * Models the crypto command: a password held as a long, several integer and short parameters, a
 * challenge string, two boolean switches, and optional report and access configuration, converted
 * between object and text form. Setters and non-blank values in FromString mark parameters in
 * presentFlags. ToString writes the command name, the configuration text, then each flagged
 * parameter in declaration order. Password is written in hex and parsed with a "Hex" format. The
 * other numbers are written in decimal.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_crypto extends Command {
    public static final String commandName = "crypto";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_CRYPTO;
    }


    /**
     * The constructor seeds all ten keys to false. Any key ToString reads must be seeded, or
     * unboxing a null Boolean throws NullPointerException.
     */
    private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();

    /**
     * Stored as a number, not text. ToString formats it as hex, and FromString requests a "long"
     * parse with "Hex" format to read it back.
     */
    private long password;

    public long getPassword() {
        return this.password;
    }

    public void setPassword(long value) {
        presentFlags.put("Password", true);
        this.password = value;
    }

    private int keyId;

    public int getKeyId() {
        return this.keyId;
    }

    public void setKeyId(int value) {
        presentFlags.put("KeyId", true);
        this.keyId = value;
    }

    private boolean incCustom;

    public boolean getIncCustom() {
        return this.incCustom;
    }

    /**
     * IncCustom and ExcCustom are set independently. When both are flagged and true, ToString
     * writes both nodes.
     */
    public void setIncCustom(boolean value) {
        presentFlags.put("IncCustom", true);
        this.incCustom = value;
    }

    private boolean excCustom;

    public boolean getExcCustom() {
        return this.excCustom;
    }

    public void setExcCustom(boolean value) {
        presentFlags.put("ExcCustom", true);
        this.excCustom = value;
    }

    private String challenge;

    public String getChallenge() {
        return this.challenge;
    }

    public void setChallenge(String value) {
        presentFlags.put("Challenge", true);
        this.challenge = value;
    }

    private int profile;

    public int getProfile() {
        return this.profile;
    }

    public void setProfile(int value) {
        presentFlags.put("Profile", true);
        this.profile = value;
    }

    private int bc;

    public int getbc() {
        return this.bc;
    }

    public void setbc(int value) {
        presentFlags.put("bc", true);
        this.bc = value;
    }

    private int protMode;

    public int getProtMode() {
        return this.protMode;
    }

    public void setProtMode(int value) {
        presentFlags.put("ProtMode", true);
        this.protMode = value;
    }

    private int offset;

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int value) {
        presentFlags.put("Offset", true);
        this.offset = value;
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
     * Public configuration objects, null until assigned or until FromString runs. ToString skips
     * each while it is null.
     */
    public Param_ReportConfig ReportConfig;

    public Param_AccessConfig AccessConfig;

    public Command_crypto()
    {

        presentFlags.put("Password", false);
        presentFlags.put("KeyId", false);
        presentFlags.put("IncCustom", false);
        presentFlags.put("ExcCustom", false);
        presentFlags.put("Challenge", false);
        presentFlags.put("Profile", false);
        presentFlags.put("bc", false);
        presentFlags.put("ProtMode", false);
        presentFlags.put("Offset", false);
        presentFlags.put("CriteriaIndex", false);

    }
    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(Command_crypto.commandName.toLowerCase(Locale.ENGLISH));

        // Configuration text is appended straight after the command name, before this command's
        // own parameters.
        if(null != ReportConfig){
            sb.append(ReportConfig.ToString());
        }
        if(null != AccessConfig){
            sb.append(AccessConfig.ToString());
        }
        if(presentFlags.get("Password")){
            sb.append(" " + ("." + "Password").toLowerCase(Locale.ENGLISH) + " ");
            // %02X pads to at least two uppercase hex digits: 5 gives "05", 255 gives "FF", and
            // larger values use as many digits as they need. A negative long prints as its
            // 16-digit two's-complement form.
            sb.append(String.format("%02X", password));
        }
        if(presentFlags.get("KeyId")){
            sb.append(" " + ("." + "KeyId").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(keyId);
        }
        // Example: keyId 3 and incCustom true give "crypto .keyid 3 .inccustom", since KeyId comes
        // before IncCustom in the fixed order.
        if(presentFlags.get("IncCustom") && incCustom){
            sb.append(" " + ("." + "IncCustom").toLowerCase(Locale.ENGLISH) );
        }
        if(presentFlags.get("ExcCustom") && excCustom){
            sb.append(" " + ("." + "ExcCustom").toLowerCase(Locale.ENGLISH) );
        }
        // The challenge is written as raw text with no conversion. A challenge containing spaces
        // would appear as more than one token.
        if(presentFlags.get("Challenge")){
            sb.append(" " + ("." + "Challenge").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(challenge);
        }
        if(presentFlags.get("Profile")){
            sb.append(" " + ("." + "Profile").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(profile);
        }
        if(presentFlags.get("bc")){
            sb.append(" " + ("." + "bc").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(bc);
        }
        if(presentFlags.get("ProtMode")){
            sb.append(" " + ("." + "ProtMode").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(protMode);
        }
        if(presentFlags.get("Offset")){
            sb.append(" " + ("." + "Offset").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(offset);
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
        // Own parameter nodes are taken only from the first comma-separated segment, split on
        // dots. The configuration parsers get the full string.
        String[] fileds = str.split(",");

        String[] params = (fileds[0].split("\\."));

        // Both configuration objects are rebuilt on every call, so after FromString ToString
        // always includes their output.
        ReportConfig = new Param_ReportConfig();
        ReportConfig.FromString(str);

        AccessConfig = new Param_AccessConfig();
        AccessConfig.FromString(str);

        String value;
        value = ASCIIUtil.GetNodeValue(params, "Password");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            // The result is cast to Long to match the requested "long" type, then unboxed into the
            // field.
            this.password = (Long)ASCIIUtil.ParseValueTypeFromString(value,"long","Hex");
            presentFlags.put("Password", true);
        }
        value = ASCIIUtil.GetNodeValue(params, "KeyId");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.keyId = (Integer)ASCIIUtil.ParseValueTypeFromString(value,"int","");
            presentFlags.put("KeyId", true);
        }
        // Presence alone sets a switch true. When it is absent, the field becomes false but an
        // earlier flag stays true. ToString needs both to be true, so the node is still left out.
        if(ASCIIUtil.IsNodePresent(params, "IncCustom")){
            presentFlags.put("IncCustom",true);
            this.incCustom = true;
        }
        else{
            this.incCustom = false;
        }
        if(ASCIIUtil.IsNodePresent(params, "ExcCustom")){
            presentFlags.put("ExcCustom",true);
            this.excCustom = true;
        }
        else{
            this.excCustom = false;
        }
        value = ASCIIUtil.GetNodeValue(params, "Challenge");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.challenge = value;
            presentFlags.put("Challenge", true);
        }
        value = ASCIIUtil.GetNodeValue(params, "Profile");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.profile = (Integer)ASCIIUtil.ParseValueTypeFromString(value,"int","");
            presentFlags.put("Profile", true);
        }
        value = ASCIIUtil.GetNodeValue(params, "bc");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.bc = (Integer)ASCIIUtil.ParseValueTypeFromString(value,"int","");
            presentFlags.put("bc", true);
        }
        value = ASCIIUtil.GetNodeValue(params, "ProtMode");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.protMode = (Integer)ASCIIUtil.ParseValueTypeFromString(value,"int","");
            presentFlags.put("ProtMode", true);
        }
        value = ASCIIUtil.GetNodeValue(params, "Offset");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.offset = (Integer)ASCIIUtil.ParseValueTypeFromString(value,"int","");
            presentFlags.put("Offset", true);
        }
        // No flag is ever reset to false here. A parameter set before this call keeps its old
        // value when the new text lacks it.
        value = ASCIIUtil.GetNodeValue(params, "CriteriaIndex");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.criteriaIndex = (Short)ASCIIUtil.ParseValueTypeFromString(value,"short","");
            presentFlags.put("CriteriaIndex", true);
        }
    }
}
