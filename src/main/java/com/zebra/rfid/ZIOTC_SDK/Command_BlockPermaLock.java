package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Block permalock access: one entry of the reader mode's "accesses". With lock set the blocks
 * named by the mask are permalocked; without it their permalock state is only read.
 */
public class Command_BlockPermaLock extends Command
{
    private boolean doLock;
    private ENUM_MEMORY_BANK bank;
    private short blockPtr;
    private short blockRange;
    private byte[] blockMask;
    private long password;
    private short criteriaIndex = 0;

    public void setDoLock(boolean doLock)
    {
        this.doLock = doLock;
    }

    public void setBank(ENUM_MEMORY_BANK bank)
    {
        this.bank = bank;
    }

    public void setBlockPtr(short blockPtr)
    {
        this.blockPtr = blockPtr;
    }

    public void setBlockRange(short blockRange)
    {
        this.blockRange = blockRange;
    }

    /**
     * The array is kept, not copied; changes made to it before ToJsonString show up in the JSON.
     */
    public void setBlockMask(byte[] blockMask)
    {
        this.blockMask = blockMask;
    }

    public void setPassword(long password)
    {
        this.password = password;
    }

    /**
     * Index of the access filter criteria the permalock is limited to; 0 (the default) means none.
     */
    public void setCriteriaIndex(short criteriaIndex)
    {
        this.criteriaIndex = criteriaIndex;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_BLOCKPERMALOCK;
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
            access.put("type", "blockpermalock");
            // lock is always sent, so false explicitly asks only to read the permalock state.
            access.put("lock", doLock);
            if (bank != null)
                access.put("bank", bank.getEnumValue());
            access.put("blockPtr", blockPtr);
            access.put("blockRange", blockRange);
            // putOpt adds blockMask only when the mask converted with the "HEX" format is
            // non-null.
            access.putOpt("blockMask", ZIOTCUtil.ConvertArrayToString(blockMask, "byteArray", "HEX"));
            access.put("password", password);
            // 0 means no criteria, so the key is left out rather than sent as 0.
            if (criteriaIndex != 0)
                access.put("criteriaIndex", criteriaIndex);
            // Wrapped as {"accesses":[access]} so it can be merged into the mode sent with PUT.
            return new JSONObject().put("accesses", new JSONArray().put(access)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
