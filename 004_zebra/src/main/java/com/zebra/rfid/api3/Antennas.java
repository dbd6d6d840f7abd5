/*
 * Wraps the antennas of one reader connection: the constructor makes one AntennaProperties entry
 * per antenna, numbered from 1, and every entry shares the reader handle. Each public get or set
 * on Antennas takes a one-based antenna number and resolves it through AntennaProperties(int),
 * which rejects numbers outside 1..getLength(). It then forwards the call to a query or set method
 * on that entry. Those methods pass the handle and antenna number to ReaderApi, filling or sending
 * one of the inner value classes, and hand any result other than RFID_API_SUCCESS to
 * ErrorHandler.handleError. Because the value classes are non-static inner classes, code outside
 * this class must create them through an instance, as in antennas.new Config().
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

public class Antennas
{
	/**
	 * Handle copied into every entry; each ReaderApi call uses it to address this reader.
	 */
	int readerHandle;
	/**
	 * Entries in antenna order: slot i holds antenna i+1, so lookups subtract one from the
	 * caller's number.
	 */
	private ArrayList antennaProperties;
	/**
	 * Antenna numbers in the same order as the list, filled in the same loop.
	 */
	private short[] availableAntennas;

	/**
	 * nNumAntenna sizes both the list and the array. Zero leaves both empty, so every lookup
	 * throws, and a negative count fails at array creation with NegativeArraySizeException.
	 */
	Antennas(int hReaderHandle, int nNumAntenna)
	{
		readerHandle = hReaderHandle;
		antennaProperties = new ArrayList();
		availableAntennas = new short[nNumAntenna];

		for(int nIndex = 0; nIndex < nNumAntenna; nIndex++)
		{
			// Trace for nNumAntenna = 3: the entries get numbers 1, 2 and 3, and availableAntennas
			// becomes {1, 2, 3}.
			AntennaProperties AprEachAntenna = new AntennaProperties(readerHandle, (short) (nIndex +1));
			antennaProperties.add(AprEachAntenna);
			availableAntennas[nIndex] = (short) (nIndex+1);
		}
	}

	public int getLength(){ return antennaProperties.size();}

	/**
	 * Each getter asks the reader again and returns a new object; nothing is cached between calls.
	 */
	public PhysicalProperties getPhysicalProperties(int nIndex)  throws InvalidUsageException, OperationFailureException {return AntennaProperties(nIndex).queryPhysicalProperties();}

	public Config getAntennaConfig(int nIndex) throws InvalidUsageException, OperationFailureException {return AntennaProperties(nIndex).queryConfig();}
	/**
	 * Setters send the caller's object as it is; a null object is reported as a parameter error by
	 * the entry and never reaches ReaderApi.
	 */
	public void setAntennaConfig(int nIndex, Config m_AntennaConfig) throws InvalidUsageException, OperationFailureException {AntennaProperties(nIndex).setConfig(m_AntennaConfig);}

	public AntennaRfConfig getAntennaRfConfig(int nIndex) throws InvalidUsageException, OperationFailureException {return AntennaProperties(nIndex).queryRfConfig();}
	public void setAntennaRfConfig(int nIndex, AntennaRfConfig m_AntennaRfConfig) throws InvalidUsageException, OperationFailureException {AntennaProperties(nIndex).setRfConfig(m_AntennaRfConfig);}

	public SingulationControl getSingulationControl(int nIndex) throws InvalidUsageException, OperationFailureException {return AntennaProperties(nIndex).querySingulationControl();}
	public void setSingulationControl(int nIndex, SingulationControl m_SingulationConfig) throws InvalidUsageException, OperationFailureException {AntennaProperties(nIndex).setSingulationControl2(m_SingulationConfig);}

	public RFMode getRFMode(int nIndex) throws InvalidUsageException, OperationFailureException {return AntennaProperties(nIndex).queryRFMode();}
	public void setRFMode(int nIndex, RFMode m_RFMode) throws InvalidUsageException, OperationFailureException {AntennaProperties(nIndex).setRFMode2(m_RFMode);}

	/**
	 * Converts the one-based number to a list slot. With 4 antennas, 1 maps to slot 0 and 4 to
	 * slot 3, while 0, 5 or any negative number falls through to InvalidUsageException with
	 * ERROR_INDEXOUTOFRANGE.
	 */
	public AntennaProperties AntennaProperties(int nIndex) throws InvalidUsageException
	{
		if(0 < nIndex && nIndex <= antennaProperties.size())
			return (AntennaProperties)antennaProperties.get(nIndex - 1);

		throw new InvalidUsageException("AntennaProperties[] : ", "ERROR_INDEXOUTOFRANGE") ;
	}
	/**
	 * Returns the held array itself, so changes a caller makes to it are seen by later calls.
	 */
	public short[] getAvailableAntennas(){return this.availableAntennas;}

	/**
	 * One antenna's link to ReaderApi: it keeps the handle and its one-based number, and each
	 * method makes a single ReaderApi call with both.
	 */
	public class AntennaProperties
	{
		int readerHandle;
		/**
		 * One-based antenna number assigned by the constructor loop and sent with every ReaderApi
		 * call.
		 */
		private short index;

		AntennaProperties(int hReaderHandle,short nIndex)
		{
			index = nIndex;
			readerHandle = hReaderHandle;
		}

		public short getIndex(){return index;}

        PhysicalProperties queryPhysicalProperties() throws InvalidUsageException, OperationFailureException
        {
            PhysicalProperties physicalProperties = new PhysicalProperties();
            // One-element arrays let the ReaderApi call hand back a flag and a gain; they start at
            // false and 0.
            boolean[] gbConnected = new boolean[1];
            int[] gnAntennaGain = new int[1];
            gbConnected[0] = false;
            gnAntennaGain[0] = 0;
            
            RFIDResults gResult = ReaderApi.getPhysicalProperties(readerHandle, index, gbConnected, gnAntennaGain);
            // The values are copied only on success, so when a failure still reaches the return,
            // the object holds connected false and gain 0.
            if(RFIDResults.RFID_API_SUCCESS != gResult)
            	ErrorHandler.handleError(readerHandle, "GetPhysicalProperties", gResult, true);
            else
            {
            	physicalProperties.connected = gbConnected[0];
            	physicalProperties.antennaGain = gnAntennaGain[0];
            }
            return physicalProperties;
		}
	
		Config queryConfig() throws InvalidUsageException, OperationFailureException
		{
			Config antennaConfig  = new Config();

			// The reader call fills the new Config in place, and that same object is returned
			// after the result check.
			RFIDResults gResult = ReaderApi.getConfig(readerHandle, index, antennaConfig);
			if(RFIDResults.RFID_API_SUCCESS!= gResult)
				ErrorHandler.handleError(readerHandle, "GetConfig", gResult, true);

			return antennaConfig;
			}
		void setConfig(Config m_antennaConfig) throws InvalidUsageException, OperationFailureException
		{
			// Null is caught before any reader call and reported as RFID_API_PARAM_ERROR with the
			// last flag false, whereas reader failures below pass true.
			if(null == m_antennaConfig )
				ErrorHandler.handleError(readerHandle, "SetConfig - antennaConfig is null", RFIDResults.RFID_API_PARAM_ERROR, false);
			else
			{
				RFIDResults gResult = ReaderApi.setConfig(readerHandle, index, m_antennaConfig );
				if(RFIDResults.RFID_API_SUCCESS!= gResult)
					ErrorHandler.handleError(readerHandle, "SetConfig", gResult,true);
			}
		}
		/**
		 * Same fill-then-check pattern as queryConfig; the text passed to handleError names the
		 * operation that failed.
		 */
		AntennaRfConfig queryRfConfig() throws InvalidUsageException, OperationFailureException
		{
			AntennaRfConfig antennaRfConfig  = new AntennaRfConfig();

			RFIDResults gResult = ReaderApi.getRfConfig(readerHandle, index, antennaRfConfig);
			if(RFIDResults.RFID_API_SUCCESS != gResult)
				ErrorHandler.handleError(readerHandle, "Get RF Config", gResult, true);

			return antennaRfConfig;
		}	
		void setRfConfig(AntennaRfConfig antennaRfConfig) throws InvalidUsageException, OperationFailureException
		{
			if(null == antennaRfConfig)
				ErrorHandler.handleError(readerHandle, "SetRfConfig - antennaRfConfig is null", RFIDResults.RFID_API_PARAM_ERROR, false);
			else
			{
				RFIDResults gResult = ReaderApi.setRfConfig(readerHandle, index, antennaRfConfig);
				if(RFIDResults.RFID_API_SUCCESS != gResult)
					ErrorHandler.handleError(readerHandle, "Set RF Config", gResult, true);
			}
		}

		SingulationControl querySingulationControl() throws InvalidUsageException, OperationFailureException
		{
			SingulationControl singulationControl  = new SingulationControl();

			RFIDResults gResult = ReaderApi.getSingulationControl(readerHandle, index, singulationControl);
			if(RFIDResults.RFID_API_SUCCESS != gResult) 
				ErrorHandler.handleError(readerHandle, "GetSingulationControl", gResult,true);

			return singulationControl;
		}
		void setSingulationControl2(SingulationControl antennaSingulationControl) throws InvalidUsageException, OperationFailureException
		{
			if(null == antennaSingulationControl)
				ErrorHandler.handleError(readerHandle, "SetSingulationControl - antennaSingulationControl is null", RFIDResults.RFID_API_PARAM_ERROR, false);
			else
			{
				RFIDResults gResult = ReaderApi.setSingulationControl(readerHandle, index, antennaSingulationControl);
				if(RFIDResults.RFID_API_SUCCESS != gResult)
					ErrorHandler.handleError(readerHandle, "SetSingulationControl", gResult,true);
			}
		}
		RFMode queryRFMode() throws InvalidUsageException, OperationFailureException
		{
			RFMode antennaRFMode  = new RFMode();
			RFIDResults gResult = ReaderApi.getRFMode(readerHandle, index, antennaRFMode);
			if(RFIDResults.RFID_API_SUCCESS != gResult)
				ErrorHandler.handleError(readerHandle, "GetRFMode", gResult, true);

			return antennaRFMode;
		}
		void setRFMode2(RFMode antennaRFMode) throws InvalidUsageException, OperationFailureException
		{
			if(null == antennaRFMode)
				ErrorHandler.handleError(readerHandle, "SetRFMode - antennaRFMode is null", RFIDResults.RFID_API_PARAM_ERROR, false);
			else
			{
				RFIDResults gResult = ReaderApi.setRFMode(readerHandle, index, antennaRFMode );
				if(RFIDResults.RFID_API_SUCCESS != gResult)
					ErrorHandler.handleError(readerHandle, "SetRFMode", gResult, true);
			}
		}
	}

	public class PhysicalProperties
	{
		/**
		 * Set only by queryPhysicalProperties; these fields are package-private, so callers
		 * outside read them through the getters.
		 */
		boolean connected;
		int antennaGain;
		public int getAntennaGain(){return antennaGain;}
		public boolean isConnected(){return connected;}
	}

	public class AntennaRfConfig
	{
		private AntennaStopTrigger stopTriggerConfig;
		private int  receiveSensitivityIndex;
		private int  transmitPowerIndex;
		private int  transmitFrequencyIndex;
		/**
		 * Held as long here, while RFMode holds its table index and tari as int.
		 */
		private long rfModeTableIndex;
		private long tari;
		private int  transmitPort;
		private int  receivePort;

		/**
		 * Creates a stop trigger up front, so getAntennaStopTriggerConfig returns an object before
		 * any set. Passing null to the setter replaces it with null.
		 */
		public AntennaRfConfig(){
			this.stopTriggerConfig = new AntennaStopTrigger();
		}

		public AntennaStopTrigger getAntennaStopTriggerConfig(){return stopTriggerConfig;}

		public void setAntennaStopTriggerConfig(AntennaStopTrigger m_AntennaStopTriggerConfig) {this.stopTriggerConfig = m_AntennaStopTriggerConfig;}

		public int getReceiveSensitivityIndex() { return this.receiveSensitivityIndex;}
		public void setReceiveSensitivityIndex(int m_nReceiveSensitivityIndex) {this.receiveSensitivityIndex = m_nReceiveSensitivityIndex;}
		public int getTransmitPowerIndex() { return this.transmitPowerIndex;}
		public void setTransmitPowerIndex(int m_nTransmitPowerIndex) {this.transmitPowerIndex = m_nTransmitPowerIndex;}
		public int getTransmitFrequencyIndex() {return this.transmitFrequencyIndex;}
		public void setTransmitFrequencyIndex(int m_nTransmitFrequencyIndex) {this.transmitFrequencyIndex = m_nTransmitFrequencyIndex;}
		public long getrfModeTableIndex() {return this.rfModeTableIndex;}
		public void setrfModeTableIndex(long m_rfModeTableIndex) {this.rfModeTableIndex = m_rfModeTableIndex;}
		public long getTari() {return this.tari;}
		public void setTari(long m_Tari){this.tari = m_Tari;}
		public int getTransmitPort() {return this.transmitPort;}
		public void setTransmitPort(int m_TransmitPort){this.transmitPort = m_TransmitPort;}
		public int getReceivePort(){return this.receivePort;}
		public void setReceivePort(int m_ReceivePort){this.receivePort = m_ReceivePort;}

		/**
		 * Inner class of AntennaRfConfig, so a new instance needs an existing one, as in
		 * rfConfig.new AntennaStopTrigger(); the trigger type stays null until set.
		 */
		public class AntennaStopTrigger
		{
			private ANTENNA_STOP_TRIGGER_TYPE stopTriggerType;
			private int antennaStopConditionValue;
			public ANTENNA_STOP_TRIGGER_TYPE getStopTriggerType() {return this.stopTriggerType;}
			public void setStopTriggerType(ANTENNA_STOP_TRIGGER_TYPE m_StopTriggerType) {this.stopTriggerType = m_StopTriggerType;}
			public int getAntennaStopConditionValue(){return this.antennaStopConditionValue;}
			public void setAntennaStopConditionValue(int m_AntennaStopConditionValue) {this.antennaStopConditionValue = m_AntennaStopConditionValue;}
		}
	}

	public class Config
	{
		private short receiveSensitivityIndex;
		private short transmitPowerIndex;
		private short transmitFrequencyIndex;

		/**
		 * All three indexes start at zero, which is also what queryConfig passes to the reader
		 * before it fills them.
		 */
		public Config(){
			this.receiveSensitivityIndex = 0;
			this.transmitPowerIndex = 0;
			this.transmitFrequencyIndex = 0;
		}
		/**
		 * Argument order is receive sensitivity, then transmit power, then transmit frequency.
		 */
		public Config(short receiveSensitivityIndex,short transmitPowerIndex,short transmitFrequencyIndex){

			this.receiveSensitivityIndex = receiveSensitivityIndex;
			this.transmitPowerIndex = transmitPowerIndex;
			this.transmitFrequencyIndex = transmitFrequencyIndex;
		}

		public short getReceiveSensitivityIndex() {
			return receiveSensitivityIndex;
		}

		public void setReceiveSensitivityIndex(short receiveSensitivityIndex) {
			this.receiveSensitivityIndex = receiveSensitivityIndex;
		}

		public short getTransmitFrequencyIndex() {
			return transmitFrequencyIndex;
		}

		public void setTransmitFrequencyIndex(short transmitFrequencyIndex) {
			this.transmitFrequencyIndex = transmitFrequencyIndex;
		}

		public short getTransmitPowerIndex() {
			return transmitPowerIndex;
		}

		public void setTransmitPowerIndex(short transmitPowerIndex) {
			this.transmitPowerIndex = transmitPowerIndex;
		}
	}

	public class SingulationControl
	{
		/**
		 * Created with each SingulationControl and public, so callers set its fields directly;
		 * session stays null until set.
		 */
		public SingulationAction Action = new SingulationAction();
		private SESSION session;
		private short tagPopulation;
		private short tagTransitTime;

		public SESSION getSession() { return this.session; }
		public void setSession(SESSION session) { this.session = session; }
		public short getTagPopulation() {return this.tagPopulation; }
		public void setTagPopulation(short tagPopulation) {this.tagPopulation = tagPopulation;}
		public short getTagTransitTime() { return this.tagTransitTime;}
		public void setTagTransitTime(short tagTransitTime) {this.tagTransitTime = tagTransitTime;}

		public class SingulationAction
		{
			/**
			 * Starts false, with the inventory state and flag null until set.
			 */
			private boolean performStateAwareSingulationAction;
			private INVENTORY_STATE inventoryState;
			private SL_FLAG slFlag;

			public INVENTORY_STATE getInventoryState() {return inventoryState;}
			public void	setInventoryState(INVENTORY_STATE inventoryState){this.inventoryState = inventoryState;}
			public boolean isPerformStateAwareSingulationActionSet() {

				return performStateAwareSingulationAction;
			}
			public void setPerformStateAwareSingulationAction(boolean m_PerformStateAwareSingulationAction) { this.performStateAwareSingulationAction = m_PerformStateAwareSingulationAction; }
			public SL_FLAG getSLFlag(){return this.slFlag;}
			public void setSLFlag(SL_FLAG slFlag){this.slFlag=slFlag;}
		}
	}

	public class RFMode
	{
		private int tableIndex;
		private int tari;

		public RFMode(){
			this.tableIndex = 0;
			this.tari=0;
		}
		/**
		 * Takes the table index first and tari second; the default constructor sets both to zero.
		 */
		public RFMode(int rfModeTableIndex,int tari){

			this.tableIndex = rfModeTableIndex;
			this.tari=tari;
		}

		public int getTableIndex() {
			return tableIndex;
		}
		public void setTableIndex(int rfModeTableIndex) {
			this.tableIndex = rfModeTableIndex;
		}
		public int getTari() {
			return tari;
		}
		public void setTari(int tari) {
			this.tari = tari;
		}
	}
}
