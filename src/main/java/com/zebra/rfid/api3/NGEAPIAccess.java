/*
 * Adapts the ProtocolAbstract reader interface to one NGEAdapter held in a static field, so every
 * instance shares it and most methods forward to it, copying or translating its results.
 * PerformInventory holds a non-blocking lock while it reads service config values through
 * API3TransportWrapper, may apply a JSON profile to the adapter's antenna and duty cycle settings,
 * and then starts plain or smart inventory. Connect records the opened adapter in a static map
 * keyed by port. logError writes errorInfo and GetLastErrorInfo reads it back. The adapter must
 * exist before most calls, and Disconnect sets it to null for every instance.
 */
package com.zebra.rfid.api3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private, so only code in this package creates it; each instance adds its own lock,
 * profile fields and error record on top of the static adapter, port and connection map.
 */
class NGEAPIAccess extends ProtocolAbstract {

    /**
     * Shared by all instances; it carries the INFO and WARNING traces written by the inventory,
     * connection and software update paths.
     */
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(NGEAPIAccess.class.getSimpleName());
    /**
     * Guards PerformInventory only: false means free, and lockApi flips it to true with
     * compare-and-set. No other method here checks it, so configuration calls can run while an
     * inventory is being set up.
     */
    private AtomicBoolean APILock = new AtomicBoolean(false);
    /**
     * Not read or written elsewhere in this class; C1G2AccessOperation checks the adapter's own
     * rfidConnectionState instead.
     */
    public RfidConnectionState rfidConnectionState; //For connection status

    //initialize nge Adapter
    private static NGEAdapter nGEAdapter;
    /**
     * Static, so one table serves all instances. Connect and ConnectForCSP add the current adapter
     * under the normalized comPort after a successful open. Nothing in this class removes an
     * entry, and Disconnect leaves the mapping in place.
     */
    private static ConcurrentHashMap<String, NGEAdapter> m_RFIDHandler; //To track the open connections
    /**
     * Set by setConnectFromRM and cleared by every call to Connect(String, int, String), so a true
     * value lasts only until the next connect.
     */
    boolean IsConnectFromRM;
    /**
     * Static, so the latest constructor decides the key that Connect uses in m_RFIDHandler. The
     * no-argument constructor sets it to the empty string, and every connection made after it then
     * shares the "" key.
     */
    private static String comPort;

    /**
     * Filled by GetSingulationControl from the adapter's field after each read, so it holds the
     * last singulation control fetched, not one that the caller set.
     */
    Antennas.SingulationControl ngeAPIAccessgetSingulationControl;

    Antennas.Config ngeApiAccess_antennaConfig;    //Get Antenna config

    /**
     * Read once, when the class is loaded. Connect, ConnectForCSP and checkPermission pass this
     * context on, and checkPermission handles a null value by returning false.
     */
    protected static Context contextGlobal = IReaders.getContext();  // Get Application context from IReader

    ///////////////////////////////////////////
    // Empty constructor
    //////////////////////////////////////////
    NGEAPIAccess() {
        LOGGER.log(Level.INFO, "NGEAPIAccess initialize");
        // Fixed defaults of baud 1150 with an empty port. The adapter is static, so each new
        // instance replaces the shared adapter.
        nGEAdapter = new NGEAdapter(1150, "", "RE_SERIAL");
        comPort = "";
        // The handler map is static and created only once, so all instances share it.
        if (m_RFIDHandler == null) {
            m_RFIDHandler = new ConcurrentHashMap<String, NGEAdapter>();
        }
    }

    ///////////////////////////////////////////
    // Constructor with explicit port, baud rate and transport
    ///////////////////////////////////////////
    public NGEAPIAccess(String port, int baudRate, String transport) {
        // Unlike the no-argument constructor, the caller's port becomes comPort and so the key
        // under which Connect records this adapter.
        LOGGER.log(Level.INFO, " NGEAPIAccess initialize");
        nGEAdapter = new NGEAdapter(baudRate, port, transport);
        LOGGER.log(Level.INFO, " NGEAPIAccess initialize = " + nGEAdapter);
        comPort = port;
        if (m_RFIDHandler == null) {
            m_RFIDHandler = new ConcurrentHashMap<String, NGEAdapter>();
        }
    }

    /**
     * Returns the static map itself, not a copy, so callers see and can change the live connection
     * table that Connect writes.
     */
    public static ConcurrentHashMap<String, NGEAdapter> getM_RFIDHandler() {
        return m_RFIDHandler;
    }


    public void setConnectFromRM(boolean connectFromRM) {
        IsConnectFromRM = connectFromRM;
    }

    public boolean isConnectFromRM() {
        return IsConnectFromRM;
    }

    ///////////////////////////////////////////
    // Abstract methods of ProtocolAbstract
    ///////////////////////////////////////////

    protected JSONObject SerializeData(Object obj) {
        // SerializeData, ParseData and GetStatus do no work for this reader and return null; a
        // caller of these hooks must not dereference the result.
        return null;
    }

    protected Object ParseData(String data) {
        return null;
    }

    protected RFIDResults GetStatus(String commandName, Object retCommand) {
        return null;
    }

    /**
     * The call blocks on the adapter, and an InterruptedException passes straight to the caller;
     * the returned int is the adapter's event id, unchanged.
     */
    protected int WaitForEventNotification() throws InterruptedException {
        // Blocks until an event notification arrives from the reader
        int eventId = nGEAdapter.WaitForEventNotification();
        return eventId;
    }

    /**
     * Data and notifications pushed by the transport are discarded here; tag and event data come
     * from the adapter through GetReadTags and GetEventData instead.
     */
    public void DataFromTransport(String Data) {

    }

    public void NotificationsFromTransport(String n, String data) {

    }

    ///////////////////////////////////////////
    // Set of API methods
    ///////////////////////////////////////////

    private String mProfileName;
    /**
     * mPeriod and mBurst are instance fields that PerformInventory and isDutyCycleInRange share.
     * They keep their values between calls, so a later inventory that matches no profile reuses
     * the previous period and burst.
     */
    private int mPeriod;
    private int mBurst;
    /**
     * Holds the raw JSON text of config key 20 last read by PerformInventory, and is overwritten
     * on each profile-driven path.
     */
    private String mRfidProfile;

    /**
     * Returns RFID_API_LOCK_ACQUIRE_FAILURE without touching the reader when another call holds
     * the lock. Otherwise config key 22 and the triggers pick one of three paths: profile-driven
     * inventory, a plain inventory, or a smart inventory chosen by config key 8. The lock is
     * released in finally on every path, including early returns, before the result is logged.
     */
    protected RFIDResults PerformInventory(int readerHandle, PostFilter postFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        RFIDResults results = null;
        // lockApi returns at once rather than waiting, so two threads that start inventory
        // together get one success and one lock failure.
        if (lockApi()) {
            try {
                // The config value must equal "ON" exactly, so null, "on" or any other text takes
                // the key 8 branch below.
                String support = API3TransportWrapper.getServiceConfig(String.valueOf(22));
                // Profile-driven inventory runs only when config key 22 is "ON" and either the
                // caller's start trigger or the stored global trigger is handheld.
                if (support != null && support.equals("ON") && ((triggerInfo != null && triggerInfo.StartTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD) || nGEAdapter.rfidGlobalData.getTriggerInfo().StartTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD)) {
                    // The profile list is a JSON array of objects; an entry without profile_name,
                    // loop, rf_burst, session, Tag_population, link, tx or inventory_state makes
                    // getString or getInt throw JSONException, which the outer catch turns into
                    // RFID_ACCESS_DPO_ENABLED_ERROR.
                    mRfidProfile = API3TransportWrapper.getServiceConfig(String.valueOf(20));
                    // The default profile name comes from config key 21. If it is null, equals
                    // returns false for every entry and no profile is applied.
                    String mRfidDefaultProfile = GetDefaultProfile();
                    JSONArray jsonArrayValue = new JSONArray(mRfidProfile);
                    // The loop does not stop at the first match; if two entries share the default
                    // name, each updates the antenna config and the last one leaves its loop and
                    // rf_burst in mPeriod and mBurst.
                    for (int i = 0; i < jsonArrayValue.length(); i++) {
                        JSONObject jsonObjectValue = jsonArrayValue.getJSONObject(i);
                        mProfileName = jsonObjectValue.getString("profile_name");
                        if (mProfileName.equals(mRfidDefaultProfile)) {
                            // For the user-defined profile, period and burst come from the user
                            // duty cycle setting instead of the JSON entry.
                            if (!mProfileName.equals("USER_DEFINED")) {
                                mPeriod = jsonObjectValue.getInt("loop");
                                mBurst = jsonObjectValue.getInt("rf_burst");                           //Milliseconds
                                String mSession = jsonObjectValue.getString("session");     //session value
                                // Only the last character of the session string is used as the
                                // index, so "S2" gives 2. An empty string throws, and the outer
                                // catch then returns RFID_ACCESS_DPO_ENABLED_ERROR.
                                int sessionIndex = Integer.parseInt(mSession.substring(mSession.length() - 1));
                                int tagPopulation = jsonObjectValue.getInt("Tag_population");
                                int linkIndex = jsonObjectValue.getInt("link");     //LINK Profile
                                // The profile stores tx in whole units; the adapter expects
                                // tenths, so 27 becomes 270.
                                int powerLevel = jsonObjectValue.getInt("tx") * 10;      //Transmitter power
                                int inventoryState = jsonObjectValue.getInt("inventory_state");
                                // Power, link, session, population and inventory state reach the
                                // reader only through this call, before any duty cycle or
                                // inventory command is sent.
                                nGEAdapter.updateAntennaConfigForInventory(powerLevel, linkIndex, sessionIndex, tagPopulation, inventoryState);
                            } else {
                                if (!isDutyCycleInRange()) {
                                    // Returning here still runs the finally block, so the API lock
                                    // is released.
                                    return RFIDResults.RFID_INVENTORY_DUTY_CYCLE_API_PARAM_OUT_OF_RANGE;
                                }
                            }
                        }
                    }
                    // Duty cycle as a rounded percentage of burst over period, e.g. burst 300 and
                    // period 500 give 60. If no profile matched, both fields keep their last
                    // values; a zero period gives NaN or infinity, and the cast then yields 0 or
                    // Integer.MAX_VALUE.
                    int dutyCycle = (int) Math.round(((double) mBurst / (double) mPeriod) * 100);
                    // The index of the matching entry in the reader's duty cycle table is what
                    // gets sent, not the percentage. When nothing matches exactly, the duty cycle
                    // is left unchanged.
                    for (int j = 0; j < nGEAdapter.rfidGlobalData.readerCapabilities.getDutyCycleValues().length; j++) {
                        if (nGEAdapter.rfidGlobalData.readerCapabilities.getDutyCycleValues()[j] == dutyCycle) {
                            // The index is sent as a short. Should the table hold the same
                            // percentage twice, RFID_SetDutyCycle runs once for each matching
                            // index, and the last one sent stays in effect. Its result is not
                            // checked.
                            nGEAdapter.RFID_SetDutyCycle((short) j);
                        }
                    }
                    // Only this call's result is returned, so a failed profile or duty cycle
                    // update does not show in the result.
                    results = nGEAdapter.PerformInventory(postFilter, triggerInfo, antennaInfo);
                } else {
                    // Values "OFF", "MANDATORY" and "OPTIONAL" have their own cases; any other
                    // non-null text goes to the default case and starts a smart inventory with the
                    // caller's trigger as given.
                    String val = API3TransportWrapper.getServiceConfig(String.valueOf(8));
                    // A null value for config key 8 throws a NullPointerException inside the try
                    // block, and the method then returns RFID_ACCESS_DPO_ENABLED_ERROR.
                    switch (val) {
                        // No profile is read here, so the antenna settings and duty cycle stay as
                        // the reader last had them.
                        case "OFF":
                            results = nGEAdapter.PerformInventory(postFilter, triggerInfo, antennaInfo);
                            break;

                        case "MANDATORY":
                            // A caller-supplied trigger is passed through unchanged. Only a
                            // missing trigger is built from the default profile.
                            if (triggerInfo == null) {
                                mRfidProfile = API3TransportWrapper.getServiceConfig(String.valueOf(20));
                                String mRfidDefaultProfile = GetDefaultProfile();
                                JSONArray jsonArrayValue = new JSONArray(mRfidProfile);
                                for (int i = 0; i < jsonArrayValue.length(); i++) {
                                    JSONObject jsonObjectValue = jsonArrayValue.getJSONObject(i);
                                    mProfileName = jsonObjectValue.getString("profile_name");
                                    if (mProfileName.equals(mRfidDefaultProfile)) {
                                        if (!mProfileName.equals("USER_DEFINED")) {
                                            mPeriod = jsonObjectValue.getInt("loop");
                                            mBurst = jsonObjectValue.getInt("rf_burst");                           //Milliseconds
                                            String mSession = jsonObjectValue.getString("session");     //session value
                                            int sessionIndex = Integer.parseInt(mSession.substring(mSession.length() - 1));
                                            int tagPopulation = jsonObjectValue.getInt("Tag_population");
                                            int linkIndex = jsonObjectValue.getInt("link");     //LINK Profile
                                            int powerLevel = jsonObjectValue.getInt("tx") * 10;      //Transmitter power
                                            int inventoryState = jsonObjectValue.getInt("inventory_state");
                                            nGEAdapter.updateAntennaConfigForInventory(powerLevel, linkIndex, sessionIndex, tagPopulation, inventoryState);
                                        } else {
                                            if (!isDutyCycleInRange()) {
                                                return RFIDResults.RFID_INVENTORY_DUTY_CYCLE_API_PARAM_OUT_OF_RANGE;
                                            }
                                        }
                                    }
                                }
                                // The built trigger starts a smart periodic inventory and stops it
                                // after a duration. For example, a matching profile with loop 500
                                // and rf_burst 300 gives a period of 500 and a stop duration of
                                // 300 milliseconds.
                                triggerInfo = new TriggerInfo();
                                triggerInfo.StartTrigger = new StartTrigger();
                                triggerInfo.StopTrigger = new StopTrigger();
                                triggerInfo.StartTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_SMART_PERIODIC_INVENTORY);
                                // The period and burst are the values set by the profile loop
                                // above, or by isDutyCycleInRange for the user-defined profile.
                                triggerInfo.StartTrigger.Periodic.setPeriod(mPeriod);
                                triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
                                triggerInfo.StopTrigger.setDurationMilliSeconds(mBurst);
                            }
                            // The adapter receives either the caller's trigger unchanged or the
                            // one just built; the two cannot be mixed.
                            results = nGEAdapter.PerformSmartInventory(postFilter, triggerInfo, antennaInfo);
                            break;
                        case "OPTIONAL":
                            // With an explicit non-smart trigger, only an immediate trigger gets
                            // plain inventory. Any other type falls through to the default smart
                            // inventory.
                            if (triggerInfo != null && triggerInfo.StartTrigger.getTriggerType() != START_TRIGGER_TYPE.START_TRIGGER_TYPE_SMART_PERIODIC_INVENTORY) {
                                // An immediate trigger skips the profile entirely and uses the
                                // plain inventory call, as the OFF case does.
                                if (triggerInfo.StartTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE) {
                                    results = nGEAdapter.PerformInventory(postFilter, triggerInfo, antennaInfo);
                                    break;
                                }
                            } else {
                                try {
                                    // A caller-supplied trigger that is already smart periodic
                                    // skips the profile and goes straight to PerformSmartInventory
                                    // with its own period and duration.
                                    if (triggerInfo == null) {
                                        mRfidProfile = API3TransportWrapper.getServiceConfig(String.valueOf(20));
                                        String mRfidDefaultProfile = GetDefaultProfile();
                                        JSONArray jsonArrayValue = new JSONArray(mRfidProfile);
                                        for (int i = 0; i < jsonArrayValue.length(); i++) {
                                            JSONObject jsonObjectValue = jsonArrayValue.getJSONObject(i);
                                            mProfileName = jsonObjectValue.getString("profile_name");
                                            if (mProfileName.equals(mRfidDefaultProfile)) {
                                                if (!mProfileName.equals("USER_DEFINED")) {
                                                    mPeriod = jsonObjectValue.getInt("loop");
                                                    mBurst = jsonObjectValue.getInt("rf_burst");                           //Milliseconds
                                                    String mSession = jsonObjectValue.getString("session");     //session value
                                                    int sessionIndex = Integer.parseInt(mSession.substring(mSession.length() - 1));
                                                    int tagPopulation = jsonObjectValue.getInt("Tag_population");
                                                    int linkIndex = jsonObjectValue.getInt("link");     //LINK Profile
                                                    int powerLevel = jsonObjectValue.getInt("tx") * 10;      //Transmitter power
                                                    int inventoryState = jsonObjectValue.getInt("inventory_state");
                                                    nGEAdapter.updateAntennaConfigForInventory(powerLevel, linkIndex, sessionIndex, tagPopulation, inventoryState);
                                                } else {
                                                    if (!isDutyCycleInRange()) {
                                                        return RFIDResults.RFID_INVENTORY_DUTY_CYCLE_API_PARAM_OUT_OF_RANGE;
                                                    }
                                                }
                                            }
                                        }
                                        triggerInfo = new TriggerInfo();
                                        triggerInfo.StartTrigger = new StartTrigger();
                                        triggerInfo.StopTrigger = new StopTrigger();
                                        triggerInfo.StartTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_SMART_PERIODIC_INVENTORY);
                                        triggerInfo.StartTrigger.Periodic.setPeriod(mPeriod);
                                        triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
                                        triggerInfo.StopTrigger.setDurationMilliSeconds(mBurst);
                                    }
                                    results = nGEAdapter.PerformSmartInventory(postFilter, triggerInfo, antennaInfo);
                                    // This break skips the default case. An exception thrown
                                    // before it falls through to the default case, which starts
                                    // the smart inventory again with the same triggerInfo.
                                    break;
                                } catch (Exception e) {
                                    // falls back to the smart inventory below
                                }
                            }
                        // Reached for unknown config values, for OPTIONAL with a non-immediate,
                        // non-smart trigger, and after an exception in the OPTIONAL profile
                        // handling.
                        default:
                            results = nGEAdapter.PerformSmartInventory(postFilter, triggerInfo, antennaInfo);
                            break;
                    }
                }
            } catch (Exception e) {
                // Any exception in the profile or config handling is reported with this single
                // code, whatever its cause.
                results = RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            // The reader is not touched on this path, and the result is still logged below as an
            // error.
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        // Runs after the lock is released, so a lock-acquire failure is logged too.
        String vendorMessage = nGEAdapter.RFID_GetErrorDescription(results);
        // Success does not touch errorInfo, so GetLastErrorInfo keeps reporting the last failure
        // recorded before this call.
        if (results != RFIDResults.RFID_API_SUCCESS) {
            logError(results, vendorMessage);
        }

        return results;
    }

    /**
     * Sets mPeriod to 500 and derives mBurst from the user's duty cycle. Returns false when no
     * limit applies or the config is not usable.
     */
    private boolean isDutyCycleInRange() {
        // A null value for key 17 throws NullPointerException here. In the MANDATORY and handheld
        // paths it reaches PerformInventory's outer catch; in the OPTIONAL path, the inner catch
        // sends control to the default smart inventory instead.
        String mDutyCycle = API3TransportWrapper.getServiceConfig(String.valueOf(17));
        if (mDutyCycle.equals("ON")) {
            try {
                // Config key 16 is a JSON array whose entries hold "tx" and "dc" as strings;
                // getInt is not used, so both are parsed with Integer.parseInt.
                String mDutyCycleTable = API3TransportWrapper.getServiceConfig(String.valueOf(16));
                JSONArray jsonArrayValue = new JSONArray(mDutyCycleTable);
                // The adapter's power level is compared with tx times ten, so both are in the same
                // tenths used when PerformInventory applies a profile.
                int currentPowerLevel = nGEAdapter.getPowerLevel();
                int minTx = 100;
                // The table is walked from the last entry back to the first. minTx holds the tx of
                // the previous entry, starting at 100, so a row matches when current power lies
                // between that value and the row's tx times ten.
                for (int j = jsonArrayValue.length() - 1; j >= 0; j--) {
                    JSONObject jsonObjectValue = jsonArrayValue.getJSONObject(j);
                    // A tx that is not numeric throws NumberFormatException, which the
                    // JSONException catch below does not handle, so it reaches the caller of this
                    // method.
                    int txRef = Integer.parseInt(jsonObjectValue.getString("tx")) * 10;
                    // Example: current power 250 with a row tx of 27 gives txRef 270, and the row
                    // matches if minTx is 250 or less.
                    if (currentPowerLevel >= minTx && txRef >= currentPowerLevel) {
                        int MaxDutyCycle = Integer.parseInt(jsonObjectValue.getString("dc"));
                        int MinDutyCycle;
                        try {
                            MinDutyCycle = Integer.parseInt(API3TransportWrapper.getServiceConfig(String.valueOf(23)));
                        } catch (Exception e) {
                            // When key 23 is missing or not numeric, the minimum duty cycle
                            // defaults to 20 percent.
                            MinDutyCycle = 20;
                        }
                        // Integer average, e.g. max 60 and min 20 give 40.
                        int MediumDutyCycle = (MaxDutyCycle + MinDutyCycle) / 2;
                        // The ordinal is taken from the value stored by SetUserDutyCycle, so the
                        // mapping below depends on the constant order of ENUM_DUTY_CYCLE.
                        int userSetDutyCycle = nGEAdapter.GetUserDutyCycle().ordinal();
                        // The ordinals are mapped as 0 to max, 1 to min and 2 to medium. Any other
                        // ordinal is kept as its raw value, since an ordinal is never -1.
                        switch (userSetDutyCycle) {
                            case 0:
                                userSetDutyCycle = MaxDutyCycle;
                                break;
                            case 1:
                                userSetDutyCycle = MinDutyCycle;
                                break;
                            case 2:
                                userSetDutyCycle = MediumDutyCycle;
                                break;
                        }
                        LOGGER.log(Level.INFO, " DutyCycle set by user is = " + userSetDutyCycle);
                        // The period is always 500 on this path, whatever the profile's loop
                        // value, so only the burst varies with the chosen duty cycle.
                        mPeriod = 500;
                        if (userSetDutyCycle != -1) {
                            // Burst in milliseconds for a 500 ms period, e.g. 40 percent gives
                            // 200.
                            mBurst = (userSetDutyCycle * mPeriod) / 100;
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        // With current power 100 or more, a failing row always has txRef below
                        // current power, so the walk picks the first row from the end whose txRef
                        // covers it. For rows with tx 30, 27 and 20 in that order and power 250,
                        // the last row gives 200 and fails, minTx becomes 200, and the tx 27 row
                        // matches.
                        minTx = txRef;
                    }
                }
                // No table row covered the current power level.
                return false;
            } catch (JSONException e) {
                // A malformed table makes the method return false, and the caller then returns
                // RFID_INVENTORY_DUTY_CYCLE_API_PARAM_OUT_OF_RANGE.
                return false;
            }
        } else if ("OFF".equals(mDutyCycle)) {
            // With the duty cycle table off, config key 9 gives the upper limit. A value that is
            // not numeric throws NumberFormatException to the caller.
            int mDutyCycleLimit = Integer.parseInt(API3TransportWrapper.getServiceConfig(String.valueOf(9)));
            int mMinDutyCycle;
            try {
                // As in the table branch, a missing or non-numeric key 23 gives a minimum of 20.
                mMinDutyCycle = Integer.parseInt(API3TransportWrapper.getServiceConfig(String.valueOf(23)));
            } catch (Exception e) {
                mMinDutyCycle = 20;
            }
            int userSetDutyCycle = nGEAdapter.GetUserDutyCycle().ordinal();
            switch (userSetDutyCycle) {
                case 0:
                    userSetDutyCycle = mDutyCycleLimit;
                    break;
                case 1:
                    userSetDutyCycle = mMinDutyCycle;
                    break;
                case 2:
                    // Integer average of limit and minimum: a limit of 60 with minimum 20 gives
                    // 40, so the burst becomes 200 for the fixed 500 period.
                    userSetDutyCycle = (mDutyCycleLimit + mMinDutyCycle) / 2;
                    break;
            }
            mPeriod = 500;
            if (userSetDutyCycle != -1) {
                mBurst = (userSetDutyCycle * mPeriod) / 100;
                return true;
            } else {
                return false;
            }
        } else {
            // Any key 17 value other than "ON" or "OFF" counts as out of range, so a user-defined
            // profile cannot run then.
            return false;
        }
    }

    protected RFIDResults StopInventory(int readerHandle) {
        // Stops through the smart-inventory path whichever inventory variant was started.
        return nGEAdapter.StopSmartInventory();
    }

    protected RFIDResults StopAccess(int readerHandle) {
        LOGGER.log(Level.INFO, "StopAccess");
        // Access operations end through the same smart-inventory stop as inventory, so this result
        // equals StopInventory's.
        RFIDResults rfidResults = StopInventory(readerHandle);
        return rfidResults;
    }

    /**
     * The brand check runs without filter, antenna or trigger info, so the adapter uses whatever
     * it holds. An exception from the adapter is caught and the starting RFID_API_SUCCESS is
     * returned.
     */
    protected RFIDResults PerformBrandCheck(int readerHandle, String brandID, int epcLength) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        // The brand ID is parsed as hex, so "1A" gives 26. Input that is not hex throws before the
        // try block.
        int iBrandID = Integer.parseInt(brandID, 16);
        try {
            // The parsed ID is narrowed to a short: "1A" stays 26, while "FFFF" parses to 65535
            // and becomes -1 after the cast.
            result = nGEAdapter.RFID_PerformNXPBrandCheck((PostFilter) null, (AntennaInfo) null, (TriggerInfo) null, (short) iBrandID);
        } catch (Exception ex) {
        }
        return result;
    }

    protected String SetAccess(Object lpData) {
        return null;
    }

    protected int RegisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType, int eventHandle) {
        // The event handle is not used; only the event type reaches the adapter, and its result is
        // returned as its int value.
        RFIDResults rfidResults = nGEAdapter.RegisterEventNotification(eventType);
        return rfidResults.getValue();
    }

    protected int DeregisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType) {
        return nGEAdapter.DeregisterEventNotification(eventType).getValue();
    }

    protected RFIDResults GetEventData(int readerHandle, RFID_EVENT_TYPE nEvent, Object lpBuffer) {
        return nGEAdapter.RFID_GetEventData(nEvent, lpBuffer);
    }

    protected RFIDResults UpdateReaderCaps(int readerHandle, ReaderCapabilities readerCaps) {
        // The adapter's result is ignored, so this always reports success even when filling
        // readerCaps failed.
        nGEAdapter.GetReaderCaps(readerCaps);
        return RFIDResults.RFID_API_SUCCESS;
    }

    protected RFIDResults GetReaderCaps(int readerHandle, ReaderCapabilities readerCaps) {
        return nGEAdapter.GetReaderCaps(readerCaps);
    }

    protected int AllocateTag(int readerHandle) {
        return 0; // Not required for nge
    }

    protected RFIDResults DeallocateTag(int readerHandle, int tagDataHandle) {
        return null; // Not required for nge
    }

    protected TagData[] GetReadTags(int readerHandle, TAG_DATA[] listOfTagDataStruct, int arraySize, boolean batch) {

        // The tag data struct array is not used; the adapter's array is returned as is, so it may
        // be null or shorter than arraySize.
        TagData[] tagDataList = nGEAdapter.GetReadTags(arraySize, batch);
        return tagDataList;
    }

    /**
     * Fills the tagData supplied by the client with the next read tag.
     */
    public RFIDResults GetReadTag(int readerHandle, TagData tagData, int ArraySize, boolean batch) {
        return nGEAdapter.GetReadTag(tagData, batch);

    }

    public int GetReadTags(int readerHandle, TAG_DATA[] listOfTagDataStruct, int arraySize, boolean batch, TagData[] listOfTagData) {
        RFIDResults readResult = RFIDResults.RFID_API_BUFFER_TOO_SMALL;
        // A one-element array holds the count; no other method receives it, so it acts as a plain
        // local. For an array of 10, an arraySize of 5 and 3 tags returned, slots 0 to 2 are
        // filled, the rest keep their old contents, and 3 is returned.
        int[] validTagsWritten = new int[1];
        validTagsWritten[0] = 0;

        // Tags are fetched only when the client's array can hold arraySize entries
        if ((listOfTagData.length >= arraySize)) {
            TagData[] tagDataList = nGEAdapter.GetReadTags(arraySize, batch);
            if (tagDataList != null) {
                validTagsWritten[0] = tagDataList.length;

                if (validTagsWritten[0] != 0) {
                    for (int nIndex = 0; nIndex < validTagsWritten[0]; nIndex++) {
                        listOfTagData[nIndex] = tagDataList[nIndex];
                    }
                }
            }
        }
        return validTagsWritten[0];
    }

    public RFIDResults Connect(String pasword, int timeOut) {
        if (nGEAdapter == null) {
            // Only when Disconnect has cleared the adapter is a new one built with fixed settings;
            // otherwise the adapter from the constructor is reused with its own port and baud
            // rate.
            nGEAdapter = new NGEAdapter(921600, "rfid", "NGE");
        }
        // The password and timeout arguments are ignored.
        return Connect("", 0, "NGE");
    }

    public RFIDResults ConnectForCSP(String pasword, int timeOut) {
        if (nGEAdapter == null) {
            nGEAdapter = new NGEAdapter(921600, "rfid", "NGE");
        }
        // The CSP open uses the same static context as Connect, but the IsConnectFromRM flag is
        // left untouched here.
        RFIDResults rfidResults = nGEAdapter.OpenConnectionForCSP(contextGlobal);
        if (rfidResults == RFIDResults.RFID_API_SUCCESS) {
            // Connections are tracked by the trimmed, lower-cased port name, so "COM1 " and "com1"
            // share one entry.
            m_RFIDHandler.put(comPort.trim().toLowerCase(), nGEAdapter);
            // PostConnectInitialize runs only after a successful open; its result is only logged
            // and does not change the value returned.
            RFIDResults postConnectResult = nGEAdapter.PostConnectInitialize();
            LOGGER.log(Level.WARNING, "CSP Connect Post Initialize response -> " + postConnectResult.toString());
        }
        return rfidResults;
    }

    protected RFIDResults initProtocol(BlockingQueue<String> btData) {
        return null;   // Not required for nge
    }

    public RFIDResults Connect(String hostName, int port, String transport) {
        LOGGER.log(Level.INFO, "NGEAPIAccess connect");
        // Host name, port and transport are not used; the adapter opens with its own construction
        // settings, and a null adapter after Disconnect throws NullPointerException here.
        RFIDResults rfidResults = nGEAdapter.OpenConnection(contextGlobal);
        if (rfidResults == RFIDResults.RFID_API_SUCCESS) {
            m_RFIDHandler.put(comPort.trim().toLowerCase(), nGEAdapter);
        }
        // Cleared on every Connect call, whether or not the connection opened.
        IsConnectFromRM = false;
        return rfidResults;
    }

    public RFIDResults StartRadio() {
        try {
            // Any exception from the adapter is reported as RFID_API_PARAM_ERROR, whatever its
            // cause.
            return nGEAdapter.StartRadio();
        } catch (Exception e) {
            return RFIDResults.RFID_API_PARAM_ERROR;
        }
    }

    public JSONObject getMode() {
        return null;
    }

    public void setOperatingMode(ENUM_OPERATING_MODE operationMode) {

    }

    public void setInventoryModeSettings(String connectionType, int tagReporting) {
    }

    public void setportalModeSettings(int portPowerLevel, String signalTimeOut, int tagEventTimeOut) {
    }

    public RFIDResults UpdateFirmware(String server, String binFilesToBePushed) {
        // Only the server string is passed on; binFilesToBePushed is not used, and the other
        // update fields are null or false.
        SoftwareUpdateInfo info = new SoftwareUpdateInfo(server, null, null, false);

        return nGEAdapter.UpdateSoftware(info);
    }

    public RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo) {
        // Recording the unsupported result through logError lets GetLastErrorInfo report it; the
        // endpoint, locationing, DPO, profile and login stubs below follow the same pattern.
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo, String endpointName) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults GetEndpointNames(ArrayList<String> endpointList) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults GetActiveEndpoints(IotConfigInfo iotConfigInfo) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults ActivateEndpoint(IotConfigInfo iotConfigInfo) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /// <summary>
    /// Disconnects from the NGE reader and releases the adapter
    /// </summary>
    public void Disconnect() {
        // Calling Disconnect a second time throws NullPointerException here, since the shared
        // field is already null.
        nGEAdapter.Disconnect();
        // The adapter is static, so after Disconnect every instance sees null until Connect or the
        // constructors create a new one.
        nGEAdapter = null;
    }

    public RFIDResults PerformTagLocationing(int readerHandle, String epcBankData, String locateStatus, AntennaInfo antennaInfo) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults StopTagLocationing(int readerHandle) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /// <summary>
    /// Gets the tag storage settings
    /// </summary>
    /// <param name="retTagStorageSettings"></param>
    /// <returns></returns>
    public RFIDResults GetTagStorageSettings(TagStorageSettings retTagStorageSettings) {
        RFIDResults rfidResults = nGEAdapter.RFID_GetTagStorageSettings(retTagStorageSettings);
        return rfidResults;
    }

    public RFIDResults SetTagStorageSettings(int readerHandle, TagStorageSettings localDeviceTagStorageSettings) {
        return nGEAdapter.RFID_SetTagStorageSettings(localDeviceTagStorageSettings);
    }


    /// <summary>
    /// Gets RFID_GetSingulationControl
    /// </summary>
    /// <param name="singulationControl"></param>
    /// <returns></returns>
    public RFIDResults GetSingulationControl(int readerHandle, short antenna, Antennas.SingulationControl singulationControl) {
        LOGGER.log(Level.INFO, "GetSingulationControl: ");
        // The singulationControl argument goes to the adapter, and the copy kept in
        // ngeAPIAccessgetSingulationControl is the adapter's own field, read after the call.
        RFIDResults rfidResults = nGEAdapter.RFID_GetSingulationControl(antenna, singulationControl);
        ngeAPIAccessgetSingulationControl = nGEAdapter.ngeAdapter_getSingulationControl_singulationControl;
        return rfidResults;
    }

    /// <summary>
    /// Sets RFID_SetSingulationControl on every supported antenna
    /// </summary>
    /// <param name="singulationControl"></param>
    /// <returns></returns>
    public RFIDResults SetSingulationControl(int readerHandle, short antenna, Antennas.SingulationControl singulationControl) {
        int antennaCount = nGEAdapter.getNumAntennaSupported();
        RFIDResults res = RFIDResults.RFID_API_SUCCESS;
        // Antennas are numbered from 1. The settings are applied to every antenna, the antenna
        // argument is ignored, and only the last result is returned.
        for (short iter = 1; iter <= antennaCount; iter++) {
            // A new object per antenna gives each adapter call its own instance. When the adapter
            // reports zero antennas, the loop does not run and RFID_API_SUCCESS is returned
            // without changing anything.
            Antennas.SingulationControl singcontrol = new Antennas.SingulationControl();
            singcontrol.Action.setInventoryState(singulationControl.Action.getInventoryState());
            singcontrol.Action.setSLFlag(singulationControl.Action.getSLFlag());
            // State-aware singulation is always forced on, whatever the caller passed.
            singcontrol.Action.setPerformStateAwareSingulationAction(true);
            singcontrol.setSession(singulationControl.getSession());
            singcontrol.setTagPopulation(singulationControl.getTagPopulation());
            singcontrol.setTagTransitTime(singulationControl.getTagTransitTime());
            res = nGEAdapter.RFID_SetSingulationControl((short) iter, singcontrol);
        }
        return res;
    }


    protected RFIDResults C1G2AccessOperation(int readerHandle, AccessFilter accessFilter, AccessOperationParams accessOperationParams, AntennaInfo antennaInfo, TagData tagDataList, TAG_DATA tagDataStruct, int arraySize, boolean batch, boolean PefilterAppliedInventory, int timeout, boolean waitForNotification) {
        return null;
    }

    protected RFIDResults C1G2AccessOperation(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagDataList, TAG_DATA tagDataStruct, int arraySize, boolean batch, boolean PefilterAppliedInventory,boolean bTIDPrefilter) {
        // The exception is thrown and caught at once, so a lost connection does not stop the
        // access operation.
        if (nGEAdapter.rfidConnectionState != RfidConnectionState.CONNECTED) {
            try {
                throw new Exception("Connection lost due to device disconnection!");
            } catch (Exception ex) {

            }
        }
        RFIDResults rfidResult = RFIDResults.RFID_API_SUCCESS;

        // A pending access sequence takes priority over the operation code: the sequence runs with
        // the filter, trigger and antennas, and the single operation's parameters are not used.
        if (!accessOperationParams.isPerformingAccessSequence) {
            // Codes 0 to 5, 7, 20 and 21 are handled. Any other code calls nothing on the adapter
            // and returns RFID_API_SUCCESS.
            switch (accessOperationParams.m_AccessOperationCode.getValue()) {
                case 0: //read
                    // Only the read case catches exceptions; an exception in any other operation
                    // passes to the caller without reaching logError.
                    try {
                        // tagID is provided, for a tag specific operation
                        if (!IsNullOrEmpty(tagID)) {
                            rfidResult = nGEAdapter.ReadWait(tagID, accessOperationParams.m_ReadAccessParams, antennaInfo, triggerInfo, tagDataList);

                        } else {
                            // tagID is not provided, the access filter selects the tags
                            rfidResult = nGEAdapter.Read(accessOperationParams.m_ReadAccessParams, accessFilter, antennaInfo, triggerInfo, tagDataList);
                            // Reassigning the parameter has no effect on the caller's object.
                            tagDataList = nGEAdapter.ngeAdapter_Read_tagData;
                        }
                    } catch (Exception ex) {
                        rfidResult = RFIDResults.RFID_ACCESS_TAG_READ_FAILED;
                    }
                    break;
                case 1: //write
                    if (!IsNullOrEmpty(tagID)) {
                        LOGGER.log(Level.INFO, "Write Wait operation");
                        // The tag-specific write waits on the adapter with the given ID; the
                        // filter-based write below ignores tagID and takes its tag data back from
                        // the adapter's field.
                        rfidResult = nGEAdapter.WriteWait(tagID, accessOperationParams.m_WriteAccessParams, antennaInfo, triggerInfo, tagDataList);
                    } else {
                        rfidResult = nGEAdapter.Write(accessOperationParams.m_WriteAccessParams, accessFilter, antennaInfo, triggerInfo, tagDataList);
                        tagDataList = nGEAdapter.ngeAdapter_Write_TagData;
                    }
                    break;
                case 2:// Lock
                    if (!IsNullOrEmpty(tagID)) {
                        rfidResult = nGEAdapter.LockWait(tagID, accessOperationParams.m_LockAccessParams, antennaInfo, triggerInfo);
                        // This logError entry is replaced by the unconditional logError after the
                        // switch, so only that later record is kept.
                        if (rfidResult != RFIDResults.RFID_API_SUCCESS) {
                            logError(rfidResult, rfidResult.toString());
                        }
                    } else {
                        rfidResult = nGEAdapter.Lock(accessOperationParams.m_LockAccessParams, accessFilter, antennaInfo, triggerInfo);
                    }
                    break;
                case 3: //kill
                    if (!IsNullOrEmpty(tagID))
                        rfidResult = nGEAdapter.KillWait(tagID, accessOperationParams.m_KillAccessParams, antennaInfo, triggerInfo);
                    else
                        rfidResult = nGEAdapter.Kill(accessOperationParams.m_KillAccessParams, accessFilter, antennaInfo, triggerInfo);
                    break;
                case 4: //block write
                    if (!IsNullOrEmpty(tagID))
                        rfidResult = nGEAdapter.BlockWriteWait(tagID, accessOperationParams.m_WriteAccessParams, antennaInfo, triggerInfo);
                    else
                        rfidResult = nGEAdapter.BlockWrite(accessOperationParams.m_WriteAccessParams, accessFilter, antennaInfo, triggerInfo);
                    break;
                case 5: //block erase
                    if (!IsNullOrEmpty(tagID))
                        rfidResult = nGEAdapter.BlockEraseWait(tagID, accessOperationParams.m_BlockEraseAccessParams, antennaInfo, triggerInfo);
                    else
                        rfidResult = nGEAdapter.BlockErase(accessOperationParams.m_BlockEraseAccessParams, accessFilter, antennaInfo, triggerInfo);
                    break;
                case 7: //block permalock
                    if (!IsNullOrEmpty(tagID))
                        rfidResult = nGEAdapter.BlockPermaLockWait(tagID, accessOperationParams.m_BlockPermalockAccessParams, antennaInfo, triggerInfo, tagDataList);
                    else
                        rfidResult = nGEAdapter.BlockPermaLock(accessOperationParams.m_BlockPermalockAccessParams, accessFilter, antennaInfo, triggerInfo, tagDataList);
                    break;
                case 20:
                    if (!IsNullOrEmpty(tagID))
                        rfidResult = nGEAdapter.QTWriteWait(tagID, accessOperationParams.m_QTWriteParams, antennaInfo, tagDataList);
                    else
                        rfidResult = nGEAdapter.QTWriteEvent(accessOperationParams.m_QTWriteParams, accessFilter, antennaInfo);
                    break;
                case 21:
                    if (!IsNullOrEmpty(tagID))
                        rfidResult = nGEAdapter.QTReadWait(tagID, accessOperationParams.m_QTReadParams, antennaInfo, tagDataList);
                    else {
                        rfidResult = nGEAdapter.QTReadEvent(accessOperationParams.m_QTReadParams, accessFilter, antennaInfo);
                    }
                    break;
            }
        } else {
            // Operations added through AddOperationToAccessSequence and held in the adapter's
            // sequence are what this call executes.
            rfidResult = nGEAdapter.RFID_PerformSequence(accessFilter, triggerInfo, antennaInfo);
        }

        // Every result is recorded as the last error, success included.
        logError(rfidResult, rfidResult.toString());
        return rfidResult;
    }

    public static boolean IsNullOrEmpty(String value) {
        // Null, "" and "   " all count as empty, since the value is trimmed before its length is
        // checked.
        return (value == null || value.trim().length() == 0);
    }

    protected RFIDResults G2V2AuthenticateOperation(int readerHandle, Gen2v2Params authenticateParams, AccessFilter ap, TagData tagData, AntennaInfo antennaInfo) {
        return null;
    }

    protected RFIDResults G2V2ReadBufferOperation(int readerHandle, Gen2v2Params readBufferParams, AccessFilter ap, TagData tagData, AntennaInfo antennaInfo) {
        return null;
    }

    protected RFIDResults G2V2UntraceableOperation(int readerHandle, Gen2v2Params untraceableParams, AccessFilter ap, TagData tagData, AntennaInfo antennaInfo) {
        return null;
    }

    protected RFIDResults G2V2CryptoOperation(int readerHandle, Gen2v2Params cryptoParams, AccessFilter ap, TagData tagData, AntennaInfo antennaInfo) {
        return null;
    }

    protected RFIDResults AddOperationToAccessSequence(int readerHandle, TagAccess.Sequence.Operation operation) {
        // The operation's current index is sent along; the adapter then exposes the stored
        // operation object and its assigned index in two fields that the lines below read.
        RFIDResults rfidResults = nGEAdapter.RFID_AddOperationToAccessSequence(operation, operation.m_nOperationIndex);
        // Reassigning the parameter sets the index on the adapter's operation object, not on the
        // caller's.
        operation = nGEAdapter.operation_ngeAdapter_addSequence;
        operation.m_nOperationIndex = nGEAdapter.operationSequence_ngeAdapter_addSequence;
        return rfidResults;
    }

    protected RFIDResults DeleteOperationFromAccessSequence(int readerHandle, int operationIndex) {
        return nGEAdapter.RFID_DeleteOperationFromAccessSequence(operationIndex);
    }

    protected RFIDResults InitializeAccessSequence(int readerHandle) {
        // A fresh TreeMap drops every previously added operation and keeps new ones ordered by
        // their integer index.
        nGEAdapter.rfidGlobalData.setOpSequence(new java.util.TreeMap<Integer, TagAccess.Sequence.Operation>());
        return RFIDResults.RFID_API_SUCCESS;
    }

    protected RFIDResults StopAccessSequence(int readerHandle) {
        return nGEAdapter.RFID_StopAccessSequence();
    }

    protected RFIDResults DeinitializeAccessSequence(int readerHandle) {
        return null;
    }

    protected RFIDResults GetLastAccessResult(int readerHandle, int[] validTagsWritten, int[] successAccessOps) {
        return nGEAdapter.RFID_GetLastAccessResult(validTagsWritten, successAccessOps);
    }

    public RFIDResults GetStartTriggerSettings(int readerHandle, StartTrigger startTrigger) {
        // Only the trigger type is copied from the adapter's settings; any periodic or handheld
        // details in the caller's object are left as they were.
        StartTrigger startTrigger1 = nGEAdapter.GetStartTriggerSettings();
        // The caller's trigger is dereferenced before the null check, so a null argument throws
        // instead of returning RFID_API_PARAM_ERROR.
        startTrigger.setTriggerType(startTrigger1.getTriggerType());
        if (startTrigger != null)
            return RFIDResults.RFID_API_SUCCESS;
        else
            return RFIDResults.RFID_API_PARAM_ERROR;

    }

    public RFIDResults SetStartTriggerSettings(int readerHandle, StartTrigger startTrigger) {
        String support = API3TransportWrapper.getServiceConfig(String.valueOf(22));
        // The same key 22 gate as PerformInventory's profile path; any value but "ON" rejects the
        // change without reaching the adapter.
        if (support != null && support.equals("ON")) {
            RFIDResults results = nGEAdapter.SetStartTriggerSettings(startTrigger);
            if (results != RFIDResults.RFID_API_SUCCESS) {
                // The error record holds RFID_API_PARAM_ERROR while the adapter's own result is
                // returned, so GetLastErrorInfo may report a different code from this call's
                // result.
                logError(RFIDResults.RFID_API_PARAM_ERROR, "Feature unsupported");
            }
            return results;
        } else {
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        }
    }

    public RFIDResults SetKeyLayoutType(int readerHandle, ENUM_NEW_KEYLAYOUT_TYPE upperTriggerval, ENUM_NEW_KEYLAYOUT_TYPE lowerTriggerval) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults SetUserDutyCycle(int readerHandle, ENUM_DUTY_CYCLE duty_cycle) {

        // The stored value is what isDutyCycleInRange reads back through GetUserDutyCycle to pick
        // the max, min or medium duty cycle.
        return nGEAdapter.SetUserDutyCycle(duty_cycle);
    }

    public ENUM_DUTY_CYCLE GetUserDutyCycle(int readerHandle) {

        return nGEAdapter.GetUserDutyCycle();
    }

    public RFIDResults GetStopTriggerSettings(int readerHandle, StopTrigger stopTrigger) {
        StopTrigger stopTrigger1 = nGEAdapter.GetStopTriggerSettings();
        // Like GetStartTriggerSettings, only the type is copied, and a null argument throws before
        // the check below.
        stopTrigger.setTriggerType(stopTrigger1.getTriggerType());
        if (stopTrigger != null)
            return RFIDResults.RFID_API_SUCCESS;
        else
            return RFIDResults.RFID_API_PARAM_ERROR;
    }

    public RFIDResults SetStopTriggerSettings(int readerHandle, StopTrigger stopTrigger) {
        String support = API3TransportWrapper.getServiceConfig(String.valueOf(22));
        if (support != null && support.equals("ON")) {
            RFIDResults results = nGEAdapter.SetStopTriggerSettings(stopTrigger);
            if (results != RFIDResults.RFID_API_SUCCESS) {
                logError(RFIDResults.RFID_API_PARAM_ERROR, "Feature unsupported");
            }
            return results;
        } else {
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
        }
    }

    public RFIDResults GetTriggerStatus() {
        return null;
    }

    public RFIDResults SetDPOState(int readerHandle, DYNAMIC_POWER_OPTIMIZATION dpoState) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults GetDPOState(int readerHandle, DYNAMIC_POWER_OPTIMIZATION[] dpoState) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults GetAttribute(int readerHandle, int attrNum, AttributeInfo attributeInfo) {
        // The attribute number is ignored, and String.valueOf turns a null config value into
        // "null", so a missing key reports 3.
        String value = String.valueOf(API3TransportWrapper.getServiceConfig(String.valueOf(6)));
        // Attribute value 0 maps to config key 6 "ON" and any other value to "OFF"; SetAttribute
        // below writes the same mapping back.
        if (value.equals("ON"))
            attributeInfo.setValue(String.valueOf(0));
        else
            attributeInfo.setValue(String.valueOf(3));
        return RFIDResults.RFID_API_SUCCESS;
    }

    public RFIDResults SetAttribute(int readerHandle, SetAttribute setAttribute) {
        // An attribute value that is not numeric throws NumberFormatException.
        if (Integer.parseInt(setAttribute.getAttvalue()) == 0) {
            API3TransportWrapper.setServiceConfig(String.valueOf(6), "ON");
        } else {
            API3TransportWrapper.setServiceConfig(String.valueOf(6), "OFF");
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    public RFIDResults SaveConfig(int readerHandle, CONFIG_MODE configMode) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    /// <summary>
    /// RFID_GetRegulatoryConfig
    /// </summary>
    /// <param name="regulatoryConfig"></param>
    /// <returns></returns>
    public RFIDResults GetRegulatoryConfig(int readerHandle, RegulatoryConfig regulatoryConfig) {
        // The adapter power values are divided by 100 with integer division.
        regulatoryConfig.maxTransmitPowerLevelValue = nGEAdapter.powerMax / 100;
        regulatoryConfig.minTransmitPowerLevelValue = nGEAdapter.powerMin / 100;
        regulatoryConfig.setChannelSelectable(nGEAdapter.isHoppingEnabled);
        regulatoryConfig.setEnabledChannels(nGEAdapter.rfidGlobalData.activeRegionInfo.m_SelectedChannels);
        regulatoryConfig.setRegion(nGEAdapter.rfidGlobalData.activeRegionInfo.m_Country);
        regulatoryConfig.setStandardName(nGEAdapter.rfidGlobalData.activeRegionInfo.m_sRregionName);
        regulatoryConfig.setIsHoppingOn(nGEAdapter.isHoppingEnabled);
        return RFIDResults.RFID_API_SUCCESS;
    }

    /// <summary>
    /// RFID_SetRegulatoryConfig
    /// </summary>
    /// <param name="regulatoryConfig"></param>
    /// <returns></returns>
    public RFIDResults SetRegulatoryConfig(int readerHandle, RegulatoryConfig regulatoryConfig) {
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
        List<Integer> indexlist=new ArrayList<>();
        ArrayList<Integer> frequenciesOfChannels=new ArrayList<>();
        // With hopping off, or with a null channel array, no channel check runs and the region is
        // changed straight away.
        if (regulatoryConfig.isHoppingon()) {
            if(regulatoryConfig.getEnabledchannels()!=null) {
                // Hopping with no channels, or with a single empty channel name, is rejected
                // before any region state changes.
                if ((regulatoryConfig.getEnabledchannels().length == 0) || ((regulatoryConfig.getEnabledchannels().length == 1) && (regulatoryConfig.getEnabledchannels()[0].equalsIgnoreCase("")))) {
                    LOGGER.log(Level.WARNING, "Atleast one Channel should be Enabled");
                    logError(RFIDResults.RFID_API_UNKNOWN_ERROR, "Atleast one Channel should be Enabled");
                    rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
                    return rfidStatus;
                }
            }
        }
        // The region fields are overwritten before RFID_SetActiveRegion runs, so they stay changed
        // even if that call fails.
        nGEAdapter.rfidGlobalData.activeRegionInfo.m_Country = regulatoryConfig.getRegion();
        nGEAdapter.rfidGlobalData.activeRegionInfo.m_sRregionName = regulatoryConfig.getStandardName();
        nGEAdapter.isHoppingEnabled = regulatoryConfig.isHoppingon();
        nGEAdapter.rfidGlobalData.activeRegionInfo.m_sStandardName = regulatoryConfig.getStandardName();
        // The region is set from the fields just written, and every frequency step below runs only
        // if this call succeeds.
        rfidStatus = nGEAdapter.RFID_SetActiveRegion(nGEAdapter.rfidGlobalData.activeRegionInfo.m_Country, nGEAdapter.rfidGlobalData.activeRegionInfo.m_sRregionName);
        if (rfidStatus == RFIDResults.RFID_API_SUCCESS) {
            if (regulatoryConfig.isHoppingon() && regulatoryConfig.getEnabledchannels() != null) {
                for (int j = 0; j < regulatoryConfig.getEnabledchannels().length; j++) {
                    // Matching is case-insensitive against the selected list as it stands after
                    // RFID_SetActiveRegion. Enabled names "915250" and "902750" against a list of
                    // "902750" and "915250" give indexes 2 then 1, in the order the enabled names
                    // arrive.
                    for(int i=0;i<nGEAdapter.rfidGlobalData.activeRegionInfo.m_SelectedChannels.length;i++) {
                        if (regulatoryConfig.getEnabledchannels()[j].equalsIgnoreCase(nGEAdapter.rfidGlobalData.activeRegionInfo.m_SelectedChannels[i])) {
                            // Channel indexes are 1-based positions in the selected-channel list.
                            // A name with no match adds nothing.
                            indexlist.add(i+1);
                        }
                    }
                }
            }
            if (indexlist.size() > 0) {
                int[] intArray = indexlist.stream().mapToInt(Integer::intValue).toArray();
                // This result replaces the region status, and the frequency tables below are
                // rebuilt even when it fails.
                rfidStatus = nGEAdapter.RFID_SetFrequencySetting(intArray);
            }
            else{
                // With no matched channels, the selection becomes a null-filled array the size of
                // the supported list.
                nGEAdapter.rfidGlobalData.activeRegionInfo.m_SelectedChannels = new String[nGEAdapter.rfidGlobalData.activeRegionInfo.m_SupportedChannels.length];
            }
            for(int index=0;index<nGEAdapter.rfidGlobalData.activeRegionInfo.m_SupportedChannels.length;index++){
                // Each supported channel string must be an integer frequency, or parseInt throws.
                frequenciesOfChannels.add(Integer.parseInt(nGEAdapter.rfidGlobalData.activeRegionInfo.m_SupportedChannels[index]));
            }
            // The branch follows the region info's own hopping flag, not the caller's isHoppingon
            // value that was copied into isHoppingEnabled above.
            if (nGEAdapter.rfidGlobalData.activeRegionInfo.m_bIsHoppingOn) {
                // A single hop table holds every supported frequency.
                nGEAdapter.freqHopInfo.numTables = 1;
                nGEAdapter.freqHopInfo.pFreqTables = new ArrayList<FREQUENCY_HOP_TABLE>();

                for (int ii = 0; ii < nGEAdapter.freqHopInfo.numTables; ii++) {
                    FREQUENCY_HOP_TABLE fREQ_HOP_TABLE = new FREQUENCY_HOP_TABLE();
                    fREQ_HOP_TABLE.hopTableID = (byte) ((byte) 1 + ii);
                    // The table's frequency count comes from the adapter's numberOfChannels, not
                    // from the size of the frequency list.
                    fREQ_HOP_TABLE.numFreq = (short) nGEAdapter.numberOfChannels;
                    fREQ_HOP_TABLE.freqList = new ArrayList<>();
                    fREQ_HOP_TABLE.freqList = frequenciesOfChannels;
                    nGEAdapter.freqHopInfo.pFreqTables.add(fREQ_HOP_TABLE);
                }
            }
            else {
                nGEAdapter.fixedFreqInfo = new fixedFreqInfoT();
                nGEAdapter.fixedFreqInfo.numFreq = 1;
                nGEAdapter.fixedFreqInfo.pFreqList = new ArrayList<>();
                nGEAdapter.fixedFreqInfo.pFreqList = frequenciesOfChannels;
            }
        }
        return rfidStatus;
    }

    /**
     * Matches in order: enabled channels must appear in the same order as the supported list, or
     * later entries stay 0.
     */
    private void updateChannelIndex(String[] enabledchannels) {
        nGEAdapter.rfidGlobalData.activeRegionInfo.m_ChanneIndexList = new int[enabledchannels.length];
        int j = 0;
        for (int i = 0; i < nGEAdapter.rfidGlobalData.activeRegionInfo.m_SupportedChannels.length; i++) {
            if (j < enabledchannels.length) {
                if (nGEAdapter.rfidGlobalData.activeRegionInfo.m_SupportedChannels[i].equals(enabledchannels[j])) {
                    nGEAdapter.rfidGlobalData.activeRegionInfo.m_ChanneIndexList[j] = i + 1;
                    j++;
                }
            } else {
                break;
            }
        }
    }

    public RFIDResults GetAntennaConfig(int readerHandle, short antennaNo, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        // Only the first non-null config argument is handled, checked in the order rfMode,
        // antennaRfConfig, antennaConfig.
        if(rfMode!=null) {
            RFIDResults rfidResults =nGEAdapter.RFID_GetRFMode(antennaNo, rfMode);
            return rfidResults;
        }
        else if(antennaRfConfig!=null) {

            ANTENNA_RF_CONFIG aNTENNA_RF_CONFIG = new ANTENNA_RF_CONFIG();
            RFIDResults rfidResults = nGEAdapter.RFID_GetAntennaRfConfig(antennaNo, aNTENNA_RF_CONFIG);
            // After the call the adapter's own config object replaces the local one, so the
            // instance created above serves only as the argument.
            aNTENNA_RF_CONFIG = nGEAdapter.NgeAdapterRFID_ANTENNA_RF_CONFIG;
            if(RFIDResults.RFID_API_SUCCESS == rfidResults) {
                antennaRfConfig.getAntennaStopTriggerConfig().setStopTriggerType(aNTENNA_RF_CONFIG.antennaStopTrigger.stopTriggerType);
                antennaRfConfig.getAntennaStopTriggerConfig().setAntennaStopConditionValue(aNTENNA_RF_CONFIG.antennaStopTrigger.stopTriggerValue);
                antennaRfConfig.setReceivePort(aNTENNA_RF_CONFIG.receivePort);
                antennaRfConfig.setReceiveSensitivityIndex(aNTENNA_RF_CONFIG.receiveSensitivityIndex);
                antennaRfConfig.setrfModeTableIndex(aNTENNA_RF_CONFIG.rfModeTableIndex);
                antennaRfConfig.setTari(aNTENNA_RF_CONFIG.tari);
                antennaRfConfig.setTransmitFrequencyIndex(aNTENNA_RF_CONFIG.transmitFrequencyIndex);
                antennaRfConfig.setTransmitPort(aNTENNA_RF_CONFIG.transmitPort);
                antennaRfConfig.setTransmitPowerIndex(aNTENNA_RF_CONFIG.transmitPowerIndex);
            }
            return rfidResults;
        }
        else if(antennaConfig!=null) {

            // The adapter returns the indices through its fields
            short ReceiveSensitivityIndex=0;short TransmitPowerIndex=0;short TransmitFrequencyIndex=0;
            RFIDResults result= nGEAdapter.RFID_GetAntennaConfig(antennaNo,ReceiveSensitivityIndex,TransmitPowerIndex,TransmitFrequencyIndex);
            ReceiveSensitivityIndex=nGEAdapter.ngeAdapter_GetAntennaConfig_ReceiveSensitivityIndex;
            TransmitPowerIndex=nGEAdapter.ngeAdapter_GetAntennaConfig_TransmitPowerIndex;
            TransmitFrequencyIndex=nGEAdapter.ngeAdapter_GetAntennaConfig_TransmitFrequencyIndex;
            // The adapter's fields are read whatever the result, but copied into the caller's
            // config only on success.
            if (result == RFIDResults.RFID_API_SUCCESS) {
                antennaConfig.setReceiveSensitivityIndex(ReceiveSensitivityIndex);
                antennaConfig.setTransmitPowerIndex(TransmitPowerIndex);
                antennaConfig.setTransmitFrequencyIndex(TransmitFrequencyIndex);
            }
            return result;
        }
        else{
            return RFIDResults.RFID_API_PARAM_ERROR;
        }
    }

    public RFIDResults SetAntennaConfig(int readerHandle, short antennaId, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        // Checked in the same order as GetAntennaConfig, and only the first non-null argument is
        // applied; all three null gives RFID_API_PARAM_ERROR.
        if (rfMode != null) {
            RFIDResults rfidResults = nGEAdapter.RFID_SetRFMode(antennaId,rfMode.getTableIndex(), rfMode.getTari());
            return rfidResults;
        }
        else if(antennaRfConfig!=null) {
            LOGGER.log(Level.INFO, "Set Antenna Rf Config");
            // The public config is copied field by field into a fresh ANTENNA_RF_CONFIG, so the
            // adapter never holds the caller's object.
            ANTENNA_RF_CONFIG tmpAntennaRfConfig = new ANTENNA_RF_CONFIG();
            ANTENNA_STOP_TRIGGER antennaStopTrigger = new ANTENNA_STOP_TRIGGER();
            tmpAntennaRfConfig.antennaStopTrigger=antennaStopTrigger;
            tmpAntennaRfConfig.antennaStopTrigger.stopTriggerType = antennaRfConfig.getAntennaStopTriggerConfig().getStopTriggerType();
            tmpAntennaRfConfig.antennaStopTrigger.stopTriggerValue = antennaRfConfig.getAntennaStopTriggerConfig().getAntennaStopConditionValue();
            tmpAntennaRfConfig.receivePort = antennaRfConfig.getReceivePort();
            tmpAntennaRfConfig.receiveSensitivityIndex = antennaRfConfig.getReceiveSensitivityIndex();
            tmpAntennaRfConfig.rfModeTableIndex = antennaRfConfig.getrfModeTableIndex();
            tmpAntennaRfConfig.tari = antennaRfConfig.getTari();
            tmpAntennaRfConfig.transmitFrequencyIndex = antennaRfConfig.getTransmitFrequencyIndex();
            tmpAntennaRfConfig.transmitPort = antennaRfConfig.getTransmitPort();
            tmpAntennaRfConfig.transmitPowerIndex = antennaRfConfig.getTransmitPowerIndex();
            LOGGER.log(Level.INFO, "Set Antenna Rf Config to NgeAdapter");
            // The adapter validates the config before applying it; an invalid config is never
            // sent.
            RFIDResults rfidResults=nGEAdapter.validateAntennaRfConfig(antennaId, tmpAntennaRfConfig);
            if(rfidResults == RFIDResults.RFID_API_SUCCESS) {
                rfidResults = nGEAdapter.RFID_SetAntennaRfConfig(antennaId, tmpAntennaRfConfig);
            }
            LOGGER.log(Level.INFO," Antenna Rf Config set with status: " + rfidResults.toString());
            return rfidResults;
        }
        else if (antennaConfig != null){
            RFIDResults returnvar = nGEAdapter.SetAntennaConfig(antennaId,antennaConfig.getReceiveSensitivityIndex(),antennaConfig.getTransmitPowerIndex(),antennaConfig.getTransmitFrequencyIndex());
            return  returnvar;
        }
        else {
            return RFIDResults.RFID_API_PARAM_ERROR;
        }
    }

    public RFIDResults getPreFilterList(ArrayList m_preFilters) {
        return null;
    }

    protected RFIDResults GetDeviceStatus(int readerHandleHandle, boolean localizationStatus, boolean ngecrossCountFail, boolean isFrameFreezeDeviceInfo) {
        // Only localizationStatus triggers a query, and its result is dropped; the other flags are
        // ignored and success is always returned.
        if (localizationStatus) {
            nGEAdapter.GetDeviceStatus();
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    protected RFIDResults GetDeviceStatus(DeviceStatus deviceStatus) {
        return null;
    }

    protected RFIDResults GetDeviceStatus(int readerHandle, boolean getBatteryStats, boolean getLocationCoordinates, boolean getTemperatureStats, boolean getTime) {
        return null;
    }

    protected String GetDefaultProfile() {
        // Config key 21 holds the profile name PerformInventory looks for in the key 20 list;
        // SetRfidProfile writes the same key, so it changes which profile the next inventory
        // applies.
        return API3TransportWrapper.getServiceConfig(String.valueOf(21));
    }

    protected String GetRfidProfile() {
        return API3TransportWrapper.getServiceConfig(String.valueOf(20));
    }

    protected boolean SetRfidProfile(String profileName) {
        return API3TransportWrapper.setServiceConfig(String.valueOf(21), profileName);
    }

    public int AddPreFilter(int readerHandle, short antennaId, PRE_FILTER preFilter, int[] filterIndex) {
        // The filter is applied to every supported antenna
        int antennaCount = nGEAdapter.getNumAntennaSupported();
        int res = 0;
        // Only the last antenna's result is returned.
        for(short iter =1;iter<= antennaCount;iter++){
            res=nGEAdapter.RFID_AddPreFilter((short)iter,preFilter,filterIndex).getValue();
        }
        return res;
    }

    public int AddPreFilter(int readerHandle, PRE_FILTER[] preFilterBytes,Antennas.SingulationControl singulationConfig) {
        return 0;
    }

    public int DeletePreFilter(int readerHandle, short antennaId, int filterId) {
        // Unlike AddPreFilter, deletion targets only the given antenna.
        return nGEAdapter.RFID_DeletePreFilter(antennaId, (int) filterId).getValue();
    }

    public RFIDResults GetLastErrorInfo(int readerHandle, ERROR_INFO lastErrorInfo) {
        // errorInfo is null before any logError call and after LogErrorFromTransport receives an
        // empty message.
        if (errorInfo == null) {
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        }
        lastErrorInfo.vendorMessage = errorInfo.vendorMessage;
        lastErrorInfo.statusDesc = errorInfo.statusDesc;
        lastErrorInfo.rfidStatusCode = errorInfo.rfidStatusCode;
        lastErrorInfo.enumRfidStatusCode = errorInfo.enumRfidStatusCode;
        // Values are copied into the caller's existing timestamp object, so
        // lastErrorInfo.errorTimeStamp must already be allocated.
        lastErrorInfo.errorTimeStamp.Year = errorInfo.errorTimeStamp.Year;
        lastErrorInfo.errorTimeStamp.Month = errorInfo.errorTimeStamp.Month;
        lastErrorInfo.errorTimeStamp.Day = errorInfo.errorTimeStamp.Day;
        lastErrorInfo.errorTimeStamp.DayOfWeek = errorInfo.errorTimeStamp.DayOfWeek;
        lastErrorInfo.errorTimeStamp.Hour = errorInfo.errorTimeStamp.Hour;
        lastErrorInfo.errorTimeStamp.Minute = errorInfo.errorTimeStamp.Minute;
        lastErrorInfo.errorTimeStamp.Second = errorInfo.errorTimeStamp.Second;
        lastErrorInfo.errorTimeStamp.Milliseconds = errorInfo.errorTimeStamp.Milliseconds;

        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Replaced whole by each logError call and cleared only by LogErrorFromTransport, so it always
     * holds the most recent record.
     */
    private ERROR_INFO errorInfo = null;

    private void logError(RFIDResults result, String vendorMsg) {
        LOGGER.log(Level.INFO, "logError " + result + " " + vendorMsg);
        // A new object each time means a copy already handed out through GetLastErrorInfo is not
        // changed by later errors.
        errorInfo = new ERROR_INFO();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // The timestamp is built from fixed values; the Calendar above is never used for it.
        errorInfo.errorTimeStamp = new SYSTEMTIME((short) 1, (short) 2, (short) 5, (short) 7, (short) 10, (short) 12, (short) 13, (short) 14);
        errorInfo.enumRfidStatusCode = result.getValue();
        errorInfo.rfidStatusCode = result;
        errorInfo.statusDesc = result.toString();
        errorInfo.vendorMessage = vendorMsg;
    }

    public String GetErrorDescription(RFIDResults errorCode) {

        return null;
    }

    public RFIDResults PurgeTags(int readerHandle) {
        nGEAdapter.PurgeQueue();
        return RFIDResults.RFID_API_SUCCESS;
    }

    public RFIDResults GetBatchedTags(int readerHandle) {

        return null;
    }

    public RFIDResults GetDeviceVersionInfo(int readerHandle, HashMap<String, String> m_hmVersionInfo) {
        // The firmware query's return value is ignored; the version is read afterwards from the
        // adapter's firmWareVersion field, so this call must come first.
        nGEAdapter.getFirmwareVersion();
        versionInfo.put("NGE", nGEAdapter.firmWareVersion);
        // versionInfo is static, so every entry placed in it is copied into the caller's map, not
        // just this reader's.
        m_hmVersionInfo.putAll(versionInfo);
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Shared by all instances; the "NGE" key is overwritten on each GetDeviceVersionInfo call.
     */
    static HashMap<String, String> versionInfo = new HashMap<String, String>();

    public RFIDResults GetDllVersionInfo(VERSION_INFO retVersionInfo) {
        String aPIversionInfo = "";
        // A null string from the adapter does not equal "", so it is stored as dllVersion and
        // reported as success.
        aPIversionInfo = nGEAdapter.RFID_GetVersionInfo();
        // An empty version string counts as failure.
        if (!"".equals(aPIversionInfo)) {
            retVersionInfo.dllVersion = aPIversionInfo;
            return RFIDResults.RFID_API_SUCCESS;
        }
        return RFIDResults.RFID_API_UNKNOWN_ERROR;
    }

    public RFIDResults ReConnect(String pasword) {

        return null;
    }

    /// <summary>
    /// RFID_GetRegionInfo
    /// </summary>
    /// <param name="regionInfo"></param>
    /// <returns></returns>
    public RFIDResults GetRegionInfo(int readerHandle, RegionInfo regionInfo) {
        LOGGER.log(Level.INFO, "GetRegionInfo");
        RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

        // The record is looked up by the region code and name already in regionInfo; a null record
        // returns success with regionInfo unchanged.
        String regulatoryRecord = nGEAdapter.fetchJsonRegFromCountry(regionInfo.m_sRegionCode, regionInfo.m_sName);

        if (regulatoryRecord != null) {
            try {
                JSONObject jsonobj1 = new JSONObject(regulatoryRecord);
                // Index and UserNVM are stored as strings and parsed, so a non-numeric value
                // throws NumberFormatException, which the JSONException catch does not handle.
                regionInfo.m_index = Integer.parseInt(jsonobj1.getString("Index"));
                regionInfo.m_sRegionCode = jsonobj1.getString("Country");
                regionInfo.m_sName = jsonobj1.getString("RegionName");
                regionInfo.standardName = jsonobj1.getString("StandardName");
                regionInfo.m_userNVM = Integer.parseInt(jsonobj1.getString("UserNVM"));
                regionInfo.m_bHoppingConfigurable = jsonobj1.getBoolean("HoppingConfigurable");
                regionInfo.m_SupportedChannels = nGEAdapter.fetchChannelFreqList(jsonobj1.getJSONArray("ChannelListWithPower"), new ActiveRegionInfo());
            } catch (JSONException e) {
                rfidStatus = RFIDResults.RFID_CONFIG_GET_FAILED;
                // The status set above is lost because the exception is rethrown.
                throw new RuntimeException(e);
            }
        }
        return rfidStatus;
    }

    /// <summary>
    /// RFID_SetTraceLevel
    /// </summary>
    /// <param name="traceLevel"></param>
    /// <returns></returns>
    public RFIDResults SetTraceLevel(int readerHandle, int traceLevel) {

        // Like the other null-returning methods here, this reports no result at all, so callers
        // must check for null before using it.
        return null;
    }

    /// <summary>
    /// SetLogLevel
    /// </summary>
    /// <param name="logLevel"></param>
    /// <returns></returns>
    public RFIDResults SetLogLevel(int readerHandle, java.util.logging.Level logLevel) {

        return null;
    }

    /// <summary>
    /// SetReaderLog
    /// </summary>
    /// <param name="type"></param>
    /// <param name="isEnabled"></param>
    /// <returns></returns>
    public RFIDResults SetReaderLog(String type, boolean isEnabled) {

        return null;
    }

    /// <summary>
    /// GetReaderLog
    /// </summary>
    /// <param name="type"></param>
    /// <param name="isEnabled"></param>
    /// <returns></returns>
    public RFIDResults GetReaderLog(String type, boolean isEnabled) {
        return null;
    }

    public RFIDResults SetBluetoothMode(ENUM_BLUETOOTH_MODE enum_bluetooth_mode) {
        return null;
    }

    public RFIDResults wifi_power(boolean on_off)
    {
        // Unlike the unsupported methods that call logError, these Wi-Fi, finger-rest and
        // certificate methods leave errorInfo as it was.
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults WpaSet(ENUM_WIFI_COMMAND_TYPE CommandType, WifiProfile wificonfig)
    {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE CommandType, ArrayList<WifiProfile> wpaProfileList)
    {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE CommandType, HashMap<String, String> deviceStatus)
    {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults WpaGetCertificates(ENUM_WIFI_COMMAND_TYPE CommandType, ArrayList<String> certinfo)
    {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults GetWifiScanData(int readerHandle, WifiScanData wifiScanData) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults EnableWpaChannelBand(int channelBand) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults setFingerRestMode(boolean enable, int stopRuleIndex) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE CommandType, String CertificateName)
    {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults SetDHCPEnable()
    {
        return null;
    }
    public RFIDResults SetStaticIP(Network_IPConfig ipConfig)
    {
        return null;
    }
    public RFIDResults GetNetworkStatus(Network_IPConfig IP_config)
    {
        return null;
    }
    public RFIDResults GetDhcpStatus(DhcpStatus dhcpStatus) {
        return null;
    }

    public RFIDResults SetUniqueTagReport(int readerHandle, boolean enable) {
        // readerHandle is passed through to the adapter, unlike most methods here, which ignore
        // it.
        return nGEAdapter.SetUniqueTagReport(readerHandle,enable);
    }

    public RFIDResults GetUniqueTagReport(int readerHandle, UNIQUE_TAG_REPORT_SETTING[] retUniqueTagReportSetting) {
        return nGEAdapter.GetUniqueTagReport(readerHandle,retUniqueTagReportSetting);
    }

    public RFIDResults SetTriggerMode(int readerHandle, ENUM_TRIGGER_MODE triggerNumber)
    {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults Reset(int readerHandle) {
        return nGEAdapter.Reset();
    }

    public RFIDResults setNGEErrorLogs(boolean enable) {
        return nGEAdapter.setNGEErrorLogs(enable);
    }
    public RFIDResults setNGELogs(boolean enable) {
        return nGEAdapter.setNGELogs(enable);
    }
    public void LogErrorFromTransport(String error) {
        // TextUtils.isEmpty treats null and "" alike, so either clears the record and
        // GetLastErrorInfo then returns RFID_API_UNKNOWN_ERROR.
        if (!TextUtils.isEmpty(error)) {
            logError(RFIDResults.RFID_COMM_OPEN_ERROR, error);
        } else {
            errorInfo = null;
        }
    }

    public RFIDResults ResetConfigToFactoryDefaults(int readerHandle) {
        return nGEAdapter.RFID_ResetConfigToFactoryDefaults();
    }

    public RFIDResults SetDefaultConfigurations(int readerHandle, Antennas.AntennaRfConfig antennaRfConfig, Antennas.SingulationControl singulationControl, TagStorageSettings tagStorageSettings, boolean resetPreFilters, boolean rawRSSI, SetAttribute[] configObjects) {

        return null;
    }

    public RFIDResults DeleteAllPreFilters(int readerHandle) {
        return nGEAdapter.RFID_DeleteAllPreFilters();
    }

    public RFIDResults SetAccessOperationWaitTimeout(int readerHandle, int timeoutlimit) {
        return null;
    }

    public RFIDResults GetPhysicalAntennaProperties(int readerHandle, short physicalAntennaID, boolean[] isEnabled, int[] gain) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults Login(int[] readerHandle, LoginInfo loginInfo, READER_TYPE type) {
        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    public RFIDResults SetTimeZone(int readerHandle, short timeZoneIndex) {

        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;

    }

    public RFIDResults GetTimeZoneList(int readerHandle, String[] timeZoneList, int[] currentTimeZoneIndex) {

        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;

    }

    public RFIDResults SetActiveProfile(int readerHandle, String profileName) {

        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;

    }

    public RFIDResults DeleteProfile(int readerHandle, String profileName) {

        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;

    }

    public RFIDResults ExportProfileToReader(int readerHandle, String profileName, String path, boolean overwrite) {

        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;

    }

    public RFIDResults ImportProfileFromReader(int readerHandle, String profileName, String path) {
        return null;
    }


    public RFIDResults GetProfileList(int readerHandle, String[] profileList, int[] currentProfileIndex) {
        return null;
    }

    public RFIDResults GetLocalTime(int readerHandle, SYSTEMTIME sysTime) {
        return null;
    }

    public RFIDResults SetLocalTime(int readerHandle, SYSTEMTIME currentTime) {
        return null;
    }

    public RFIDResults GetReaderInfo(int readerHandle, ReaderInfo readerInfo) {
        return null;
    }

    public RFIDResults SetReaderInfo(int readerHandle, ReaderInfo readerInfo) {
        return null;
    }

    public RFIDResults Logout(int readerHandle) {

        logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "This feature is Unsupported");
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;

    }


    protected RFIDResults GetRegionStandardList(int readerHandle, String regionCode, ArrayList<CommunicationStandardInfo> regionInfoList) {
        // The region code is ignored and a throwaway info object is passed; the list is read from
        // an adapter field filled by this call.
        RFIDResults result = nGEAdapter.RFID_GetActiveRegionStandardInfo(new CommunicationStandardInfo());
        // The adapter fills its standard info list while fetching the active region standard
        Collections.addAll(regionInfoList, nGEAdapter.ngeAdapter_GetRegionStandardList_StandardInfoList);
        return result;
    }

    protected RFIDResults GetSupportedRegionList(int readerHandle, ArrayList<String> regionList) {
        return null;
    }

    protected RFIDResults SetActiveRegion(String regionCode, String stdName) {
        return nGEAdapter.RFID_SetActiveRegion(regionCode, stdName);
    }

    protected RFIDResults GetNtpServer(int readerHandle, ArrayList<String> napServerList) {

        return null;
    }

    protected RFIDResults SetNtpServer(int readerHandle, String napServer) {

        return null;
    }

    public RFIDResults GetGPIState(int readerHandle, int gpiPort, boolean[] gpiState, GPI_PORT_STATE[] gpi_state) {
        return nGEAdapter.RFID_GetGPIState(gpiPort, gpiState, gpi_state);
    }

    public RFIDResults GetGPOState(int readerHandle, int gpoPort, boolean[] gpoState) {
        return nGEAdapter.RFID_GetGPOState(gpoPort, gpoState);
    }

    public RFIDResults Login(int[] readerHandle, LoginInfo loginInfo, READER_TYPE type, Context context) {
        RFIDResults rFIDResults = RFIDResults.RFID_API_SUCCESS;
        // Returns success without contacting the reader or using the login data.
        return rFIDResults;
    }


    public RFIDResults SetGPOState(int readerHandle, int gpoPort, boolean state) {
        if (state) {
            // The boolean state is sent as a byte, 1 for true and 0 for false.
            return nGEAdapter.RFID_SetGPOState(gpoPort, (byte) 1);
        } else {
            return nGEAdapter.RFID_SetGPOState(gpoPort, (byte) 0);
        }
    }

    public RFIDResults EnableGPIPort(int readerHandle, int gpiPort, boolean enabled) {

        return null;
    }

    public RFIDResults SaveLlrpConfig(int readerHandle) {

        return null;
    }

    public RFIDResults SaveLlrpConfigStatus(boolean ngeSaveStatus) {

        return null;

    }

    protected int InstallUserApp(int readerHandleManagementHandle, String app_path) {

        return 0;
    }

    protected int UninstallUserApp(int readerHandleManagementHandle, String app_name) {

        return 0;
    }

    protected int StartUserApp(int readerHandleManagementHandle, String app_name) {

        return 0;
    }

    protected int StopUserApp(int readerHandleManagementHandle, String app_name) {

        return 0;
    }

    protected int GetCurrentUserAppRunStatus(int readerHandleManagementHandle, String app_name, RUN_STATUS run_status) {

        return 0;
    }

    protected int SetAutoStartUserApp(int readerHandleManagementHandle, String app_name, boolean auto_start) {

        return 0;
    }

    protected RFIDResults GetReadPointStatus(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS[] readPointStatus) {

        return null;
    }

    protected RFIDResults EnableReadPoint(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS readPointStatus) {

        return null;
    }

    protected RFIDResults GetAntennaMode(int readerHandleManagementHandle, int[] antennaIDList) {

        return null;
    }

    protected RFIDResults getwifi_config(String type)
    {

        return null;
    }

    public RFIDResults ExportProfileToReaderUri(int readerHandle, Uri uri, Context context, String filename, boolean overwriteflag) {
        return null;
    }

    protected RFIDResults importProfileFromUri(int readerHandle, Context context, String path) {
        return null;
    }

    protected RFIDResults UpdateSoftware(int readerHandleManagementHandle, SoftwareUpdateInfo software_info, Context m_context, List<Uri> uri_filedata) {
        // The context and file URIs are not used; only the update info reaches the adapter.
        return nGEAdapter.UpdateSoftware(software_info);
    }

    public RFIDResults setChargeTerminalEnable(boolean enable)
    {

        return null;
    }

    protected RFIDResults getChargeTerminalState(String[] state)
    {

        return null;
    }

    public RFIDResults GetReaderPowerState(int readerHandle, READER_POWER_STATE[] reader_power_state) {

        return null;
    }

    public RFIDResults SetReaderPowerState(int readerHandle, READER_POWER_STATE reader_power_state) {

        return null;
    }

    public RFIDResults PerformMultiTagLocationing(int readerHandle, TagPatternBase[] tag_pattern_base, MultiLocateParams m_multilocate_params, AntennaInfo m_antenna_info) {
        return null;
    }

    public RFIDResults SetUserFeedback(int readerHandle, int mode) {

        return null;
    }

    public RFIDResults GetBatteryHealth(int readerHandle, Integer[] batteryPercentage) {

        return null;
    }

    public RFIDResults SetFriendlyName(String fName) {

        return null;
    }

    public RFIDResults GetFriendlyName(String[] fName) {

        return null;
    }

    public RFIDResults GetCradleStatus(String[] cradle_state) {

        return null;
    }

    protected RFIDResults GetBatteryStats(BatteryStatistics batteryStatistics) {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        // A null status returns RFID_API_UNKNOWN_ERROR with batteryStatistics untouched.
        String batteryStatus = API3TransportWrapper.getBatteryStatus();
        if (batteryStatus != null) {
            // Backslashes are stripped and the first and last characters dropped, so the status is
            // taken to be a quoted JSON string.
            String bStatus = batteryStatus.replaceAll("\\\\", "");
            try {
                // For example, a status whose text after stripping is "{\"Level\":\"80\"}" wrapped
                // in quotes parses to an object with Level 80. A string shorter than two
                // characters throws StringIndexOutOfBoundsException from substring.
                JSONObject jsonBattery = new JSONObject(bStatus.substring(1, bStatus.length() - 1));
                if (jsonBattery != null) {
                    // Model name and manufacture date come from the reader capabilities, not from
                    // the battery status.
                    batteryStatistics.setModelNumber(nGEAdapter.rfidGlobalData.readerCapabilities.getModelName());
                    batteryStatistics.setManufactureDate(nGEAdapter.rfidGlobalData.readerCapabilities.m_sManufacturingDate);
                    batteryStatistics.setHealthState(jsonBattery.getString("Health"));
                    // Values that are not numeric throw NumberFormatException, which the
                    // JSONException catch does not handle.
                    batteryStatistics.setPercentage(Integer.parseInt(jsonBattery.getString("Level")));
                    batteryStatistics.setTemperature(Integer.parseInt(jsonBattery.getString("Temperature")));
                    batteryStatistics.setVoltage(Integer.parseInt(jsonBattery.getString("Voltage")));
                    batteryStatistics.setCriticalLevel(Integer.parseInt(jsonBattery.getString("Battery Critical Level")));
                    batteryStatistics.setFullChargeCapacity(Integer.parseInt(jsonBattery.getString("Scale")));
                    batteryStatistics.setPowerSourceType(jsonBattery.getString("Plugged"));
                    batteryStatistics.setCurrentState(jsonBattery.getString("Status"));
                }
            } catch (JSONException e) {
                // A parse failure is only logged; the method still returns success, with any
                // fields set before the failure kept.
                LOGGER.log(Level.WARNING, "Battery status is not proper json string");
            }
        } else {
            results = RFIDResults.RFID_API_UNKNOWN_ERROR;
        }

        return results;
    }

    public RFIDResults GetActiveRegionStandardInfo(int readerHandleManagementHandle, CommunicationStandardInfo commStandardInfo) {

        RFIDResults rfidResults = nGEAdapter.RFID_GetActiveRegionStandardInfo(commStandardInfo);
        // Stored whatever the result, so getCommunicationStandardInfo returns the adapter's last
        // value even after a failed call.
        communicationStandardInfoUpdated = nGEAdapter.ngeAdapter_currentActiveRegionStandardInfo_RFID_GetActiveRegionStandardInfo;
        // the adapter leaves the argument unfilled; the caller reads the standard from it
        if (rfidResults == RFIDResults.RFID_API_SUCCESS && communicationStandardInfoUpdated != null) {
            commStandardInfo.m_sRregionName = communicationStandardInfoUpdated.m_sRregionName;
            commStandardInfo.m_sStandardName = communicationStandardInfoUpdated.m_sStandardName;
            commStandardInfo.m_bIsHoppingConfigurable = communicationStandardInfoUpdated.m_bIsHoppingConfigurable;
            // The index and frequency lists are assigned by reference, so the caller's info shares
            // them with the adapter's object.
            commStandardInfo.m_ChannelIndexList = communicationStandardInfoUpdated.m_ChannelIndexList;
            commStandardInfo.m_ChannelFrequencyValueList = communicationStandardInfoUpdated.m_ChannelFrequencyValueList;
        }
        return rfidResults;
    }

    /**
     * Read through getCommunicationStandardInfo; null until GetActiveRegionStandardInfo first
     * runs.
     */
    protected CommunicationStandardInfo communicationStandardInfoUpdated;

    public CommunicationStandardInfo getCommunicationStandardInfo() {
        return communicationStandardInfoUpdated;
    }

    protected RFIDResults GetGPIDebounceTime(int readerHandleManagementHandle, int[] gpiPort, int[] debounce_time) {

        return null;
    }

    protected RFIDResults SetGPIDebounceTime(int readerHandleManagementHandle, int gpiPort, int[] debounce_time) {

        return null;
    }

    protected RFIDResults SetUserLED(int readerHandleManagementHandle, LedInfo userLedInfo) {

        // Returns success without sending anything to the reader.
        return RFIDResults.RFID_API_SUCCESS;
    }

    protected RFIDResults SetCableLossCompensation(int readerHandleManagementHandle, CableLossCompensation[] cableLossCompensationTable) {

        return null;
    }

    protected RFIDResults GetCableLossCompensation(int readerHandleManagementHandle, CableLossCompensation clc) {

        return null;
    }

    protected RFIDResults Restart(int readerHandleManagementHandle) {

        return null;
    }

    protected RFIDResults GetHealthStatus(int readerHandleManagementHandle, SERVICE_ID id, HEALTH_STATUS[] value, int[] len) {

        return null;
    }

    protected RFIDResults GetSystemInfo(int readerHandleManagementHandle, SystemInfo systemInfo) {

        return null;
    }

    protected RFIDResults SetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig llrpConnectionConfig) {

        return null;
    }

    protected RFIDResults GetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig llrpConnectionConfig) {

        return null;
    }

    protected RFIDResults GetReaderStats(int readerHandleManagementHandle, short antennaNumber, ReaderStatistics readerStats) {

        return null;
    }

    public RFIDResults GetTemperatureStatus(int readerHandle, TemperatureStatus temperatureStatus) {

        return nGEAdapter.RFID_GetTemperatureStatus(temperatureStatus);
    }



    public RFIDResults sleepAfterStart(boolean enable) {
        LOGGER.log(Level.INFO, "sleep after start - nge api access ");
        // The sleep, wake and power management calls forward the flag to the adapter and return
        // its result unchanged.
        return nGEAdapter.sleepAfterStart(enable);
    }

    public RFIDResults Sleep() {
        return nGEAdapter.Sleep();
    }

    public RFIDResults wakeUp() {
        return nGEAdapter.wakeUp();
    }

    public RFIDResults isPowerManagementEnabled(boolean isEnabled) {
        return nGEAdapter.isPowerManagementEnabled(isEnabled);
    }

    public List<String> GetChannelsStatus() {
        return nGEAdapter.GetChannelsStatus();
    }

    public RFIDResults UpdateSoftware(int readerHandleManagementHandle, SoftwareUpdateInfo softwareUpdateInfo) {
        LOGGER.log(Level.INFO, "ngeaccess software update 1");
        // An empty host name is reported as no update in progress.
        if (IsNullOrEmpty(softwareUpdateInfo.getHostName()))
            return RFIDResults.RFID_RM_NO_UPDATION_IN_PROGRESS;

        String filename = softwareUpdateInfo.getHostName().trim();
        LOGGER.log(Level.INFO, "ngeaccess software update " + filename);
        return nGEAdapter.UpdateSoftware(softwareUpdateInfo);
    }

    private void requestPermission() {

        // The context is cast straight to Activity here, so an application context throws
        // ClassCastException.
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) contextGlobal, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            LOGGER.log(Level.INFO, "ngeaccess request permission ");
        } else {
            ActivityCompat.requestPermissions(getActivity(contextGlobal), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Walks the ContextWrapper chain down to the first Activity, or returns null.
     */
    public Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                // Each ContextWrapper layer is unwrapped by one recursive call, and a base context
                // that is not a ContextWrapper ends the walk with null.
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }

        return null;
    }

    private static final int PERMISSION_REQUEST_CODE = 100;

    private boolean checkPermission() {
        LOGGER.log(Level.INFO, "ngeaccess checkPermission");
        if (contextGlobal != null) {
            int result = contextGlobal.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (result == PackageManager.PERMISSION_GRANTED) {
                LOGGER.log(Level.INFO, "ngeaccess checkPermission PERMISSION_GRANTED: " + result);
                return true;
            } else {
                LOGGER.log(Level.INFO, "ngeaccess checkPermission PERMISSION NOT GRANTED: " + result);
                return false;
            }
        } else {
            LOGGER.log(Level.INFO, "context global value is null");
            return false;
        }
    }

    public RFIDResults GetUpdateStatus(int readerHandleManagementHandle, UpdateStatus updateStatus) {
        return nGEAdapter.GetUpdateStatus(updateStatus);
    }

    protected RFIDResults SetFrequencySetting(int readerHandleManagementHandle, boolean hopping_on, int[] channel_index_list) {
        // hopping_on is not used; only the channel index list reaches the adapter.
        return nGEAdapter.RFID_SetFrequencySetting(channel_index_list);
    }

    public RFIDResults C1G2SpecificFieldWriteAccessOperation(int readerHandle, String m_sTagID, TagAccess.WriteSpecificFieldAccessParams ngepostwriteaccess_param, WRITE_FIELD_CODE writeFieldCode, AntennaInfo antennaInfo) {
        return null;
    }

    /**
     * The compare-and-set makes the lock non-blocking: a second caller fails at once instead of
     * waiting.
     */
    private synchronized Boolean  lockApi () {
        if(APILock.compareAndSet(false,true)){
            return true;
        }
        return false;
    }

    /**
     * Any caller can release the lock; ownership is not checked.
     */
    private synchronized void unLockApi() {
        APILock.set(false);
    }

}
