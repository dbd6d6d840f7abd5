/*
 * Builds and parses the text form of a stop-trigger command. The command carries hand-held trigger
 * switches, a trigger type, and an enable/disable switch pair with a numeric limit for each of tag
 * count, timeout, inventory count and access count. Setters store a value and mark its key in
 * setFlags. ToString emits only the marked parameters, in declaration order, as lowercase dotted
 * nodes. FromString fills the same fields and flags from the input before its first comma, and
 * because both methods share one key set, a parsed command can be written out again through
 * ToString.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetStopTrigger extends Command {
    public static final String commandName = "SetStopTrigger";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_SETSTOPTRIGGER;
    }

    /**
     * Keys are the exact strings used by the setters, ToString and FromString, including the
     * lowercase "enableStopOnAccessCount". A key spelled differently in one place would never be
     * found in another. All fifteen are seeded by the constructor, because ToString unboxes each
     * lookup and a missing key would throw NullPointerException.
     */
    private Map<String, Boolean> setFlags = new HashMap<String, Boolean>();
    private boolean StopOnHandHeldTrigger;
    private boolean IgnoreHandHeldTrigger;
    private ENUM_TRIGGER_ID TriggerType;
    private boolean EnableStopOntagcount;
    private boolean DisableStopOntagcount;
    private long StopTagCount;
    private boolean EnableStopOnTimeout;
    private boolean DisableStopOnTimeout;
    private long StopTimeout;
    private boolean EnableStopOnInventoryCount;
    private boolean DisableStoponInventoryCount;
    private long StopInventoryCount;
    private boolean enableStopOnAccessCount;
    private boolean DisableStopOnAccessCount;
    /**
     * Unlike the other limits, the access count is an int, and FromString parses it with the "int"
     * type name.
     */
    private int StopAccessCount;

    /**
     * Seeding every key with false makes a new command serialize to just "setstoptrigger".
     */
    public Command_SetStopTrigger() {
        setFlags.put("StopOnHandHeldTrigger", false);
        setFlags.put("IgnoreHandHeldTrigger", false);
        setFlags.put("TriggerType", false);
        setFlags.put("EnableStopOntagcount", false);
        setFlags.put("DisableStopOntagcount", false);
        setFlags.put("StopTagCount", false);
        setFlags.put("EnableStopOnTimeout", false);
        setFlags.put("DisableStopOnTimeout", false);
        setFlags.put("StopTimeout", false);
        setFlags.put("EnableStopOnInventoryCount", false);
        setFlags.put("DisableStoponInventoryCount", false);
        setFlags.put("StopInventoryCount", false);
        setFlags.put("enableStopOnAccessCount", false);
        setFlags.put("DisableStopOnAccessCount", false);
        setFlags.put("StopAccessCount", false);
    }

    public boolean getStopOnHandHeldTrigger() {
        return StopOnHandHeldTrigger;
    }

    /**
     * Each setter marks its key even when given false. ToString writes switches only when they are
     * true, so setting a switch to false and never setting it produce the same text.
     */
    public void setStopOnHandHeldTrigger(boolean value) {
        setFlags.put("StopOnHandHeldTrigger", true);
        this.StopOnHandHeldTrigger = value;
    }

    public boolean getIgnoreHandHeldTrigger() {
        return IgnoreHandHeldTrigger;
    }

    public void setIgnoreHandHeldTrigger(boolean value) {
        setFlags.put("IgnoreHandHeldTrigger", true);
        this.IgnoreHandHeldTrigger = value;
    }

    public ENUM_TRIGGER_ID getTriggerType() {
        return TriggerType;
    }

    public void setTriggerType(ENUM_TRIGGER_ID value) {
        setFlags.put("TriggerType", true);
        this.TriggerType = value;
    }

    public boolean getEnableStopOntagcount() {
        return EnableStopOntagcount;
    }

    public void setEnableStopOntagcount(boolean value) {
        setFlags.put("EnableStopOntagcount", true);
        this.EnableStopOntagcount = value;
    }

    public boolean getDisableStopOntagcount() {
        return DisableStopOntagcount;
    }

    public void setDisableStopOntagcount(boolean value) {
        setFlags.put("DisableStopOntagcount", true);
        this.DisableStopOntagcount = value;
    }

    public long getStopTagCount() {
        return StopTagCount;
    }

    /**
     * Limit values are written whenever flagged, including zero, so setStopTagCount(0) yields
     * ".stoptagcount 0".
     */
    public void setStopTagCount(long value) {
        setFlags.put("StopTagCount", true);
        this.StopTagCount = value;
    }

    public boolean getEnableStopOnTimeout() {
        return EnableStopOnTimeout;
    }

    public void setEnableStopOnTimeout(boolean value) {
        setFlags.put("EnableStopOnTimeout", true);
        this.EnableStopOnTimeout = value;
    }

    public boolean getDisableStopOnTimeout() {
        return DisableStopOnTimeout;
    }

    public void setDisableStopOnTimeout(boolean value) {
        setFlags.put("DisableStopOnTimeout", true);
        this.DisableStopOnTimeout = value;
    }

    public long getStopTimeout() {
        return StopTimeout;
    }

    public void setStopTimeout(long value) {
        setFlags.put("StopTimeout", true);
        this.StopTimeout = value;
    }

    public boolean getEnableStopOnInventoryCount() {
        return EnableStopOnInventoryCount;
    }

    public void setEnableStopOnInventoryCount(boolean value) {
        setFlags.put("EnableStopOnInventoryCount", true);
        this.EnableStopOnInventoryCount = value;
    }

    public boolean getDisableStoponInventoryCount() {
        return DisableStoponInventoryCount;
    }

    public void setDisableStoponInventoryCount(boolean value) {
        setFlags.put("DisableStoponInventoryCount", true);
        this.DisableStoponInventoryCount = value;
    }

    public long getStopInventoryCount() {
        return StopInventoryCount;
    }

    public void setStopInventoryCount(long value) {
        setFlags.put("StopInventoryCount", true);
        this.StopInventoryCount = value;
    }

    public boolean getenableStopOnAccessCount() {
        return enableStopOnAccessCount;
    }

    public void setenableStopOnAccessCount(boolean value) {
        setFlags.put("enableStopOnAccessCount", true);
        this.enableStopOnAccessCount = value;
    }

    public boolean getDisableStopOnAccessCount() {
        return DisableStopOnAccessCount;
    }

    public void setDisableStopOnAccessCount(boolean value) {
        setFlags.put("DisableStopOnAccessCount", true);
        this.DisableStopOnAccessCount = value;
    }

    public int getStopAccessCount() {
        return StopAccessCount;
    }

    public void setStopAccessCount(int value) {
        setFlags.put("StopAccessCount", true);
        this.StopAccessCount = value;
    }

    @Override
    public String ToString()
    {
        // Example: setTriggerType(t), setEnableStopOnTimeout(true) and setStopTimeout(3000) give
        // "setstoptrigger .triggertype " plus t.getEnumValue(), then " .enablestopontimeout
        // .stoptimeout 3000".
        StringBuilder output = new StringBuilder();
        output.append(commandName.toLowerCase(Locale.ENGLISH));

        // Switch nodes have no value and appear only when they are flagged and true.
        if (setFlags.get("StopOnHandHeldTrigger") && StopOnHandHeldTrigger) {
            output.append(" " + ".StopOnHandHeldTrigger".toLowerCase(Locale.ENGLISH));
        }

        if (setFlags.get("IgnoreHandHeldTrigger") && IgnoreHandHeldTrigger) {
            output.append(" " + ".IgnoreHandHeldTrigger".toLowerCase(Locale.ENGLISH));
        }

        // TriggerType must be non-null once its flag is set, since getEnumValue is called on it
        // here.
        if (setFlags.get("TriggerType")) {
            output.append(" " + ".TriggerType".toLowerCase(Locale.ENGLISH));
            output.append(" ");
            output.append(TriggerType.getEnumValue());
        }

        // The enable and disable switches are tested independently, so both appear in the output
        // when both are set to true.
        if (setFlags.get("EnableStopOntagcount") && EnableStopOntagcount) {
            output.append(" " + ".EnableStopOntagcount".toLowerCase(Locale.ENGLISH));
        }

        if (setFlags.get("DisableStopOntagcount") && DisableStopOntagcount) {
            output.append(" " + ".DisableStopOntagcount".toLowerCase(Locale.ENGLISH));
        }

        // Each numeric limit follows its switch pair, written as name, space and decimal value.
        if (setFlags.get("StopTagCount")) {
            output.append(" " + ".StopTagCount".toLowerCase(Locale.ENGLISH));
            output.append(" ");
            output.append(StopTagCount);
        }

        if (setFlags.get("EnableStopOnTimeout") && EnableStopOnTimeout) {
            output.append(" " + ".EnableStopOnTimeout".toLowerCase(Locale.ENGLISH));
        }

        if (setFlags.get("DisableStopOnTimeout") && DisableStopOnTimeout) {
            output.append(" " + ".DisableStopOnTimeout".toLowerCase(Locale.ENGLISH));
        }

        // The timeout is written as a bare decimal number with no unit suffix.
        if (setFlags.get("StopTimeout")) {
            output.append(" " + ".StopTimeout".toLowerCase(Locale.ENGLISH));
            output.append(" ");
            output.append(StopTimeout);
        }

        if (setFlags.get("EnableStopOnInventoryCount") && EnableStopOnInventoryCount) {
            output.append(" " + ".EnableStopOnInventoryCount".toLowerCase(Locale.ENGLISH));
        }

        if (setFlags.get("DisableStoponInventoryCount") && DisableStoponInventoryCount) {
            output.append(" " + ".DisableStoponInventoryCount".toLowerCase(Locale.ENGLISH));
        }

        if (setFlags.get("StopInventoryCount")) {
            output.append(" " + ".StopInventoryCount".toLowerCase(Locale.ENGLISH));
            output.append(" ");
            output.append(StopInventoryCount);
        }

        // The lowercase spelling of this node name makes no difference to the output, since every
        // name is lowercased with Locale.ENGLISH.
        if (setFlags.get("enableStopOnAccessCount") && enableStopOnAccessCount) {
            output.append(" " + ".enableStopOnAccessCount".toLowerCase(Locale.ENGLISH));
        }

        if (setFlags.get("DisableStopOnAccessCount") && DisableStopOnAccessCount) {
            output.append(" " + ".DisableStopOnAccessCount".toLowerCase(Locale.ENGLISH));
        }

        if (setFlags.get("StopAccessCount")) {
            output.append(" " + ".StopAccessCount".toLowerCase(Locale.ENGLISH));
            output.append(" ");
            output.append(StopAccessCount);
        }
        return  output.toString();
    }
    @Override
    public void FromString(String input)
    {
        Character identifier = null;
        // Only the text before the first comma is parsed. It is split on dots into nodes, and each
        // parameter is looked up by name among them.
        String[] elements = input.split(",");
        String[] nodes = elements[0].split("\\.");
        String node = null;

        // A present switch sets its flag and value to true. An absent switch sets the value to
        // false but leaves its flag unchanged, so a switch flagged by an earlier setter stays
        // flagged while ToString now omits it.
        if (ASCIIUtil.IsNodePresent(nodes, "StopOnHandHeldTrigger")) {
            setFlags.put("StopOnHandHeldTrigger", true);
            this.StopOnHandHeldTrigger = true;
        }
        else
        {
            this.StopOnHandHeldTrigger = false;
        }

        if (ASCIIUtil.IsNodePresent(nodes, "IgnoreHandHeldTrigger")) {
            setFlags.put("IgnoreHandHeldTrigger", true);
            this.IgnoreHandHeldTrigger = true;
        }
        else
        {
            this.IgnoreHandHeldTrigger = false;
        }

        // Valued nodes change the field and flag only when a non-blank value is found. An absent
        // or blank value keeps the previous value and flag.
        node = ASCIIUtil.GetNodeValue(nodes, "TriggerType");
        if (!ASCIIUtil.isNullOrBlank(node)) {
            TriggerType = ENUM_TRIGGER_ID.getEnum(node);
            setFlags.put("TriggerType", true);
        }

        // Each switch of a pair is checked separately, so input containing both the enable and the
        // disable node sets both fields to true.
        if (ASCIIUtil.IsNodePresent(nodes, "EnableStopOntagcount")) {
            setFlags.put("EnableStopOntagcount", true);
            this.EnableStopOntagcount = true;
        }
        else
        {
            this.EnableStopOntagcount = false;
        }

        if (ASCIIUtil.IsNodePresent(nodes, "DisableStopOntagcount")) {
            setFlags.put("DisableStopOntagcount", true);
            this.DisableStopOntagcount = true;
        }
        else
        {
            this.DisableStopOntagcount = false;
        }

        // The counts and the timeout are parsed with the "long" type name and cast back, so the
        // parser's result must be a Long for the cast to succeed.
        node = ASCIIUtil.GetNodeValue(nodes, "StopTagCount");
        if (!ASCIIUtil.isNullOrBlank(node)) {
            StopTagCount = (long)ASCIIUtil.ParseValueTypeFromString(node, "long", "");
            setFlags.put("StopTagCount", true);
        }

        if (ASCIIUtil.IsNodePresent(nodes, "EnableStopOnTimeout")) {
            setFlags.put("EnableStopOnTimeout", true);
            this.EnableStopOnTimeout = true;
        }
        else
        {
            this.EnableStopOnTimeout = false;
        }

        if (ASCIIUtil.IsNodePresent(nodes, "DisableStopOnTimeout")) {
            setFlags.put("DisableStopOnTimeout", true);
            this.DisableStopOnTimeout = true;
        }
        else
        {
            this.DisableStopOnTimeout = false;
        }

        node = ASCIIUtil.GetNodeValue(nodes, "StopTimeout");
        if (!ASCIIUtil.isNullOrBlank(node)) {
            StopTimeout = (long)ASCIIUtil.ParseValueTypeFromString(node, "long", "");
            setFlags.put("StopTimeout", true);
        }

        if (ASCIIUtil.IsNodePresent(nodes, "EnableStopOnInventoryCount")) {
            setFlags.put("EnableStopOnInventoryCount", true);
            this.EnableStopOnInventoryCount = true;
        }
        else
        {
            this.EnableStopOnInventoryCount = false;
        }

        if (ASCIIUtil.IsNodePresent(nodes, "DisableStoponInventoryCount")) {
            setFlags.put("DisableStoponInventoryCount", true);
            this.DisableStoponInventoryCount = true;
        }
        else
        {
            this.DisableStoponInventoryCount = false;
        }

        node = ASCIIUtil.GetNodeValue(nodes, "StopInventoryCount");
        if (!ASCIIUtil.isNullOrBlank(node)) {
            StopInventoryCount = (long)ASCIIUtil.ParseValueTypeFromString(node, "long", "");
            setFlags.put("StopInventoryCount", true);
        }

        if (ASCIIUtil.IsNodePresent(nodes, "enableStopOnAccessCount")) {
            setFlags.put("enableStopOnAccessCount", true);
            this.enableStopOnAccessCount = true;
        }
        else
        {
            this.enableStopOnAccessCount = false;
        }

        if (ASCIIUtil.IsNodePresent(nodes, "DisableStopOnAccessCount")) {
            setFlags.put("DisableStopOnAccessCount", true);
            this.DisableStopOnAccessCount = true;
        }
        else
        {
            this.DisableStopOnAccessCount = false;
        }

        // The access count uses "int" and an int cast instead, so the parser must return an
        // Integer here.
        node = ASCIIUtil.GetNodeValue(nodes, "StopAccessCount");
        if (!ASCIIUtil.isNullOrBlank(node)) {
            StopAccessCount = (int)ASCIIUtil.ParseValueTypeFromString(node, "int", "");
            setFlags.put("StopAccessCount", true);
        }
    }
}
