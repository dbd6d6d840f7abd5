/*
 * Models the authenticate command: string, int, short and boolean parameters, plus optional report
 * and access configuration objects, converted to and from the command's text form. Setters and
 * FromString record in presentFlags which parameters are present. ToString writes the command
 * name, then any configuration text, then the flagged parameters in a fixed order. Value
 * parameters appear as " .name value". Boolean ones appear as a bare " .name" node, and only when
 * both flagged and true.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_authenticate extends Command {
    public static final String commandName = "authenticate";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_AUTHENTICATE;
    }


    /**
     * Every key that ToString reads is seeded false in the constructor. A new parameter needs a
     * matching entry there, or ToString's unboxing of a null Boolean throws NullPointerException.
     */
    private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();

    private String msgData;

    public String getMsgData() {
        return this.msgData;
    }

    public void setMsgData(String value) {
        presentFlags.put("MsgData", true);
        this.msgData = value;
    }

    private int msgLen;

    public int getMsgLen() {
        return this.msgLen;
    }

    public void setMsgLen(int value) {
        presentFlags.put("MsgLen", true);
        this.msgLen = value;
    }

    private int respLength;

    public int getRespLength() {
        return this.respLength;
    }

    public void setRespLength(int value) {
        presentFlags.put("RespLength", true);
        this.respLength = value;
    }

    private short csi;

    public short getcsi() {
        return this.csi;
    }

    public void setcsi(short value) {
        presentFlags.put("csi", true);
        this.csi = value;
    }

    private boolean sentResp;

    public boolean getSentResp() {
        return this.sentResp;
    }

    /**
     * Passing false still flags the field, but ToString then writes nothing for it, because a bare
     * node can only express true.
     */
    public void setSentResp(boolean value) {
        presentFlags.put("SentResp", true);
        this.sentResp = value;
    }

    private boolean storeResp;

    public boolean getStoreResp() {
        return this.storeResp;
    }

    public void setStoreResp(boolean value) {
        presentFlags.put("StoreResp", true);
        this.storeResp = value;
    }

    private boolean increspLen;

    public boolean getIncrespLen() {
        return this.increspLen;
    }

    public void setIncrespLen(boolean value) {
        presentFlags.put("IncrespLen", true);
        this.increspLen = value;
    }

    private boolean excrespLen;

    public boolean getExcrespLen() {
        return this.excrespLen;
    }

    public void setExcrespLen(boolean value) {
        presentFlags.put("ExcrespLen", true);
        this.excrespLen = value;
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
     * Both configuration fields are public and start null. ToString skips each while it is null,
     * and FromString always replaces both.
     */
    public Param_ReportConfig ReportConfig;

    public Param_AccessConfig AccessConfig;

    public Command_authenticate()
    {

        presentFlags.put("MsgData", false);
        presentFlags.put("MsgLen", false);
        presentFlags.put("RespLength", false);
        presentFlags.put("csi", false);
        presentFlags.put("SentResp", false);
        presentFlags.put("StoreResp", false);
        presentFlags.put("IncrespLen", false);
        presentFlags.put("ExcrespLen", false);
        presentFlags.put("CriteriaIndex", false);

    }
    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(Command_authenticate.commandName.toLowerCase(Locale.ENGLISH));

        // Configuration text goes directly after the command name, with no separator added here,
        // and before any of this command's own parameters.
        if(null != ReportConfig){
            sb.append(ReportConfig.ToString());
        }
        if(null != AccessConfig){
            sb.append(AccessConfig.ToString());
        }
        if(presentFlags.get("MsgData")){
            sb.append(" " + ("." + "MsgData").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(msgData);
        }
        if(presentFlags.get("MsgLen")){
            sb.append(" " + ("." + "MsgLen").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(msgLen);
        }
        if(presentFlags.get("RespLength")){
            sb.append(" " + ("." + "RespLength").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(respLength);
        }
        if(presentFlags.get("csi")){
            sb.append(" " + ("." + "csi").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(csi);
        }
        // Example: setMsgLen(4) and setSentResp(true), with no configuration objects, give
        // "authenticate .msglen 4 .sentresp".
        if(presentFlags.get("SentResp") && sentResp){
            sb.append(" " + ("." + "SentResp").toLowerCase(Locale.ENGLISH) );
        }
        if(presentFlags.get("StoreResp") && storeResp){
            sb.append(" " + ("." + "StoreResp").toLowerCase(Locale.ENGLISH) );
        }
        if(presentFlags.get("IncrespLen") && increspLen){
            sb.append(" " + ("." + "IncrespLen").toLowerCase(Locale.ENGLISH) );
        }
        if(presentFlags.get("ExcrespLen") && excrespLen){
            sb.append(" " + ("." + "ExcrespLen").toLowerCase(Locale.ENGLISH) );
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

        // Own parameter nodes come only from the first comma-separated segment, split on dots. The
        // configuration parsers below receive the whole string instead.
        String[] params = (fileds[0].split("\\."));

        // Fresh configuration objects are built on every call, so after FromString both are
        // non-null and ToString always includes their output.
        ReportConfig = new Param_ReportConfig();
        ReportConfig.FromString(str);

        AccessConfig = new Param_AccessConfig();
        AccessConfig.FromString(str);

        String value;
        value = ASCIIUtil.GetNodeValue(params, "MsgData");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.msgData = value;
            presentFlags.put("MsgData", true);
        }
        value = ASCIIUtil.GetNodeValue(params, "MsgLen");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            // The parse is requested as type "int" with an empty format, and the result is cast to
            // Integer before unboxing into the field.
            this.msgLen = (Integer)ASCIIUtil.ParseValueTypeFromString(value,"int","");
            presentFlags.put("MsgLen", true);
        }
        value = ASCIIUtil.GetNodeValue(params, "RespLength");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.respLength = (Integer)ASCIIUtil.ParseValueTypeFromString(value,"int","");
            presentFlags.put("RespLength", true);
        }
        value = ASCIIUtil.GetNodeValue(params, "csi");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            this.csi = (Short)ASCIIUtil.ParseValueTypeFromString(value,"short","");
            presentFlags.put("csi", true);
        }
        // Boolean nodes are tested for presence, not for a value. A present node sets both field
        // and flag to true. An absent one sets the field false but leaves the flag alone, which
        // ToString treats the same as unset.
        if(ASCIIUtil.IsNodePresent(params, "SentResp")){
            presentFlags.put("SentResp",true);
            this.sentResp = true;
        }
        else{
            this.sentResp = false;
        }
        if(ASCIIUtil.IsNodePresent(params, "StoreResp")){
            presentFlags.put("StoreResp",true);
            this.storeResp = true;
        }
        else{
            this.storeResp = false;
        }
        if(ASCIIUtil.IsNodePresent(params, "IncrespLen")){
            presentFlags.put("IncrespLen",true);
            this.increspLen = true;
        }
        else{
            this.increspLen = false;
        }
        if(ASCIIUtil.IsNodePresent(params, "ExcrespLen")){
            presentFlags.put("ExcrespLen",true);
            this.excrespLen = true;
        }
        else{
            this.excrespLen = false;
        }
        value = ASCIIUtil.GetNodeValue(params, "CriteriaIndex");
        if (!ASCIIUtil.isNullOrBlank(value)) {
            // As with every value parameter here, a missing or blank CriteriaIndex leaves the
            // previous value and flag in place.
            this.criteriaIndex = (Short)ASCIIUtil.ParseValueTypeFromString(value,"short","");
            presentFlags.put("CriteriaIndex", true);
        }
    }
}
