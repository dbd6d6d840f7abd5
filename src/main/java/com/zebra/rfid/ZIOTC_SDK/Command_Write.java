package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Write access: one entry of the reader mode's "accesses". The data goes as hex text; the offset
 * is in words. A block write writes the data in one BlockWrite instead of word by word.
 */
public class Command_Write extends Command
{
    public Param_AccessConfig AccessConfig;

    private ENUM_MEMORY_BANK bank;
    private short offset;
    private byte[] data;
    private long password;
    private boolean doBlockWrite = false;
    private short criteriaIndex = 0;

    public void setBank(ENUM_MEMORY_BANK bank)
    {
        this.bank = bank;
    }

    public void setOffset(short offset)
    {
        this.offset = offset;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }

    public void setPassword(long password)
    {
        this.password = password;
    }

    public void setDoBlockWrite(boolean doBlockWrite)
    {
        this.doBlockWrite = doBlockWrite;
    }

    /**
     * Index of the access filter criteria the write is limited to; 0 (the default) means none.
     */
    public void setCriteriaIndex(short criteriaIndex)
    {
        this.criteriaIndex = criteriaIndex;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_WRITE;
    }

    @Override
    public String getCommand()
    {
        return "PUT:/cloud/mode";
    }

    @Override
    public String ToJsonString()
    {
        JSONObject access = new JSONObject();
        try {
            // The flag only changes the "type"; bank, offset, data and password are written the
            // same way for both.
            access.put("type", doBlockWrite ? "blockwrite" : "write");
            if (bank != null)
                access.put("bank", bank.getEnumValue());
            // Always written; an unset offset goes as 0, counted in words.
            access.put("offset", offset);
            // If the conversion yields null, putOpt leaves "data" out.
            access.putOpt("data", ZIOTCUtil.ConvertArrayToString(data, "byteArray", "HEX"));
            // Always written as a number; an unset password goes as 0.
            access.put("password", password);
            // 0 means no criteria, so the key is left out.
            if (criteriaIndex != 0)
                access.put("criteriaIndex", criteriaIndex);
            // The one access is wrapped in a one-element "accesses" array.
            return new JSONObject().put("accesses", new JSONArray().put(access)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
