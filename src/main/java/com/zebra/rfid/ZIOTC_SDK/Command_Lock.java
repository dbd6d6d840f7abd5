/*
 * Setters store the lock password and one permission per tag field, and ToJsonString turns them
 * into a single lock access, sent as a PUT to /cloud/mode. Each permission is written as its
 * ENUM_ACCESS_PERMISSIONS constant name, so renaming a constant changes the JSON the reader
 * receives. The password is always written, as 0 when never set.
 */
package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lock access: one entry of the reader mode's "accesses". Each field that was given a permission
 * is listed under "privileges"; the others keep their lock state.
 */
public class Command_Lock extends Command
{
    public Param_AccessConfig AccessConfig;

    private long password;
    /**
     * Each permission stays null until its setter runs, and a null one is not written to
     * privileges.
     */
    private ENUM_ACCESS_PERMISSIONS killPwd;
    private ENUM_ACCESS_PERMISSIONS accessPwd;
    private ENUM_ACCESS_PERMISSIONS epcMem;
    private ENUM_ACCESS_PERMISSIONS tidMem;
    private ENUM_ACCESS_PERMISSIONS userMem;

    public void setPassword(long password)
    {
        this.password = password;
    }

    public void setKillPwd(ENUM_ACCESS_PERMISSIONS killPwd)
    {
        this.killPwd = killPwd;
    }

    public void setAccessPwd(ENUM_ACCESS_PERMISSIONS accessPwd)
    {
        this.accessPwd = accessPwd;
    }

    public void setEpcMem(ENUM_ACCESS_PERMISSIONS epcMem)
    {
        this.epcMem = epcMem;
    }

    public void setTidMem(ENUM_ACCESS_PERMISSIONS tidMem)
    {
        this.tidMem = tidMem;
    }

    public void setUserMem(ENUM_ACCESS_PERMISSIONS userMem)
    {
        this.userMem = userMem;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_LOCK;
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
        // The privileges object is attached even when no permission was set, which gives
        // "privileges":{}.
        JSONObject privileges = new JSONObject();
        try {
            access.put("type", "lock");
            access.put("password", password);
            // The JSON keys differ from the field names: killPassword, accessPassword, epc, tid
            // and user.
            if (killPwd != null)
                privileges.put("killPassword", killPwd.name());
            if (accessPwd != null)
                privileges.put("accessPassword", accessPwd.name());
            if (epcMem != null)
                privileges.put("epc", epcMem.name());
            if (tidMem != null)
                privileges.put("tid", tidMem.name());
            if (userMem != null)
                privileges.put("user", userMem.name());
            access.put("privileges", privileges);
            // With only setEpcMem called, the body is like
            // {"accesses":[{"type":"lock","password":0,"privileges":{"epc":"<constant name>"}}]}.
            return new JSONObject().put("accesses", new JSONArray().put(access)).toString();
        } catch (JSONException e) {
            // Wraps the checked JSONException so that ToJsonString keeps the throws-free signature
            // declared by Command.
            throw new IllegalStateException(e);
        }
    }
}
