/*
 * Keeps in memory the reader state the API works with: reader capabilities, per-antenna
 * singulation, pre-filter and RF settings, trigger defaults, duty cycle and the tag-access
 * operation sequence. Most per-antenna state is held in lists indexed by antenna ID minus one, or
 * in maps keyed by antenna ID. An antenna ID of 0 means every antenna. The add, delete and set
 * methods check requests against readerCapabilities (antenna count, filter and operation limits,
 * state-aware singulation support) and report the outcome as an RFIDResults value. OpSequence,
 * preFilterList and m_UserPreFilterAction are not created by the constructor and must be set
 * before the methods that use them run.
 */
package com.zebra.rfid.api3;

import com.zebra.rfid.api3.common.UserNVM;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class RfidGlobalData 
{

    private int ALL_ANTENNA_CONFIG = 0;
    protected UpdateStatus FirmwareUpdateStatus = new UpdateStatus();
    ANTENNA_RF_CONFIG rfidGlobalDataAntennaRFConfig;
    public Antennas.SingulationControl rfidGlobalDataSingulationControl;
	private TriggerInfo triggerInfo;
    ReaderCapabilities readerCapabilities;
    TreeMap<Short, ANTENNA_EVENT_TYPE> antennaState;
    /**
     * RF configuration keyed by antenna ID; Deinit nulls it and both add methods recreate it when
     * they find it null.
     */
    TreeMap<Short, ANTENNA_RF_CONFIG> antennaRfConfigList;
    ActiveRegionInfo activeRegionInfo;
    ReportFilterRssi reportFilterRssi;
    protected short[] AntennaOlioMap;
    protected int debounceTime;
    private UserNVM userNVM;
    private UserNVM userNVM2;
  	public static final IRFIDLogger LOGGER =  IRFIDLogger.getLogger(RfidGlobalData.class.toString());
    /**
     * Singulation settings where entry antennaID - 1 belongs to that antenna;
     * setSingulationControl with antenna 0 fills it for every antenna when it is empty.
     */
    List<SingulationControlInfo> singulationInfoArray;
    /**
     * One filter map per antenna at index antennaID - 1, each keyed by filter index; a null slot
     * means that antenna has no filters, and the list must already hold one slot per antenna
     * before filters are added.
     */
    List<TreeMap< Integer, PRE_FILTER>> preFilterList;
    /**
     * Created empty by the constructor; the prefilter methods here read and write
     * m_UserPreFilterAction instead.
     */
    List<FILTER_ACTION> userPreFilterAction;
    TreeMap<Short, com.zebra.rfid.api3.common.ANTENNA_EVENT_TYPE> AntennaState;
    /**
     * Filter action in force for each antenna at index antennaID - 1; InsertPrefilter calls get
     * and set on it, so it needs one slot per antenna before AddPrefilter runs.
     */
    List<FILTER_ACTION> m_UserPreFilterAction;
    TagStorageSettings tagStorageSettings;
    AccessOperationParams currentAccessOpInfo;
    boolean IsBrandIDCheckEnable;
    public List<GPI> gpiPorts;
    /**
     * Access operations keyed by the ID GenerateUniqueID assigned them, kept sorted by that ID.
     */
    protected TreeMap<Integer, TagAccess.Sequence.Operation> OpSequence;


	protected BATTERY_EVENT battery_event;
	protected HANDHELD_TRIGGER_EVENT_DATA handheld_trigger_event_data;
    protected HANDHELD_TRIGGER_TYPE handheld_trigger_type;
    /**
     * Stays MAX until setUserDutyCycle stores another non-null value.
     */
    public ENUM_DUTY_CYCLE duty_cycle = ENUM_DUTY_CYCLE.MAX;
    CommunicationStandardInfo activeCommunicationStandardInfo;
    
	public TreeMap<Integer, TagAccess.Sequence.Operation> getOpSequence() {
		return OpSequence;
	}
	public void setOpSequence(TreeMap<Integer, TagAccess.Sequence.Operation> opSequence) {
		OpSequence = opSequence;
	}
	
	/**
	 * Last operation passed to AddOperationToAccessSequence and the index it ended with, recorded
	 * whether or not the add succeeded.
	 */
	TagAccess.Sequence.Operation AddOperationToAccessSequence_operation;
    int AddOperationToAccessSequence_operationIndex;
    
    public ReaderCapabilities getReaderCapabilities() {
		return readerCapabilities;
	}
	public void setReaderCapabilities(ReaderCapabilities readerCapabilities) {
		this.readerCapabilities = readerCapabilities;
	}
	public UserNVM getUserNVM() {
		return userNVM;
	}
	public void setUserNVM(UserNVM userNVM) {
		this.userNVM = userNVM;
	}
	public UserNVM getUserNVM2() {
		return userNVM2;
	}
	public void setUserNVM2(UserNVM userNVM) {
		this.userNVM2 = userNVM;
	}
	public short[] getAntennaOlioMap() {
		return AntennaOlioMap;
	}
	public boolean isBrandIDCheckEnable() {
		return IsBrandIDCheckEnable;
	}
	public void setBrandIDCheckEnable(boolean isBrandIDCheckEnable) {
		IsBrandIDCheckEnable = isBrandIDCheckEnable;
	}
	public void setAntennaOlioMap(short[] antennaOlioMap) {
		AntennaOlioMap = antennaOlioMap;
	}
	public int getDebounceTime() {
		return debounceTime;
	}
	public void setDebounceTime(int debounceTime) {
		this.debounceTime = debounceTime;
	}
    public TreeMap<Short, ANTENNA_EVENT_TYPE> getAntennaState() {
		return antennaState;
	}
	public CommunicationStandardInfo getActiveCommunicationStandardInfo() {
		return activeCommunicationStandardInfo;
	}
	public void setActiveCommunicationStandardInfo(
			CommunicationStandardInfo activeCommunicationStandardInfo) {
		this.activeCommunicationStandardInfo = activeCommunicationStandardInfo;
	}
	public ActiveRegionInfo getActiveRegionInfo() {
		return activeRegionInfo;
	}
	public void setActiveRegionInfo(ActiveRegionInfo activeRegionInfo) {
		this.activeRegionInfo = activeRegionInfo;
	}
	public void setAntennaState(TreeMap<Short, ANTENNA_EVENT_TYPE> antennaState) {
		this.antennaState = antennaState;
	}
	public List<SingulationControlInfo> getSingulationInfoArray() {
		return singulationInfoArray;
	}
	public void setSingulationInfoArray(
			List<SingulationControlInfo> singulationInfoArray) {
		this.singulationInfoArray = singulationInfoArray;
	}

	public List<TreeMap<Integer, PRE_FILTER>> getPreFilterList() {
		return preFilterList;
	}
	public void setPreFilterList(List<TreeMap<Integer, PRE_FILTER>> preFilterList) {
		this.preFilterList = preFilterList;
	}
	public List<FILTER_ACTION> getUserPreFilterAction() {
		return userPreFilterAction;
	}
	public void setUserPreFilterAction(List<FILTER_ACTION> userPreFilterAction) {
		this.userPreFilterAction = userPreFilterAction;
	}
	/**
	 * Starts with empty antenna-state, RF-config, singulation and action collections, new reader
	 * capabilities and access parameters, start and stop triggers of immediate type, and a
	 * debounce time of 0.
	 */
	public RfidGlobalData() 
	{
		antennaRfConfigList = new TreeMap<Short, ANTENNA_RF_CONFIG>();
		 readerCapabilities = new ReaderCapabilities(); 
		antennaState = new TreeMap<Short, ANTENNA_EVENT_TYPE>();
		
		
        singulationInfoArray = new ArrayList<SingulationControlInfo>(); 
        userPreFilterAction = new ArrayList<FILTER_ACTION>(); 
		currentAccessOpInfo = new AccessOperationParams();
		
		triggerInfo = new TriggerInfo(); 
		triggerInfo= new TriggerInfo();
		triggerInfo.StartTrigger = new StartTrigger();
		triggerInfo.StopTrigger = new StopTrigger();
		triggerInfo.StartTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
		triggerInfo.StopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);		
		debounceTime = 0;
	}
	
	/**
	 * Drops the RF config map and reader capabilities; the RF config add methods rebuild the map,
	 * but methods that read readerCapabilities need setReaderCapabilities called again first.
	 */
	void Deinit()
	{
		antennaRfConfigList = null;
		readerCapabilities = null;
	}
	public ReportFilterRssi getReportFilterRssi() {
		return reportFilterRssi;
	}
	public void setReportFilterRssi(ReportFilterRssi reportFilterRssi) {
		this.reportFilterRssi = reportFilterRssi;
	}
	
	/**
	 * Refuses with RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED once OpSequence holds as many operations
	 * as the reader allows. Otherwise the OperationIndex argument is replaced by a fresh ID from
	 * GenerateUniqueID, written into the operation and used as its key; since the int is passed by
	 * value, the caller sees the ID only through operation.m_nOperationIndex or
	 * AddOperationToAccessSequence_operationIndex.
	 */
	protected RFIDResults AddOperationToAccessSequence(TagAccess.Sequence.Operation operation , int OperationIndex)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		// OpSequence is created when the sequence is initialised on connect.
		if(OpSequence.size() >= readerCapabilities.getMaxNumOperationsInAccessSequence())
		{
			rfidStatus = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
		}
		else
		{
			operation.m_nOperationIndex = OperationIndex = GenerateUniqueID();
			TreeMap<Integer, TagAccess.Sequence.Operation> lpAccessOpList;
			lpAccessOpList = new TreeMap<Integer, TagAccess.Sequence.Operation>();
			OpSequence.put(OperationIndex, operation);
		}
		AddOperationToAccessSequence_operation = operation;
		AddOperationToAccessSequence_operationIndex = OperationIndex;
		return rfidStatus;
	}
	
	/**
	 * An index of 0 clears the whole sequence by swapping in a new empty map, which also creates
	 * OpSequence if it was null; any other index removes that one operation and gives
	 * RFID_API_PARAM_ERROR if no operation has that ID.
	 */
	protected RFIDResults DeleteOperationFromAccessSequence(int opCodeIndex)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		if(0 == opCodeIndex)
		{
	        OpSequence = new TreeMap<Integer, TagAccess.Sequence.Operation>();
		}
		else
		{
			boolean flg = false;

			flg = OpSequence.remove(opCodeIndex) != null;
			System.out.println("Deleted access sequence " + opCodeIndex);

			if(!flg)
			{
				rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
				System.out.println("Invalid Index:" + opCodeIndex );
			}
			
		}
		return rfidStatus;
	}
	

	/**
	 * An antenna ID of 0 applies the setting to antennas 1 through getNumAntennaSupported(), and
	 * every entry then points at the same SingulationControl object, so a later change to that
	 * object shows on all antennas. A non-zero ID updates entry antennaID - 1, which must already
	 * exist. readerDefaults is cleared on each entry touched.
	 */
	public RFIDResults setSingulationControl(short antennaID , Antennas.SingulationControl lpSingulationControl)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		boolean stateAwareSingulationSupported = readerCapabilities.isTagInventoryStateAwareSingulationSupported();
		// Checked first, so a state-aware action on a reader without that support changes nothing.
		if(lpSingulationControl.Action.isPerformStateAwareSingulationActionSet() && !stateAwareSingulationSupported)
		{
			rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
		}
		else if(0 == antennaID)
		{
			// A non-empty list must already hold an entry for every supported antenna, since the
			// loop reads each index up to the antenna count.
			if(singulationInfoArray != null && singulationInfoArray.size() > 0)
			{
				for(short nIndex = 0; nIndex < readerCapabilities.getNumAntennaSupported(); nIndex++)
				{
					singulationInfoArray.get(nIndex).readerDefaults = false;
					singulationInfoArray.get(nIndex).singulationControl = lpSingulationControl;
				}
			}
			else
			{
				// Reached when the list is empty: one entry is added per antenna.
				for(short nIndex = 0; nIndex < readerCapabilities.getNumAntennaSupported(); nIndex++)
				{
					singulationInfoArray.add(new SingulationControlInfo());
					singulationInfoArray.get(nIndex).readerDefaults = false;
					singulationInfoArray.get(nIndex).singulationControl = lpSingulationControl;
				}
			}
		}
		else
		{
			singulationInfoArray.get(antennaID - 1).readerDefaults = false;
			singulationInfoArray.get(antennaID - 1).singulationControl = lpSingulationControl;
		}
		return rfidStatus;
	}	
	
	/**
	 * Copies the stored settings for the 1-based antennaID into the caller's object instead of
	 * handing out the stored one: a fresh SingulationAction replaces the caller's Action, so the
	 * caller's later edits do not reach the stored action. Returns RFID_API_UNKNOWN_ERROR and
	 * leaves the caller's object untouched when nothing is stored for that antenna.
	 */
	RFIDResults getSingulationControl(short antennaID , Antennas.SingulationControl lpSingulationControl)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		if(singulationInfoArray == null || singulationInfoArray.size() == 0
				|| singulationInfoArray.get(antennaID - 1).singulationControl == null)
		{
			{
				rfidStatus = RFIDResults.RFID_API_UNKNOWN_ERROR;
			}
			return rfidStatus;
		}

		new Antennas(0 , this.readerCapabilities.m_nNumAntennaSupported);

		Antennas.SingulationControl.SingulationAction action = new Antennas.SingulationControl().Action;		
		lpSingulationControl.Action = action;
		lpSingulationControl.Action.setInventoryState(
				singulationInfoArray.get(antennaID - 1).singulationControl.Action.getInventoryState());
		lpSingulationControl.Action.setPerformStateAwareSingulationAction(
				singulationInfoArray.get(antennaID - 1).singulationControl.Action.isPerformStateAwareSingulationActionSet());
		lpSingulationControl.Action.setSLFlag(
				singulationInfoArray.get(antennaID - 1).singulationControl.Action.getSLFlag());
		lpSingulationControl.setSession(singulationInfoArray.get(antennaID - 1).singulationControl.getSession());
		lpSingulationControl.setTagPopulation(singulationInfoArray.get(antennaID - 1).singulationControl.getTagPopulation());
		lpSingulationControl.setTagTransitTime(singulationInfoArray.get(antennaID - 1).singulationControl.getTagTransitTime());
		
		return rfidStatus;

	}

	
	/**
	 * Sums the map sizes across all antennas, skipping null slots; with 4 antennas holding 2
	 * filters each it returns 8.
	 */
	private int GetTotalPreFilterCount() 
{
		int count = 0;
		
		if(preFilterList != null && preFilterList.size() > 0)
		{
			for(int i = 0; i < preFilterList.size(); i++)
			{
				if(preFilterList.get(i) != null)
					count+= preFilterList.get(i).size();
			}
		}
		return count;
	}
	
	/**
	 * Holds the last ID handed out; 0 means none has been issued yet.
	 */
	private int msgIDCounter = 0;
	// Cycles through 1..9999
	private int GenerateUniqueID() 
	{
		// After 9999 is returned the next call resets to 0 and returns 1, so IDs repeat once 9999
		// have been issued.
		if (msgIDCounter == 9999)
			msgIDCounter = 0;
		return ++msgIDCounter;
		
	}
	
	/**
	 * Validates in order: antenna ID within 0 to the antenna count, a memory bank other than
	 * reserved, then a filter action value of 0, 1 or 2, where 1 also needs state-aware
	 * singulation support. Any failure skips both the capacity check and the insert.
	 */
	public RFIDResults AddPrefilter(short antennaID , PRE_FILTER pPreFilter) 
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;

		if(antennaID <0 || antennaID >  readerCapabilities.m_nNumAntennaSupported)
			rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
		else if(MEMORY_BANK.MEMORY_BANK_RESERVED == pPreFilter.memoryBank)
		{
			rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
		}

		boolean stateAwareSingulationSupported = readerCapabilities.m_bIsTagInventoryStateAwareSingulationSupported;

		
		switch(pPreFilter.filterAction.getValue())
		{
		case 0:
		case 2:
			break;
		case 1:
			if(!stateAwareSingulationSupported)
			{	
				rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
			}
			break;
		default:
			{
				rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
			}
		}

		

		if(RFIDResults.RFID_API_SUCCESS == rfidStatus)
		{
			int maxFilters = readerCapabilities.m_nMaxNumPreFilters;
            // For all antennas the check fails once current count plus antenna count minus one
            // reaches the limit: with a limit of 32 and 4 antennas, 29 existing filters fail at
            // nIndex 3 because 29 + 3 = 32.
            if( 0 == antennaID)
			{
				for(int nIndex = 0; nIndex < readerCapabilities.m_nNumAntennaSupported; nIndex++)
				{
                    int currentFilters = GetTotalPreFilterCount();
					if(currentFilters + nIndex >= maxFilters)
					{
						rfidStatus = RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED;
						break;
					}
				}
			}
			else
			{
				int currentFilters = GetTotalPreFilterCount();
                    if(currentFilters >= maxFilters)
				{
					rfidStatus = RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED;
				}
			}
		}

		if(RFIDResults.RFID_API_SUCCESS == rfidStatus)
		{
			int newFilterIndex = 0;
			// The new index is the total filter count divided by the antenna count, so 4 antennas
			// holding 2 filters each give index 2. It is stored into pPreFilter before inserting,
			// and with antennaID 0 that same object goes into every antenna's map.
			newFilterIndex = (GetTotalPreFilterCount() / (readerCapabilities.getNumAntennaSupported()));
			pPreFilter.m_nFilterIndex = newFilterIndex;

			if(antennaID != 0)
			{
				rfidStatus = this.InsertPrefilter(antennaID, newFilterIndex, pPreFilter);
			}	else	{
	            // Stops at the first antenna whose insert fails, leaving earlier antennas with the
	            // filter already added.
	            for(int nIndex = 0; (nIndex < readerCapabilities.m_nNumAntennaSupported) && (RFIDResults.RFID_API_SUCCESS == rfidStatus); nIndex++)
				{                    rfidStatus = this.InsertPrefilter((short)(nIndex + 1), newFilterIndex, pPreFilter);
				}
			}
		}

		return rfidStatus;
	}

	/**
	 * Keeps one filter action per antenna: when the antenna already has filters, a stored DEFAULT
	 * action is replaced by the new one and any other differing action is refused with
	 * RFID_API_PARAM_ERROR; with no filters the new action simply replaces the stored one. On
	 * success the filter is put under newFilterIndex, replacing any filter already there and
	 * creating the map if the slot is null.
	 */
	private RFIDResults InsertPrefilter(short antennaID,	int newFilterIndex,	PRE_FILTER pPreFilter) 
{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		if(preFilterList != null && (preFilterList.get(antennaID - 1) != null)
				&&  preFilterList.get(antennaID - 1).size() > 0)
		{
			if(FILTER_ACTION.FILTER_ACTION_DEFAULT == m_UserPreFilterAction.get(antennaID-1))
			{
				m_UserPreFilterAction.set(antennaID-1,pPreFilter.filterAction);
			}
			else if (m_UserPreFilterAction.get(antennaID-1) != pPreFilter.filterAction)
			{
				rfidStatus = RFIDResults.RFID_API_PARAM_ERROR;
			}
		}
		else
		{
			m_UserPreFilterAction.set(antennaID-1,pPreFilter.filterAction);
		}
		
		if(RFIDResults.RFID_API_SUCCESS == rfidStatus)
		{
			new PreFilters().new PreFilter();
			
		    if(preFilterList.get(antennaID - 1) == null) {
		    	TreeMap<Integer, PRE_FILTER> temp = new TreeMap<Integer, PRE_FILTER>();
		    	temp.put(newFilterIndex, pPreFilter);
				preFilterList.set(antennaID - 1, temp);
		    } else {
		    	preFilterList.get(antennaID - 1).put(newFilterIndex,pPreFilter);
			}
			System.out.println("Added newFilterIndex " + newFilterIndex + " to Antenna " + antennaID); 
		}
		return rfidStatus;
	}

	/**
	 * antennaID 0 means every antenna, and filterIndex 0 on a single antenna removes all its
	 * filters by nulling its slot. Returns RFID_FILTER_NO_FILTER when the list is null or nothing
	 * was there, and RFID_FILTER_INVALID_INDEX when the index is not found.
	 */
	protected RFIDResults DeletePrefilters(short antennaID, int filterIndex) {
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		
		if(preFilterList != null)
		{
			if(antennaID != 0)
			{
				if((antennaID < 0) || (antennaID > readerCapabilities.getNumAntennaSupported()))
					rfidStatus = RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
			}
			else
			{
				if((antennaID != 0) && (preFilterList.get(antennaID - 1) == null) 
						&& (preFilterList.get(antennaID - 1).size() == 0))
					rfidStatus = RFIDResults.RFID_FILTER_NO_FILTER;
			}

			if(RFIDResults.RFID_API_SUCCESS == rfidStatus)
			{
				if(antennaID != 0)
				{
					if( 0 == filterIndex && (preFilterList.get(antennaID - 1) != null) && (preFilterList.get(antennaID - 1).size() > 0) ) 
					{
						preFilterList.set(antennaID - 1,null);
					} 
					else if (preFilterList.get(antennaID - 1) == null)
					{
						rfidStatus = RFIDResults.RFID_FILTER_NO_FILTER;
					}
					else if (preFilterList.get(antennaID - 1).containsKey(filterIndex)) 
					{ 
						preFilterList.get(antennaID - 1).remove(filterIndex);
	                }
	                else
	                {
	                	rfidStatus = RFIDResults.RFID_FILTER_INVALID_INDEX;
	                }
				} 
				else
				{
					boolean anyFilterRemoved = false;
					// Per antenna, a map holding exactly one filter is cleared whatever its index,
					// otherwise only filterIndex is removed. An antenna with neither case sets
					// RFID_FILTER_INVALID_INDEX even if others removed a filter, and the result
					// becomes RFID_FILTER_NO_FILTER only when no antenna removed anything.
					for (int nIndex = 0; nIndex < readerCapabilities.getNumAntennaSupported(); nIndex++)													{
						if (preFilterList.get(nIndex) != null && preFilterList.get(nIndex).size() == 1) {
							preFilterList.set(nIndex,null); 
							anyFilterRemoved = true;
						} else if (preFilterList.get(nIndex) != null && preFilterList.get(nIndex).containsKey(filterIndex)) { 
							anyFilterRemoved = true;
							preFilterList.get(nIndex).remove(filterIndex);
						}
						else
						{
		                	rfidStatus = RFIDResults.RFID_FILTER_INVALID_INDEX;
						}	
					}

					if (!anyFilterRemoved) {
						rfidStatus = RFIDResults.RFID_FILTER_NO_FILTER;
					}
				}
		}

		}
		else
		{
			rfidStatus = RFIDResults.RFID_FILTER_NO_FILTER;
		}

		return rfidStatus;
	}

	/**
	 * Stores or replaces the config for antennaID, recreating the map if Deinit nulled it; the
	 * result is always RFID_API_SUCCESS.
	 */
	RFIDResults addAntennaRfConfig(short antennaID, ANTENNA_RF_CONFIG antennaRFConfig)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		if(antennaRfConfigList != null && antennaRfConfigList.size() > 0)
		{
			if(antennaRfConfigList.containsKey(antennaID))
			{
				antennaRfConfigList.put(antennaID, antennaRFConfig);
			}
			else
			{
				antennaRfConfigList.put(antennaID, antennaRFConfig);	
			}
		}
		else
		{
			if(antennaRfConfigList == null)
				antennaRfConfigList = new TreeMap<Short, ANTENNA_RF_CONFIG>();
			
			antennaRfConfigList.put(antennaID, antennaRFConfig);	
		}
		return rfidStatus;
	}
	
	/**
	 * Assigning the antennaRFConfig parameter does not reach the caller, so the found config is
	 * left in rfidGlobalDataAntennaRFConfig. On RFID_CONFIG_GET_FAILED that field receives the
	 * argument as passed in.
	 */
	RFIDResults GetAntennaRfConfig(short antennaID, ANTENNA_RF_CONFIG antennaRFConfig)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		if(antennaRfConfigList != null && antennaRfConfigList.size() > 0)
		{
			if(antennaRfConfigList.containsKey(antennaID))
			{
				antennaRFConfig = antennaRfConfigList.get(antennaID);
			}
			else
			{
				rfidStatus = RFIDResults.RFID_CONFIG_GET_FAILED;
			}
		}
		else
		{
			rfidStatus = RFIDResults.RFID_CONFIG_GET_FAILED;
		}
		rfidGlobalDataAntennaRFConfig = antennaRFConfig;
		return rfidStatus;
	}

	public List<FILTER_ACTION> getM_UserPreFilterActionction() {
		return m_UserPreFilterAction;
	}

	
	public void setM_UserPreFilterActionction(List<FILTER_ACTION> m_UserPreFilterAction) {
		this.m_UserPreFilterAction = m_UserPreFilterAction;
	}
	
	/**
	 * Behaves the same as addAntennaRfConfig: stores or replaces by antenna ID and always returns
	 * RFID_API_SUCCESS.
	 */
	RFIDResults AddAntennaRfConfig(short antennaID, ANTENNA_RF_CONFIG antennaRFConfig)
	{
		RFIDResults rfidStatus = RFIDResults.RFID_API_SUCCESS;
		if(antennaRfConfigList != null && antennaRfConfigList.size() > 0)
		{
			if(antennaRfConfigList.containsKey(antennaID))
			{
				antennaRfConfigList.put(antennaID, antennaRFConfig);
			}
			else
			{
				antennaRfConfigList.put(antennaID, antennaRFConfig);	
			}
		}
		else
		{
			if(antennaRfConfigList == null)
				antennaRfConfigList = new TreeMap<Short, ANTENNA_RF_CONFIG>();
			
			antennaRfConfigList.put(antennaID, antennaRFConfig);	
		}
		return rfidStatus;
	}

	public List<GPI> getGpiPorts() {
		return gpiPorts;
	}

	public void setGpiPorts(List<GPI> gpiPorts) {
		this.gpiPorts = gpiPorts;
	}

	

	public TagStorageSettings GetTagStorageSettings() {
		return tagStorageSettings;
	}

	
	public void SetTagStorageSettings(TagStorageSettings tagStorageSettings) {
		this.tagStorageSettings = tagStorageSettings;
	}

	public TriggerInfo getTriggerInfo() {
		return triggerInfo;
	}

	public void setTriggerInfo(TriggerInfo triggerInfo) {
		this.triggerInfo = triggerInfo;
	}
	
	public ENUM_DUTY_CYCLE getUserDutyCycle() 
	{
		return duty_cycle;
		
	}
	
	/**
	 * Rejects null with RFID_API_PARAM_ERROR and keeps the previous duty cycle.
	 */
	public RFIDResults setUserDutyCycle(ENUM_DUTY_CYCLE duty_cycle) 
	{
		if(duty_cycle == null)
			return RFIDResults.RFID_API_PARAM_ERROR;
		this.duty_cycle = duty_cycle;
		return RFIDResults.RFID_API_SUCCESS;
	}
	
	/**
	 * Returns a fixed literal, not a value read from the reader.
	 */
	public String getVersionInfo() 
	{
		return "2.0.4.177";
	}

}
