/*
 * Builds the query part of a reader mode PUT from an optional session, target, SL selection and
 * tag population. Each setter stores one value, and ToJsonString writes only the values that were
 * set. They go into one object, which becomes the single element of a "query" array.
 */
package com.zebra.rfid.ZIOTC_SDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The singulation query of the reader mode: {"query":[{"session","target","sel","tagPopulation"}]}.
 * Unset values are left out.
 */
public class Command_SetQueryParams extends Command
{
    private ENUM_SESSION querySession;
    private ENUM_STATE queryTarget;
    private ENUM_SL_FLAG querySelect;
    /**
     * Boxed so that a population never set stays null and putOpt drops it; setPopulation autoboxes
     * the short it gets.
     */
    private Short population;

    public void setQuerySession(ENUM_SESSION querySession)
    {
        this.querySession = querySession;
    }

    public void setQueryTarget(ENUM_STATE queryTarget)
    {
        this.queryTarget = queryTarget;
    }

    public void setQuerySelect(ENUM_SL_FLAG querySelect)
    {
        this.querySelect = querySelect;
    }

    public void setPopulation(short population)
    {
        this.population = population;
    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETQUERYPARAMS;
    }

    @Override
    public String getCommand()
    {
        return "PUT:/cloud/mode";
    }

    @Override
    public String ToJsonString()
    {
        JSONObject query = new JSONObject();
        try {
            if (querySession != null)
                query.put("session", querySession.getJsonValue());
            if (queryTarget != null)
                query.put("target", queryTarget.getJsonValue());
            if (querySelect != null)
                query.put("sel", querySelect.getJsonValue());
            // putOpt skips null, so with nothing set the result is {"query":[{}]}; with session S1
            // and population 32 the one element holds "session":"S1" and "tagPopulation":32.
            query.putOpt("tagPopulation", population);
            return new JSONObject().put("query", new JSONArray().put(query)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
