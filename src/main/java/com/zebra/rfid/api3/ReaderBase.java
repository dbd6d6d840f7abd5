/*
 * Declares, with no fields and no implementation, every reader operation a concrete reader class
 * must supply: connection, configuration, triggers, inventory, tag access and events. Most methods
 * take an int reader handle first and return an RFIDResults status, while a few setters return a
 * plain int and some calls return arrays, strings or nothing. The getter-style methods return only
 * a status, so their object arguments are the only declared channel for values they read. All
 * state and device traffic live in subclasses.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.Command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

/**
 * Base class for reader implementations.
 * 
 *
 */
abstract class ReaderBase
{
    /**
     * Blocking wait whose int result is not an RFIDResults; it is declared to throw
     * InterruptedException, so callers must handle interruption.
     */
    protected abstract int                  waitForResponse()
    throws InterruptedException;
    /**
     * Overloaded with the public sendCommand(VERSION_INFO) below. This protected form takes a
     * string plus an ASCII SDK Command.
     */
    protected abstract RFIDResults  sendCommand(String rebootCommand, Command cmd);
    /**
     * Runs one TagAccess.Sequence.Operation for the reader given by readerID and reports the
     * outcome as RFIDResults.
     */
    protected abstract RFIDResults  runAccessSequence(int readerID, TagAccess.Sequence.Operation op) ;
    protected abstract RFIDResults  setFlags( int readerID, boolean connectAtStartup, boolean SoftTrigger, boolean executeAccessimmediately);
    /**
     * This and the next two setters return int rather than RFIDResults, so their outcome is a
     * plain number and cannot go straight to code that takes RFIDResults.
     */
    public    abstract int        setAntennaPorts(int readerID, short antennaPortNo, FilterParams accessFilter, int[] configVal);
    public    abstract int        setPortSingulation(int readerID, FilterParams[] s, Antennas.SingulationControl sc);
    public    abstract int        setPortValue(int readerID, short antennaPortNo, int configVal);
    public    abstract void       setProperty(String propertyID, String value);
    /**
     * Takes a FilterSpec, AntennaInfo and TriggerInfo in one call, so filter, antenna selection
     * and trigger settings always travel together.
     */
    protected abstract RFIDResults requestWithTrigger(int readerID, FilterSpec inFilter, AntennaInfo iface, TriggerInfo triggerInfo);
    
    protected abstract RFIDResults getReaderStatus(int readerID);
    
    protected     abstract RFIDResults getReaderInfo(int readerID);
    /**
     * Event methods are keyed by RFID_EVENT_TYPE; subscribeEvent and getEventState return int,
     * while setEventConfig takes a plain Object, so the compiler cannot check the config's type.
     */
    protected abstract int            subscribeEvent(int readerID, RFID_EVENT_TYPE evClass, int whichEvent);
    protected abstract int                getEventState(int readerID, RFID_EVENT_TYPE ev);
    protected abstract RFIDResults setEventConfig(int readerID, RFID_EVENT_TYPE evt, Object config);
    
    /**
     * Set and get share one signature; since getCapabilities returns only RFIDResults, values it
     * reads can reach the caller only through the outCap argument.
     */
    protected abstract RFIDResults  setCapabilities(int readerID, ReaderCapabilities newCap);
    
    protected abstract RFIDResults  getCapabilities(int readerID, ReaderCapabilities outCap);
    protected abstract int          getDeviceInfo(int readerID);
    protected abstract RFIDResults setIntValue(int readerID, int Access);
    /**
     * getTags returns a TagData array directly, while readTags below returns an int and also takes
     * a TagData array.
     */
    protected abstract TagData[]    getTags(int readerID, TAG_DATA tagList[], int read, boolean force);
    
    public  abstract RFIDResults    readTag(int readerID, TagData info, int trigger, boolean force);
    public  abstract int            readTags(int readerID, TAG_DATA tagList[], int read, boolean force, TagData[] tagData);
    /**
     * initialize reports a status, but deInit returns void, so a failed teardown cannot be seen
     * through a return value.
     */
    public abstract RFIDResults initialize(String readerName);
    public abstract void deInit();
    
    public abstract RFIDResults requestWithAntenna(int location, String context, String antennaDescription, AntennaInfo aInfo);
    public abstract RFIDResults getReaderName(int readerID);

    /**
     * Overloaded with and without a readerID; this first form takes no reader handle at all.
     */
    public abstract RFIDResults setTagStorage(TagStorageSettings storage);
    public abstract RFIDResults setTagStorage(int readerID, TagStorageSettings storage);
    public abstract RFIDResults setSingulation(int readerID, short port, Antennas.SingulationControl singulationControl); 
    public abstract RFIDResults getSingulation(int readerID, short port, Antennas.SingulationControl singulationControl); 
    /**
     * Most general access call: it takes the operation parameters, access filter, antennas,
     * triggers, two tag-data holders, an int debug value and three booleans in one call.
     */
    protected abstract RFIDResults executeTagAccess(int readerID, String MessageID, AccessOperationParams params, AccessFilter filter, AntennaInfo info, TriggerInfo trigger,
          TagData tagData, TAG_DATA outAccessData,int debug, boolean suppressResposne,boolean stopOnError, boolean makeSynchronous);
    /**
     * The four Gen2v2 memory calls share one parameter list: operation, access filter, tag data
     * and antenna info.
     */
    protected abstract RFIDResults readTagMemory(int readerID, Gen2v2Operation operation, AccessFilter gen2v2OperationParams, TagData tagData, AntennaInfo info);
    protected abstract RFIDResults writeTagMemory(int readerID, Gen2v2Operation operation, AccessFilter gen2v2OperationParams, TagData tagData, AntennaInfo info);
    protected abstract RFIDResults lockTagMemory(int readerID, Gen2v2Operation operation, AccessFilter gen2v2OperationParams, TagData tagData, AntennaInfo info);
    protected abstract RFIDResults killTag(int readerID, Gen2v2Operation operation, AccessFilter gen2v2OperationParams, TagData tagData, AntennaInfo info);
    protected abstract RFIDResults setRadioOption(int readerID, int radioOperation);
    protected abstract RFIDResults getStatus(int readerID);
    /**
     * Each trigger setter and getter uses the same StartTrigger or StopTrigger type for input and
     * output.
     */
    public abstract RFIDResults setStartTrigger(int readerID, StartTrigger startTrigger);
    public abstract RFIDResults getStartTrigger(int readerID, StartTrigger startTrigger);
    public abstract RFIDResults setStopTrigger(int readerID, StopTrigger stopTrigger);
    public abstract RFIDResults getStopTrigger(int readerID, StopTrigger stopTrigger);
    /**
     * Single-value and array forms of the dynamic power optimization setting.
     */
    public abstract RFIDResults setPowerOptimization(int readerID, DYNAMIC_POWER_OPTIMIZATION dynamicPower);
    public abstract RFIDResults setPowerOptimizations(int readerID, DYNAMIC_POWER_OPTIMIZATION [] dynamicPower);
    public abstract RFIDResults setAttribute(int readerID, int attribute, AttributeInfo attributeinfo);

    public abstract RFIDResults applyAttribute(int readerID, SetAttribute attribute);
    public abstract RFIDResults applyConfig(int readerID, ConfigOperation  configOperation);
    public abstract RFIDResults setRegulatoryConfig(int readerID, RegulatoryConfig regulatoryConfig);
    public abstract RFIDResults getRegulatoryConfig(int readerID, RegulatoryConfig regulatoryConfig);
    public abstract RFIDResults setAntennaSettings(int readerID, short portNo, Antennas.Config antennaConfig, Antennas.AntennaRfConfig rfConfig, Antennas.RFMode rfMode);
    public abstract RFIDResults getAntennaSettings(int readerID, short portNo, Antennas.Config antennaConfig, Antennas.AntennaRfConfig rfConfig, Antennas.RFMode rfMode);
    /**
     * Takes a raw ArrayList, so job element types are not checked at compile time.
     */
    public abstract RFIDResults executeBatch(ArrayList jobList);
    public abstract RFIDResults applyOption(int readerID, ReaderEvent option);
    /**
     * Returns text for a result code and needs no reader handle.
     */
    public abstract String describeResult(RFIDResults result);
    
    /**
     * Paired calls for one reader; nothing in these declarations enforces that a stop follows a
     * start.
     */
    public    abstract RFIDResults startOperation(int readerID);
    public    abstract RFIDResults stopOperation(int readerId);
    public abstract RFIDResults setProperties(int readerID, HashMap<String,String> hmap);

    public abstract RFIDResults sendCommand(VERSION_INFO r);
    /**
     * connect returns only a status, so the readerID used by later calls does not come from this
     * method.
     */
    public abstract RFIDResults connect(String address);
    public abstract RFIDResults setRegion(int readerID, RegionInfo region);
    public abstract RFIDResults setReaderOption(int readerID, int option);
    public abstract RFIDResults setLogLevel(int handle, Level level);
    public abstract RFIDResults setEnabled(int handle, boolean flag);
    public abstract RFIDResults setUniqueTagReport(int readerID, UNIQUE_TAG_REPORT_SETTING[] uniquSetting);
    public abstract RFIDResults setTriggerMode(int readerID, ENUM_TRIGGER_MODE triggerMode);
    public abstract RFIDResults getConfig(int handle);

    public abstract RFIDResults disconnect(int readerID);
    
    /**
     * Starts tag work with RF, singulation and storage settings, two booleans and an array of
     * SetAttribute values passed together.
     */
    public abstract RFIDResults startTagOperation(int readerID, Antennas.AntennaRfConfig rfc, Antennas.SingulationControl singulationControl, TagStorageSettings storageSettings,
            boolean initiateAndAttach, boolean includeAccessAfterInstall, SetAttribute[] attributes) ;
    
    public abstract RFIDResults getAccessStatus(int readerID);
    public abstract RFIDResults setOptionValue(int location, int v);
}
