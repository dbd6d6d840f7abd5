/*
 * Builds and parses the text form of a start-trigger command. Each setter stores a value and marks
 * its key in setFlags. ToString walks the same keys in a fixed order and emits only the marked
 * parameters, each as a lowercase dotted node name, with a value after TriggerType and StartDelay.
 * FromString reads dotted nodes from the part of the input before the first comma and fills the
 * same fields and flags, so a parsed command can be written out again with ToString.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetStartTrigger extends Command {
    public static final String commandName = "SetStartTrigger";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_SETSTARTTRIGGER;
    }

    /**
     * Records which parameters were assigned, either by a setter or by FromString, so ToString can
     * leave out untouched ones instead of sending their defaults. Every key read in ToString is
     * put here by the constructor, because a missing key would unbox null and throw
     * NullPointerException.
     */
    private Map<String, Boolean> setFlags  = new HashMap<String, Boolean>();
    private boolean StartOnHandHeldTrigger;
    private boolean IgnoreHandHeldTrigger;
    private ENUM_TRIGGER_ID TriggerType;
    private long StartDelay;
    private boolean Repeat;
    private boolean NoRepeat;

    /**
     * Every flag starts at false, so a new command serializes to just its name.
     */
    public Command_SetStartTrigger() {
        setFlags.put("StartOnHandHeldTrigger",false);
        setFlags.put("IgnoreHandHeldTrigger",false);
        setFlags.put("TriggerType",false);
        setFlags.put("StartDelay",false);
        setFlags.put("Repeat",false);
        setFlags.put("NoRepeat",false);
    }

    public boolean getStartOnHandHeldTrigger() {
        return StartOnHandHeldTrigger;
    }
    public void setStartOnHandHeldTrigger(boolean value) {
        setFlags.put("StartOnHandHeldTrigger", true);
        this.StartOnHandHeldTrigger = value;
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
    public long getStartDelay() {
        return StartDelay;
    }
    public void setStartDelay(long value) {
        setFlags.put("StartDelay", true);
        this.StartDelay = value;
    }
    public boolean getRepeat() {
        return Repeat;
    }
    public void setRepeat(boolean value) {
        setFlags.put("Repeat", true);
        this.Repeat = value;
    }
    public boolean getNoRepeat() {
        return NoRepeat;
    }
    public void setNoRepeat(boolean value) {
        setFlags.put("NoRepeat", true);
        this.NoRepeat = value;
    }


    @Override
    public String ToString()
    {
        // For example, setStartDelay(500) and setRepeat(true) give "setstarttrigger .startdelay
        // 500 .repeat". Locale.ENGLISH keeps the lowercasing independent of the default locale.
        StringBuilder output = new StringBuilder();
        output.append(commandName.toLowerCase(Locale.ENGLISH));

        // Switch parameters carry no value. A switch is written only when it is both flagged and
        // true, so a flagged false is expressed by leaving the node out.
        if (setFlags.get("StartOnHandHeldTrigger") && StartOnHandHeldTrigger) {
            output.append(" " + ".StartOnHandHeldTrigger".toLowerCase(Locale.ENGLISH));
        }

        if (setFlags.get("IgnoreHandHeldTrigger") && IgnoreHandHeldTrigger) {
            output.append(" " + ".IgnoreHandHeldTrigger".toLowerCase(Locale.ENGLISH));
        }

        // Valued parameters are written whenever flagged, as name, space, value. TriggerType must
        // be non-null once flagged, because getEnumValue is called on it.
        if (setFlags.get("TriggerType")) {
            output.append(" " + ".TriggerType".toLowerCase(Locale.ENGLISH));
            output.append(" ");
            output.append(TriggerType.getEnumValue());
        }

        if (setFlags.get("StartDelay")) {
            output.append(" " + ".StartDelay".toLowerCase(Locale.ENGLISH));
            output.append(" ");
            output.append(StartDelay);
        }

        if (setFlags.get("Repeat") && Repeat) {
            output.append(" " + ".Repeat".toLowerCase(Locale.ENGLISH));
        }

        if (setFlags.get("NoRepeat") && NoRepeat) {
            output.append(" " + ".NoRepeat".toLowerCase(Locale.ENGLISH));
        }
        return  output.toString();
    }
    @Override
    public void FromString(String input)
    {
        Character identifier = null;
        // Only the text before the first comma is examined, split into dot-separated nodes.
        String[] elements = input.split(",");
        String[] nodes = elements[0].split("\\.");
        String node = null;

        // A present switch sets both its flag and its value. An absent one clears the value but
        // leaves its flag as it was, and ToString then omits it.
        if (ASCIIUtil.IsNodePresent(nodes, "StartOnHandHeldTrigger")) {
            setFlags.put("StartOnHandHeldTrigger", true);
            StartOnHandHeldTrigger = true;
        }
        else
        {
            StartOnHandHeldTrigger = false;
        }

        if (ASCIIUtil.IsNodePresent(nodes, "IgnoreHandHeldTrigger")) {
            setFlags.put("IgnoreHandHeldTrigger", true);
            IgnoreHandHeldTrigger = true;
        }
        else
        {
            IgnoreHandHeldTrigger = false;
        }

        // Valued nodes update the field and flag only when a non-blank value is found. Otherwise
        // the earlier value and flag are kept.
        node = ASCIIUtil.GetNodeValue(nodes, "TriggerType");
        if (!ASCIIUtil.isNullOrBlank(node)) {
            TriggerType = ENUM_TRIGGER_ID.getEnum(node);
            setFlags.put("TriggerType", true);
        }

        node = ASCIIUtil.GetNodeValue(nodes, "StartDelay");
        if (!ASCIIUtil.isNullOrBlank(node)) {
            // The parser's result is cast to long, so it must be a Long for the "long" type name.
            StartDelay = (long)ASCIIUtil.ParseValueTypeFromString(node, "long", "");
            setFlags.put("StartDelay", true);
        }

        if (ASCIIUtil.IsNodePresent(nodes, "Repeat")) {
            setFlags.put("Repeat", true);
            Repeat = true;
        }
        else
        {
            Repeat = false;
        }

        if (ASCIIUtil.IsNodePresent(nodes, "NoRepeat")) {
            setFlags.put("NoRepeat", true);
            NoRepeat = true;
        }
        else
        {
            NoRepeat = false;
        }
    }
}
