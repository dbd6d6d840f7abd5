package com.zebra.rfid.api3;

import java.util.ArrayList;

/**<br>Configuring a Pre-Filter provide inventory operation with a filter that executes before processing any tags. 
 * It filters tags based on User given Mask.</br>
 */
public class PreFilters 
{
	/**
	 * Reader handle passed to every API3Wrapper call. It must be set before add or delete is used.
	 */
	int m_hReaderHandle; 
	private ArrayList m_PreFilters = new ArrayList();
	
	/**
	 * Replaces the local list with the filters the wrapper reports, so old local entries are
	 * dropped first.
	 */
	void init()
	{
		m_PreFilters.clear();
		API3Wrapper.getPreFilterList(m_PreFilters);
	}
	
	/**
	* Number of Pre-Filters
	* @return Number of Pre-Filters
	*/
	public int length() 
	{
		return m_PreFilters.size();
	}
	/**
	* Get Pre-Filter at 'index'
	* @param index
	* @return The Pre-Filter at specified index
	* @throws InvalidUsageException
	*/
	public PreFilter getPreFilter(int index) throws InvalidUsageException
	{
		// The valid range is 0 up to size minus 1. Anything else is reported as an
		// InvalidUsageException, not an IndexOutOfBoundsException.
		if (0 <= index && index < m_PreFilters.size())
			return (PreFilter) m_PreFilters.get(index);
		else
			throw new InvalidUsageException("PreFilters[] : ", "ERROR_INDEXOUTOFRANGE");
	}
	//Convert PreFilter to PRE_FILTER
	private PRE_FILTER ConvertFilter(PreFilter preFilter)
	{
		PRE_FILTER preFilterStruct = new PRE_FILTER();
		// Both parameter objects are always created, so the struct has them even when the action
		// is neither state aware nor state unaware.
		preFilterStruct.filterActionParams = new FILTER_ACTION_PARAMS();
		preFilterStruct.filterActionParams.stateAwareParams=new STATE_AWARE_ACTION_PARAMS();

		preFilterStruct.memoryBank = preFilter.getMemoryBank();
		// Casts to short. A bit offset or bit count above 32767 wraps around silently.
		preFilterStruct.bitOffset = (short) preFilter.getBitOffset();
		preFilterStruct.filterAction = preFilter.getFilterAction();
		if (preFilter.getFilterAction() == FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
			preFilterStruct.filterActionParams.stateAwareParams.stateAwareAction = preFilter.StateAwareAction.getStateAwareAction();
			preFilterStruct.filterActionParams.stateAwareParams.target = preFilter.StateAwareAction.getTarget();
		} else if (preFilter.getFilterAction() == FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE) {
			preFilterStruct.filterActionParams.stateUnawareAction = preFilter.StateUnawareAction.getStateUnawareAction();
		}
		preFilterStruct.truncateAction = preFilter.getTruncateAction();
		preFilterStruct.tagPatternBitCount = (short) preFilter.getTagPatternBitCount();
		preFilterStruct.antennaID = preFilter.getAntennaID();
		preFilterStruct.tagPattern = new byte[preFilter.getTagPattern().length];
		for (int i=0;i<preFilter.getTagPattern().length;i++)
		{
			preFilterStruct.tagPattern[i] = preFilter.getTagPattern()[i];
		}
		return preFilterStruct;
	}
	/**
	* Add PreFilter setting
	* @param preFilter
	* @throws InvalidUsageException
	* @throws OperationFailureException
	*/
	public void add(PreFilter preFilter) throws InvalidUsageException, OperationFailureException 
	{
		 // Checks the pattern before converting it, because ConvertFilter reads its length.
		 PRE_FILTER preFilterStruct = null;
		
		if (preFilter.getTagPattern() == null) 
			throw new InvalidUsageException("Add - TagMask", "ERROR_PARAMETER_NULL");

		if (preFilter.getTagPatternBitCount() == 0) 
			throw new InvalidUsageException("Add - TagMaskLength is zero ","ERROR_PARAM_LENGTH_ZERO");
		preFilterStruct = ConvertFilter(preFilter);
		// One-element array so the wrapper can return the index it assigned.
		int[] filterIndex = new int[1];
		filterIndex[0] = preFilter.m_nFilterIndex;
		RFIDResults result = RFIDResults.GetRfidStatusValue(API3Wrapper.AddPreFilter(m_hReaderHandle, preFilter.getAntennaID(), preFilterStruct, filterIndex));
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "AddPreFilter", result, true);
		}
		else
		{
			// The index and the local list change only after the reader accepts the filter. On
			// failure ThrowException always throws.
			preFilter.m_nFilterIndex = filterIndex[0];
			m_PreFilters.add(preFilter);
		}
	}
	/**
	* Add PreFilter setting
	* @param preFilters List of PreFilters
	* @param singulationControl SingulationControl
	* @throws InvalidUsageException
	* @throws OperationFailureException
	*/
	public void add(PreFilter[] preFilters, Antennas.SingulationControl singulationControl) throws InvalidUsageException, OperationFailureException 
	{
		PRE_FILTER[] preFilterStruct = new PRE_FILTER[0];
		RFIDResults result = RFIDResults.RFID_API_SUCCESS;
		int index = 0;
		if (preFilters == null) 
			throw new InvalidUsageException("Add - PreFilter[]", "ERROR_PARAMETER_NULL");
		
		if(preFilters.length > 32)	
			throw new InvalidUsageException("Add - Exceeded maximum number of filters", "RFID_FILTER_MAX_FILTERS_EXCEEDED");
		preFilterStruct = new PRE_FILTER[preFilters.length];
		for (PreFilter preFilter : preFilters) {
			if (preFilter.getTagPattern() == null)
				throw new InvalidUsageException("Add - TagMask", "ERROR_PARAMETER_NULL");

			if (preFilter.getTagPatternBitCount() == 0) 
				throw new InvalidUsageException("Add - TagMaskLength is zero ", "ERROR_PARAM_LENGTH_ZERO");
			preFilterStruct[index++] = ConvertFilter(preFilter);
		}
		// The local list is cleared before the call. If the reader rejects the set, the list stays
		// empty.
		m_PreFilters.clear();
		index = 0;
		result = RFIDResults.GetRfidStatusValue(API3Wrapper.AddPreFilter(m_hReaderHandle, preFilterStruct, singulationControl));
		if(RFIDResults.RFID_API_SUCCESS != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "AddPreFilter", result, true);
		}
		else
		{
			// On success, indexes are renumbered 0, 1, 2... in array order, replacing any earlier
			// value.
			for(PreFilter preFilter : preFilters)
			{
				preFilter.m_nFilterIndex = index++;
				m_PreFilters.add(preFilter);
			}
		}
	}
	/**
	* Delete selected Pre-Filter
	* @param preFilter filter to be deleted
	* @throws InvalidUsageException
	* @throws OperationFailureException
	*/
	public void delete(PreFilter preFilter) throws InvalidUsageException, OperationFailureException 
	{
		RFIDResults result = RFIDResults.RFID_API_SUCCESS;
		// A null filter is sent as antenna 0 and index 0. The local list is still processed
		// afterwards, so remove(null) changes nothing.
		if (preFilter == null) 
			result = RFIDResults.GetRfidStatusValue(API3Wrapper.DeletePreFilter(m_hReaderHandle, (short)0,0));
		else
			result = RFIDResults.GetRfidStatusValue(API3Wrapper.DeletePreFilter(m_hReaderHandle, preFilter.getAntennaID(), preFilter.getFilterIndex()));

		// A reader reply that there is no such filter is treated like success, so the local list
		// is still updated.
		if(RFIDResults.RFID_API_SUCCESS != result && RFIDResults.RFID_FILTER_NO_FILTER != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "DeletePreFilter", result, true);
		}
		else
		{
			int index=0;	
			// Lowers the index of every filter after the deleted one by one, as the reader's list
			// closes up. This happens before the removal.
			for(index=m_PreFilters.indexOf(preFilter)+1;index<m_PreFilters.size();index++ )
			{
				PreFilter tempPrefilter =  getPreFilter(index);
				tempPrefilter.m_nFilterIndex --;
			}
			m_PreFilters.remove(preFilter);
		}
	}
	/**
	* Delete All PreFilter setting
	* @throws InvalidUsageException
	* @throws OperationFailureException
	*/
	public void deleteAll() throws InvalidUsageException, OperationFailureException 
	{
		RFIDResults result = RFIDResults.RFID_API_SUCCESS;
		result = API3Wrapper.DeleteAllPreFilters(m_hReaderHandle);
		// The local list is cleared only when no exception is thrown, meaning on success or when
		// the reader reports no filter.
		if(RFIDResults.RFID_API_SUCCESS != result && RFIDResults.RFID_FILTER_NO_FILTER != result)
		{
			ProcessErrorCode.ThrowException(m_hReaderHandle, "DeletePreFilter", result, true);
		}
		m_PreFilters.clear();
	}

	/**
	 * User-facing pre-filter. It has no pattern by default, so setTagPattern and a non-zero bit
	 * count are needed before add.
	 */
	public class PreFilter 
	{
		private short m_nAntennaID;
		private MEMORY_BANK m_eMemoryBank;
		/**
		 * Package-private so PreFilters can update it after add and delete.
		 */
		int m_nFilterIndex;

		private byte[] m_TagPattern;
		private int m_nTagPatternBitCount;
		private int m_nBitOffset;
		public StateAwareActionParams StateAwareAction;
		public StateUnawareActionParams StateUnawareAction;
		private FILTER_ACTION m_eFilterAction;
		private TRUNCATE_ACTION m_eTruncateAction; 
		
		public PreFilter()	 
		{
			StateAwareAction = new StateAwareActionParams();
			StateUnawareAction = new StateUnawareActionParams();
			m_eFilterAction = FILTER_ACTION.FILTER_ACTION_DEFAULT;
			m_eMemoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
			m_nAntennaID = 0;
			m_nFilterIndex = 0;
			m_nBitOffset = 0;
			m_nTagPatternBitCount = 0;
			m_TagPattern = null;
			m_eTruncateAction = TRUNCATE_ACTION.TRUNCATE_ACTION_UNSPECIFIED;
		}
		/**
		* Get Antenna ID
		* @return Antenna ID
		*/
		public short getAntennaID() 
		{
			return m_nAntennaID;
		}
		/**
		* Set Antenna ID
		* @param antennaID
		*/
		public void setAntennaID(short antennaID) 
		{
			m_nAntennaID = antennaID;
		}
		/**
		* Get Filter Index
		* @return Filter Index
		*/
		public int getFilterIndex() 
		{
			return m_nFilterIndex;
		}
		/**
		* Set Filter Index
		* @param i
		*/
		public void setFilterIndex(int i) 
		{
			m_nFilterIndex = i;
		}
		/**
		* Get Memory Bank
		* @return Memory Bank
		*/
		public MEMORY_BANK getMemoryBank() 
		{
			return m_eMemoryBank;
		}
		/**
		* Set Memory Bank
		* @param memoryBank
		*/
		public void setMemoryBank(MEMORY_BANK memoryBank) 
		{
			m_eMemoryBank = memoryBank;
		}
		/**
		* Get Tag Pattern
		* @return Tag Pattern
		*/
		public byte[] getTagPattern() 
		{
			return m_TagPattern;
		}
		/**
		* Set Tag Pattern
		* @param tagPattern
		*/
		public void setTagPattern(String tagPattern) 
		{
			// Parses a hex string with two nibbles per byte. For example, "3005" becomes two
			// bytes. The bit count is not updated to match.
			byte[] tagPatternInBytesFormat = (byte[]) Util.ParseArrayFromString(tagPattern, "byteArrayTwoNibble", "HEX");
			m_TagPattern =tagPatternInBytesFormat;
		}
		public String getStringTagPattern()
		{
			// Throws if no pattern has been set, since ConvertArrayToString gets a null array.
			return  Util.ConvertArrayToString(m_TagPattern, "byteArrayTwoNibble", "HEX").toString();
		}
		public void setTagPattern(byte[] tagPattern) 
		{
			// Stores the caller's array without copying it.
			m_TagPattern = tagPattern;
		}
		/**
		* Get Tag Pattern BitCount
		* @return Tag Pattern BitCount
		*/
		public int getTagPatternBitCount() 
		{
			return m_nTagPatternBitCount;
		}
		/**
		* Set Tag Pattern BitCount
		* @param tagPatternBitCount
		*/
		public void setTagPatternBitCount(int tagPatternBitCount) 
		{
			m_nTagPatternBitCount = tagPatternBitCount;
		}
		/**
		* Get Bit Offset
		* @return Bit Offset
		*/
		public int getBitOffset() 
		{
			return m_nBitOffset;
		}
		/**
		* Set Bit Offset
		* @param bitOffset
		*/
		public void setBitOffset(int bitOffset) 
		{
			m_nBitOffset = bitOffset;
		}
		/**
		* Get Filter Action
		* @return Filter Action
		*/
		public FILTER_ACTION getFilterAction() 
		{
			return m_eFilterAction;
		}
		/**
		* Set Filter Action
		* @param filterAction
		*/
		public void setFilterAction(FILTER_ACTION filterAction) 
		{
			m_eFilterAction = filterAction;
		}
		/**
		* Get Truncate Action
		* @return Truncate Action
		*/
		public TRUNCATE_ACTION getTruncateAction() 
		{
			return m_eTruncateAction;
		}
		/**
		* Set Truncate Action
		* @param truncateAction
		*/
		public void setTruncateAction(TRUNCATE_ACTION truncateAction) 
		{
			m_eTruncateAction = truncateAction;
		}
	}
	/**
	 * State-aware action settings. By default they target session S0 with
	 * STATE_AWARE_ACTION_ASRT_SL_NOT_DSRT_SL.
	 */
	public class StateAwareActionParams 
	{
		private TARGET m_eTarget;
		private STATE_AWARE_ACTION m_eStateAwareAction;
		
		StateAwareActionParams() 	
		{
			m_eTarget = TARGET.TARGET_INVENTORIED_STATE_S0;
			m_eStateAwareAction=STATE_AWARE_ACTION.STATE_AWARE_ACTION_ASRT_SL_NOT_DSRT_SL;
		}

		public TARGET getTarget() 
		{
			return m_eTarget;
		}
		public void setTarget(TARGET target) 
		{
			m_eTarget = target;
		}
		public STATE_AWARE_ACTION getStateAwareAction() 
		{
			return m_eStateAwareAction;
		}
		public void setStateAwareAction(STATE_AWARE_ACTION stateAwareAction) 
		{
			m_eStateAwareAction = stateAwareAction;
		}
	}
	/**
	 * State-unaware action setting. By default STATE_UNAWARE_ACTION_SELECT_NOT_UNSELECT.
	 */
	public class StateUnawareActionParams
	{
		private STATE_UNAWARE_ACTION m_eStateUnawareAction;

		StateUnawareActionParams()
		{
			m_eStateUnawareAction = STATE_UNAWARE_ACTION.STATE_UNAWARE_ACTION_SELECT_NOT_UNSELECT;
		}

		public STATE_UNAWARE_ACTION getStateUnawareAction()
		{
			return m_eStateUnawareAction;
		}
		public void setStateUnawareAction(STATE_UNAWARE_ACTION stateUnawareAction)
		{
			m_eStateUnawareAction = stateUnawareAction;
		}
	}
}
