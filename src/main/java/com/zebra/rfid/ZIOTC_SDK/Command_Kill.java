package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kill access: one entry of the reader mode's "accesses", carrying the kill password.
 */
public class Command_Kill extends Command
{
    public Param_AccessConfig AccessConfig;

    private long password;
    private short criteriaIndex = 0;

    public void setPassword(long password)
    {
        this.password = password;
    }

    /**
     * Index of the access filter criteria the kill is limited to; 0 (the default) means none.
     */
    public void setCriteriaIndex(short criteriaIndex)
    {
        this.criteriaIndex = criteriaIndex;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_KILL;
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
            access.put("type", "kill");
            // The kill password is sent as a plain number; an unset one goes out as 0.
            access.put("password", password);
            // 0 means no criteria, so the key is left out rather than sent as 0.
            if (criteriaIndex != 0)
                access.put("criteriaIndex", criteriaIndex);
            // Wrapped as {"accesses":[access]} so it can be merged into the mode sent with PUT.
            return new JSONObject().put("accesses", new JSONArray().put(access)).toString();
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked so callers need not handle it.
            throw new IllegalStateException(e);
        }
    }
}
