package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

import java.util.ArrayList;

/**
 * <h3>Overview</h3>
 * <para>Container class that manages a list of PreFilter instances which identify the
 * tag to perform singulation and/or access (read or write) operations upon. A PreFilter
 * selection criterion comprises of the tag memory bank, a bit offset, a bit mask specified as a 'bit count'
 * and a list of byte(s) that are to be matched within the memory bank; that is, matching
 * the specified grouping of bits, starting at the bit offset. In addition, the filter may
 * specify to Singulate/Operate or Deselect the matched tag.</para>
 * <br></br>
 * <h5> Caution:</h5>
 * This PreFilter object may only be  used within a valid RFID session
 * reference scope.
 */
@SuppressWarnings("rawtypes")
public class PreFilters
{
  /**
   * Clears the local list and passes the empty list to the native layer, so the local list and the
   * native filter list stay in step.
   */
  void reset()
  {
    preFilters.clear();
    ReaderApi.loadPreFilters(preFilters);
  }

  /**
   * @return A value indicating the number of known prefilter instances.
   */
  public int length()
  {
    return preFilters.size();
  }
  
  /**
   * @param nIndex which specifies a zero-based index into the prefilters array. Applications must specify a valid range.
   * @return A PreFilter instance in the prefilter array, at the specified index.
   * @throws InvalidUsageException if the index is out of bounds.
   */
  public PreFilter getPreFilter(int nIndex) throws InvalidUsageException
  {
    if(0 <= nIndex && nIndex < preFilters.size())
      return (PreFilter)preFilters.get(nIndex);
    throw new InvalidUsageException("PreFilters[] : ", "ERROR_INDEXOUTOFRANGE");
  }
  
  /**
   * @param preFilter which specifies a PreFilter instance to add. The instance must be
   * constructed and initialized with parameter(s) for matching criteria for the
   * corresponding tag(s) population.
   * @throws InvalidUsageException
   * @throws OperationFailureException
   */
  
  public void add(PreFilter preFilter) throws InvalidUsageException, OperationFailureException
  {
    // Checked before the bit count, so a null pattern fails here and not with a
    // NullPointerException later.
    if(preFilter.getTagPattern() == null)
      throw new InvalidUsageException("Add - TagMask", "ERROR_PARAMETER_NULL");
    
    if(preFilter.getTagPatternBitCount()== 0)
      throw new InvalidUsageException("Add - TagMaskLength is zero ", "ERROR_PARAM_LENGTH_ZERO");

    PreFilterParams preFilterParms = new PreFilterParams();
    preFilterParms.filterActionParams = new FilterActionParams();
    preFilterParms.filterActionParams.stateAwareParams = new StateAwareFilterParams();
    preFilterParms.memoryBank = preFilter.getMemoryBank();
    // The offset and bit count are narrowed to short. Values above 32767 wrap silently.
    preFilterParms.bitOffset = (short)preFilter.getBitOffset();
    preFilterParms.filterAction = preFilter.getFilterAction(); 
    
    // Only the parameter group that matches the filter action is filled. Any other action sends
    // only the default-constructed groups.
    if(preFilter.getFilterAction()==FILTER_ACTION.FILTER_ACTION_STATE_AWARE) 
    {
    	preFilterParms.filterActionParams.stateAwareParams.stateAwareAction = preFilter.StateAwareAction.getStateAwareAction();
    	preFilterParms.filterActionParams.stateAwareParams.target=preFilter.StateAwareAction.getTarget();
    }
    else if(preFilter.getFilterAction()==FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE) 
    {
    	preFilterParms.filterActionParams.stateUnawareAction = preFilter.StateUnawareAction.getStateUnawareAction();
    }
    
    preFilterParms.truncateAction = preFilter.getTruncateAction();
    preFilterParms.tagPatternBitCount = (short)preFilter.getTagPatternBitCount();
    // The pattern is copied byte by byte, so later changes to the caller's array do not reach the
    // native parameters.
    preFilterParms.tagPattern = new byte[preFilter.getTagPattern().length];
    for(int i = 0; i < preFilter.getTagPattern().length; i++)
    {
      preFilterParms.tagPattern[i] = preFilter.getTagPattern()[i];
    }
    
    // A one-element array acts as an out-parameter that receives the index the reader assigns.
    int[] preFilterIndex = new int[1];
    preFilterIndex[0] = 0;
    
    RFIDResults results = RFIDResults.GetRfidStatusValue(ReaderApi.addPreFilter(
      readerHandle, preFilter.getAntennaID(), preFilterParms, preFilterIndex));
    if(RFIDResults.RFID_API_SUCCESS != results)
      ErrorHandler.handleError(readerHandle, "AddPreFilter", results, true);
    else
    {
      // The filter is recorded locally only after the reader accepts it, which keeps the local
      // list matching the reader's filters.
      preFilter.filterIndex = preFilterIndex[0];
      preFilters.add(preFilter);
    }
  }
  
  /**
   * @param preFilter to delete from the filter collection, and its corresponding filters. If null, then all filters are deleted.
   * @throws InvalidUsageException
   * @throws OperationFailureException
   */
  public void delete(PreFilter preFilter) throws InvalidUsageException, OperationFailureException
  {
    RFIDResults results;
    // A null filter deletes every filter on antenna 0, index 0. The local list is then cleared.
    if(preFilter == null)
      results = RFIDResults.GetRfidStatusValue(ReaderApi.deletePreFilter(
        readerHandle, (short)0, 0));
    else
    {
      results = RFIDResults.GetRfidStatusValue(ReaderApi.deletePreFilter(
        readerHandle, preFilter.getAntennaID(), preFilter.getFilterIndex()));
    }
    
    // A reader reply of "no filter" is treated like success, so the local entry is still dropped.
    if(RFIDResults.RFID_API_SUCCESS != results && RFIDResults.RFID_FILTER_NO_FILTER != results)
      ErrorHandler.handleError(readerHandle, "DeletePreFilter", results, true);
    else if(preFilter == null)
      preFilters.clear();
    else
    {
      preFilters.remove(preFilter);
      // After a single delete, every stored index above the removed filter's index is shifted
      // down by one.
      for(int i = 0; i < preFilters.size(); i++)
        if(getPreFilter(i).filterIndex > preFilter.getFilterIndex())
          getPreFilter(i).filterIndex--;
    }
  }
  
  /**
   * Delete all prefilter instances.
   * @throws InvalidUsageException
   * @throws OperationFailureException
   */
  public void deleteAll() throws InvalidUsageException, OperationFailureException
  {
    // index stays at 0: each delete removes the first element
    for(int i = 0; i < preFilters.size(); i--, i++)
      this.delete((PreFilter)preFilters.get(i));
  }
  
  /**
   * <p>PreFilter defines parameters to match tags by pattern matching of tag memory bits.
   * </p>
   * <br></br>
   * <h5> Caution:</h5>
   * This PreFilter object may only be  used within a valid RFID session
   * reference scope.
   */

  @SuppressWarnings("unused")
public class PreFilter
  {
    /**
     * The defaults are an EPC bank, antenna 0 (all antennas), offset 0, and no pattern. A filter
     * must get a pattern and a non-zero bit count before add accepts it.
     */
    public PreFilter() 
    {
      StateAwareAction = new StateAwareActionParams();
      StateUnawareAction=new StateUnawareAction();
      filterAction = FILTER_ACTION.FILTER_ACTION_DEFAULT;
      memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
      antennaID = 0;
      filterIndex = 0;
      bitOffset = 0;
      tagPatternBitCount = 0;
      tagPattern = null;
      truncateAction = TRUNCATE_ACTION.TRUNCATE_ACTION_UNSPECIFIED;
    }
    /**
     * Set by PreFilters.add from the reader's reply and shifted by delete. It is package-private
     * so those methods can adjust it.
     */
    int filterIndex;

    /**
     * @return The antenna to which the PreFilter instance applies.
     */
    public short getAntennaID()
    {
      return antennaID;
    }

    /**
     * @param nAntennaID which specifies the antenna global identifier. A value of zero (0) is global setting,
     * that is, applies to all antennas.
     */
    public void setAntennaID(short nAntennaID)
    {
      this.antennaID = nAntennaID;
    }

    /**
     * @return The index of the PreFilter instance, that is, when sequenced in an array of prefilters.
     */
    public int getFilterIndex()
    {
      return filterIndex;
    }

    /**
     * @param nFilterIndex which is a zero-based index of the prefilter instance.
     */
    public void setFilterIndex(int nFilterIndex)
    {
      this.filterIndex = nFilterIndex;
    }

    /** 
     * @return specified memory bank of the tag. 
     */
    public MEMORY_BANK getMemoryBank()
    {
      return memoryBank;
    }

    /**
     * @param memoryBank which specifies the memory bank of the tag for which the PreFilter instance applies.
     */
    public void setMemoryBank(MEMORY_BANK memoryBank)
    {
      this.memoryBank = memoryBank;
    }

    
    /**
     * @return EPC tag pattern(s).
     */ 
    public byte[] getTagPattern()
    {
      return tagPattern;
    }
    
    /**
     * Parses a hex string into bytes with ASCIIUtil. The bit count is not updated and must be set
     * separately.
     */
    public void setTagPattern(String hexString)
    {
      this.tagPattern = (byte[])ASCIIUtil.ParseArrayFromString(hexString, "byteArray", "HEX");
    }
    public String getStringTagPattern(){
  	  return ASCIIUtil.ConvertArrayToString(tagPattern, "byteArray", "HEX").toString();
  }
    /**
     * @param m_tagPattern which specifies a byte-array of the pattern of memory bits (whole bytes)
     * that identify the population of tags to apply.  Only applicable tags are considered for the
     * action specified.
     */
    public void setTagPattern(byte[] m_tagPattern)
    {
      // Stores the caller's array without copying it. The copy is made when add runs.
      this.tagPattern = m_tagPattern;
    }
    
    /**
     * @return number of bits in the filter pattern
     */
    public int getTagPatternBitCount() {
  	  return tagPatternBitCount;
	}

	  /**
	   * @param tagPatternBitCount
	   */
	  public void setTagPatternBitCount(int tagPatternBitCount) {
		  this.tagPatternBitCount = tagPatternBitCount;
	  }
    /**
     * @return bit offset
     */
    public int getBitOffset() {
  	  return bitOffset;
	}

	  /**
	   * @param bitOffset
	   */
	public void setBitOffset(int bitOffset) {
			this.bitOffset = bitOffset;
		  }

	  /**
	   * @return state aware or unaware
	   */
	  public FILTER_ACTION getFilterAction() {
	  	  return filterAction;
		}

		  /**
		   * @param filterAction
		   */
		  public void setFilterAction(FILTER_ACTION filterAction) {
				this.filterAction = filterAction;
			  }

		  /**
		   * @return The truncate action
		   */
		  public TRUNCATE_ACTION getTruncateAction() {
		  	  return truncateAction;
			}

			  /**
			   * @param truncateAction
			   */
			  public void setTruncateAction(TRUNCATE_ACTION truncateAction) {
					this.truncateAction = truncateAction;
				  }

	
    private int tagPatternBitCount;
    private int bitOffset;
    private FILTER_ACTION filterAction ;
    private byte[] tagPattern;
    private MEMORY_BANK memoryBank;
    private short antennaID;
    private TRUNCATE_ACTION truncateAction ;
    public StateAwareActionParams StateAwareAction;
    public StateUnawareAction StateUnawareAction;
  };
  
  /**
   * <h3>Overview</h3>
   * <para>This class defines the target and state aware action applied to tags matching a prefilter.</para>
   * <h5>Usage</h5>
   * <p>This class is used with PreFilter instance.</p>
   * <br></br><h5> Caution:</h5>
   * This PreFilter object may only be used within a valid RFID session reference scope.
   */
  public class StateAwareActionParams
  {
	  /**
	   * Get target
	   * @return TARGET
	   */
	  public TARGET getTarget() {
		  return target;
	  }


	  /**
	   * Set target 
	   * @param target
	   */
	  public void setTarget(TARGET target) {
		  this.target = target;
	  }


	  /**
	   * Get state aware action
	   * @return STATE_AWARE_ACTION
	   */
	  public STATE_AWARE_ACTION getStateAwareAction() {
		  return stateAwareAction;
	  }


	  /**
	   * Set state aware action
	   * @param stateAwareAction
	   */
	  public void setStateAwareAction(STATE_AWARE_ACTION stateAwareAction) {
		  this.stateAwareAction = stateAwareAction;
	  }


	/**
	 * Defaults to target S0 with the assert-SL/deassert-SL action.
	 */
	StateAwareActionParams()
    {
      target = TARGET.TARGET_INVENTORIED_STATE_S0;
      stateAwareAction = STATE_AWARE_ACTION.STATE_AWARE_ACTION_ASRT_SL_NOT_DSRT_SL;
    }
    
    private TARGET target;
    private STATE_AWARE_ACTION stateAwareAction;
  };
  
  
  /**
   * <h3>Overview</h3>
   * <para>This class defines the state unaware action applied to tags matching a prefilter.</para>
   * <h5>Usage</h5>
   * <para>This class is used with PreFilter instance.</para>
   * <br></br><h5> Caution:</h5>
   * This PreFilter object may only be used within a valid RFID session reference scope.
   */
  
  public class StateUnawareAction
  {
	  /**
	   * Defaults to select-not-unselect.
	   */
	  StateUnawareAction(){
		  this.stateUnawareAction = STATE_UNAWARE_ACTION.STATE_UNAWARE_ACTION_SELECT_NOT_UNSELECT;
	  }
	  /**
	 * Get state unaware action
	 * @return STATE_UNAWARE_ACTION 
	 */
	public STATE_UNAWARE_ACTION getStateUnawareAction() {
		return stateUnawareAction;
	}

	/**
	 * Set state unaware action
	 * @param stateUnawareAction
	 */
	public void setStateUnawareAction(STATE_UNAWARE_ACTION stateUnawareAction) {
		this.stateUnawareAction = stateUnawareAction;
	}

	private STATE_UNAWARE_ACTION stateUnawareAction;
  }



  int readerHandle; 

  /**
   * Raw list of PreFilter objects kept in the same order as the reader's filters, so positions
   * match getPreFilter indexes.
   */
  private ArrayList preFilters = new ArrayList();
}
