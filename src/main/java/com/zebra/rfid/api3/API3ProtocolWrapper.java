/*
 * Routes reader API calls from the rest of the package to one protocol implementation chosen at
 * run time by name. AssignMethods loads the chosen class reflectively through initProtocol, caches
 * it in a per-name field, points API3Protocol at it and hands the shared btData queue to the
 * transport. Every other method then delegates straight to API3Protocol with its arguments
 * unchanged. Data from the transport enters through DataReceivedFromTransport,
 * NotificationsFromTransport and LogErrorFromTransport and reaches the same active protocol.
 * AssignMethods must therefore run, and load a class, before any forwarding call, and a later
 * AssignMethods call redirects all of them at once.
 */
package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.logging.Level;

import org.json.JSONObject;

/**
 * Static facade that forwards every reader call to whichever ProtocolAbstract AssignMethods last
 * selected. Every forwarding method below dereferences API3Protocol directly, so a protocol must
 * have been selected and loaded first; with none, they throw NullPointerException.
 * NotificationsFromTransport is the only one that checks for null.
 */
class API3ProtocolWrapper {
    /**
     * One cached instance per protocol name, each null until its class has loaded. API3Protocol
     * always points to one of these, or to null. Switching back to a protocol reuses the same
     * instance and whatever state it holds rather than building a new one.
     */
    private static ProtocolAbstract APIProtocolASCII;
    private static ProtocolAbstract API3ProtocolLLRP;
    /**
     * This is the only one of these fields that the forwarding methods read. The four named caches
     * are read and written only inside AssignMethods, so changing which protocol answers a call
     * means calling AssignMethods again.
     */
    private static ProtocolAbstract API3Protocol;
    private static ProtocolAbstract API3ProtocolZIOTC;
    private static ProtocolAbstract API3ProtocolNGE;
    /**
     * A single queue object shared by the protocols and the transport, since AssignMethods passes
     * this same instance to both. A LinkedBlockingDeque built without a capacity is bounded only
     * by Integer.MAX_VALUE.
     */
    protected static BlockingQueue<String> btData = new LinkedBlockingDeque();

    /**
     * Selects the active protocol by name: "ASCII", "FX", "ZIOTC" or "NGE". Any other name leaves
     * API3Protocol unchanged, so the previously selected protocol stays active. Selection happens
     * only when java.vendor is exactly "The Android Project". On any other runtime, API3Protocol
     * is left as it was, but the queue is still handed to the transport at the end.
     */
    protected static void AssignMethods(String m_sProtocol) {
        // Logs the requested name at error priority under the tag "protocol val is" on every call,
        // before the runtime check, so unknown names and non-Android runs are logged too.
        Log.e("protocol val is", m_sProtocol);
        // System.getProperty returns null when java.vendor is not set, and compareTo on the next
        // line would then throw NullPointerException before any protocol is selected.
        String OS = System.getProperty("java.vendor");
        // compareTo returning 0 means an exact, case-sensitive match, so a vendor string that
        // differs only in case or spacing skips the whole selection block.
        if (OS.compareTo("The Android Project") == 0) {
            // Names are compared with equals, so matching is case-sensitive: "ascii" or "Fx" match
            // no branch and leave the current protocol selected.
            if (m_sProtocol.equals("ASCII")) {
                // The protocol is created only on first use and then reused from APIProtocolASCII.
                // If loading fails, both fields stay null, so the next call with the same name
                // tries to load it again.
                if (APIProtocolASCII == null) {
                    // The right-hand side runs first. If initProtocol throws, neither field is
                    // assigned and SetQueue below is not reached. If it returns null, API3Protocol
                    // is set to null as well, so a protocol that was active before this call is
                    // deselected and forwarding methods fail until a later selection succeeds.
                    API3Protocol = APIProtocolASCII = initProtocol(m_sProtocol);
                    if (API3Protocol != null) {
                        // ASCII and ZIOTC are given the shared queue once, right after creation. A
                        // cached instance is not re-initialised when it is selected again.
                        API3Protocol.initProtocol(btData);
                    }
                } else {
                    // There is no initProtocol(btData) call on this path; the cached instance
                    // keeps whatever queue it was given when it was first created.
                    API3Protocol = APIProtocolASCII;
                }
            } else if (m_sProtocol.equals("FX")) {
                // FX and NGE are created without an initProtocol(btData) call, unlike ASCII and
                // ZIOTC.
                if (API3ProtocolLLRP == null) {
                    // As in the ASCII branch, a null from initProtocol clears API3Protocol too and
                    // deselects any earlier protocol. The cache stays null, so the next "FX"
                    // request retries the load.
                    API3Protocol = API3ProtocolLLRP = initProtocol(m_sProtocol);
                } else {
                    API3Protocol = API3ProtocolLLRP;
                }
            } else if (m_sProtocol.equals("ZIOTC")) {
                if (API3ProtocolZIOTC == null) {
                    API3Protocol = API3ProtocolZIOTC = initProtocol(m_sProtocol);
                    if (API3Protocol != null) {
                        API3Protocol.initProtocol(btData);
                    }
                } else {
                    API3Protocol = API3ProtocolZIOTC;
                }
            } else if (m_sProtocol.equals("NGE")) {
                if (API3ProtocolNGE == null) {
                    // This name loads the class NGEAPIAccess rather than a Protocol-prefixed
                    // class. A failed load leaves API3Protocol null just like the other branches.
                    API3Protocol = API3ProtocolNGE = initProtocol(m_sProtocol);
                } else {
                    API3Protocol = API3ProtocolNGE;
                }
            }
        }
        // This runs on every call, including for an unknown name or a non-Android runtime, so the
        // transport always holds the same btData instance the protocols were given.
        API3TransportWrapper.SetQueue(btData);
    }

    // Loads the protocol implementation reflectively; returns null if its class is not present
    private static ProtocolAbstract initProtocol(String Protocol) {
        // One outer try wraps the whole body, so reflective failures from newInstance are handled
        // in one place, while each per-name lookup has its own inner catch.
        try {
            // AssignMethods calls this only with a name it has already matched to one of the four
            // branches. So clazz is always either set below or the method has returned null before
            // the final newInstance.
            Class<?> clazz = null;
            // Each name maps to a fixed class in this package; "NGE" loads NGEAPIAccess.
            // ClassNotFoundException is swallowed, so a missing class yields null instead of an
            // exception.
            if (Protocol.equals("ASCII")) {
                try {
                    // Class.forName also initialises the class. An error thrown from its static
                    // initialiser is an Error, not a ClassNotFoundException, and is not caught
                    // here or by the outer handlers.
                    clazz = Class.forName("com.zebra.rfid.api3.ProtocolASCII");
                } catch (ClassNotFoundException e) {
                }
                // This check turns the swallowed ClassNotFoundException into the null result that
                // AssignMethods tests for.
                if (clazz == null) {
                    return null;
                }

            } else if (Protocol.equals("FX")) {
                try {
                    // Resolved the same way as ASCII; only the class name differs.
                    clazz = Class.forName("com.zebra.rfid.api3.ProtocolFX");
                } catch (ClassNotFoundException e) {
                }
                if (clazz == null) {
                    return null;
                }
            } else if (Protocol.equals("ZIOTC")) {
                try {
                    clazz = Class.forName("com.zebra.rfid.api3.ProtocolZIOTC");
                } catch (ClassNotFoundException e) {
                }
                if (clazz == null) {
                    return null;
                }
            } else if (Protocol.equals("NGE")) {
                try {
                    clazz = Class.forName("com.zebra.rfid.api3.NGEAPIAccess");
                } catch (ClassNotFoundException e) {
                }
                if (clazz == null) {
                    return null;
                }
            }
            // Needs an accessible no-argument constructor. A loaded class that is not a
            // ProtocolAbstract fails the cast with a ClassCastException, which is not caught here.
            return (ProtocolAbstract) clazz.newInstance();
        } catch (SecurityException ee) {
            // A SecurityException from the lookup or from newInstance gives the same null as a
            // missing class, so AssignMethods retries the load the next time this name is
            // requested.
            return null;
        } catch (IllegalAccessException e) {
            // This is wrapped in an unchecked RuntimeException, which propagates out through
            // AssignMethods. The caller sees the failure instead of a silent null, and the cache
            // field stays unset.
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            // Raised, for example, when the named class is abstract or has no no-argument
            // constructor, and rethrown unchecked like the case above. Anything thrown by the
            // constructor itself passes through newInstance unwrapped and is not caught by these
            // handlers.
            throw new RuntimeException(e);
        }
    }

    /**
     * Holds no state, since every member is static, so no instance is needed to use the class.
     */
    public API3ProtocolWrapper() {
    }


    /**
     * Returns the protocol's JSONObject for the given object directly; the wrapper adds no
     * conversion or null check of its own.
     */
    protected static JSONObject SerializeData(Object ojb) {
        return API3Protocol.SerializeData(ojb);
    }

    /**
     * Although public, this is reachable by name only from this package, because the class itself
     * has package access; the same holds for every public method here. The protocol's result is
     * returned as is.
     */
    public static Object ParseData(String str) {
        return (Object) API3Protocol.ParseData(str);
    }

    /**
     * Never reaches the protocol and always returns null, whatever data is passed.
     */
    protected static Object GetStatus(String data) {
        return null;
    }

    protected static RFIDResults PerformInventory(int readerHandle, PostFilter postFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo) {
        // All four arguments are handed over as the same references, in the same order, and the
        // wrapper keeps none of them.
        return API3Protocol.PerformInventory(readerHandle, postFilter, antennaInfo, triggerInfo);
    }

    protected static RFIDResults PerformBrandCheck(int readerHandle, String brandID, int epcLength) {
        // brandID and epcLength go through unchanged; the wrapper applies no range check to
        // epcLength.
        return API3Protocol.PerformBrandCheck(readerHandle, brandID, epcLength);
    }

    protected static RFIDResults PerformTagLocationing(int readerHandle, String tagID, String epm, AntennaInfo antennaInfo) {
        // tagID and epm are both plain strings passed in this order. Swapping them still compiles,
        // since both are String, so call sites must keep the order.
        return API3Protocol.PerformTagLocationing(readerHandle, tagID, epm, antennaInfo);
    }

    protected static int RegisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType, int eventHandle) {
        // Returns the protocol's int result rather than an RFIDResults, so the caller interprets
        // the code itself. eventHandle is passed through as a plain number.
        return API3Protocol.RegisterEventNotification(readerHandle, eventType, eventHandle);
    }

    protected static int DeregisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType) {
        // Takes no event handle, unlike RegisterEventNotification; this wrapper supplies only
        // readerHandle and eventType.
        return API3Protocol.DeregisterEventNotification(readerHandle, eventType);
    }

    /**
     * InterruptedException from the protocol propagates to the caller unchanged.
     */
    public static int WaitForEventNotification() throws InterruptedException {
        // Takes no handle. The receiver is read from API3Protocol when the call starts, so
        // selecting another protocol while a thread waits here does not redirect that wait.
        return API3Protocol.WaitForEventNotification();
    }

    protected static RFIDResults GetEventData(int readerHandle, RFID_EVENT_TYPE eventType, Object eventData) {
        // eventData is typed as Object, so the wrapper accepts any object; it does not check which
        // type the protocol expects for each eventType.
        return API3Protocol.GetEventData(readerHandle, eventType, eventData);
    }

    /**
     * Never reaches the protocol and always returns null, whatever object is passed.
     */
    protected static String SetAccess(Object obj) {
        return null;
    }

    protected static RFIDResults GetReaderCaps(int readerHandle, ReaderCapabilities readerCaps) {
        // readerCaps is the caller's own object, passed by reference. GetReaderCaps and
        // UpdateReaderCaps take the same two arguments and differ only in which protocol method
        // they reach.
        return API3Protocol.GetReaderCaps(readerHandle, readerCaps);
    }

    protected static RFIDResults UpdateReaderCaps(int readerHandle, ReaderCapabilities readerCaps) {
        return API3Protocol.UpdateReaderCaps(readerHandle, readerCaps);
    }

    protected static int AllocateTag(int readerHandle) {
        // The int result is returned unchanged, with no mapping to RFIDResults.
        return API3Protocol.AllocateTag(readerHandle);
    }

    protected static RFIDResults GetReadTag(int readerHandle, TagData tagData, int tagDataHandle, boolean isUTCClockSupported) {
        // isUTCClockSupported is decided by the caller and only forwarded; the wrapper does not
        // look it up from the reader.
        return API3Protocol.GetReadTag(readerHandle, tagData, tagDataHandle, isUTCClockSupported);
    }

    /**
     * This overload fills the caller's TagData array and returns an int. The overload below takes
     * no output array and returns a TagData array instead.
     */
    protected static int GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberOfTags, boolean isUTCClockSupported, TagData[] tagData) {
        // numberOfTags is forwarded as given and is not compared with the lengths of tagDataStruct
        // or tagData here.
        return API3Protocol.GetReadTags(readerHandle, tagDataStruct, numberOfTags, isUTCClockSupported, tagData);
    }

    protected static TagData[] GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberOfTags, boolean isUTCClockSupported) {
        // Takes the same inputs as the overload above minus the output array. The returned array
        // comes straight from the protocol, whatever it is, null included.
        return API3Protocol.GetReadTags(readerHandle, tagDataStruct, numberOfTags, isUTCClockSupported);
    }

    protected static RFIDResults DeallocateTag(int readerHandle, int tagDataHandle) {
        return API3Protocol.DeallocateTag(readerHandle, tagDataHandle);
    }

    public static void DataReceivedFromTransport(String Data) {
        // The transport's call reaches the protocol's DataFromTransport with no null check on this
        // path. With no protocol selected, the NullPointerException surfaces in whatever thread
        // the transport uses to call in.
        API3Protocol.DataFromTransport(Data);
    }

    public static void NotificationsFromTransport(String notify, String data) {
        // Transport notifications can arrive before any protocol is selected or after loading
        // failed. In that case they are dropped here instead of throwing.
        if (API3Protocol != null) {
            API3Protocol.NotificationsFromTransport(notify, data);
        }
    }

    protected static RFIDResults SetFriendlyName(String name) {
        // The name string goes through as given; the wrapper does not check for an empty or null
        // name.
        return API3Protocol.SetFriendlyName(name);
    }

    /**
     * The array is passed through as given, so anything the protocol stores in it is visible to
     * the caller afterwards.
     */
    protected static RFIDResults GetFriendlyName(String[] name) {
        return API3Protocol.GetFriendlyName(name);
    }

    protected static RFIDResults GetCradleStatus(String[] cradleState) {
        // cradleState is an array shared with the protocol, the same pattern as the friendly-name
        // array above.
        return API3Protocol.GetCradleStatus(cradleState);
    }

    public static RFIDResults StopInventory(int readerHandle) {
        // Stops through the active protocol only. An inventory started while a different protocol
        // was selected is not reached by this call.
        return API3Protocol.StopInventory(readerHandle);
    }

    public static RFIDResults StopAccess(int readerHandle) {
        return API3Protocol.StopAccess(readerHandle);
    }

    public static RFIDResults Connect(String password, int timeOut) {
        // This is the password-and-timeout Connect. timeOut is passed as a bare int, with no unit
        // or bound applied here.
        return API3Protocol.Connect(password, timeOut);
    }

    public static RFIDResults ConnectForCSP(String password, int timeOut) {
        // Takes the same arguments as Connect but reaches the protocol's separate ConnectForCSP
        // method.
        return API3Protocol.ConnectForCSP(password, timeOut);
    }

    public static RFIDResults SetTraceLevel(int readerHandle, int traceLevel) {
        return API3Protocol.SetTraceLevel(readerHandle, traceLevel);
    }

    public static RFIDResults SetReaderLog(String logtype, boolean state) {
        return API3Protocol.SetReaderLog(logtype, state);
    }

    public static RFIDResults GetReaderLog(String logtype, boolean state) {
        // logtype and state go to the protocol in the same order for both SetReaderLog and
        // GetReaderLog. The getter also takes a boolean input and returns only an RFIDResults.
        return API3Protocol.GetReaderLog(logtype, state);
    }

    public static RFIDResults SetBluetoothMode(ENUM_BLUETOOTH_MODE mode) {
        return API3Protocol.SetBluetoothMode(mode);
    }

    public static RFIDResults setFingerRestMode(boolean mode,int time) {
        // mode and time go through in that order; the wrapper puts no bound on time.
        return API3Protocol.setFingerRestMode(mode,time);
    }

    public static RFIDResults setChargeTerminalEnable(boolean enable) {
        return API3Protocol.setChargeTerminalEnable(enable);
    }

    /**
     * Forwards to the protocol's lower-case getChargeTerminalState.
     */
    protected static RFIDResults GetChargeTerminalState(String[] state) {
        return API3Protocol.getChargeTerminalState(state);
    }

    public static RFIDResults wifi_power(boolean power) {
        return API3Protocol.wifi_power(power);
    }

    protected static RFIDResults WpaSet(ENUM_WIFI_COMMAND_TYPE command, WifiProfile wifiprofile) {
        // command is passed through unchecked, so the wrapper does not restrict which
        // ENUM_WIFI_COMMAND_TYPE value reaches WpaSet. The same holds for the other Wpa methods
        // below.
        return API3Protocol.WpaSet(command, wifiprofile);
    }

    protected static RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE command, ArrayList<WifiProfile> wpaProfileList) {
        // wpaProfileList is the caller's list. The protocol gets the same ArrayList object, and
        // the wrapper neither clears it first nor copies it afterwards.
        return API3Protocol.WpaGetListBss(command, wpaProfileList);
    }

    protected static RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE command, HashMap<String, String> status) {
        // As with the profile list, the same HashMap object is handed over, so entries the
        // protocol puts into it are in the caller's map.
        return API3Protocol.WpaGetStatus(command, status);
    }

    protected static RFIDResults EnableWpaChannelBand(int band) {
        // band is a raw int and is not mapped to an enum or range-checked here.
        return API3Protocol.EnableWpaChannelBand(band);
    }

    protected static RFIDResults WpaGetCertificates(ENUM_WIFI_COMMAND_TYPE command, ArrayList<String> wpaCertList) {
        return API3Protocol.WpaGetCertificates(command, wpaCertList);
    }

    protected static RFIDResults GetWifiScanData(int readerHandle, WifiScanData scanData) {
        return API3Protocol.GetWifiScanData(readerHandle, scanData);
    }

    protected static RFIDResults CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE command, String path) {
        // path is forwarded as a plain string; the wrapper does not check that the file exists.
        return API3Protocol.CertificateManagement(command, path);
    }

    protected static RFIDResults SetDHCPEnable() {
        // No handle or configuration is passed, so the only thing that selects the target is which
        // protocol is active.
        return API3Protocol.SetDHCPEnable();
    }

    protected static RFIDResults SetStaticIP(Network_IPConfig networkconfig) {
        return API3Protocol.SetStaticIP(networkconfig);
    }

    protected static RFIDResults GetNetworkStatus(Network_IPConfig networkconfig) {
        // Network_IPConfig is the input type for SetStaticIP and also the object handed to
        // GetNetworkStatus, passed by reference in both.
        return API3Protocol.GetNetworkStatus(networkconfig);
    }

    /**
     * Forwards to the protocol's upper-case GetDhcpStatus.
     */
    protected static RFIDResults getDhcpStatus(DhcpStatus dhcpobj) {
        return API3Protocol.GetDhcpStatus(dhcpobj);
    }

    public static void Disconnect() {
        // Returns nothing, so a protocol-side failure reaches the caller only if the protocol
        // throws. The selected protocol and its cache entry stay set afterwards.
        API3Protocol.Disconnect();
    }

    public static RFIDResults StopTagLocationing(int readerHandle) {
        return API3Protocol.StopTagLocationing(readerHandle);
    }

    public static RFIDResults GetTagStorageSettings(int readerHandle, TagStorageSettings tagStorageSettings) {
        // readerHandle is not passed on, because the protocol method takes only the settings
        // object. The value given here does not reach the protocol.
        return API3Protocol.GetTagStorageSettings(tagStorageSettings);
    }

    public static RFIDResults SetTagStorageSettings(int readerHandle, TagStorageSettings tagStorageSettings) {
        // Unlike GetTagStorageSettings above, the setter passes readerHandle on, so the two calls
        // differ in what reaches the protocol.
        return API3Protocol.SetTagStorageSettings(readerHandle, tagStorageSettings);
    }

    public static RFIDResults GetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
        // antennaID is a short. The get and set methods both pass the caller's SingulationControl
        // object itself.
        return API3Protocol.GetSingulationControl(readerHandle, antennaID, singulationControl);
    }

    public static RFIDResults SetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
        return API3Protocol.SetSingulationControl(readerHandle, antennaID, singulationControl);
    }

    public static RFIDResults GetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger) {
        return API3Protocol.GetStartTriggerSettings(m_hReaderHandle, startTrigger);
    }

    public static RFIDResults SetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger) {
        return API3Protocol.SetStartTriggerSettings(m_hReaderHandle, startTrigger);
    }

    protected static RFIDResults SetKeyLayoutType(int m_hReaderHandle, ENUM_NEW_KEYLAYOUT_TYPE upperTriggerval, ENUM_NEW_KEYLAYOUT_TYPE lowerTriggerval) {
        // upperTriggerval goes before lowerTriggerval. Both share the ENUM_NEW_KEYLAYOUT_TYPE
        // type, so reversing them still compiles.
        return API3Protocol.SetKeyLayoutType(m_hReaderHandle, upperTriggerval, lowerTriggerval);
    }

    protected static RFIDResults SetUserDutyCycle(int m_hReaderHandle, ENUM_DUTY_CYCLE duty_cycle) {
        return API3Protocol.SetUserDutyCycle(m_hReaderHandle, duty_cycle);
    }

    protected static ENUM_DUTY_CYCLE GetUserDutyCycle(int m_hReaderHandle) {
        // Returns the enum directly rather than an RFIDResults plus an output parameter, so this
        // call gives no separate status code.
        return API3Protocol.GetUserDutyCycle(m_hReaderHandle);
    }

    protected static RFIDResults GetStopTriggerSettings(int m_hReaderHandle, StopTrigger stopTrigger) {
        return API3Protocol.GetStopTriggerSettings(m_hReaderHandle, stopTrigger);
    }

    public static RFIDResults SetStopTriggerSettings(int m_hReaderHandle, StopTrigger stopTrigger) {
        return API3Protocol.SetStopTriggerSettings(m_hReaderHandle, stopTrigger);
    }

    public static RFIDResults GetTriggerStatus() {
        // Takes no arguments at all; the result is whatever RFIDResults the protocol returns.
        return API3Protocol.GetTriggerStatus();
    }

    public static RFIDResults GetDPOState(int m_hReaderHandle, DYNAMIC_POWER_OPTIMIZATION[] dpoState) {
        // dpoState is an array handed over by reference, while SetDPOState below takes a single
        // value. GetReaderPowerState and SetReaderPowerState follow the same pattern.
        return API3Protocol.GetDPOState(m_hReaderHandle, dpoState);
    }

    /**
     * Three GetDeviceStatus overloads exist: status flags only, a DeviceStatus object, and flags
     * plus onCradle. Each one forwards to the protocol overload with the same parameters.
     */
    public static RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature) {
        return API3Protocol.GetDeviceStatus(readerHandle, battery, power, temperature);
    }

    public static RFIDResults GetDeviceStatus(DeviceStatus deviceStatus) {
        return API3Protocol.GetDeviceStatus(deviceStatus);
    }

    public static RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature, boolean onCradle) {
        return API3Protocol.GetDeviceStatus(readerHandle, battery, power, temperature, onCradle);
    }

    public static String GetDefaultProfile() {
        // Returns a profile name string, not a status code; whatever string the protocol returns,
        // null included, reaches the caller unchanged.
        return API3Protocol.GetDefaultProfile();
    }

    public static String GetRfidProfile() {
        return API3Protocol.GetRfidProfile();
    }

    public static boolean SetRfidProfile(String profileName) {
        // Returns the protocol's boolean directly, unlike most setters here, which return
        // RFIDResults.
        return API3Protocol.SetRfidProfile(profileName);
    }

    public static RFIDResults SetDPOState(int m_hReaderHandle, DYNAMIC_POWER_OPTIMIZATION dpoState) {
        return API3Protocol.SetDPOState(m_hReaderHandle, dpoState);
    }

    public static RFIDResults GetAttribute(int m_hReaderHandle, int attrNum, AttributeInfo attributeInfo) {
        // attrNum is a bare int attribute number, and attributeInfo is the caller's object handed
        // over by reference.
        return API3Protocol.GetAttribute(m_hReaderHandle, attrNum, attributeInfo);
    }


    public static RFIDResults SetAttribute(int m_hReaderHandle, SetAttribute setAttribute) {
        return API3Protocol.SetAttribute(m_hReaderHandle, setAttribute);
    }

    public static RFIDResults SaveConfig(int m_hReaderHandle, CONFIG_MODE configMode) {
        return API3Protocol.SaveConfig(m_hReaderHandle, configMode);
    }

    /**
     * The two C1G2AccessOperation overloads take their arguments in a different order. This one
     * starts with tagID and ends with the two prefilter flags. The public one starts with the
     * AccessFilter and adds timeout and blockWriteEnable.
     */
    protected static RFIDResults C1G2AccessOperation(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter,boolean bTIDPrefilter) {
        return API3Protocol.C1G2AccessOperation(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, bPrefilter, bTIDPrefilter);
    }

    public static RFIDResults C1G2AccessOperation(int readerHandle, AccessFilter accessFilter, AccessOperationParams accessOperationParams, AntennaInfo antennaInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter, int timeout, boolean blockWriteEnable) {
        // This overload omits tagID, triggerInfo and bTIDPrefilter, which only the protected
        // overload takes.
        return API3Protocol.C1G2AccessOperation(readerHandle, accessFilter, accessOperationParams, antennaInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, bPrefilter, timeout, blockWriteEnable);
    }

    protected static RFIDResults C1G2SpecificFieldWriteAccessOperation(int readerHandle, String tagID, TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessOperationParams, WRITE_FIELD_CODE writeFieldCode, AntennaInfo antennaInfo) {
        // writeFieldCode and the params object are forwarded together without any consistency
        // check here.
        return API3Protocol.C1G2SpecificFieldWriteAccessOperation(readerHandle, tagID, writeSpecificFieldAccessOperationParams, writeFieldCode, antennaInfo);
    }

    protected static RFIDResults G2V2AuthenticateOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        // The four G2V2 methods share one parameter list and differ only in which protocol method
        // they reach. gen2V2Params, accessFilter and tagData are all passed by reference.
        return API3Protocol.G2V2AuthenticateOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
    }

    protected static RFIDResults G2V2ReadBufferOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return API3Protocol.G2V2ReadBufferOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
    }

    protected static RFIDResults G2V2UntraceableOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return API3Protocol.G2V2UntraceableOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
    }

    protected static RFIDResults G2V2CryptoOperation(int readerHandle, Gen2v2Params gen2V2Params, AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo) {
        return API3Protocol.G2V2CryptoOperation(readerHandle, gen2V2Params, accessFilter, tagData, antennaInfo);
    }

    protected static RFIDResults AddOperationToAccessSequence(int readerHandle, TagAccess.Sequence.Operation operation) {
        // Add and delete take the sequence content, while Initialize, Stop and Deinitialize take
        // only the handle. The wrapper keeps no record of the sequence, so it enforces no order
        // among these calls.
        return API3Protocol.AddOperationToAccessSequence(readerHandle, operation);
    }

    protected static RFIDResults DeleteOperationFromAccessSequence(int readerHandle, int opCodeIndex) {
        // opCodeIndex is an int forwarded unchanged, with no bounds check here.
        return API3Protocol.DeleteOperationFromAccessSequence(readerHandle, opCodeIndex);
    }

    protected static RFIDResults InitializeAccessSequence(int readerHandle) {
        return API3Protocol.InitializeAccessSequence(readerHandle);
    }

    protected static RFIDResults StopAccessSequence(int readerHandle) {
        return API3Protocol.StopAccessSequence(readerHandle);
    }

    protected static RFIDResults DeinitializeAccessSequence(int readerHandle) {
        return API3Protocol.DeinitializeAccessSequence(readerHandle);
    }

    /**
     * Both count arrays are passed through as given, so anything the protocol stores in them is
     * visible to the caller.
     */
    protected static RFIDResults GetLastAccessResult(int readerHandle, int[] successCount, int[] failureCount) {
        return API3Protocol.GetLastAccessResult(readerHandle, successCount, failureCount);
    }

    protected static RFIDResults GetRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig) {
        return API3Protocol.GetRegulatoryConfig(m_hReaderHandle, regulatoryConfig);
    }

    protected static RFIDResults SetRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig) {
        return API3Protocol.SetRegulatoryConfig(m_hReaderHandle, regulatoryConfig);
    }

    protected static RFIDResults GetRegionInfo(int m_hReaderHandle, RegionInfo regionInfo) {
        return API3Protocol.GetRegionInfo(m_hReaderHandle, regionInfo);
    }

    /**
     * These six antenna wrappers share two protocol methods, each with three config slots. Every
     * wrapper fills exactly one slot (Config, AntennaRfConfig or RFMode) and passes null for the
     * other two.
     */
    public static RFIDResults GetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig) {
        return API3Protocol.GetAntennaConfig(readerHandle, antennaID, antennaConfig, null, null);
    }

    public static RFIDResults SetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig) {
        return API3Protocol.SetAntennaConfig(readerHandle, antennaID, antennaConfig, null, null);
    }

    public static RFIDResults GetAntennaRfConfig(int readerHandle, short antennaID, Antennas.AntennaRfConfig antennaRfConfig) {
        return API3Protocol.GetAntennaConfig(readerHandle, antennaID, null, antennaRfConfig, null);
    }

    public static RFIDResults SetAntennaRfConfig(int readerHandle, short antennaID, Antennas.AntennaRfConfig antennaRfConfig) {
        return API3Protocol.SetAntennaConfig(readerHandle, antennaID, null, antennaRfConfig, null);
    }

    public static RFIDResults GetRFMode(int readerHandle, short antennaID, Antennas.RFMode rfMode) {
        return API3Protocol.GetAntennaConfig(readerHandle, antennaID, null, null, rfMode);
    }

    public static RFIDResults SetRFMode(int readerHandle, short antennaID, Antennas.RFMode rfMode) {
        return API3Protocol.SetAntennaConfig(readerHandle, antennaID, null, null, rfMode);
    }

    public static RFIDResults getPreFilterList(ArrayList m_preFilters) {
        // m_preFilters is a raw ArrayList with no element type, so the compiler does not check
        // what the protocol puts into it.
        return API3Protocol.getPreFilterList(m_preFilters);
    }

    public static int AddPreFilter(int readerHandle, short antennaID, PRE_FILTER preFilter, int[] filterIndex) {
        // filterIndex is an array handed over by reference, and the int result is returned as is.
        return API3Protocol.AddPreFilter(readerHandle, antennaID, preFilter, filterIndex);
    }

    /**
     * This overload takes an array of filters together with singulation control. The overload
     * above adds a single filter to one antenna and takes filterIndex.
     */
    public static int AddPreFilter(int readerHandle, PRE_FILTER[] preFilter, Antennas.SingulationControl singulationControl) {
        return API3Protocol.AddPreFilter(readerHandle, preFilter, singulationControl);
    }

    public static int DeletePreFilter(int readerHandle, short antennaID, int filterIndex) {
        // Deletes by antennaID and filterIndex. The int result is not converted to RFIDResults.
        return API3Protocol.DeletePreFilter(readerHandle, antennaID, filterIndex);
    }

    public static RFIDResults GetLastErrorInfo(int readerHandle, ERROR_INFO errorInfo) {
        return API3Protocol.GetLastErrorInfo(readerHandle, errorInfo);
    }

    public static String GetErrorDescription(RFIDResults errorCode) {
        // The text comes from whichever protocol is active at the time of the call.
        return API3Protocol.GetErrorDescription(errorCode);
    }

    public static RFIDResults PurgeTags(int readerHandle) {
        return API3Protocol.PurgeTags(readerHandle);
    }

    public static RFIDResults GetBatchedTags(int readerHandle) {
        return API3Protocol.GetBatchedTags(readerHandle);
    }

    public static RFIDResults GetDeviceVersionInfo(int m_hReaderHandle, HashMap<String, String> deviceVersion) {
        // deviceVersion is the caller's map, handed over as the same object.
        return API3Protocol.GetDeviceVersionInfo(m_hReaderHandle, deviceVersion);
    }


    public static RFIDResults GetDllVersionInfo(VERSION_INFO versionInfo) {
        // Takes no reader handle, only the VERSION_INFO object.
        return API3Protocol.GetDllVersionInfo(versionInfo);
    }

    public static RFIDResults ReConnect(String password) {
        // Takes only the password, unlike Connect, which also takes a timeout.
        return API3Protocol.ReConnect(password);
    }

    /**
     * Level here is java.util.logging.Level, not an android.util.Log priority.
     */
    public static RFIDResults SetLogLevel(int m_hReaderHandle, Level logLevel) {
        return API3Protocol.SetLogLevel(m_hReaderHandle, logLevel);
    }

    public static RFIDResults SetUniqueTagReport(int m_hReaderHandle, boolean setUniqueTagReport) {
        return API3Protocol.SetUniqueTagReport(m_hReaderHandle, setUniqueTagReport);
    }

    public static RFIDResults GetUniqueTagReport(int m_hReaderHandle, UNIQUE_TAG_REPORT_SETTING[] getUniqueTagReport) {
        // getUniqueTagReport is an array handed over by reference, whereas the setter above takes
        // a plain boolean.
        return API3Protocol.GetUniqueTagReport(m_hReaderHandle, getUniqueTagReport);
    }

    public static RFIDResults SetTriggerMode(int m_hReaderHandle, ENUM_TRIGGER_MODE trigger_mode) {
        return API3Protocol.SetTriggerMode(m_hReaderHandle, trigger_mode);
    }

    public static RFIDResults Reset(int m_hReaderHandle) {
        // Reset and ResetConfigToFactoryDefaults take the same single handle argument but reach
        // separate protocol methods.
        return API3Protocol.Reset(m_hReaderHandle);
    }

    public static RFIDResults ResetConfigToFactoryDefaults(int m_hReaderHandle) {
        return API3Protocol.ResetConfigToFactoryDefaults(m_hReaderHandle);
    }

    public static RFIDResults SaveLlrpConfig(int readerHandle) {
        return API3Protocol.SaveLlrpConfig(readerHandle);
    }

    public static RFIDResults SaveLlrpConfigStatus(boolean pSaveStatus) {
        // Takes a boolean and no handle, unlike SaveLlrpConfig above.
        return API3Protocol.SaveLlrpConfigStatus(pSaveStatus);
    }

    public static RFIDResults SetDefaultConfigurations(int m_hReaderHandle, Antennas.AntennaRfConfig antennaRfConfig, Antennas.SingulationControl singulationControl, TagStorageSettings tagStorageSettings, boolean deleteAllPrefilters, boolean dpoEnable, SetAttribute[] setAttributes) {
        // All six settings arguments go through in one call, in the same order. The wrapper does
        // not split them into the separate setters in this class.
        return API3Protocol.SetDefaultConfigurations(m_hReaderHandle, antennaRfConfig,singulationControl,tagStorageSettings,deleteAllPrefilters,dpoEnable,setAttributes);
    }

    public static RFIDResults DeleteAllPreFilters(int readerHandle) {
        return API3Protocol.DeleteAllPreFilters(readerHandle);
    }

    public static RFIDResults SetAccessOperationWaitTimeout(int m_hReaderHandle, int accessWaitTimeout) {
        // accessWaitTimeout is a bare int; no unit or range is imposed here.
        return API3Protocol.SetAccessOperationWaitTimeout(m_hReaderHandle, accessWaitTimeout);
    }

    public static RFIDResults GetPhysicalAntennaProperties(int readerHandle, short antennaID, boolean[] enable, int[] antennaGain) {
        // enable and antennaGain are both arrays handed over by reference, together with the
        // antenna ID.
        return API3Protocol.GetPhysicalAntennaProperties(readerHandle, antennaID, enable, antennaGain);
    }

    public static RFIDResults Login(int[] readerHandleManagementHandle, LoginInfo loginInfo, READER_TYPE readerType) {
        // The handle is an int array here, while the management calls below take a plain int. The
        // array form lets the protocol write a handle back into the caller's array.
        return API3Protocol.Login(readerHandleManagementHandle, loginInfo, readerType);
    }

    public static RFIDResults SetTimeZone(int readerHandleManagementHandle, short timeZoneIndex) {
        return API3Protocol.SetTimeZone(readerHandleManagementHandle, timeZoneIndex);
    }

    public static RFIDResults GetTimeZoneList(int readerHandleManagementHandle, String[] timeZoneList, int[] activeTimeZoneIndex) {
        // timeZoneList and activeTimeZoneIndex are arrays shared with the protocol; their lengths
        // are not checked here.
        return API3Protocol.GetTimeZoneList(readerHandleManagementHandle, timeZoneList, activeTimeZoneIndex);
    }

    public static RFIDResults SetActiveProfile(int readerHandleManagementHandle, String profileName) {
        return API3Protocol.SetActiveProfile(readerHandleManagementHandle,profileName);
    }

    public static RFIDResults DeleteProfile(int readerHandleManagementHandle, String profileName) {
        return API3Protocol.DeleteProfile(readerHandleManagementHandle,profileName);
    }

    public static RFIDResults ExportProfileToReader(int readerHandleManagementHandle, String profileName, String profilePath, boolean activation) {
        // profilePath is a path string. ExportProfileToReaderUri further down takes a Uri and a
        // Context instead.
        return API3Protocol.ExportProfileToReader(readerHandleManagementHandle,profileName, profilePath, activation);
    }

    public static RFIDResults ImportProfileFromReader(int readerHandleManagementHandle, String profileName, String profilePath) {
        return API3Protocol.ImportProfileFromReader(readerHandleManagementHandle, profileName, profilePath);
    }

    public static RFIDResults GetProfileList(int readerHandleManagementHandle, String[] profileList, int[] activeProfileIndex) {
        // Same array pattern as GetTimeZoneList: a name array plus an active-index array, both by
        // reference.
        return API3Protocol.GetProfileList(readerHandleManagementHandle, profileList, activeProfileIndex);
    }

    public static RFIDResults GetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) {
        // The SYSTEMTIME object is passed by reference, in both GetLocalTime and SetLocalTime.
        return API3Protocol.GetLocalTime(readerHandleManagementHandle, localTime);
    }

    public static RFIDResults SetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) {
        return API3Protocol.SetLocalTime(readerHandleManagementHandle, localTime);
    }

    public static RFIDResults GetReaderInfo(int readerHandleManagementHandle, ReaderInfo readerInfo) {
        return API3Protocol.GetReaderInfo(readerHandleManagementHandle, readerInfo);
    }

    public static RFIDResults SetReaderInfo(int readerHandleManagementHandle, ReaderInfo readerInfo) {
        return API3Protocol.SetReaderInfo(readerHandleManagementHandle, readerInfo);
    }

    protected static RFIDResults GetRegionStandardList(int readerHandleManagementHandle, String regionName, ArrayList<CommunicationStandardInfo> standardList) {
        // standardList is the caller's list; the wrapper neither clears it first nor copies it.
        return API3Protocol.GetRegionStandardList(readerHandleManagementHandle, regionName, standardList);
    }

    protected static RFIDResults GetSupportedRegionList(int readerHandleManagementHandle, ArrayList<String> regionArrayList) {
        return API3Protocol.GetSupportedRegionList(readerHandleManagementHandle, regionArrayList);
    }

    protected static RFIDResults SetActiveRegion(String regionName, String standardName) {
        // Takes names only and no handle, unlike the other region calls around it.
        return API3Protocol.SetActiveRegion(regionName, standardName);
    }

    protected static RFIDResults GetNtpServer(int readerHandleManagementHandle, ArrayList<String> ntpList) {
        return API3Protocol.GetNtpServer(readerHandleManagementHandle, ntpList);
    }

    protected static RFIDResults SetNtpServer(int readerHandleManagementHandle, String hostName) {
        // GetNtpServer above takes a list, while this setter takes a single hostName string.
        return API3Protocol.SetNtpServer(readerHandleManagementHandle, hostName);
    }

    protected static RFIDResults GetActiveRegionStandardInfo(int readerHandleManagementHandle, CommunicationStandardInfo commStdInfo) {
        return API3Protocol.GetActiveRegionStandardInfo(readerHandleManagementHandle, commStdInfo);
    }

    protected static RFIDResults GetGPIDebounceTime(int readerHandleManagementHandle, int[] debounceTime, int[] rsvd) {
        // rsvd is forwarded as given in both GetGPIDebounceTime and SetGPIDebounceTime. Only the
        // getter passes debounceTime as an array.
        return API3Protocol.GetGPIDebounceTime(readerHandleManagementHandle, debounceTime, rsvd);
    }

    protected static RFIDResults SetGPIDebounceTime(int readerHandleManagementHandle, int debounceTime, int[] rsvd) {
        return API3Protocol.SetGPIDebounceTime(readerHandleManagementHandle, debounceTime, rsvd);
    }

    protected static RFIDResults SetUserLED(int readerHandleManagementHandle, LedInfo ledInfo) {
        return API3Protocol.SetUserLED(readerHandleManagementHandle, ledInfo);
    }

    protected static RFIDResults SetCableLossCompensation(int readerHandleManagementHandle, CableLossCompensation[] cableLossCompensationInfo) {
        // The setter takes an array of CableLossCompensation, while the getter below takes a
        // single object.
        return API3Protocol.SetCableLossCompensation(readerHandleManagementHandle, cableLossCompensationInfo);
    }

    protected static RFIDResults GetCableLossCompensation(int readerHandleManagementHandle, CableLossCompensation cableLossCompensationInfo) {
        return API3Protocol.GetCableLossCompensation(readerHandleManagementHandle, cableLossCompensationInfo);
    }

    protected static RFIDResults Restart(int readerHandleManagementHandle) {
        return API3Protocol.Restart(readerHandleManagementHandle);
    }

    protected static RFIDResults GetHealthStatus(int readerHandleManagementHandle, SERVICE_ID serviceID, HEALTH_STATUS[] healthStatus, int[] rsvd) {
        // serviceID is forwarded with the two arrays, all unchanged and in this order.
        return API3Protocol.GetHealthStatus(readerHandleManagementHandle, serviceID, healthStatus, rsvd);
    }

    protected static RFIDResults GetSystemInfo(int readerHandleManagementHandle, SystemInfo systemInfo) {
        return API3Protocol.GetSystemInfo(readerHandleManagementHandle, systemInfo);
    }

    protected static RFIDResults SetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig llrpConnectionConfig) {
        return API3Protocol.SetLLRPConnectionConfig(readerHandleManagementHandle, llrpConnectionConfig);
    }

    protected static RFIDResults GetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig llrpConnectionConfig) {
        return API3Protocol.GetLLRPConnectionConfig(readerHandleManagementHandle, llrpConnectionConfig);
    }

    protected static RFIDResults GetReaderStats(int readerHandleManagementHandle, short antennaId, ReaderStatistics readerStatistics) {
        // antennaId is a short, like the antenna IDs elsewhere in this class.
        return API3Protocol.GetReaderStats(readerHandleManagementHandle, antennaId, readerStatistics);
    }

    protected static RFIDResults UpdateSoftware(int readerHandleManagementHandle, SoftwareUpdateInfo softwareUpdateInfo) {
        return API3Protocol.UpdateSoftware(readerHandleManagementHandle, softwareUpdateInfo);
    }

    protected static RFIDResults GetUpdateStatus(int readerHandleManagementHandle, UpdateStatus updateStatus) {
        return API3Protocol.GetUpdateStatus(readerHandleManagementHandle, updateStatus);
    }

    protected static RFIDResults SetFrequencySetting(int readerHandleManagementHandle, boolean enableFrequencyHopping, int[] channelIndexList) {
        // channelIndexList is forwarded as given, together with the hopping flag; no check ties
        // the two together here.
        return API3Protocol.SetFrequencySetting(readerHandleManagementHandle, enableFrequencyHopping, channelIndexList);
    }

    protected static RFIDResults GetGPIState(int readerHandle, int portNumber, boolean[] gpiState, GPI_PORT_STATE[]  state) {
        // gpiState and state are both arrays handed over by reference, in this order.
        return API3Protocol.GetGPIState(readerHandle, portNumber, gpiState,state);
    }

    protected static RFIDResults GetGPOState(int readerHandle, int portNumber, boolean[] gpoState) {
        return API3Protocol.GetGPOState(readerHandle, portNumber, gpoState);
    }

    protected static RFIDResults SetGPOState(int readerHandle, int portNumber, boolean gpoState) {
        // Sets a single boolean per port, whereas GetGPOState above takes an array.
        return API3Protocol.SetGPOState(readerHandle, portNumber, gpoState);
    }

    protected static RFIDResults EnableGPIPort(int readerHandle, int portNumber, boolean gpiEnable) {
        return API3Protocol.EnableGPIPort(readerHandle, portNumber, gpiEnable);
    }

    protected static int InstallUserApp(int readerHandleManagementHandle, String LocalPath) {
        // The user-app calls return the protocol's int directly rather than RFIDResults. LocalPath
        // and appName are forwarded as given.
        return API3Protocol.InstallUserApp(readerHandleManagementHandle, LocalPath);
    }

    protected static int UninstallUserApp(int readerHandleManagementHandle, String appName) {
        return API3Protocol.UninstallUserApp(readerHandleManagementHandle, appName);
    }

    protected static int StartUserApp(int readerHandleManagementHandle, String appName) {
        return API3Protocol.StartUserApp(readerHandleManagementHandle, appName);
    }

    protected static int StopUserApp(int readerHandleManagementHandle, String appName) {
        return API3Protocol.StopUserApp(readerHandleManagementHandle, appName);
    }

    protected static int GetCurrentUserAppRunStatus(int readerHandleManagementHandle, String appName, RUN_STATUS runStatus) {
        // runStatus is a RUN_STATUS object handed over by reference, alongside the int result.
        return API3Protocol.GetCurrentUserAppRunStatus(readerHandleManagementHandle, appName, runStatus);
    }

    protected static int SetAutoStartUserApp(int readerHandleManagementHandle, String appName, boolean enable) {
        return API3Protocol.SetAutoStartUserApp(readerHandleManagementHandle, appName, enable);
    }

    protected static RFIDResults Logout(int readerHandle) {
        // Takes a plain readerHandle, whereas Login above takes its handle as an array.
        return API3Protocol.Logout(readerHandle);
    }

    protected static RFIDResults GetReadPointStatus(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS[] readpointStatus) {
        // readpointStatus is an array here but a single value in EnableReadPoint below.
        return API3Protocol.GetReadPointStatus(readerHandleManagementHandle, antennaID, readpointStatus);
    }

    protected static RFIDResults EnableReadPoint(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS readpointStatus) {
        return API3Protocol.EnableReadPoint(readerHandleManagementHandle, antennaID, readpointStatus);
    }

    protected static RFIDResults GetAntennaMode(int readerHandleManagementHandle, int[] antennaMode) {
        return API3Protocol.GetAntennaMode(readerHandleManagementHandle, antennaMode);
    }

    protected static RFIDResults getwifi_config(String state) {
        // state is a String input, and the result is only an RFIDResults.
        return API3Protocol.getwifi_config(state);
    }

    public static RFIDResults ExportProfileToReaderUri(int readerHandleManagementHandle, Uri uri, Context context, String profileName, boolean activation) {
        // uri and context are the Android types imported above and are forwarded as the same
        // references.
        return API3Protocol.ExportProfileToReaderUri(readerHandleManagementHandle, uri, context, profileName, activation);
    }

    protected static RFIDResults importProfileFromUri(int readerHandleManagementHandle, Context context, String profileName) {
        // Takes a Context but no Uri, unlike ExportProfileToReaderUri above.
        return API3Protocol.importProfileFromUri(readerHandleManagementHandle, context, profileName);
    }

    /**
     * This overload also takes a Context and a list of content Uris. The UpdateSoftware above
     * passes only the update info.
     */
    protected static RFIDResults UpdateSoftware(int readerHandleManagementHandle, SoftwareUpdateInfo softwareUpdateInfo, Context context, List<Uri> uriList) {
        return API3Protocol.UpdateSoftware(readerHandleManagementHandle, softwareUpdateInfo, context, uriList);
    }

    public static RFIDResults GetReaderPowerState(int readerHandle, READER_POWER_STATE[] powerState) {
        return API3Protocol.GetReaderPowerState(readerHandle,powerState);
    }

    public static RFIDResults SetReaderPowerState(int readerHandle, READER_POWER_STATE powerState) {
        return API3Protocol.SetReaderPowerState(readerHandle,powerState);
    }

    public static RFIDResults PerformMultiTagLocationing(int readerHandle, TagPatternBase[] tagPatternFilters, MultiLocateParams multiLocateParams, AntennaInfo antennaInfo) {
        // tagPatternFilters is an array of patterns forwarded with the locate parameters, whereas
        // PerformTagLocationing above takes a single tagID.
        return API3Protocol.PerformMultiTagLocationing(readerHandle,tagPatternFilters,multiLocateParams,antennaInfo);
    }

    public static RFIDResults SetUserFeedback(int m_hReaderHandle, int profile) {
        // profile is a bare int and is not mapped to an enum here.
        return API3Protocol.SetUserFeedback(m_hReaderHandle, profile);
    }

    public static RFIDResults GetBatteryHealth(int m_hReaderHandle, Integer[] state) {
        // state is an Integer array, so if the caller creates it with new Integer[n] its elements
        // start as null rather than 0.
        return API3Protocol.GetBatteryHealth(m_hReaderHandle, state);
    }

    protected static RFIDResults GetBatteryStats(BatteryStatistics bStats) {
        return API3Protocol.GetBatteryStats(bStats);
    }

    /**
     * This is the host-and-port overload of Connect. The public Connect above takes a password and
     * a timeout instead.
     */
    protected static RFIDResults Connect(String hostName, int port, String password) {
        return API3Protocol.Connect(hostName, port, password);
    }

    protected static JSONObject getMode(){
        // Returns the protocol's JSONObject directly; a null from the protocol reaches the caller
        // unchanged.
        return API3Protocol.getMode();
    }

    protected static void setOperatingMode(ENUM_OPERATING_MODE operatingMode){
        // Returns nothing. setOperatingMode, setInventoryModeSettings and setportalModeSettings
        // give no status code back.
        API3Protocol.setOperatingMode(operatingMode);
    }

    protected static void setInventoryModeSettings(String unit, int value){
        // unit and value go through in that order, and unit is not parsed here.
        API3Protocol.setInventoryModeSettings(unit, value);
    }

    protected static void setportalModeSettings(int port, String signal, int stopInterval){
        API3Protocol.setportalModeSettings(port, signal, stopInterval);
    }

    protected static RFIDResults UpdateFirmware(String path, String ip){
        // path and ip are plain strings passed in that order. Both are String, so swapping them
        // still compiles.
        return API3Protocol.UpdateFirmware(path,ip);
    }

    public static RFIDResults setNGEErrorLogs(boolean nGEErrorLogEnabler){
        return API3Protocol.setNGEErrorLogs(nGEErrorLogEnabler);
    }

    public static RFIDResults setNGELogs(boolean nGEErrorLogEnabler){
        // Forwards its flag under the same parameter name as setNGEErrorLogs but reaches the
        // protocol's separate setNGELogs.
        return API3Protocol.setNGELogs(nGEErrorLogEnabler);
    }

    protected static RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo) {
        return API3Protocol.SetEndpointConfiguration(endPointConfigurationInfo);
    }

    protected static RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo, String epName) {
        return API3Protocol.GetEndpointConfiguration(endPointConfigurationInfo, epName);
    }

    protected static RFIDResults GetEndpointNames(ArrayList<String> endpointNames) {
        // The endpoint calls take no handle. endpointNames is the caller's list, handed over as
        // the same object.
        return API3Protocol.GetEndpointNames(endpointNames);
    }

    protected static RFIDResults GetActiveEndpoints(IotConfigInfo iotConfigInfo) {
        return API3Protocol.GetActiveEndpoints(iotConfigInfo);
    }

    protected static RFIDResults ActivateEndpoint(IotConfigInfo iotConfigInfo) {
        return API3Protocol.ActivateEndpoint(iotConfigInfo);
    }

    public static void LogErrorFromTransport(String errorMsg) {
        // Like DataReceivedFromTransport, this transport entry point has no null check, so it
        // throws NullPointerException when no protocol is selected.
        API3Protocol.LogErrorFromTransport(errorMsg);
    }
}
