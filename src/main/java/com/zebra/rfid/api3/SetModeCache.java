/*
 * Caches per-antenna reader mode settings as JSON and merges them with reader-wide settings into
 * one mode object for the chosen operating mode. The constructor builds one SetMOdeObject per
 * antenna slot, and getSetModeObject addresses each slot by a 1-based ID. Per-antenna setters
 * write keys such as query, selects, accesses and transmitPower into that slot's JSON. Reader-wide
 * setters keep filters, triggers, tag metadata, environment, report filter and mode-specific
 * settings in fields. getMergedJSONObject picks a builder from the stored type; each builder
 * copies one antenna's object or assembles position-aligned arrays for several antennas, then
 * setReaderProperties overlays the reader-wide fields. updateReaderDefault feeds a reader's JSON
 * back through the same setters.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetModeCache {

    /**
     * Slot k-1 holds the settings of antenna ID k; the list length is set once by the constructor.
     */
    ArrayList<SetMOdeObject> setModeList = new ArrayList<SetMOdeObject>();
    /**
     * Bounds the antenna loops in delAllPrefilter and getSetModeObjectALL; after
     * setNumAntennasSupported it can differ from the list length.
     */
    private int mNumAntennaSupported;

    /**
     * Holds only the key type; while this is null, getMergedJSONObject builds a CUSTOM object.
     */
    JSONObject typeObject;
    JSONObject postFilterObject;
    JSONArray tagMetaDataObject;
    /**
     * The trigger fields hold wrappers, and setReaderProperties copies only their inner
     * radioStartConditions or radioStopConditions object into merged output.
     */
    JSONObject radioStartTriggerObject;
    JSONObject radioStopTriggerObject;
    /**
     * Either a wrapper with a reportFilter key or the bare filter; setReaderProperties accepts
     * both and fills in a default when this is null.
     */
    JSONObject reportFilterObject;
    /**
     * Wrapper of the form {environment: value}; the first merge fills it with AUTO_DETECT while it
     * is still null.
     */
    JSONObject environmentMode;
    JSONObject transmitPower;
    /**
     * Saved reference that storeStopTrigger writes and restoreStopTrigger reads.
     */
    private JSONObject storeradioStopTriggerObject;
    /**
     * Portal and inventory settings are wrappers with a modeSpecificSettings key; a null field
     * makes the builders use their built-in defaults.
     */
    private JSONObject portalSpecificSettingsObject;
    private JSONObject inventorySpecificSettingObject;


    public SetModeCache(int m_nNumAntennaSupported) {

        setModeList.clear();
        this.mNumAntennaSupported = m_nNumAntennaSupported;

        // The loop runs m_nNumAntennaSupported + 1 times, so for 4 antennas the list holds slots
        // built with IDs 1 through 5.
        for(int i = 0 ; i <= m_nNumAntennaSupported ; i++) {
            this.setModeList.add(new SetMOdeObject().build(i+1));
        }

    }

    public SetMOdeObject getSetModeObject(int ID)
    {
        // IDs are 1-based, so ID 1 reads slot 0; ID 0 or an ID above the list size throws
        // IndexOutOfBoundsException.
        return setModeList.get(ID-1);
    }

    public void setNumAntennasSupported(int supportedAntenna)
    {
      // Only the counter changes; the list keeps the size the constructor gave it.
      mNumAntennaSupported = supportedAntenna;
    }
    public  SetMOdeObject  setSetModeObject(int index, SetMOdeObject data) {
       // Takes a 0-based list index, unlike getSetModeObject, and returns the object that was in
       // that slot before.
       return setModeList.set(index,data);

    }
    /**
     * Builds an INVENTORY mode object; unlike the other builders it drops reportFilter and adds
     * modeSpecificSettings through processInventoryModeSettings.
     */
    public JSONObject getMergedJSONObjectInventory(short[] antennalList)
    {
        JSONObject modeObject = null;
        JSONObject jObject = null;
        try {
            if(antennalList.length == 1) {

                // antenna 0 falls back to the first antenna
                if(antennalList[0] == 0){

                    // The caller's array is changed in place, so it reads 1 at this position
                    // afterwards.
                    antennalList[0] = 1;

                }
                // Every key of the antenna's object is kept on this path, including keys the
                // multi-antenna path leaves out, such as rssiFilter and delayBetweenAntennaCycles.
                modeObject = setModeList.get(antennalList[0] - 1).getJSONObject();
                setReaderProperties(modeObject);
                modeObject.put("type","INVENTORY");


                // Reader properties and type are written before the copy is taken, so the copy
                // carries them.
                modeObject = processInventoryModeSettings(cloneJSONObject(modeObject));

                return modeObject;

            }else {
                modeObject = new JSONObject();
                JSONArray        mAntennaArray = new JSONArray();
                JSONArray                 queryArray       = new JSONArray();
                JSONArray                 selectArray     = new JSONArray();
                JSONArray                 transmitPowerArray     = new JSONArray();
                JSONArray       accessArray    = new JSONArray();
                JSONArray       antennaStopCndtnArray    = new JSONArray();


                // Each array is filled by position i, so entry i belongs to antennas[i]; zero is
                // not remapped here, and an ID of 0 throws in getSetModeObject.
                for(int i = 0 ; i < antennalList.length ; i++) {

                    mAntennaArray.put(i, antennalList[i]);
                    jObject = getSetModeObject(antennalList[i]).getJSONObject();

                    // get throws JSONException when an antenna has no transmitPower, and the catch
                    // below rethrows it as a RuntimeException.
                    transmitPowerArray.put(i,jObject.get("transmitPower"));

                    // An absent query is not written, so queryArray can be shorter than antennas
                    // or have gaps. With antennas [1, 2] and a query only on antenna 2, index 0 is
                    // padded and index 1 holds the query.
                    if ((!jObject.has("query")) || jObject.get("query") == null) {

                    } else {

                        queryArray.put(i, jObject.getJSONObject("query"));
                    }

                    if ((!jObject.has("antennaStopCondition")) || jObject.get("antennaStopCondition") == null) {

                    } else {

                        antennaStopCndtnArray.put(i, jObject.get("antennaStopCondition"));
                    }
                    // selects and accesses always get an entry here, an empty array when absent,
                    // so on this path they stay the same length as antennas.
                    if ((!jObject.has("selects")) || jObject.get("selects") == null) {
                        selectArray.put(i, new JSONArray());
                    } else {
                        selectArray.put(i,jObject.get("selects"));
                    }
                    if ((!jObject.has("transmitPower")) || jObject.get("transmitPower") == null) {

                    } else {
                        transmitPowerArray.put(i,jObject.get("transmitPower"));
                    }
                    if ((!jObject.has("accesses")) || jObject.get("accesses") == null) {
                        accessArray.put(i, new JSONArray());
                    } else {
                        accessArray.put(i,jObject.get("accesses"));
                    }

                }

                modeObject.put("antennas",mAntennaArray);
                modeObject.put("transmitPower",transmitPowerArray);
                modeObject.put("query",queryArray);
                modeObject.put("selects",selectArray);
                modeObject.put("accesses",accessArray);
                modeObject.put("type","INVENTORY");
                modeObject.put("antennaStopCondition",antennaStopCndtnArray);


                // Reader properties are overlaid before processInventoryModeSettings so that its
                // removal of reportFilter applies to what was just added.
                setReaderProperties(modeObject);

                modeObject=processInventoryModeSettings(modeObject);

                return modeObject;

            }

        }   catch (JSONException ex) {
            // JSON errors become unchecked exceptions, so this method never returns null for them.
            throw new RuntimeException(ex);
        }

    }

    /**
     * Removes reportFilter, then sets modeSpecificSettings from setInventoryModeSettings or, if
     * that was never called, to an interval of 1 second. A JSON error is swallowed and the object
     * is returned as far as it was built.
     */
    private JSONObject processInventoryModeSettings(JSONObject modeObject) {

        try {
            if (modeObject.has("reportFilter"))
                modeObject.remove("reportFilter");

            if (inventorySpecificSettingObject != null) {

                modeObject.put("modeSpecificSettings", inventorySpecificSettingObject.get("modeSpecificSettings"));
            } else {

                JSONObject modeSettings = new JSONObject();
                JSONObject unit = new JSONObject();

                unit.put("unit", "seconds");
                unit.put("value", 1);
                modeSettings.put("interval", unit);
                modeObject.put("modeSpecificSettings",modeSettings);

            }
        }catch (JSONException ex){}
        return  modeObject;
    }


    /**
     * Builds a SIMPLE mode object from one antenna's copied settings, or from several merged into
     * arrays, and adds no mode-specific settings.
     */
    public JSONObject getMergedJSONObjectSimple(short[] antennalList)
    {
        JSONObject modeObject = null;
        JSONObject jObject = null;
        try {
            if(antennalList.length == 1) {

                // antenna 0 falls back to the first antenna
                if(antennalList[0] == 0){

                    antennalList[0] = 1;

                }
                modeObject = setModeList.get(antennalList[0] - 1).getJSONObject();
                setReaderProperties(modeObject);
                modeObject.put("type","SIMPLE");

                // The copy is shallow: nested values such as selects stay the same objects as in
                // the antenna's JSON.
                modeObject = cloneJSONObject(modeObject);

                return modeObject;

            }else {
                modeObject = new JSONObject();
                JSONArray        mAntennaArray = new JSONArray();
                JSONArray                 queryArray       = new JSONArray();
                JSONArray                 selectArray     = new JSONArray();
                JSONArray                 transmitPowerArray     = new JSONArray();
                JSONArray       accessArray    = new JSONArray();
                JSONArray       antennaStopCndtnArray    = new JSONArray();


                for(int i = 0 ; i < antennalList.length ; i++) {

                    mAntennaArray.put(i, antennalList[i]);
                    jObject = getSetModeObject(antennalList[i]).getJSONObject();

                    transmitPowerArray.put(i,jObject.get("transmitPower"));

                    if ((!jObject.has("query")) || jObject.get("query") == null) {

                    } else {

                        queryArray.put(i, jObject.getJSONObject("query"));
                    }

                    if ((!jObject.has("antennaStopCondition")) || jObject.get("antennaStopCondition") == null) {

                    } else {

                        antennaStopCndtnArray.put(i, jObject.get("antennaStopCondition"));
                    }
                    if ((!jObject.has("selects")) || jObject.get("selects") == null) {
                        selectArray.put(i, new JSONArray());
                    } else {
                        selectArray.put(i,jObject.get("selects"));
                    }
                    if ((!jObject.has("transmitPower")) || jObject.get("transmitPower") == null) {

                    } else {
                        transmitPowerArray.put(i,jObject.get("transmitPower"));
                    }
                    if ((!jObject.has("accesses")) || jObject.get("accesses") == null) {
                        accessArray.put(i, new JSONArray());
                    } else {
                        accessArray.put(i,jObject.get("accesses"));
                    }

                }

                modeObject.put("antennas",mAntennaArray);
                modeObject.put("transmitPower",transmitPowerArray);
                modeObject.put("query",queryArray);
                modeObject.put("selects",selectArray);
                modeObject.put("accesses",accessArray);
                modeObject.put("type","SIMPLE");
                modeObject.put("antennaStopCondition",antennaStopCndtnArray);



            }

        }   catch (JSONException ex) {
            throw new RuntimeException(ex);
        }

        // Only the multi-antenna path reaches this call, because the single-antenna branch returns
        // earlier after its own call.
        setReaderProperties(modeObject);
        return modeObject;
    }


    /**
     * Chooses the builder from typeObject. With no type object it builds CUSTOM; a type object
     * without a type string, or with a type outside the five known names, gives null.
     */
    public JSONObject getMergedJSONObject(short[] antennalList) {

        JSONObject modeObject=null;


        if(typeObject!=null) {

            String modeType=null;

            try {

                // getString throws when the key is missing, for example after setOperatingMode
                // took its default branch and left an empty object.
                modeType=typeObject.getString("type");

            }catch (JSONException e)
            {
                return null;
            }


            if(modeType.equals("SIMPLE"))
            {
                modeObject=getMergedJSONObjectSimple(antennalList);

            }else if(modeType.equals("CUSTOM"))
            {
                modeObject=getMergedJSONObjectCustom(antennalList);

            }else if(modeType.equals("INVENTORY"))
            {
                modeObject=getMergedJSONObjectInventory(antennalList);

            }else if(modeType.equals("CONVEYOR"))
            {
                modeObject=getMergedJSONObjectConveyor(antennalList);

            }else if(modeType.equals("PORTAL"))
            {
                modeObject=getMergedJSONObjectPortal(antennalList);
            }

        }else
        {
            modeObject=getMergedJSONObjectCustom(antennalList);

        }
        return modeObject;


    }

    /**
     * Builds a PORTAL mode object and adds modeSpecificSettings through processPortalModeSettings;
     * the reportFilter from setReaderProperties is kept.
     */
    public JSONObject getMergedJSONObjectPortal(short[] antennalList)
    {
        JSONObject modeObject = null;
        JSONObject jObject = null;
        try {
            if(antennalList.length == 1) {

                // antenna 0 falls back to the first antenna
                if(antennalList[0] == 0){

                    antennalList[0] = 1;

                }
                modeObject = setModeList.get(antennalList[0] - 1).getJSONObject();
                setReaderProperties(modeObject);
                modeObject.put("type","PORTAL");

                modeObject=processPortalModeSettings(cloneJSONObject(modeObject));

                return modeObject;

            }else {
                modeObject = new JSONObject();
                JSONArray        mAntennaArray = new JSONArray();
                JSONArray                 queryArray       = new JSONArray();
                JSONArray                 selectArray     = new JSONArray();
                JSONArray                 transmitPowerArray     = new JSONArray();
                JSONArray       accessArray    = new JSONArray();
                JSONArray       antennaStopCndtnArray    = new JSONArray();


                for(int i = 0 ; i < antennalList.length ; i++) {

                    mAntennaArray.put(i, antennalList[i]);
                    jObject = getSetModeObject(antennalList[i]).getJSONObject();

                    transmitPowerArray.put(i,jObject.get("transmitPower"));

                    if ((!jObject.has("query")) || jObject.get("query") == null) {

                    } else {

                        queryArray.put(i, jObject.getJSONObject("query"));
                    }

                    if ((!jObject.has("antennaStopCondition")) || jObject.get("antennaStopCondition") == null) {

                    } else {

                        antennaStopCndtnArray.put(i, jObject.get("antennaStopCondition"));
                    }
                    if ((!jObject.has("selects")) || jObject.get("selects") == null) {
                        selectArray.put(i, new JSONArray());
                    } else {
                        selectArray.put(i,jObject.get("selects"));
                    }
                    if ((!jObject.has("transmitPower")) || jObject.get("transmitPower") == null) {

                    } else {
                        transmitPowerArray.put(i,jObject.get("transmitPower"));
                    }
                    if ((!jObject.has("accesses")) || jObject.get("accesses") == null) {
                        accessArray.put(i, new JSONArray());
                    } else {
                        accessArray.put(i,jObject.get("accesses"));
                    }

                }

                modeObject.put("antennas",mAntennaArray);
                modeObject.put("transmitPower",transmitPowerArray);
                modeObject.put("query",queryArray);
                modeObject.put("selects",selectArray);
                modeObject.put("accesses",accessArray);
                modeObject.put("type","PORTAL");
                modeObject.put("antennaStopCondition",antennaStopCndtnArray);


                setReaderProperties(modeObject);
                modeObject = processPortalModeSettings(modeObject);
                return modeObject;

            }

        }   catch (JSONException ex) {
            throw new RuntimeException(ex);
        }

    }

    /**
     * Uses the modeSpecificSettings from setportalModeSettings, or else defaults: a start trigger
     * on port 1 with signal HIGH and a stopInterval of 3. JSON errors are rethrown unchecked.
     */
    private JSONObject processPortalModeSettings(JSONObject modeObject) {
        try {
            if (portalSpecificSettingsObject != null) {

                modeObject.put("modeSpecificSettings", portalSpecificSettingsObject.get("modeSpecificSettings"));

            } else {



                    JSONObject modeSettings = new JSONObject();
                    JSONObject startTriggerSetting = new JSONObject();

                    startTriggerSetting.put("port", 1);
                    startTriggerSetting.put("signal", "HIGH");
                    modeSettings.put("startTrigger", startTriggerSetting);
                    modeSettings.put("stopInterval", 3);
                    modeObject.put("modeSpecificSettings", modeSettings);



            }
            return modeObject;
        }catch (JSONException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Builds a CONVEYOR mode object; apart from the type string it follows the same steps as the
     * SIMPLE builder.
     */
    public JSONObject getMergedJSONObjectConveyor(short[] antennalList)
    {
        JSONObject modeObject = null;
        JSONObject jObject = null;
        try {
            if(antennalList.length == 1) {

                // antenna 0 falls back to the first antenna
                if(antennalList[0] == 0){

                    antennalList[0] = 1;

                }
                modeObject = setModeList.get(antennalList[0] - 1).getJSONObject();
                setReaderProperties(modeObject);
                modeObject.put("type","CONVEYOR");

                modeObject = cloneJSONObject(modeObject);

                return modeObject;

            }else {
                modeObject = new JSONObject();
                JSONArray        mAntennaArray = new JSONArray();
                JSONArray                 queryArray       = new JSONArray();
                JSONArray                 selectArray     = new JSONArray();
                JSONArray                 transmitPowerArray     = new JSONArray();
                JSONArray       accessArray    = new JSONArray();
                JSONArray       antennaStopCndtnArray    = new JSONArray();


                for(int i = 0 ; i < antennalList.length ; i++) {

                    mAntennaArray.put(i, antennalList[i]);
                    jObject = getSetModeObject(antennalList[i]).getJSONObject();

                    transmitPowerArray.put(i,jObject.get("transmitPower"));

                    if ((!jObject.has("query")) || jObject.get("query") == null) {

                    } else {

                        queryArray.put(i, jObject.getJSONObject("query"));
                    }

                    if ((!jObject.has("antennaStopCondition")) || jObject.get("antennaStopCondition") == null) {

                    } else {

                        antennaStopCndtnArray.put(i, jObject.get("antennaStopCondition"));
                    }
                    if ((!jObject.has("selects")) || jObject.get("selects") == null) {
                        selectArray.put(i, new JSONArray());
                    } else {
                        selectArray.put(i,jObject.get("selects"));
                    }
                    if ((!jObject.has("transmitPower")) || jObject.get("transmitPower") == null) {

                    } else {
                        transmitPowerArray.put(i,jObject.get("transmitPower"));
                    }
                    if ((!jObject.has("accesses")) || jObject.get("accesses") == null) {
                        accessArray.put(i, new JSONArray());
                    } else {
                        accessArray.put(i,jObject.get("accesses"));
                    }

                }

                modeObject.put("antennas",mAntennaArray);
                modeObject.put("transmitPower",transmitPowerArray);
                modeObject.put("query",queryArray);
                modeObject.put("selects",selectArray);
                modeObject.put("accesses",accessArray);
                modeObject.put("type","CONVEYOR");
                modeObject.put("antennaStopCondition",antennaStopCndtnArray);


            }

        }   catch (JSONException ex) {
            throw new RuntimeException(ex);
        }

        setReaderProperties(modeObject);
        return modeObject;
    }

    /**
     * Builds a CUSTOM mode object; getMergedJSONObject also falls back to it when no operating
     * mode has been set.
     */
    public JSONObject getMergedJSONObjectCustom(short[] antennalList)
    {
        JSONObject modeObject = null;
        JSONObject jObject = null;
        try {
            if(antennalList.length == 1) {

                // antenna 0 falls back to the first antenna
                if(antennalList[0] == 0){

                    antennalList[0] = 1;

                }
                modeObject = setModeList.get(antennalList[0] - 1).getJSONObject();
                setReaderProperties(modeObject);
                modeObject.put("type","CUSTOM");

                modeObject = cloneJSONObject(modeObject);

                return modeObject;

            }else {
                modeObject = new JSONObject();
                JSONArray        mAntennaArray = new JSONArray();
                JSONArray                 queryArray       = new JSONArray();
                JSONArray                 selectArray     = new JSONArray();
                JSONArray                 transmitPowerArray     = new JSONArray();
                JSONArray       accessArray    = new JSONArray();
                JSONArray       antennaStopCndtnArray    = new JSONArray();


                for(int i = 0 ; i < antennalList.length ; i++) {

                    mAntennaArray.put(i, antennalList[i]);
                    jObject = getSetModeObject(antennalList[i]).getJSONObject();

                    transmitPowerArray.put(i,jObject.get("transmitPower"));

                    if ((!jObject.has("query")) || jObject.get("query") == null) {

                    } else {

                        queryArray.put(i, jObject.getJSONObject("query"));
                    }

                    if ((!jObject.has("antennaStopCondition")) || jObject.get("antennaStopCondition") == null) {

                    } else {

                        // This builder requires antennaStopCondition to be a JSON object; any
                        // other value throws and is rethrown unchecked, where the other builders
                        // accept any value.
                        antennaStopCndtnArray.put(i, jObject.getJSONObject("antennaStopCondition"));
                    }
                    if ((!jObject.has("selects")) || jObject.get("selects") == null) {
                        selectArray.put(i, new JSONArray());
                    } else {
                        selectArray.put(i,jObject.get("selects"));
                    }
                    if ((!jObject.has("transmitPower")) || jObject.get("transmitPower") == null) {

                    } else {
                        transmitPowerArray.put(i,jObject.get("transmitPower"));
                    }
                    if ((!jObject.has("accesses")) || jObject.get("accesses") == null) {
                        accessArray.put(i, new JSONArray());
                    } else {
                        accessArray.put(i,jObject.get("accesses"));
                    }

                }

                modeObject.put("antennas",mAntennaArray);
                modeObject.put("transmitPower",transmitPowerArray);
                modeObject.put("query",queryArray);
                modeObject.put("selects",selectArray);
                modeObject.put("accesses",accessArray);
                modeObject.put("type","CUSTOM");
                modeObject.put("antennaStopCondition",antennaStopCndtnArray);


            }

        }   catch (JSONException ex) {
            throw new RuntimeException(ex);
        }

        setReaderProperties(modeObject);
        return modeObject;
    }

    /**
     * Copies only the top-level keys into a new object, so nested objects and arrays are shared
     * with the source. Returns null if reading a key fails.
     */
    JSONObject cloneJSONObject(JSONObject modeObject)
    {
        JSONObject copy=new JSONObject();
        Iterator itr= modeObject.keys();
        while(itr.hasNext())
        {
             String key=(String)itr.next();

                try {

                    copy.put(key,modeObject.get(key));
                } catch (JSONException e) {
                   return null;
                }


        }
        return copy;
    }


    /**
     * A set field is written into modeObject, and a null field removes its key so a value left
     * from an earlier merge does not remain. environment and reportFilter get defaults instead,
     * and those defaults are stored back in their fields.
     */
    private void setReaderProperties(JSONObject modeObject) {


        try {

            if(postFilterObject!=null)
            {
                modeObject.put("filter",postFilterObject);

            }
            else
            {
                modeObject.remove("filter");
            }

            if(radioStartTriggerObject!=null)
            {
                // Only the inner object is copied; a wrapper without the expected key throws, and
                // the exception is rethrown unchecked.
                modeObject.put("radioStartConditions",radioStartTriggerObject.getJSONObject("radioStartConditions"));
            }
            else
            {
                modeObject.remove("radioStartConditions");

            }

            if(radioStopTriggerObject!=null)
            {

                modeObject.put("radioStopConditions",radioStopTriggerObject.getJSONObject("radioStopConditions"));
            }
            else
            {
                modeObject.remove("radioStopConditions");

            }

            if(tagMetaDataObject!=null)
            {

                modeObject.put("tagMetaData",tagMetaDataObject);
            }
            else
            {
                modeObject.remove("tagMetaData");

            }

            if(environmentMode!=null)
            {

                modeObject.put("environment",environmentMode.get("environment"));
            }
            else
            {

                // The default is saved in environmentMode, so getEnvironmentMode returns
                // AUTO_DETECT after the first merge.
                environmentMode=new JSONObject();
                environmentMode.put("environment","AUTO_DETECT");
                modeObject.put("environment",environmentMode.getString("environment"));
            }
            if(reportFilterObject!=null)
            {

                // Accepts the wrapper form {reportFilter: {...}} stored by updateReaderDefault as
                // well as a bare filter passed to setReportFilter.
                if(reportFilterObject.has("reportFilter"))
                    modeObject.put("reportFilter",reportFilterObject.getJSONObject("reportFilter"));
                else
                    modeObject.put("reportFilter",reportFilterObject);
            }
            else
            {

                // The default of duration 0 and type RADIO_WIDE is stored in the field, so later
                // merges and getReportFilter treat it as set.
                reportFilterObject=new JSONObject();
                reportFilterObject.put("duration",0);
                reportFilterObject.put("type","RADIO_WIDE");
                modeObject.put("reportFilter",reportFilterObject);
            }


        }catch (JSONException ex)
        {
           throw new RuntimeException(ex);

        }


    }

    /**
     * The filter is reader-wide and goes under filter in each merged mode object; a null value
     * removes that key on the next merge.
     */
    public void setPostFilter(JSONObject filter) {
        postFilterObject=filter;
        return;
    }
    /**
     * Setting null lets the next merge install the default report filter.
     */
    public void setReportFilter(JSONObject filter) {
        reportFilterObject=filter;
        return;
    }

    public JSONObject getReportFilter() {
        return reportFilterObject;
    }

    /**
     * Expects a wrapper holding a radioStartConditions object, because setReaderProperties reads
     * that key.
     */
    public  void setRadioStartTrigger(JSONObject startTrigger) {

        radioStartTriggerObject=startTrigger;
        return;
    }

    public JSONObject getRadioStartTriggerObject() {

        return radioStartTriggerObject;
    }


    public JSONObject getRadioStopTriggerObject() {

        return radioStopTriggerObject;
    }

    /**
     * Expects a wrapper holding a radioStopConditions object; that inner object is what merged
     * mode objects carry.
     */
    public void setRadioStopTrigger(JSONObject stopTrigger) {


        radioStopTriggerObject=stopTrigger;

        return;
    }

    /**
     * Writes into the object getJSONObject returns for this antenna and does not write it back to
     * the list, unlike setAccesses. A JSON error is ignored.
     */
    public void setAntennaStopCondition(short antennaID, JSONObject antennaStopCondition) {
        JSONObject jObject = getSetModeObject(antennaID).getJSONObject();

        try {
            jObject.put("antennaStopCondition",antennaStopCondition);
        } catch (JSONException e) {
               return;
        }
    }

    public JSONObject getTransmitPower() {
        return transmitPower;
    }

    /**
     * Follows the same per-antenna pattern as setAntennaStopCondition; in a multi-antenna merge
     * the value lands at this antenna's position in transmitPower.
     */
    public void setTransmitPower(short antennaID, int transmitPowerValue) {
        JSONObject jObject = getSetModeObject(antennaID).getJSONObject();

        try {
            jObject.put("transmitPower",transmitPowerValue);
        } catch (JSONException e) {
            return;
        }
    }

    public JSONObject getEnvironmentMode() {
        return environmentMode;
    }


    /**
     * Wraps the string as {environment: envMode}, the form setReaderProperties reads.
     */
    public void setEnvironmentMode(String envMode) {

        JSONObject environmentObject;
        try {

            environmentObject=new JSONObject();
            environmentObject.put("environment",envMode);
            this.environmentMode=environmentObject;
        }catch (JSONException ex)
        {

        }
    }



    public void setTagMetaDataObject(JSONArray tagMetaDataObject) {


        // An empty array counts as unset, so the merged object omits tagMetaData instead of
        // carrying [].
        if(tagMetaDataObject == null || tagMetaDataObject.length() <= 0) {
            this.tagMetaDataObject = null;
        }
        else {
            this.tagMetaDataObject = tagMetaDataObject;
        }
    }

    public JSONArray getTagMetaDataObject() {
        return tagMetaDataObject;
    }

    public void setPostFilter(PostFilter postFilter) {
        if(postFilter == null){
            return;
        }
    }

    public void setTriggerInfo(TriggerInfo triggerInfo) {

        // Only an immediate start trigger has an effect: it clears the stored start conditions, so
        // merged objects drop radioStartConditions. Other trigger types leave the field as it is.
        if(triggerInfo == null){
            return;
        }

        StartTrigger startTrig = triggerInfo.StartTrigger;
        if(startTrig.getTriggerType().equals(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE))
        {
            radioStartTriggerObject=null;
        }
    }

    public void setQuery(short antennaID, JSONObject queryParam) {
        JSONObject jObject = getSetModeObject(antennaID).getJSONObject();

        // A null query leaves the antenna's current query in place instead of clearing it;
        // delquery handles clearing.
        if(queryParam == null){
            return;
        }

        try {
            jObject.put("query",queryParam);
        } catch (JSONException e) {

        }

    }

    public void setSelectRecords(short antennaID, JSONObject selectRecords) {

        JSONObject jObject = getSetModeObject(antennaID).getJSONObject();

        try {
            // Expects a wrapper with a selects array; without one, the JSON error is ignored and
            // the antenna's selects stay unchanged.
            jObject.put("selects",selectRecords.getJSONArray("selects"));
        } catch (JSONException e) {

        }
    }

    /**
     * With more than one element, the array is read as one entry per position of the mode's
     * antenna list and element position is taken. For example, antennas [2, 4] give antenna 4
     * index 1. With zero or one element, the array is stored as the antenna's whole select list.
     */
    public void setSelectRecords(short antennaID, JSONArray selectRecords, int position) {

        JSONObject jObject = getSetModeObject(antennaID).getJSONObject();


        try {
            if(selectRecords.length() > 1) {

                // A position past the end, or an element that is not an array, throws
                // JSONException and leaves the selects as they were.
                jObject.put("selects", selectRecords.getJSONArray(position));
            }else
            {
                jObject.put("selects", selectRecords);

            }
        } catch (JSONException e) {
           return;
        }
    }

    /**
     * Appends the records from the wrapper's selects array and returns the index of the first
     * appended one. With 2 existing selects and 3 new ones it returns 2 and the list grows to 5.
     * With no selects yet, the wrapper's array is stored and 0 is returned; a JSON error gives -1.
     */
    public int addSelectRecords(short antennaID, JSONObject selectRecord) {
        JSONObject jObject = getSetModeObject(antennaID).getJSONObject();

         int index=0;
        try {
            if(jObject.has("selects"))
            {
                JSONArray selectsArray=jObject.getJSONArray("selects");
                JSONArray newSetectsArray=selectRecord.getJSONArray("selects");

                selectsArray =  jObject.getJSONArray("selects");
                index=selectsArray.length();
                // New records go into the existing array object, so any other holder of that array
                // sees them too.
                for(int i=0;i<newSetectsArray.length();i++)
                    selectsArray.put(newSetectsArray.getJSONObject(i));

                jObject.put("selects",selectsArray);
            }
            else
            {
                jObject.put("selects",selectRecord.getJSONArray("selects"));
            }
        } catch (JSONException e) {
            return -1;
        }
        return index;
    }

    /**
     * Stores the wrapper's accesses array, then writes the antenna's JSON back through
     * setSetModeObject on its SetMOdeObject.
     */
    private void setAccesses(short antennaID, JSONObject accessrec)
    {
        JSONObject jObject = getSetModeObject(antennaID).getJSONObject();

        try {
            jObject.put("accesses",accessrec.getJSONArray("accesses"));
            getSetModeObject(antennaID).setSetModeObject(jObject);

        } catch (JSONException e) {

        }

    }

    public void delPrefilter(short antennaID, int index) {
        JSONObject jObject = getSetModeObject(antennaID).getJSONObject();

        try {
            JSONArray selArray=jObject.getJSONArray("selects");
            if(index > selArray.length())
                return;
            selArray.remove(index);

        } catch (JSONException e) {

        }

    }

    /**
     * Clears selects for IDs 1 through mNumAntennaSupported; in multi-antenna merges those
     * antennas then show an empty selects array.
     */
    public void delAllPrefilter() {

        for(int i=1;i <= mNumAntennaSupported;i++)
        {
            getSetModeObject(i).getJSONObject().remove("selects");
        }
    }

    public void delAllPrefilter(AntennaInfo antennaInfo) {

    }

    public JSONObject getSetModeObjectALL() {

        // Lists IDs 1 to mNumAntennaSupported, so 4 gives [1, 2, 3, 4]; with exactly one antenna
        // the builder takes its single-antenna path.
        short[] allAntennas = new short[mNumAntennaSupported];

        for(int i=0 ; i<mNumAntennaSupported; i++){

            allAntennas[i]=(short)(i+1);
        }
        return getMergedJSONObject(allAntennas);
    }

    public void setSelectRecords(AntennaInfo antennaInfo, JSONObject selectRecords) {

        short[] antennalist = antennaInfo.getAntennaID();
        // Each antenna receives the same wrapper, and setSelectRecords stores its selects array,
        // so all listed antennas end up holding that one array object.
        for(int i=0;i<antennalist.length;i++) {
            this.setSelectRecords(antennalist[i], selectRecords);
        }

    }
    public void setQuery(AntennaInfo antennaInfo, JSONObject queryParam) {

        short[] antennalist = antennaInfo.getAntennaID();
        for(int i=0;i<antennalist.length;i++) {
            this.setQuery(antennalist[i], queryParam);
        }
    }

    public void setAccesses(AntennaInfo antennaInfo, JSONObject accesses) {

        short[] antennalist = antennaInfo.getAntennaID();
        for(int i=0;i<antennalist.length;i++) {
            this.setAccesses(antennalist[i], accesses);
        }

    }

    /**
     * Returns {accesses: [...]} with one entry per listed antenna in order, using an empty array
     * where an antenna has none; returns null on a JSON error.
     */
    public JSONObject getAccesses(AntennaInfo antennaInfo) {

        JSONArray accessArray=new JSONArray();
        short[] antennalist = antennaInfo.getAntennaID();
        JSONObject modeObject = new JSONObject();
        try {
            for(int i=0;i<antennalist.length;i++) {
                JSONObject jObject = getSetModeObject(antennalist[i]).getJSONObject();

                if ((!jObject.has("accesses")) || jObject.get("accesses") == null) {
                    accessArray.put(i, new JSONArray());
                   } else
                    {
                        accessArray.put(i, jObject.get("accesses"));
                    }
            }
            modeObject.put("accesses",accessArray);
        } catch (JSONException e) {
          return null;
        }

        return modeObject;

    }

    /**
     * The antennaInfo argument is not read, because the filter is reader-wide.
     */
    public void setFilter(AntennaInfo antennaInfo, JSONObject filter) {

        postFilterObject = filter;
    }

    public JSONObject getPostFilterObject() {

        return postFilterObject;
    }

    /**
     * The antennaInfo argument is not read; the stop trigger is reader-wide.
     */
    public void setRadioStopTrigger(AntennaInfo antennaInfo, JSONObject radioStopTrigger) {

        setRadioStopTrigger(radioStopTrigger);
    }

    /**
     * Replaces an existing query with an empty object and leaves antennas without one untouched,
     * so the next merge carries {} for them. A JSON error stops the loop and leaves the remaining
     * antennas unchanged.
     */
    public void delquery(AntennaInfo antennaInfo) {

        short[] antennalist = antennaInfo.getAntennaID();

        for(int i=0;i<antennalist.length;i++) {

            if(getSetModeObject(antennalist[i]).getJSONObject().has("query")) {

                JSONObject jobj = getSetModeObject(antennalist[i]).getJSONObject();
                jobj.remove("query");
                try {
                    jobj.put("query",new JSONObject());

                } catch (JSONException e) {
                   return;
                }
                getSetModeObject(antennalist[i]).setSetModeObject(jobj);
            }
        }
    }

    public void removeFilter() {

        return;
    }

    /**
     * All listed antennas get the same array object, so appending through addSelectRecords on one
     * antenna shows on the others. A JSON error stops the loop part way.
     */
    public void setSelectRecords(AntennaInfo antennaInfo, JSONArray selectRecords) {

        JSONArray test = selectRecords;
        short[] antennalist = antennaInfo.getAntennaID();
        for(int i=0;i<antennalist.length;i++) {
            JSONObject jObject = getSetModeObject(antennalist[i]).getJSONObject();

            try {
                jObject.put("selects",selectRecords);

            } catch (JSONException e) {
                return;
            }
        }

    }

    /**
     * Saves only the current reference. A later setRadioStopTrigger replaces the field, and
     * restoreStopTrigger brings back the saved object; restoring before any store sets the stop
     * trigger to null.
     */
    public void storeStopTrigger()
    {
        storeradioStopTriggerObject=radioStopTriggerObject;
    }
    public void restoreStopTrigger()
    {
        radioStopTriggerObject=storeradioStopTriggerObject;
    }

    /**
     * Replaces typeObject with a new object. An operating mode outside the five cases leaves it
     * without a type key, after which getMergedJSONObject returns null.
     */
    public void setOperatingMode(ENUM_OPERATING_MODE operating_mode) {

        typeObject=new JSONObject();

        try {
            switch (operating_mode) {

                case INVENTORY_MODE:

                        typeObject.put("type", "INVENTORY");

                    break;
                case CUSTOM_MODE:

                        typeObject.put("type", "CUSTOM");

                    break;
                case PORTAL_MODE:

                        typeObject.put("type", "PORTAL");

                    break;
                case SIMPLE_MODE:

                        typeObject.put("type", "SIMPLE");

                    break;
                case CONVEYOR_MODE:

                        typeObject.put("type","CONVEYOR");

                    break;
                default:
                    break;

            }
        }catch (JSONException ex)
        {
            return;

        }
        return;

    }

    /**
     * Stored per antenna; only the single-antenna merge path carries this key, because the
     * multi-antenna builders copy a fixed set of keys.
     */
    public void setDelayBetweenAntennaCycles(short antennaID, JSONObject delay) {

        JSONObject jObject = getSetModeObject(antennaID).getJSONObject();

        try {
            jObject.put("delayBetweenAntennaCycles",delay);
        } catch (JSONException e) {
           return;
        }


    }

    public void setDelayAfterSelects(int delay) {


    }

    public void setLinkedProfile(int profileIndex) {


    }
    /**
     * Like delayBetweenAntennaCycles, rssiFilter reaches merged output only through the
     * single-antenna path.
     */
    public void setRssiFilter(short antennaID, JSONObject rssi) {

        JSONObject jObject = getSetModeObject(antennaID).getJSONObject();

        try {
            jObject.put("rssiFilter",rssi);
        } catch (JSONException e) {
            return;
        }
    }

    /**
     * Stores {modeSpecificSettings: {interval: {unit, value}}}, and processInventoryModeSettings
     * copies the inner object into INVENTORY mode objects. The new wrapper replaces the old one
     * before it is filled, so a JSON error leaves it partly built.
     */
    public void setInventoryModeSettings(String unitType,int intervalInseconds)
    {
       JSONObject modeSettings=new JSONObject();
       JSONObject unit=new JSONObject();

       inventorySpecificSettingObject=new JSONObject();
       try {
            unit.put("unit",unitType);
            unit.put("value",intervalInseconds);
           modeSettings.put("interval",unit);
           inventorySpecificSettingObject.put("modeSpecificSettings",modeSettings);
       }catch (JSONException ex)
       {
            return;
       }

    }

    /**
     * Stores {modeSpecificSettings: {startTrigger: {port, signal}, stopInterval}}, which replaces
     * the built-in defaults in PORTAL mode objects.
     */
    public void setportalModeSettings(int portNumber,String signalType,int stopInterval)
    {

        JSONObject modeSettings=new JSONObject();
        JSONObject startTriggerSetting=new JSONObject();

        portalSpecificSettingsObject=new JSONObject();
        try{

            startTriggerSetting.put("port",portNumber);
            startTriggerSetting.put("signal",signalType);
            modeSettings.put("startTrigger",startTriggerSetting);
            modeSettings.put("stopInterval",stopInterval);
            portalSpecificSettingsObject.put("modeSpecificSettings",modeSettings);
        }catch (JSONException ex)
        {
            return;
        }
    }

    /**
     * Without an antennas array nothing is applied. For each position i every key is visited, so
     * per-antenna values land on antennas[i], and reader-wide keys are set once per antenna with
     * the same result. Unknown keys, including antennas itself, are ignored, and JSON errors are
     * rethrown unchecked.
     */
    public void updateReaderDefault(JSONObject jObject) {

        try {
            JSONArray antennaArray=jObject.optJSONArray("antennas");

            if(antennaArray!=null)
            {
                for(int i=0;i<antennaArray.length();i++) {

                    // A fresh key iterator is needed for each antenna, since an iterator can be
                    // walked only once.
                    Iterator< String > keys = jObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();

                        switch (key) {

                            case "transmitPower":
                                                // An array is indexed by position i, matching the
                                                // i-th antenna ID. A plain number is applied to
                                                // every listed antenna.
                                                if(jObject.get(key) instanceof  JSONArray)
                                                   setTransmitPower((short) antennaArray.getInt(i), jObject.getJSONArray(key).getInt(i));
                                                else if(jObject.get(key) instanceof Number)
                                                    setTransmitPower((short) antennaArray.getInt(i), jObject.getInt(key));



                                 break;

                            case "type":

                                // An unrecognised type string leaves the current operating mode
                                // unchanged.
                                switch (jObject.getString(key)) {

                                    case "INVENTORY":
                                        setOperatingMode(ENUM_OPERATING_MODE.INVENTORY_MODE);
                                        break;

                                    case "CONVEYOR":
                                        setOperatingMode(ENUM_OPERATING_MODE.CONVEYOR_MODE);
                                        break;
                                    case "CUSTOM":
                                        setOperatingMode(ENUM_OPERATING_MODE.CUSTOM_MODE);
                                        break;
                                    case "PORTAL":
                                        setOperatingMode(ENUM_OPERATING_MODE.PORTAL_MODE);
                                        break;

                                    case "SIMPLE":
                                        setOperatingMode(ENUM_OPERATING_MODE.SIMPLE_MODE);
                                        break;
                                }

                                break;


                            case "delayAfterSelects":

                                        setDelayAfterSelects(jObject.optInt(key));

                                break;

                            case "linkProfile":

                                setLinkedProfile(jObject.getInt(key));

                                break;

                            case "radioStartConditions":

                                // Wrapped under its own key, because setReaderProperties reads the
                                // inner object of the trigger fields.
                                setRadioStartTrigger(new JSONObject().put("radioStartConditions",jObject.getJSONObject(key)));
                                break;

                            case "radioStopConditions":

                                setRadioStopTrigger(new JSONObject().put("radioStopConditions",jObject.getJSONObject(key)));
                                break;

                            case "tagMetaData":

                                // An empty array clears tag metadata through setTagMetaDataObject.
                                setTagMetaDataObject(jObject.getJSONArray(key));
                                break;

                            case "reportFilter":

                                // Wrapped under reportFilter, the form setReaderProperties
                                // unwraps.
                                setReportFilter(new JSONObject().put("reportFilter",jObject.getJSONObject(key)));
                                break;

                            case "antennaStopCondition":
                                        // per-antenna arrays are not applied here
                                        if(jObject.get(key) instanceof  JSONArray)
                                        {
                                        }
                                        else if(jObject.get(key) instanceof JSONObject)
                                            setAntennaStopCondition((short) antennaArray.getInt(i), jObject.getJSONObject(key));


                                break;

                            case "query":

                                 // per-antenna arrays are not applied here
                                 if(jObject.get(key) instanceof  JSONArray)
                                 {
                                 }
                                 else if(jObject.get(key) instanceof JSONObject)
                                     setQuery((short)antennaArray.getInt(i),jObject.getJSONObject(key));

                                break;

                            case "selects":

                                 // The whole array is passed on, and setSelectRecords picks the
                                 // element at position i when it holds more than one.
                                 if(jObject.get(key) instanceof  JSONArray){
                                     setSelectRecords((short)antennaArray.getInt(i),jObject.getJSONArray(key), i);
                                 }
                                 else if(jObject.get(key) instanceof JSONObject ) {
                                     // A single object is read as a wrapper and must hold its own
                                     // selects array.
                                     setSelectRecords((short)antennaArray.getInt(i),jObject.getJSONObject(key));
                                 }


                                break;

                            case "rssiFilter":

                                // rssiFilter must be an object here; any other value throws, and
                                // the exception is rethrown unchecked.
                                setRssiFilter((short)antennaArray.getInt(i),jObject.getJSONObject(key));

                                break;

                            case "delayBetweenAntennaCycles":
                                setDelayBetweenAntennaCycles((short)antennaArray.getInt(i),jObject.getJSONObject(key));
                                break;
                            default:

                                break;


                        }
                    }
                }
            }

        }   catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
        return;



    }
}
