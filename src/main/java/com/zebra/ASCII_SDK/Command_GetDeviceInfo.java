/*
 * Builds and parses the text of a device-info request made of five boolean flags. The setters and
 * FromString record each flag in fieldPresent, and ToString reads those markers together with the
 * values. ToString writes the lowercased command name, then a " .name" token for each flag in the
 * fixed order battery, temperature, power, trigger, cradlestatus. FromString reads the
 * dot-separated nodes of the text before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Command with five optional flags. A flag appears in the text only when it was set or parsed as
 * true.
 */
public class Command_GetDeviceInfo extends Command {
    public static final String commandName = "GetDeviceInfo";

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_GETDEVICEINFO;
    }

    /**
     * Keys must match the literals used in ToString and FromString exactly. The constructor seeds
     * all five with false so the map lookups in ToString never return null, which would throw when
     * unboxed in the conditions.
     */
    private Map<String, Boolean> fieldPresent = new HashMap<String, Boolean>();

    public Command_GetDeviceInfo() {
        fieldPresent.put("battery", false);
        fieldPresent.put("temperature", false);
        fieldPresent.put("power", false);
        fieldPresent.put("trigger", false);
        fieldPresent.put("cradlestatus", false);
    }

    private boolean battery;
    public boolean getbattery() { return battery; }
    public void setbattery(boolean value) {
        fieldPresent.put("battery", true);
        battery = value; }

    private boolean temperature;
    public boolean gettemperature() { return temperature; }
    public void settemperature(boolean value) {
        fieldPresent.put("temperature", true);
        temperature = value; }

    private boolean power;
    public boolean getpower() { return power; }
    public void setpower(boolean value) {
        fieldPresent.put("power", true);
        power = value; }

    private boolean trigger;
    /**
     * Trigger and cradleStatus have setters but no getters, so their values show only through
     * ToString.
     */
    public void setTrigger(boolean value) {
        fieldPresent.put("trigger", true);
        trigger = value; }

    private boolean cradleStatus;
    public void setCradleStatus(boolean value) {
        fieldPresent.put("cradlestatus", true);
        cradleStatus = value; }

    @Override
    public String ToString() {
        StringBuilder ret = new StringBuilder();
        ret.append(commandName.toLowerCase(Locale.ENGLISH));
        // A flag that is present but false is left out, so battery and power true with temperature
        // false give "getdeviceinfo .battery .power".
        if (fieldPresent.get("battery") && battery)
            ret.append(" " + ".battery".toLowerCase(Locale.ENGLISH));
        if (fieldPresent.get("temperature") && temperature)
            ret.append(" " + ".temperature".toLowerCase(Locale.ENGLISH));
        if (fieldPresent.get("power") && power)
            ret.append(" " + ".power".toLowerCase(Locale.ENGLISH));
        if (fieldPresent.get("trigger") && trigger)
            ret.append(" " + ".trigger".toLowerCase(Locale.ENGLISH));
        if (fieldPresent.get("cradlestatus") && cradleStatus)
            ret.append(" " + ".cradlestatus".toLowerCase(Locale.ENGLISH));
        return ret.toString();
    }

    @Override
    public void FromString(String val) {
        // For "getdeviceinfo.battery.power,x" the comma split keeps "getdeviceinfo.battery.power",
        // and the dot split yields the nodes getdeviceinfo, battery and power. A null val throws
        // NullPointerException here.
        String[] nodes = val.split(",")[0].split("\\.");

        // Each flag is true only when its node appears before the first comma. Absence clears the
        // value but does not reset the presence marker.
        if (ASCIIUtil.IsNodePresent(nodes, "battery")) {
            fieldPresent.put("battery", true);
            battery = true;
        } else {
            battery = false;
        }
        if (ASCIIUtil.IsNodePresent(nodes, "temperature")) {
            fieldPresent.put("temperature", true);
            temperature = true;
        } else {
            temperature = false;
        }
        if (ASCIIUtil.IsNodePresent(nodes, "power")) {
            fieldPresent.put("power", true);
            power = true;
        } else {
            power = false;
        }
        if (ASCIIUtil.IsNodePresent(nodes, "trigger")) {
            fieldPresent.put("trigger", true);
            trigger = true;
        } else {
            trigger = false;
        }
        if (ASCIIUtil.IsNodePresent(nodes, "cradlestatus")) {
            fieldPresent.put("cradlestatus", true);
            cradleStatus = true;
        } else {
            cradleStatus = false;
        }
    }
}
