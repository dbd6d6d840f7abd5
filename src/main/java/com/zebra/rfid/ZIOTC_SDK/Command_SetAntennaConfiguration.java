/*
 * Turns one antenna's stop trigger, optional GPI trigger, transmit power and environment into a
 * reader-mode fragment, sent as a PUT to /cloud/mode. The setters keep references to the api3
 * trigger objects, and ToJsonString reads them only when called, so changes made to those objects
 * before then appear in the body. The GPI trigger is written only inside a stop condition, so on
 * its own it has no effect.
 */
package com.zebra.rfid.ZIOTC_SDK;

import com.zebra.rfid.api3.Antennas;
import com.zebra.rfid.api3.GPITrigger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RF settings of one antenna in reader-mode form: {"antennaStopCondition":[{...}],
 * "transmitPower":[power],"environment":...}. The stop condition holds the trigger type name,
 * its value and, for a GPI trigger, the port and signal.
 */
public class Command_SetAntennaConfiguration extends Command
{
    private Antennas.AntennaRfConfig.AntennaStopTrigger antennaStopTrigger;
    private GPITrigger gpiTrigger;
    /**
     * Never set, it is written as a transmit power of 0.
     */
    private short power;
    private String environmentVariable;

    public void setAntennaStopTrigger(Antennas.AntennaRfConfig.AntennaStopTrigger antennaStopTrigger)
    {
        this.antennaStopTrigger = antennaStopTrigger;
    }

    public void setGpiTrigger(GPITrigger gpiTrigger)
    {
        this.gpiTrigger = gpiTrigger;
    }

    public void setPower(short power)
    {
        this.power = power;
    }

    public void setEnvironmentVariable(String environmentVariable)
    {
        this.environmentVariable = environmentVariable;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION;
    }

    @Override
    public String getCommand()
    {
        return "PUT:/cloud/mode";
    }

    @Override
    public String ToJsonString()
    {
        JSONObject config = new JSONObject();
        try {
            JSONArray stopConditions = new JSONArray();
            // Without a stop trigger, antennaStopCondition is still written, as an empty array.
            if (antennaStopTrigger != null) {
                JSONObject stopCondition = new JSONObject();
                // The type is left out when the trigger has none, but value is always written.
                if (antennaStopTrigger.getStopTriggerType() != null)
                    stopCondition.put("type", antennaStopTrigger.getStopTriggerType().toString());
                stopCondition.put("value", antennaStopTrigger.getAntennaStopConditionValue());
                if (gpiTrigger != null) {
                    // GPI_SIGNAL_HIGH maps to "HIGH"; every other signal, null included, maps to
                    // "LOW".
                    stopCondition.put("gpi", new JSONObject().put("port", gpiTrigger.getPortNumber())
                            .put("signal", gpiTrigger.getGpi_signal() == GPITrigger.GPI_SIGNAL.GPI_SIGNAL_HIGH ? "HIGH" : "LOW"));
                }
                stopConditions.put(stopCondition);
            }
            config.put("antennaStopCondition", stopConditions);
            // The power goes into a one-element array, e.g. 300 gives "transmitPower":[300].
            config.put("transmitPower", new JSONArray().put(power));
            // putOpt skips a null environment, so the key is then absent rather than null.
            config.putOpt("environment", environmentVariable);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // For example, power 300 with no trigger and no environment gives
        // {"antennaStopCondition":[],"transmitPower":[300]}.
        return config.toString();
    }
}
