package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIUtil;

import java.util.ArrayList;

/**
 *  The PreFilters class contains a list of filter the reader applies for the performing inventory and/or tag operations.
 * <p>
 * All filters in the list should be effective for the reader to apply for the performing operation.
 * <p>
 * PreFilters are applied on the MEMORY_BANK_EPC bank.
 * <p>
 */
public class PreFilters
{
    /**
     * Handle to communicate with reader
     */
    int handle;

    /**
     * Holds only filters the reader accepted, in the order accepted. Entries are raw objects, cast
     * back to PreFilter on read.
     */
    private ArrayList preFilters = new ArrayList();

    /**
     * Builds the native filter spec from a PreFilter. The pattern is copied element by element, so
     * later changes to the PreFilter's array do not reach the spec.
     */
    private FilterSpec toNativeFilter (PreFilter preFilter)
    {
        FilterSpec nativeFilter = new FilterSpec();
        nativeFilter.pattern = new ActionPattern();
        nativeFilter.pattern.stateAware = new TargetAction();

        nativeFilter.bank = preFilter.getMemoryBank ();
        nativeFilter.length = (short) preFilter.getTagPatternBitCount ();
        nativeFilter.action = preFilter.getFilterAction ();

        // Only the state-aware and state-unaware actions fill the pattern. Any other action leaves
        // the freshly created pattern objects as constructed.
        if (preFilter.getFilterAction() == FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
            nativeFilter.pattern.stateAware.action = preFilter.StateAwareAction.getStateAwareAction();
            nativeFilter.pattern.stateAware.target = preFilter.StateAwareAction.getTarget();
        }
        else if (preFilter.getFilterAction() == FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE)
            nativeFilter.pattern.stateUnaware = preFilter.StateUnawareAction.getAction();

        nativeFilter.truncate = preFilter.getTruncateAction ();
        nativeFilter.offset = (short) preFilter.getBitOffset ();

        // A null tag pattern throws NullPointerException here, which is why both add methods check
        // for null before converting.
        nativeFilter.mask = new byte [preFilter.getTagPattern().length];
        for (int k = 0; k < preFilter.getTagPattern().length; k ++) {
            nativeFilter.mask[k] = preFilter.getTagPattern()[k];
        }

        return nativeFilter;
    }

    /**
     * Deletes all the PreFilter objects from the Prefilters list.
     */
    void clearPreFilters ()
    {
        // Package-private. Empties the local list and reports no result to the caller.
        preFilters.clear();
        ReaderApi.setEventList(preFilters);
    }

    /**
     *  Returns the number of PreFilter objects within the Prefilters list.
     *  @return number of PreFilter objects in the Prefiltes list.
     */
    public int length ()
    {
        return (preFilters.size ());
    }

    /**
     *  Returns PreFilter objects at the specified location in the Prefilters list.
     *  @param index 0-based index of the PreFilter object in the Prefilters list. Index value should be between 0 to (size - 1) for accessing filter from the Prefilters.
     *  @return PreFilter object at the specified index in the Prefilters list.
     *  @throws InvalidUsageException Flagged if the index value is out of range.
     */
    public PreFilter getPreFilter (int index)
    	throws InvalidUsageException
    {
        // The explicit range check raises InvalidUsageException instead of letting the list throw
        // IndexOutOfBoundsException.
        if ((index < 0) || (index >= preFilters.size()))
            throw new InvalidUsageException("PreFilters[] : ", "ERROR_INDEXOUTOFRANGE");

        return (PreFilter) preFilters.get(index);
    }

    /**
     * Adds the PreFilter object/s to the Prefilters list.
     * <p>
     * Any existing filters are left intact. The reader checks for the available filter list space for adding the preFilter. If adding creates more filters than exist in the reader memory,<br>
     * <p>an exception is raised, the preFilter is not added to the list and the filters existing in the reader are not changed.
     * @param preFilter all PreFilter objects to be added to the Prefilters list.
     * @throws InvalidUsageException Flagged if the PreFilter object is invalid.
     * @throws OperationFailureException Flagged if the adding failed.
     */
    public void add (PreFilter preFilter)
    	throws InvalidUsageException, OperationFailureException
    {
        RFIDResults resultCode;
        FilterSpec dFilter;

        // Both checks run before any reader call, so a rejected filter leaves the reader and the
        // list unchanged.
        if (preFilter.getTagPattern() == null)
            throw new InvalidUsageException("Add - TagMask", "ERROR_PARAMETER_NULL");

        if (preFilter.getTagPatternBitCount() == 0)
            throw new InvalidUsageException("Add - TagMaskLength is zero ", "ERROR_PARAM_LENGTH_ZERO");

        dFilter = toNativeFilter(preFilter);

        // define a holder for a filter index to be returned by the API function
        int[] nativeFilterIndexHolder = new int[1];
        // One-element array used as an out-parameter that receives the index the reader assigns to
        // this filter.
        nativeFilterIndexHolder[0] = 0;

        resultCode = RFIDResults.GetRfidStatusValue(ReaderApi.queryAntenna
                (handle,preFilter.getAntennaID(), dFilter, nativeFilterIndexHolder));
        // The local list changes only on success, keeping it in step with the reader. On failure
        // the filter is not added and the code goes to the result checker.
        if (RFIDResults.RFID_API_SUCCESS == resultCode) {
            preFilter.filterIndex = nativeFilterIndexHolder[0];
            preFilters.add(preFilter); // the API function added the filter successfully
        }
        else
            ResultChecker.checkResult(handle, "AddPreFilter", resultCode, true);

        return;
    }

    /**
     * Adds the PreFilter object/s to the Prefilters list.
     * <p>
     * The previous contents of the Prefilters list are replaced. If adding creates more filters than exist in the reader memory,<br>
     * <p>an exception is raised and the preFilter objects are not added to the list.
     * @param preFilter array of PreFilter objects to be added to the Prefilters list.
     * @param mode Optional (can be nil) SingulationControl filter mode to be used along with the @a filter when it is added to the list of filters
     * @throws InvalidUsageException Flagged if array contains invalid PreFilter.
     * @throws OperationFailureException Flagged if the operation fails.
     */
    public void add (PreFilter[] preFilter, Antennas.SingulationControl mode)
    	throws InvalidUsageException, com.zebra.rfid.api3.OperationFailureException
    {
        RFIDResults resultCode;
        FilterSpec[] dFilter;

        if (preFilter != null)
        {
            // At most four filters per call. A fifth raises RFID_FILTER_MAX_FILTERS_EXCEEDED
            // before any reader call. An empty array passes and sends zero filters.
            if (preFilter.length <= 4)
            {
                PreFilter filter;
                int i = 0;
                dFilter = new FilterSpec[preFilter.length];
                // Every filter is validated and converted before anything changes, so one bad
                // element leaves the list as it was.
                for (PreFilter aPreFilter : preFilter) {
                    filter = aPreFilter;

                    if (filter.getTagPattern() == null)
                        throw new InvalidUsageException("Add - TagMask", "ERROR_PARAMETER_NULL");

                    if (filter.getTagPatternBitCount() == 0)
                        throw new InvalidUsageException("Add - TagMaskLength is zero ", "ERROR_PARAM_LENGTH_ZERO");

                    dFilter[i++] = toNativeFilter(filter);
                }

                // Delete existing filters before adding new ones
                preFilters.clear();

                // The local list is already empty here. If the reader rejects the set, it stays
                // empty rather than getting the previous filters back.
                resultCode = RFIDResults.GetRfidStatusValue(ReaderApi.setSingulationControls
                        (handle, dFilter, mode));
                if (RFIDResults.RFID_API_SUCCESS == resultCode)
                {
                    // Indices are renumbered 0 to n-1 in array order, overwriting any index
                    // already on the filters.
                    i = 0;

                    for (PreFilter aPreFilter : preFilter) {
                        filter = aPreFilter;
                        filter.filterIndex = i++;
                        preFilters.add(filter);
                    }
                } else {
                    ResultChecker.checkResult(handle, "AddPreFilter", resultCode, true);
                }
            }
            else
                throw new InvalidUsageException("Add - Exceeded maximum number of filters", "RFID_FILTER_MAX_FILTERS_EXCEEDED");
        }
        else
            throw new InvalidUsageException("Add - PreFilter[]", "ERROR_PARAMETER_NULL");

        return;
    }
    
    /**
     * Updates the previously allocated memory for preFilter.
     * <p>
     * If preFilter is null, all filters specified using the antenna filter syntax are deleted; otherwise, only preFilter is deleted.
     * @param preFilter a PreFilter object which is to be deleted from Prefilters list.
     * @throws InvalidUsageException Flagged if the PreFilter object is invalid.
     * @throws OperationFailureException Flagged if the deleting failed.
     */
    public void delete (PreFilter preFilter)
    	throws InvalidUsageException, com.zebra.rfid.api3.OperationFailureException
    {
        RFIDResults resultCode;

        // A null argument sends antenna 0 and index 0 to the reader. Otherwise the filter's own
        // antenna and stored index are used.
        if (null == preFilter)
            resultCode = RFIDResults.GetRfidStatusValue(ReaderApi.setAntennaPower(handle, (short) 0, 0));
        else 
            resultCode = RFIDResults.GetRfidStatusValue
                    (ReaderApi.setAntennaPower(handle, preFilter.getAntennaID(), preFilter.getFilterIndex()));

        // deleting (unspecified) non-existant filter is success
        if ((RFIDResults.RFID_API_SUCCESS == resultCode) || (RFIDResults.RFID_FILTER_NO_FILTER == resultCode)) {
            // Decrement the filter index of every filter after the deleted one
            for (int i = 0; i < preFilters.size(); i++) {
                if (preFilter != null && getPreFilter(i).filterIndex > preFilter.getFilterIndex())
                    getPreFilter(i).filterIndex--;
            }
            // remove filter from application filter list
            if (null == preFilter) preFilters.clear(); else preFilters.remove(preFilter);
        } else {
            ResultChecker.checkResult(handle, "DeletePreFilter", resultCode, true);
        }
        return;
    }

    /**
     * Removes all pre filters.
     * @throws InvalidUsageException Flagged if any optional parameters contain invalid information.
     * @throws OperationFailureException Flagged if any failure occurs.
     */
    public void deleteAll ()
    	throws InvalidUsageException, com.zebra.rfid.api3.OperationFailureException
    {
        RFIDResults resultCode = ReaderApi.reset (handle);

        // RFID_FILTER_NO_FILTER counts as success, so deleting when no filters are set clears the
        // list without an error.
        if ((RFIDResults.RFID_API_SUCCESS == resultCode) || RFIDResults.RFID_FILTER_NO_FILTER == resultCode)
            preFilters.clear();
        else
            ResultChecker.checkResult(handle, "DeletePreFilter", resultCode, true);

        return;
    }

    /**
     * Non-static inner class with a package-private constructor. Each PreFilter creates its own
     * instance, defaulting to TARGET_INVENTORIED_STATE_S0 and
     * STATE_AWARE_ACTION_ASRT_SL_NOT_DSRT_SL.
     */
    public class StateAwareActionParams
    {
        private TARGET target = TARGET.TARGET_INVENTORIED_STATE_S0;
        private STATE_AWARE_ACTION stateAwareAction = STATE_AWARE_ACTION.STATE_AWARE_ACTION_ASRT_SL_NOT_DSRT_SL;

        StateAwareActionParams(){}

        /**
         * @return a TARGET object.
         */
        public TARGET getTarget() {
            return target;
        }

        /**
         * Set State A or B TARGET for inventory matched tags.
         */
        public void setTarget(TARGET target) {

            this.target = target;
        }

        /**
         * @return the StateAwareAction.
         */

        public STATE_AWARE_ACTION getStateAwareAction() {
            return stateAwareAction;
        }

        /**
         * @param stateAwareAction STATE_AWARE_ACTION of inventory matched tags.
         */
        public void setStateAwareAction(STATE_AWARE_ACTION stateAwareAction) {
            this.stateAwareAction = stateAwareAction;
        }
    }

    /**
     * Has no setter, so the action stays SELECT_NOT_UNSELECT for every instance.
     */
    class StateUnawareActionParams
    {
        private StateUnawareAction action = StateUnawareAction.SELECT_NOT_UNSELECT;
        StateUnawareActionParams(){}

        /**
         * @return StateUnawareAction.
         */

        public StateUnawareAction getAction() {
            return action;
        }
    }
    public class PreFilter
    {
        /**
         * Set by add(). A single add stores the index returned by the reader; a batch add stores
         * the array position. delete() sends it back to the reader.
         */
        int filterIndex;	// Retrieved from the reader when added to list

        private short antennaID;
        private MEMORY_BANK memoryBank;
        private byte [] tagPattern;
        private int tagPatternBitCount;
        private int bitOffset;
        private FILTER_ACTION filterAction;
        private TRUNCATE_ACTION truncateAction;
        /**
         * Read by toNativeFilter only when the filter action is FILTER_ACTION_STATE_AWARE. Other
         * actions ignore it.
         */
        public PreFilters.StateAwareActionParams StateAwareAction = new PreFilters.StateAwareActionParams();
        public PreFilters.StateUnawareActionParams StateUnawareAction = new PreFilters.StateUnawareActionParams();


        /**
         * PreFilter constructor
         */
        public PreFilter ()
        {
            // Defaults are EPC bank, default action, antenna 0 and no pattern. add() rejects the
            // filter until a pattern and a nonzero bit count are set.
            memoryBank = MEMORY_BANK.MEMORY_BANK_EPC;
            filterAction = FILTER_ACTION.FILTER_ACTION_DEFAULT;

            antennaID = 0; // Default
            filterIndex = 0;
            bitOffset = 0;
            tagPatternBitCount = 0;
            tagPattern = null;

            truncateAction = TRUNCATE_ACTION.TRUNCATE_ACTION_UNSPECIFIED;
        }

        /**
         * Gets the antenna ID  of the prefilter object.
         * @return the antenna ID.
         */
        public short getAntennaID ()
        {
            return antennaID;
        }

        /**
         * Sets the antenna ID of the prefilter object.
         * @param a Optional antennaID required for new Gen2v2 filters.
         */
        public void setAntennaID (short a)
        {
            antennaID = a;
        }

        /**
         * @exclude
         */
        public int getFilterIndex() { return(filterIndex); }

        /** 
         * Sets the index of the current prefilter object.
         * @param f filter index of the prefilter object.
         * @exclude
         */
        public void setFilterIndex(int f) { filterIndex = f; }

        /**
         * Gets memory bank of the prefilter object.
         * @return the memory bank value.
         */

        public MEMORY_BANK getMemoryBank ()
        {
            return memoryBank;
        }

        /**
         * Sets the memory bank of the prefilter object.
         * @param m memory bank of the prefilter object.
         */
        public void setMemoryBank (MEMORY_BANK m)
        {
            memoryBank = m;
        }

        /**
         * Gets the tag pattern of the prefilter object.
         * @return a byte array of tag pattern.
         */
        public byte [] getTagPattern ()
        {
            return tagPattern;
        }

        /**
         * Sets the tag pattern using an array of hexadecimal characters.
         *  @param tagPattern String data is hexadecimal characters.
         */
        public void setTagPattern (String tagPattern)
        {
            // The bit count is not derived from the string. Set it with setTagPatternBitCount, or
            // add() rejects the filter.
            this.tagPattern = (byte[]) ASCIIUtil.
                    ParseArrayFromString(tagPattern, "byteArrayTwoNibble", "HEX");
        }

        /**
         * Gets the tag pattern of the prefilter object.
         * @return a string of tag pattern in hexadecimal format.
         */
        public String getStringTagPattern()
        {
            return ASCIIUtil.ConvertArrayToString(tagPattern, "byteArrayTwoNibble", "HEX").toString();
        }
        /**
         * Sets the tag pattern of the prefilter object.
         * @param tagPattern byte stream of tag filter pattern.
         */
        public void setTagPattern (byte[] tagPattern)
        {
            // Stores the caller's array without copying, so changes made to it before add() show
            // up in the filter.
            this.tagPattern = tagPattern;
        }

        /**
         * Gets the length of the tag pattern in bits.
         * @return number of bits in tag pattern.
         */
        public int getTagPatternBitCount ()
        {
            return tagPatternBitCount;
        }

        /**
         * Sets the tag pattern length of the prefilter object.
         * @param t number of bits in tag pattern.
         */
        public void setTagPatternBitCount (int t)
        {
            // Not checked against the pattern length. For example, a 2-byte pattern holds at most
            // 16 bits.
            tagPatternBitCount = t;
        }

        /**
         * Gets the bit offset of the filter.
         * @return bit offset of the filter.
         */

        public int getBitOffset ()
        {
            return bitOffset;
        }

        /**
         * Sets the bit offset of the filter.
         * @param o bit offset of the filter.
         */
        public void setBitOffset (int o)
        {
            bitOffset = o;
        }

        /**
         * Gets the filter action.
         * @return the filter action.
         */

        public FILTER_ACTION getFilterAction()
        {
            return filterAction;
        }

        /**
         * Sets the filter action of the filter.
         * @param a filter action.
         */
        public void setFilterAction (FILTER_ACTION a)
        {
            filterAction = a;
        }

        /**
         * Gets the filter truncate action.
         * @return the filter truncate action.
         */

        public TRUNCATE_ACTION getTruncateAction ()
        {
            return truncateAction;
        }

        /**
         * Sets the filter truncate action.
         * @param a TruncateAction value for post filter.
         */
        public void setTruncateAction (TRUNCATE_ACTION a)
        {
            truncateAction = a;
        }
    }
}
