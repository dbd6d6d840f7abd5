/*
 * Defines the mutable holder objects that carry reader event data to callers, each pairing
 * package-private setters with public getters so only code in this package fills them.
 * StatusEventData creates one instance of each per-event holder in its constructor and exposes
 * them as public fields, along with a STATUS_EVENT_TYPE value set separately. Most holders are
 * non-static inner classes, so they can only be created through an enclosing IEvents instance.
 * EventInfo separately tracks an event handle, its type and three flags, which dispose clears.
 */
package com.zebra.rfid.api3;

public class IEvents {
	
	/**
	 * Holds one cause string, which getCause returns as null until setInfoData has run.
	 */
	public class InfoData {

		String m_cause;

		InfoData() {
		}

		void setInfoData(String cause) {

			m_cause = cause;
		}

		public String getCause() {

			return m_cause;
		}

	}
	/**
	 * tagData is allocated with the object, so a ReadEventData never exposes a null TagData.
	 */
	public class ReadEventData
	{
		
		public TagData tagData = new TagData();				
				
		ReadEventData() {
			
		}
	}
	
	public class WifiScanEventData {

		/**
		 * Allocated with the holder, so callers never see a null WifiScanData.
		 */
		public WifiScanData wifiscandata = new WifiScanData();

		WifiScanEventData() {
		}
	}

	/**
	 * This class basically holds status events data. Event data of corresponding
	 * status event is accessed from corresponding <status-event>Data member data.
	 *
	 */
	public class StatusEventData {

		@SuppressWarnings("unused")
		StatusEventData(){
			GPIEventData = new GPIEventData();
			BufferFullWarningEventData = new BufferFullWarningEventData();
			AntennaEventData = new AntennaEventData();
			InventoryStartEventData = new InventoryStartEventData();
			InventoryStopEventData = new InventoryStopEventData();
			AccessStartEventData = new AccessStartEventData();
			AccessStopEventData = new AccessStopEventData();
			DisconnectionEventData = new DisconnectionEventData();
			NXPEASAlarmEventData = new NXPEASAlarmEventData();
			ReaderExceptionEventData = new ReaderExceptionEventData();
			HandheldTriggerEventData = new HandheldTriggerEventData();
			TemperatureAlarmData = new TemperatureAlarmData();
			OperationEndSummaryData  = new OperationEndSummaryData();		
			BatchModeEventData = new BatchModeEventData();	
			PowerData = new PowerData();	
			BatteryData = new BatteryData();
			WPAEventData = new WPAEventData();
			InfoData = new InfoData();
			cradleData = new CradleData();
			FWEventData = new FirmwareUpdateEvent();
		}
		public GPIEventData GPIEventData;
		public BufferFullWarningEventData BufferFullWarningEventData;
		public AntennaEventData AntennaEventData;
		public InventoryStartEventData InventoryStartEventData;
		public InventoryStopEventData InventoryStopEventData;
		public AccessStartEventData AccessStartEventData;
		public AccessStopEventData AccessStopEventData;
		public DisconnectionEventData DisconnectionEventData;
		public ReaderExceptionEventData ReaderExceptionEventData;
		public NXPEASAlarmEventData NXPEASAlarmEventData;
		public HandheldTriggerEventData HandheldTriggerEventData;
		public TemperatureAlarmData TemperatureAlarmData;
		public OperationEndSummaryData OperationEndSummaryData;
		public BatchModeEventData BatchModeEventData;
		public PowerData PowerData;
		public BatteryData BatteryData;
		public WPAEventData WPAEventData;
		public InfoData InfoData;
		public CradleData cradleData;
		public FirmwareUpdateEvent FWEventData;
		/**
		 * Null until setStatusEventType runs; it is not set by the constructor.
		 */
		private STATUS_EVENT_TYPE m_StatusEventType;
		public STATUS_EVENT_TYPE getStatusEventType() {
			return m_StatusEventType;
		}
		
		public void setStatusEventType(STATUS_EVENT_TYPE m_StatusEventType) {
			this.m_StatusEventType = m_StatusEventType;
		}
	}
	
	public class GPIEventData {
		
		/**
		 * Port and state read as 0 and false until setGPIEventData runs.
		 */
		int m_GPIPort;
		boolean m_bGPIEvent;
					
		GPIEventData() { }
				
		void setGPIEventData(int port, boolean event)
		{			
			this.m_GPIPort = port;
			this.m_bGPIEvent =  event;
		}
			
		public int getGPIPort() { return m_GPIPort; }
		public boolean getGPIEventState() { return m_bGPIEvent; }
	}
	
	/**
	 * Static nested class, so it needs no IEvents instance; with no declared constructor, its
	 * implicit constructor is public like the class.
	 */
	public static class HandheldTriggerEventData {
		
		HANDHELD_TRIGGER_EVENT_TYPE m_eHandheldEvent;
		HANDHELD_TRIGGER_TYPE m_eHandheldTriggerType;
					
		/**
		 * The event and the trigger type have separate setters, so either can change without
		 * touching the other; both read as null until set.
		 */
		void SetHandheldTriggerEventData(HANDHELD_TRIGGER_EVENT_TYPE handheldEvent)
		{
			this.m_eHandheldEvent = handheldEvent;
		}
			
		public HANDHELD_TRIGGER_EVENT_TYPE getHandheldEvent() { return m_eHandheldEvent; }
		void SetHandheldTriggerTypeData(HANDHELD_TRIGGER_TYPE handheldTrigger)
		{
			this.m_eHandheldTriggerType = handheldTrigger;			
		}
		public HANDHELD_TRIGGER_TYPE getHandheldTriggerType() { return m_eHandheldTriggerType; }
	}
	
	/**
	 * m_ReaderExceptionEventData is allocated when the object is constructed. The getters and the
	 * setter dereference it.
	 */
	public class ReaderExceptionEventData {
		READER_EXCEPTION_EVENT_DATA m_ReaderExceptionEventData;
					
		ReaderExceptionEventData() { m_ReaderExceptionEventData = new READER_EXCEPTION_EVENT_DATA(); }
				
		public String getReaderExceptionEventInfo() { return this.m_ReaderExceptionEventData.exceptionInfo; }
		public READER_EXCEPTION_EVENT_TYPE getReaderExceptionEventType() { return this.m_ReaderExceptionEventData.exceptionType; }
		/**
		 * Copies both fields into the holder's own object instead of keeping the argument, so
		 * later changes to the argument do not reach this holder; a null argument throws
		 * NullPointerException.
		 */
		void setReaderExceptionEventData(READER_EXCEPTION_EVENT_DATA ReaderExceptionEventData) 
		{
			this.m_ReaderExceptionEventData.exceptionType = ReaderExceptionEventData.exceptionType;
			this.m_ReaderExceptionEventData.exceptionInfo = ReaderExceptionEventData.exceptionInfo;			
		}
	}
	class NXPEASAlarmEventData {
		
		String m_EASAlarmCode;
		short m_antennaID;
					
		void setEASAlarmData(String EASAlarmCode, short antennaID) 
		{			
			this.m_EASAlarmCode = EASAlarmCode;
			this.m_antennaID = antennaID;
		}
			
		public String getEASAlarmCode() { return m_EASAlarmCode; }
		/**
		 * Returns the antenna id as a short, as it was stored.
		 */
		public short getantennaID() { return m_antennaID; }
	}
	/**
	 * Has no fields; it only exists as an object.
	 */
	public class BufferFullWarningEventData {
		BufferFullWarningEventData(){}
	}
	
	class AntennaEventData {
		
		int m_AntennaID;
		ANTENNA_EVENT_TYPE m_AntennaEvent;
					
		void SetAntennaEventData(int antennaID, ANTENNA_EVENT_TYPE antennaEvent)
		{			
			this.m_AntennaID = antennaID;
			this.m_AntennaEvent = antennaEvent;
		}
			
		public ANTENNA_EVENT_TYPE getAntennaEvent() { return m_AntennaEvent; }
		public int getAntennaID() { return m_AntennaID; }
	}
	
	public class InventoryStartEventData {
		InventoryStartEventData() { }
	}
	
	public class InventoryStopEventData {
		InventoryStopEventData() { }
	}
	
	private class AccessStartEventData {
		AccessStartEventData() { }
	}
	
	private class AccessStopEventData {
		AccessStopEventData() { }
	}
	
	public class DisconnectionEventData {
		/**
		 * Not allocated in the constructor, so getDisconnectionEvent needs setDisconnectionEvent
		 * to have run first.
		 */
		public DISCONNECTION_EVENT_DATA m_DisconnectionEvent;
		
		DisconnectionEventData() { }
				
		public DISCONNECTION_EVENT_TYPE getDisconnectionEvent() { return this.m_DisconnectionEvent.eventInfo; }
		void setDisconnectionEvent(DISCONNECTION_EVENT_DATA DisconnectionEvent) 
		{			
			// Keeps the caller's object itself, so later changes to it show through
			// getDisconnectionEvent.
			this.m_DisconnectionEvent = DisconnectionEvent;			
		}
	}
	
	public class TemperatureAlarmData {
		TEMPERATURE_SOURCE m_sourceName;
		ALARM_LEVEL m_alarmLevel;
		short m_currentTemperature;
		String m_cause;
		int m_ambientTemp;
		int m_PATemp;

		TemperatureAlarmData(){}

		/**
		 * Fills only source, level and current temperature; the overload below fills a separate
		 * group, so values from an earlier call of either overload remain.
		 */
		void setTemperatureAlarmData(TEMPERATURE_SOURCE sourceName, ALARM_LEVEL alarmLevel, short currentTemperature)
		{			
			this.m_sourceName = sourceName;
			this.m_alarmLevel = alarmLevel;
			this.m_currentTemperature = currentTemperature;
		}
		void setTemperatureAlarmData(String cause, int ambientTemp,int PATemp){
			this.m_cause = cause;
			this.m_ambientTemp = ambientTemp;
			this.m_PATemp = PATemp;
		}
			
		public TEMPERATURE_SOURCE getTemperatureSource() { return m_sourceName; }
		public ALARM_LEVEL getAlarmLevel() { return m_alarmLevel; }
		/**
		 * Widens the stored short to int; a stored 45 is returned as 45.
		 */
		public int getCurrentTemperature() { return m_currentTemperature; }
		public String getCause() { return m_cause; }
		public int getAmbientTemp() { return m_ambientTemp; }
		public int getPATemp() { return m_PATemp; }
	}
	
	public class OperationEndSummaryData {
		
		/**
		 * All three totals read as 0 until setOperationEndSummaryData runs.
		 */
		long m_totalTimeuS;
		int m_totalTags;
		int m_totalRounds;
					
		OperationEndSummaryData() {  }
				
		void setOperationEndSummaryData(long totalTimeuS, int totalTags, int totalRounds )
		{			
			this.m_totalTimeuS = totalTimeuS;
			this.m_totalTags = totalTags;
			this.m_totalRounds = totalRounds;
		}
			
		public long getTotalTimeuS() { return m_totalTimeuS; }			
		public int getTotalTags() { return m_totalTags; }
		public int getTotalRounds() { return m_totalRounds; }
	}

	public class BatchModeEventData
	{
		BATCH_MODE m_batchMode;
		/**
		 * A boxed Boolean starting at false; setBatchModeData stores whatever it is given,
		 * including null, which get_RepeatTrigger then returns.
		 */
		Boolean m_RepeatTrigger = false;
		BatchModeEventData() {}

		/**
		 * The RepeatCount argument is the value stored as the repeat trigger.
		 */
		void setBatchModeData(BATCH_MODE batchmode, Boolean RepeatCount)
		{
			m_batchMode = batchmode;
			m_RepeatTrigger = RepeatCount;
		}

		public BATCH_MODE get_BatchMode() {return m_batchMode;}
		public Boolean get_RepeatTrigger() {return m_RepeatTrigger;}
	}

	public class PowerData {

		/**
		 * Cause, voltage, current and power are set together in one call and read back unchanged.
		 */
		String m_cause;
		float m_voltage;
		float m_current;
		float m_power;

		PowerData() {
		}

		void setPowerData(String cause, float voltage, float current, float power) {

			m_cause = cause;
			m_voltage =  voltage;
			m_current = current;
			m_power = power;
		}

		public String getCause() { return m_cause; }
		public float getVoltage() { return m_voltage; }
		public float getCurrent() { return m_current; }
		public float getPower() { return m_power; }
	}

	public class BatteryData {

		/**
		 * Cause, level and charging flag are set together; level reads as 0 until set.
		 */
		String m_cause;
		int m_level;
		boolean m_charging;

		BatteryData() {
		}

		void setBatteryData(String cause, int level, boolean charging) {

			m_cause = cause;
			m_level =  level;
			m_charging = charging;
		}

		public String getCause() { return m_cause; }
		public int getLevel() { return m_level; }
		public boolean getCharging() { return m_charging; }
	}

	public class CradleData {

		String m_cause;
		boolean onCradle;

		CradleData() {
		}

		void setCradleData(String cause, boolean cradle) {
			m_cause = cause;
			onCradle = cradle;
		}

		public String getCause() { return m_cause; }
		public boolean isOnCradle() { return onCradle; }
	}

	public class FirmwareUpdateEvent {

		public String m_status;
		public int m_imageDownloadProgress;
		public int m_overallUpdateProgress;

		FirmwareUpdateEvent() {
		}

		/**
		 * Sets status and both progress values in one call; the public setters below change them
		 * one at a time.
		 */
		void SetWPAEventData(String type, int imageDownloadProgress, int overallUpdateProgress) {
			m_status = type;
			m_imageDownloadProgress = imageDownloadProgress;
			m_overallUpdateProgress = overallUpdateProgress;
		}
		public String getStatus() {
			return m_status;
		}
		public void setStatus(String m_status) {
			this.m_status = m_status;
		}
		public int getImageDownloadProgress() {
			return m_imageDownloadProgress;
		}
		public void setImageDownloadProgress(int m_imageDownloadProgress) {
			this.m_imageDownloadProgress = m_imageDownloadProgress;
		}
		public int getOverallUpdateProgress() {
			return m_overallUpdateProgress;
		}
		public void setOverallUpdateProgress(int m_overallUpdateProgress) {
			this.m_overallUpdateProgress = m_overallUpdateProgress;
		}
	}

	public class WPAEventData {

		public String m_type;
		public String m_ssid;

		WPAEventData() {
		}

		/**
		 * Sets type and ssid together; the public fields and setters also allow separate changes.
		 */
		void SetWPAEventData(String type, String ssid) {
			m_type = type;
			m_ssid = ssid;
		}
		public String getType() {
			return m_type;
		}
		public void setType(String m_type) {
			this.m_type = m_type;
		}
		public String getssid() {
			return m_ssid;
		}
		public void setssid(String m_ssid) {
			this.m_ssid = m_ssid;
		}
	}
	
	/**
	 * Tracks one event handle with its type and registration and notification flags, all false at
	 * construction.
	 */
	class EventInfo {
		
		int m_hEventHandle ;
		RFID_EVENT_TYPE m_eEventType;
		boolean m_bIsRegistered;
		boolean m_bNotifyApp; 
		boolean m_bNotifyDll; 
				
		public EventInfo(int hEventHandle) {				
    		m_hEventHandle = hEventHandle;
    	    m_bIsRegistered = false;
    	    m_bNotifyApp = false; 
    	    m_bNotifyDll = false; 
		}
						
		/**
		 * Zeroes the handle and clears all three flags, but leaves m_eEventType as it was.
		 */
		public void dispose() {
            if (m_hEventHandle != 0) {
            	m_hEventHandle = 0;
            }                
            m_bIsRegistered  = false;
            m_bNotifyApp  = false;
            m_bNotifyDll  = false;
        }
	}
	
	
}
