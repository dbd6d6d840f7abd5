package com.zebra.rfid.ZIOTC_SDK;

import com.zebra.rfid.api3.ANTENNA_RF_CONFIG;
import com.zebra.rfid.api3.ANTENNA_STOP_TRIGGER;
import com.zebra.rfid.api3.ANTENNA_STOP_TRIGGER_TYPE;
import com.zebra.rfid.api3.ENVIRONMENT_MODE;
import com.zebra.rfid.api3.GPITrigger;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * RF settings per antenna read back from a reader mode. A merged mode of several antennas holds
 * parallel arrays ("antennas", "transmitPower", "antennaStopCondition"); a one-antenna mode holds
 * plain values.
 */
public class Response_AntennaRFConfig extends ResponseMsg
{
    public HashMap<Short, ANTENNA_RF_CONFIG> mapAntennaRfConfig = new HashMap<>();

    /**
     * Fills the map for the antennas the mode lists; antennaID names the antenna of a one-antenna
     * mode without an "antennas" list.
     */
    public static Response_AntennaRFConfig FromJson(JSONObject mode, short antennaID)
    {
        Response_AntennaRFConfig response = new Response_AntennaRFConfig();
        JSONArray antennas = mode.optJSONArray("antennas");
        // Without an "antennas" list the loop runs once, under the given antennaID.
        int count = antennas == null ? 1 : antennas.length();
        for (int i = 0; i < count; i++) {
            short id = antennas == null ? antennaID : (short) antennas.optInt(i);
            ANTENNA_RF_CONFIG config = new ANTENNA_RF_CONFIG();
            JSONArray powers = mode.optJSONArray("transmitPower");
            // The power array is indexed in step with "antennas"; an index past its end gives 0.
            config.transmitPowerIndex = powers != null ? powers.optInt(i) : mode.optInt("transmitPower");
            // Only AUTO_DETECT is carried over; any other environment leaves the field null.
            if (ENVIRONMENT_MODE.AUTO_DETECT.toString().equals(mode.optString("environment")))
                config.environment_mode = ENVIRONMENT_MODE.AUTO_DETECT;
            JSONArray stopConditions = mode.optJSONArray("antennaStopCondition");
            // An entry missing here leaves the trigger with a null type and value 0.
            JSONObject stopCondition = stopConditions != null ? stopConditions.optJSONObject(i) : mode.optJSONObject("antennaStopCondition");
            // Created even with no condition, so antennaStopTrigger is never null in the map.
            config.antennaStopTrigger = new ANTENNA_STOP_TRIGGER();
            if (stopCondition != null) {
                config.antennaStopTrigger.stopTriggerType = stopTriggerType(stopCondition.optString("type"));
                config.antennaStopTrigger.stopTriggerValue = stopCondition.optInt("value");
                JSONObject gpi = stopCondition.optJSONObject("gpi");
                if (gpi != null) {
                    GPITrigger gpiTrigger = new GPITrigger();
                    gpiTrigger.setPortNumber(gpi.optInt("port"));
                    // Anything but "HIGH", a missing signal included, maps to the low signal.
                    gpiTrigger.setGpi_signal("HIGH".equals(gpi.optString("signal")) ? GPITrigger.GPI_SIGNAL.GPI_SIGNAL_HIGH : GPITrigger.GPI_SIGNAL.GPI_SIGNAL_LOW);
                    config.antennaStopTrigger.gpiTrigger = gpiTrigger;
                }
            }
            // An antenna listed twice keeps the settings of its last entry.
            response.mapAntennaRfConfig.put(id, config);
        }
        return response;
    }

    /**
     * Looks the name up among the trigger types 1 to 5; an unknown name gives null.
     */
    private static ANTENNA_STOP_TRIGGER_TYPE stopTriggerType(String name)
    {
        // Only ordinals 1 to 5 are tried, and the match is on toString, so a type outside that
        // range is never found.
        for (int ordinal = 1; ordinal <= 5; ordinal++) {
            ANTENNA_STOP_TRIGGER_TYPE type = ANTENNA_STOP_TRIGGER_TYPE.GetAntennaStopTriggerTypeValue(ordinal);
            if (type != null && type.toString().equals(name))
                return type;
        }
        return null;
    }
}
