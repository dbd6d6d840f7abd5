/*
 * Builds and parses the text of a device-information request with three independent switches:
 * battery, temperature and power. Setters mark presentFlags, and ToString writes a switch only
 * when it is both marked and true, always in the order battery, temperature, power. FromString
 * turns each switch on when its node appears in the text before the first comma, and off
 * otherwise.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_GetDeviceInfo extends Command
{
    public static final String commandName = "GetDeviceInfo";

    /**
     * The constructor seeds all three keys false. A key turns true once its switch is set or
     * parsed, and nothing here turns it back to false.
     */
    private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();

    private boolean battery;

    private boolean temperature;

    private boolean power;

    @Override
    public COMMAND_TYPE getCommandType()
    {
        // Reports COMMAND_GETDEVICEINFO rather than NON_CONFIG.
        return COMMAND_TYPE.COMMAND_GETDEVICEINFO;
    }

    public Command_GetDeviceInfo()
    {
        presentFlags.put("battery", false);
        presentFlags.put("temperature", false);
        presentFlags.put("power", false);

    }

    /// <summary>
    /// boolean Command_GetDeviceInfo::battery
    /// </summary>
    public boolean getbattery()
    {
        return battery;
    }

    public void setbattery(boolean value)
    {
        presentFlags.put("battery", true);
        this.battery = value;
    }

    /// <summary>
    /// boolean Command_GetDeviceInfo::temperature
    /// </summary>
    public boolean gettemperature()
    {
        return temperature;
    }

    public void settemperature(boolean value)
    {
        presentFlags.put("temperature", true);
        this.temperature = value;
    }

    /// <summary>
    /// boolean Command_GetDeviceInfo::power
    /// </summary>
    public boolean getpower()
    {
        return power;
    }

    public void setpower(boolean value)
    {
        presentFlags.put("power", true);
        this.power = value;
    }

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        {
            // Setting a switch to false marks it present but still leaves it out, so battery true
            // and power true give "getdeviceinfo .battery .power".
            if (presentFlags.get("battery") &&
                    this.battery)
            {
                sb.append(" " + ".battery".toLowerCase(Locale.ENGLISH));
            }
            if (presentFlags.get("temperature") &&
                    this.temperature)
            {
                sb.append(" " + ".temperature".toLowerCase(Locale.ENGLISH));
            }
            if (presentFlags.get("power") &&
                    this.power)
            {
                sb.append(" " + ".power".toLowerCase(Locale.ENGLISH));
            }
        }
        return sb.toString();
    }

    @Override
    public void FromString(String data)
    {
        data = data.split(",")[0];
        // The text is cut at the first comma and split on literal dots, so "getdeviceinfo .battery
        // .power" yields "getdeviceinfo ", "battery " and "power".
        String[] tokens = data.split("\\.");

        // battery
        if (ASCIIUtil.IsNodePresent(tokens, "battery"))
        {
            presentFlags.put("battery", true);
            this.battery = true;
        }
        else
        {
            // Clearing only the field is enough to drop the switch from the output, because
            // ToString also needs the value to be true.
            this.battery = false;
        }

        // temperature
        if (ASCIIUtil.IsNodePresent(tokens, "temperature"))
        {
            presentFlags.put("temperature", true);
            this.temperature = true;
        }
        else
        {
            this.temperature = false;
        }

        // power
        if (ASCIIUtil.IsNodePresent(tokens, "power"))
        {
            presentFlags.put("power", true);
            this.power = true;
        }
        else
        {
            this.power = false;
        }


    }
}
