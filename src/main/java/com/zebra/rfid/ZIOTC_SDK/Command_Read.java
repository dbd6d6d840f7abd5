package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Read access: one entry of the reader mode's "accesses", run on every singulated tag.
 * Offset and length are in words; a length of 0 reads to the end of the bank.
 */
public class Command_Read extends Command
{
    public Param_AccessConfig AccessConfig;

    private ENUM_MEMORY_BANK bank;
    private short offset;
    private short length;
    private long password;

    public void setBank(ENUM_MEMORY_BANK bank)
    {
        this.bank = bank;
    }

    public void setOffset(short offset)
    {
        this.offset = offset;
    }

    public void setLength(short length)
    {
        this.length = length;
    }

    public void setPassword(long password)
    {
        this.password = password;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_READ;
    }

    @Override
    public String getCommand()
    {
        return "PUT:/cloud/mode";
    }

    /**
     * {"accesses":[{"type":"read",...}]}; an unset bank is left out.
     */
    @Override
    public String ToJsonString()
    {
        JSONObject access = new JSONObject();
        try {
            access.put("type", "read");
            if (bank != null)
                access.put("bank", bank.getEnumValue());
            // Offsets count 16-bit words, so an offset of 2 starts at byte 4 of the bank.
            access.put("offset", offset);
            // A length of 0 is sent as is and reads to the end of the bank.
            access.put("length", length);
            // The access password is sent as a plain number; an unset one goes out as 0.
            access.put("password", password);
            // Wrapped as {"accesses":[access]} so it can be merged into the mode sent with PUT.
            return new JSONObject().put("accesses", new JSONArray().put(access)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
