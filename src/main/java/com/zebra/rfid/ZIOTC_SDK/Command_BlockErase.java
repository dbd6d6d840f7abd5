/*
 * Setters only store the erase parameters; ToJsonString reads them when it is called, so every
 * setter must run before the body is built, and that body goes out as a PUT to /cloud/mode. Fields
 * never set are written as 0 (offset, length, password), except bank, which is left out while
 * null.
 */
package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Block erase access: one entry of the reader mode's "accesses". Offset and length are in words.
 */
public class Command_BlockErase extends Command
{
    private ENUM_MEMORY_BANK bank;
    private short offset;
    private short length;
    private long password;
    /**
     * Kept as a field default so that an erase never given an index writes no criteriaIndex key at
     * all.
     */
    private short criteriaIndex = 0;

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

    /**
     * Index of the access filter criteria the erase is limited to; 0 (the default) means none.
     */
    public void setCriteriaIndex(short criteriaIndex)
    {
        this.criteriaIndex = criteriaIndex;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_BLOCKERASE;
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
            access.put("type", "blockerase");
            if (bank != null)
                access.put("bank", bank.getEnumValue());
            access.put("offset", offset);
            access.put("length", length);
            access.put("password", password);
            if (criteriaIndex != 0)
                access.put("criteriaIndex", criteriaIndex);
            // The single access becomes the only array element, e.g. offset 2, length 4 and no
            // password give a body like
            // {"accesses":[{"type":"blockerase","offset":2,"length":4,"password":0}]}.
            return new JSONObject().put("accesses", new JSONArray().put(access)).toString();
        } catch (JSONException e) {
            // Wraps the checked JSONException so that ToJsonString keeps the throws-free signature
            // declared by Command.
            throw new IllegalStateException(e);
        }
    }
}
