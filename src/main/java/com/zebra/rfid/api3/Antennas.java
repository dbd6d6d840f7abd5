/*
 * Gives per-antenna access to a reader's antenna settings, keyed by a 1-based antenna index. The
 * constructor builds one AntennaProperties per antenna, each holding the same reader handle. Each
 * public getX/setX(antennaIndex, ...) first resolves the index through AntennaProperties(int),
 * which rejects out-of-range values, and then delegates to that object. AntennaProperties passes
 * the handle, its own index and a settings object to the matching API3Wrapper call, and sends any
 * non-success result to ProcessErrorCode.ThrowException. The nested Config, AntennaRfConfig,
 * RFMode, SingulationControl and PhysicalProperties classes are the value holders that those calls
 * read from or fill in.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

public class Antennas {
    /**
     * Holds Properties of physical antenna
     */
    public class PhysicalProperties {
        /**
         * Both fields are package-private and have no setters. getPhysicalProperties in
         * AntennaProperties writes them directly, and only after a successful reader call.
         */
        int m_AntennaGain;
        boolean m_Connected;

        public int getAntennaGain() {
            return m_AntennaGain;
        }

        public boolean isConnected() {
            return m_Connected;
        }
    }


    /**
     * Internal Class that holds antenna configuration
     */
    public class Config {
        /**
         * Leaves all three indices at 0, and GetAntennaConfig hands a Config made this way to the
         * reader call. Config is a non-static inner class of Antennas, so it can only be created
         * through an Antennas instance, as in antennas.new Config().
         */
        public Config() {

        }

        /**
         * Stores the three indices exactly as given, with no range check. What each index selects
         * is decided by the reader, not by this class.
         */
        public Config(short receiveSensitivityIndex, short transmitPowerIndex, short transmitFrequencyIndex) {
            m_nReceiveSensitivityIndex = receiveSensitivityIndex;
            m_nTransmitPowerIndex = transmitPowerIndex;
            m_nTransmitFrequencyIndex = transmitFrequencyIndex;
        }

        /**
         * @return Receive Sensitivity Index.
         */
        public short getReceiveSensitivityIndex() {
            return m_nReceiveSensitivityIndex;
        }

        /**
         * set Receive Sensitivity Index.
         */
        public void setReceiveSensitivityIndex(short receiveSensitivityIndex) {
            this.m_nReceiveSensitivityIndex = receiveSensitivityIndex;
        }

        /**
         * Gets Transmit Frequency Index.
         */
        public short getTransmitFrequencyIndex() {
            return m_nTransmitFrequencyIndex;
        }

        /**
         * Sets Transmit Frequency Index.
         */
        public void setTransmitFrequencyIndex(short transmitFrequencyIndex) {
            this.m_nTransmitFrequencyIndex = transmitFrequencyIndex;
        }

        /**
         * @return Gets Transmit Power Index.
         */
        public short getTransmitPowerIndex() {
            return m_nTransmitPowerIndex;
        }

        /**
         * @param transmitPowerIndex Set Transmit Power Index.
         */
        public void setTransmitPowerIndex(short transmitPowerIndex) {
            this.m_nTransmitPowerIndex = transmitPowerIndex;
        }

        /**
         * These indices are short here, while AntennaRfConfig keeps the same three indices as int,
         * so values move between the two only through a cast.
         */
        private short m_nReceiveSensitivityIndex;

        private short m_nTransmitPowerIndex;

        private short m_nTransmitFrequencyIndex;

    }

    /**
     * internal class that holds Singulation control information
     */


    public static class SingulationControl {
        /**
         * SingulationAction is a non-static inner class, so each instance belongs to an enclosing
         * SingulationControl. The SingulationControl constructor creates the one held in Action.
         */
        public class SingulationAction {
            public INVENTORY_STATE getInventoryState() {
                return m_InventoryState;
            }

            public void setInventoryState(INVENTORY_STATE m_InventoryState) {
                this.m_InventoryState = m_InventoryState;
            }

            public boolean isPerformStateAwareSingulationActionSet() {
                return m_PerformStateAwareSingulationAction;
            }

            public void setPerformStateAwareSingulationAction(boolean m_PerformStateAwareSingulationAction) {
                this.m_PerformStateAwareSingulationAction = m_PerformStateAwareSingulationAction;
            }

            public SL_FLAG getSLFlag() {
                return m_SLFlag;
            }

            public void setSLFlag(SL_FLAG m_SLFlag) {
                this.m_SLFlag = m_SLFlag;
            }

            /**
             * All three fields stay false or null until a setter runs or the object is filled by
             * GetSingulationControl.
             */
            private boolean m_PerformStateAwareSingulationAction;
            private INVENTORY_STATE m_InventoryState;
            private SL_FLAG m_SLFlag;

        }

        /**
         * The constructor always creates Action, so a fresh SingulationControl handed to the
         * reader already has an action object to read or fill. SingulationControl itself is
         * static, so unlike the other holders it needs no Antennas instance.
         */
        public SingulationControl() {
            Action = new SingulationAction();
        }

        /**
         * Action is public and mutable, so replacing it or setting it to null changes what
         * setSingulationControl sends. Nothing here checks it.
         */
        public SingulationAction Action;

        public SESSION getSession() {
            return m_Session;
        }

        public void setSession(SESSION m_Session) {
            this.m_Session = m_Session;
        }

        public short getTagPopulation() {
            return m_TagPopulation;
        }

        public void setTagPopulation(short m_TagPopulation) {
            this.m_TagPopulation = m_TagPopulation;
        }

        public short getTagTransitTime() {
            return m_TagTransitTime;
        }

        public void setTagTransitTime(short m_TagTransitTime) {
            this.m_TagTransitTime = m_TagTransitTime;
        }

        /**
         * Session is null until it is set. Population and transit time are stored as short values,
         * with no range check.
         */
        private SESSION m_Session;
        private short m_TagPopulation;
        private short m_TagTransitTime;

    }

    /**
     * internal class that holds RF mode parameters (table index and tari)
     */

    public class RFMode {

        /**
         * Sets the same zero values Java would give by default. getRFMode starts from this state
         * before the reader call.
         */
        public RFMode() {
            m_TableIndex = 0;
            m_Tari = 0;
        }

        /**
         * Both values are stored without checks.
         */
        public RFMode(int tableIndex, int tari) {
            m_TableIndex = tableIndex;
            m_Tari = tari;
        }

        public int getTableIndex() {
            return m_TableIndex;
        }

        public void setTableIndex(int m_TableIndex) {
            this.m_TableIndex = m_TableIndex;
        }

        public int getTari() {
            return m_Tari;
        }

        public void setTari(int m_Tari) {
            this.m_Tari = m_Tari;
        }

        /**
         * Table index and tari are int here, but AntennaRfConfig keeps them as long.
         */
        private int m_TableIndex;
        private int m_Tari;
    }

    /**
     * internal class that holds Antenna RF Config
     */

    public class AntennaRfConfig {
        /**
         * AntennaStopTrigger is a non-static inner class of AntennaRfConfig. Its trigger type,
         * condition value and GPI trigger are independent fields, and nothing here requires them
         * to agree with each other.
         */
        public class AntennaStopTrigger {
            public ANTENNA_STOP_TRIGGER_TYPE getStopTriggerType() {
                return m_StopTriggerType;
            }

            public void setStopTriggerType(ANTENNA_STOP_TRIGGER_TYPE m_StopTriggerType) {
                this.m_StopTriggerType = m_StopTriggerType;
            }

            public int getAntennaStopConditionValue() {
                return m_AntennaStopConditionValue;
            }

            public void setAntennaStopConditionValue(int m_AntennaStopConditionValue) {
                this.m_AntennaStopConditionValue = m_AntennaStopConditionValue;
            }

            public GPITrigger getGpiTrigger() {
                return gpiTrigger;
            }

            public void setGpiTrigger(GPITrigger gpiTrigger) {
                this.gpiTrigger = gpiTrigger;
            }

            private ANTENNA_STOP_TRIGGER_TYPE m_StopTriggerType;
            private int m_AntennaStopConditionValue;

            private GPITrigger gpiTrigger;

        }

        public AntennaStopTrigger getAntennaStopTriggerConfig() {
            return m_AntennaStopTriggerConfig;
        }

        public void setAntennaStopTriggerConfig(AntennaStopTrigger m_AntennaStopTriggerConfig) {
            this.m_AntennaStopTriggerConfig = m_AntennaStopTriggerConfig;
        }

        public int getReceiveSensitivityIndex() {
            return m_nReceiveSensitivityIndex;
        }

        public void setReceiveSensitivityIndex(int m_nReceiveSensitivityIndex) {
            this.m_nReceiveSensitivityIndex = m_nReceiveSensitivityIndex;
        }

        public int getTransmitPowerIndex() {
            return m_nTransmitPowerIndex;
        }

        public void setTransmitPowerIndex(int m_nTransmitPowerIndex) {
            this.m_nTransmitPowerIndex = m_nTransmitPowerIndex;
        }

        public int getTransmitFrequencyIndex() {
            return m_nTransmitFrequencyIndex;
        }

        public void setTransmitFrequencyIndex(int m_nTransmitFrequencyIndex) {
            this.m_nTransmitFrequencyIndex = m_nTransmitFrequencyIndex;
        }

        public long getrfModeTableIndex() {
            return m_rfModeTableIndex;
        }

        public void setrfModeTableIndex(long m_rfModeTableIndex) {
            this.m_rfModeTableIndex = m_rfModeTableIndex;
        }

        public long getTari() {
            return m_Tari;
        }

        public void setTari(long m_Tari) {
            this.m_Tari = m_Tari;
        }

        public int getTransmitPort() {
            return m_TransmitPort;
        }

        public void setTransmitPort(int m_TransmitPort) {
            this.m_TransmitPort = m_TransmitPort;
        }

        public int getReceivePort() {
            return m_ReceivePort;
        }

        public void setReceivePort(int m_ReceivePort) {
            this.m_ReceivePort = m_ReceivePort;
        }

        public ENVIRONMENT_MODE getEnvironment_mode() {
            return environment_mode;
        }

        public void setEnvironment_mode(ENVIRONMENT_MODE environment_mode) {
            this.environment_mode = environment_mode;
        }

        /**
         * The stop trigger is created when the field is initialised, so
         * getAntennaStopTriggerConfig returns a non-null object unless a caller sets it to null.
         */
        private AntennaStopTrigger m_AntennaStopTriggerConfig = new AntennaStopTrigger();
        private int m_nReceiveSensitivityIndex;
        private int m_nTransmitPowerIndex;
        private int m_nTransmitFrequencyIndex;
        /**
         * The table index and tari are long here, unlike the int fields in RFMode.
         */
        private long m_rfModeTableIndex;
        private long m_Tari;
        private int m_TransmitPort;
        private int m_ReceivePort;
        private ENVIRONMENT_MODE environment_mode;

    }


    /**
     * Holds one antenna's index together with the reader handle that every wrapper call needs. Its
     * constructor is package-private, and here the only creator is the Antennas constructor.
     */
    public class AntennaProperties {
        AntennaProperties(int hReaderHandle, short nIndex) {
            m_nIndex = nIndex;
            m_hReaderHandle = hReaderHandle;
        }

        /**
         * @return Antenna index which starts from 1 .. NumberOfAntennas
         */
        public short getIndex() {
            return m_nIndex;
        }

        /**
         * Return the physical properties of the Antenna
         *
         * @return PhysicalProperties
         * @throws InvalidUsageException
         * @throws OperationFailureException
         */
        PhysicalProperties getPhysicalProperties() throws InvalidUsageException, OperationFailureException {
            PhysicalProperties antennaPhysicalProps = new PhysicalProperties();
            // Single-element arrays act as out-parameters, so the wrapper call can hand back a
            // boolean and an int for this handle and index.
            boolean[] connected = new boolean[1];
            int[] antennaGain = new int[1];

            // Both values are preset to false and 0. These are the values that get copied if the
            // call succeeds but leaves them untouched.
            connected[0] = false;
            antennaGain[0] = 0;
            RFIDResults result = API3Wrapper.GetPhysicalAntennaProperties(m_hReaderHandle, m_nIndex, connected, antennaGain);
            // The values are copied into the result only on success. Any other result goes to
            // ProcessErrorCode.ThrowException, and nothing is copied.
            if (RFIDResults.RFID_API_SUCCESS != result) {
                ProcessErrorCode.ThrowException(m_hReaderHandle, "GetPhysicalProperties", result, true);
            } else {
                antennaPhysicalProps.m_Connected = connected[0];
                antennaPhysicalProps.m_AntennaGain = antennaGain[0];
            }
            return antennaPhysicalProps;
        }

        /**
         * Return antenna configuration for this antenna
         *
         * @return AntennaConfig
         * @throws InvalidUsageException
         * @throws OperationFailureException
         */
        Config GetAntennaConfig() throws InvalidUsageException, OperationFailureException {
            // A default Config with every index at 0 goes to the wrapper, and the same object is
            // returned. Its contents are whatever the call wrote into it.
            Config antennaConfig = new Config();

            RFIDResults result = API3Wrapper.GetAntennaConfig(
                    m_hReaderHandle,
                    m_nIndex,
                    antennaConfig);
            if (RFIDResults.RFID_API_SUCCESS != result) {
                ProcessErrorCode.ThrowException(m_hReaderHandle, "GetConfig", result, true);
            }
            return antennaConfig;
        }

        /**
         * Sets antenna configuration for this antenna
         *
         * @param antennaConfig
         * @throws InvalidUsageException
         * @throws OperationFailureException
         */
        void setAntennaConfig(Config antennaConfig) throws InvalidUsageException, OperationFailureException {
            // A null argument is reported with RFID_API_PARAM_ERROR and a final argument of false,
            // and the reader is not called. A failure from the wrapper is reported with the
            // wrapper's own code and true.
            if (null == antennaConfig)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "SetConfig - antennaConfig is null", RFIDResults.RFID_API_PARAM_ERROR, false);
            else {
                // The caller's object is passed exactly as it is; this method neither copies nor
                // validates its fields.
                RFIDResults result = API3Wrapper.SetAntennaConfig(m_hReaderHandle, m_nIndex, antennaConfig);
                if (RFIDResults.RFID_API_SUCCESS != result)
                    ProcessErrorCode.ThrowException(m_hReaderHandle, "SetConfig", result, true);
            }
        }

        /**
         * Gets antenna RF configuration for this antenna
         *
         * @return AntennaRfConfig
         * @throws InvalidUsageException
         * @throws OperationFailureException
         */
        AntennaRfConfig GetRfConfig() throws InvalidUsageException, OperationFailureException {
            // Follows the same fill-and-return pattern as GetAntennaConfig, starting from an
            // AntennaRfConfig whose numeric fields are 0 and whose environment mode is null.
            AntennaRfConfig antennaRfConfig = new AntennaRfConfig();
            RFIDResults result = API3Wrapper.GetAntennaRfConfig(
                    m_hReaderHandle,
                    m_nIndex,
                    antennaRfConfig);
            if (RFIDResults.RFID_API_SUCCESS != result)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "Get RF Config", result, true);
            return antennaRfConfig;
        }

        /**
         * Sets antenna RF configuration for this antenna
         *
         * @param antennaRfConfig AntennaRfConfig
         * @throws InvalidUsageException
         * @throws OperationFailureException
         */
        void SetRfConfig(AntennaRfConfig antennaRfConfig) throws InvalidUsageException, OperationFailureException {
            // Uses the same null check and the same two error paths as setAntennaConfig.
            if (null == antennaRfConfig)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "SetRfConfig - antennaRfConfig is null", RFIDResults.RFID_API_PARAM_ERROR, false);
            else {
                RFIDResults result = API3Wrapper.SetAntennaRfConfig(m_hReaderHandle, m_nIndex, antennaRfConfig);
                if (RFIDResults.RFID_API_SUCCESS != result)
                    ProcessErrorCode.ThrowException(m_hReaderHandle, "Set RF Config", result, true);
            }
        }

        /**
         * Gets singulation control for this antenna
         *
         * @return SingulationControl
         * @throws InvalidUsageException
         * @throws OperationFailureException
         */
        SingulationControl getSingulationControl() throws InvalidUsageException, OperationFailureException {
            // The new SingulationControl already holds an Action object, so the wrapper can fill
            // both the top-level fields and the action fields.
            SingulationControl antennaSingulation = new SingulationControl();

            RFIDResults result = API3Wrapper.GetSingulationControl(
                    m_hReaderHandle,
                    m_nIndex,
                    antennaSingulation);

            if (RFIDResults.RFID_API_SUCCESS != result)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "GetSingulationControl", result, true);
            return antennaSingulation;
        }

        /**
         * Sets singulation for this antenna
         *
         * @param antennaSingulationControl
         * @throws InvalidUsageException
         * @throws OperationFailureException
         */
        void setSingulationControl(SingulationControl antennaSingulationControl) throws InvalidUsageException, OperationFailureException {
            // Uses the same null check and the same two error paths as setAntennaConfig.
            if (null == antennaSingulationControl)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "SetSingulationControl - antennaSingulationControl is null", RFIDResults.RFID_API_PARAM_ERROR, false);
            else {
                RFIDResults result = API3Wrapper.SetSingulationControl(m_hReaderHandle, m_nIndex, antennaSingulationControl);
                if (RFIDResults.RFID_API_SUCCESS != result)
                    ProcessErrorCode.ThrowException(m_hReaderHandle, "SetSingulationControl", result, true);
            }
        }

        /**
         * Gets  antenna RF mode (table index and tari)
         *
         * @return RFMode
         * @throws InvalidUsageException
         * @throws OperationFailureException
         */
        RFMode getRFMode() throws InvalidUsageException, OperationFailureException {
            // Starts from table index 0 and tari 0. Those are the values returned if the call
            // writes nothing.
            RFMode antennaRFMode = new RFMode();
            RFIDResults result = API3Wrapper.GetRFMode(
                    m_hReaderHandle,
                    m_nIndex,
                    antennaRFMode);

            if (RFIDResults.RFID_API_SUCCESS != result)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "GetRFMode", result, true);
            return antennaRFMode;
        }

        /**
         * Sets antenna RF mode (table index and tari)
         *
         * @param antennaRFMode
         * @throws InvalidUsageException
         * @throws OperationFailureException
         */
        void setRFMode(RFMode antennaRFMode) throws InvalidUsageException, OperationFailureException {
            // Uses the same null check and the same two error paths as setAntennaConfig.
            if (null == antennaRFMode)
                ProcessErrorCode.ThrowException(m_hReaderHandle, "SetRFMode - antennaRFMode is null", RFIDResults.RFID_API_PARAM_ERROR, false);
            else {
                RFIDResults result = API3Wrapper.SetRFMode(m_hReaderHandle, m_nIndex, antennaRFMode);
                if (RFIDResults.RFID_API_SUCCESS != result)
                    ProcessErrorCode.ThrowException(m_hReaderHandle, "SetRFMode", result, true);
            }
        }


        /**
         * This is the 1-based index assigned by the Antennas constructor. It is private with no
         * setter, so it stays fixed for the life of the object.
         */
        private short m_nIndex;
        int m_hReaderHandle;

    }

    /**
     * Creates the properties of antennas 1 .. numAvailableAntenna
     *
     * @param hReaderHandle
     * @param numAvailableAntenna
     */
    Antennas(int hReaderHandle, int numAvailableAntenna) {
        m_hReaderHandle = hReaderHandle;
        // This is a raw list, so AntennaProperties(int) has to cast what it reads back.
        m_Antennas = new ArrayList();
        // A negative count throws NegativeArraySizeException here, before any antenna is created.
        m_AvailableAntennas = new short[numAvailableAntenna];
        // Antenna n is stored at list position n-1 with index n, and the array gets the same
        // numbers. For 3 antennas the list holds indices 1, 2 and 3, and the array is {1, 2, 3}. A
        // count of 0 leaves both empty, so every later index lookup fails.
        for (int nIndex = 0; nIndex < numAvailableAntenna; nIndex++) {
            AntennaProperties antennaProperties = new AntennaProperties(m_hReaderHandle, (short) (nIndex + 1));
            m_Antennas.add(antennaProperties);
            m_AvailableAntennas[nIndex] = (short) (nIndex + 1);
        }
    }


    /**
     * @return Number of antennas supported by the reader.
     */
    public int getLength() {
        // Returns the number of AntennaProperties created in the constructor, which is also the
        // highest valid antenna index.
        return m_Antennas.size();
    }

    /**
     * get physical properties of Antenna
     *
     * @param antennaIndex
     * @return PhysicalProperties
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public PhysicalProperties getPhysicalProperties(int antennaIndex) throws InvalidUsageException, OperationFailureException {
        // The index is checked by AntennaProperties(int) first, so an out-of-range index throws
        // InvalidUsageException before any reader call is made.
        PhysicalProperties antennaPhysicalProps = AntennaProperties(antennaIndex).getPhysicalProperties();
        return antennaPhysicalProps;
    }


    /**
     * get antenna configuration
     *
     * @param antennaIndex
     * @return AntennaConfig
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public Config getAntennaConfig(int antennaIndex) throws InvalidUsageException, OperationFailureException {
        // Reads from the reader on every call; nothing is cached in this class.
        Config antennaConfig = AntennaProperties(antennaIndex).GetAntennaConfig();
        return antennaConfig;

    }


    /**
     * set antenna configuration
     *
     * @param antennaIndex
     * @param antennaConfig
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setAntennaConfig(int antennaIndex, Config antennaConfig) throws InvalidUsageException, OperationFailureException {
        // The null check on antennaConfig runs inside AntennaProperties.setAntennaConfig, after
        // the index check here.
        AntennaProperties(antennaIndex).setAntennaConfig(antennaConfig);
    }

    /**
     * Gets antenna RF configuration
     *
     * @param antennaIndex
     * @return AntennaRfConfig
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public AntennaRfConfig getAntennaRfConfig(int antennaIndex) throws InvalidUsageException, OperationFailureException {
        // Like the other getters, this builds a new holder on each call and reads it from the
        // reader.
        AntennaRfConfig antennaRfConfig = AntennaProperties(antennaIndex).GetRfConfig();
        return antennaRfConfig;
    }

    /**
     * Sets antenna RF configuration
     *
     * @param antennaIndex
     * @param antennaRfConfig
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setAntennaRfConfig(int antennaIndex, AntennaRfConfig antennaRfConfig) throws InvalidUsageException, OperationFailureException {
        // The index is checked first, then the null check and the reader call happen in
        // SetRfConfig.
        AntennaProperties(antennaIndex).SetRfConfig(antennaRfConfig);
    }

    /**
     * Gets singulation settings on the antenna
     *
     * @param antennaIndex
     * @return SingulationControl
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public SingulationControl getSingulationControl(int antennaIndex) throws InvalidUsageException, OperationFailureException {
        // The returned object comes with its own Action, filled by the same call.
        SingulationControl antennaSingulation = AntennaProperties(antennaIndex).getSingulationControl();
        return antennaSingulation;
    }

    /**
     * Sets singulation setting on the antenna
     *
     * @param antennaIndex
     * @param antennaSingulationControl
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setSingulationControl(int antennaIndex, SingulationControl antennaSingulationControl) throws InvalidUsageException, OperationFailureException {
        // The index is checked first, then the null check and the reader call happen in
        // AntennaProperties.setSingulationControl.
        AntennaProperties(antennaIndex).setSingulationControl(antennaSingulationControl);
    }

    /**
     * get RF mode (table index and tari)
     *
     * @param antennaIndex
     * @return RF mode
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public RFMode getRFMode(int antennaIndex) throws InvalidUsageException, OperationFailureException {
        // Reads from the reader on every call; nothing is cached in this class.
        RFMode antennaRFMode = AntennaProperties(antennaIndex).getRFMode();
        return antennaRFMode;
    }

    /**
     * set RF mode (table index and tari)
     *
     * @param antennaIndex
     * @param antennaRFMode
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setRFMode(int antennaIndex, RFMode antennaRFMode) throws InvalidUsageException, OperationFailureException {
        // The index is checked first, then the null check and the reader call happen in
        // AntennaProperties.setRFMode.
        AntennaProperties(antennaIndex).setRFMode(antennaRFMode);
    }


    /**
     * @param index
     * @return AntennaProperties
     * @throws InvalidUsageException
     */
    public AntennaProperties AntennaProperties(int index) throws InvalidUsageException {
        // The valid range is 1 to getLength(). With 4 antennas, index 4 reads list position 3,
        // while index 0 or 5 throws InvalidUsageException.
        if ((0 < index) && (index <= m_Antennas.size()))
            return (AntennaProperties) m_Antennas.get(index - 1);

        else
            throw new InvalidUsageException("AntennaProperties[] : ", "ERROR_INDEXOUTOFRANGE");
    }

    /**
     * Returns the internal array itself, so a caller's writes change what later callers see. Index
     * checks don't use this array; they go by m_Antennas.
     */
    public short[] getAvailableAntennas() {
        return m_AvailableAntennas;
    }

    /**
     * Position i in this list holds the AntennaProperties for antenna i+1.
     */
    private ArrayList m_Antennas;

    private short[] m_AvailableAntennas;

    /**
     * Handle given to every AntennaProperties at construction. The lookup methods here never read
     * it.
     */
    int m_hReaderHandle;
}
