package com.zebra.rfid.api3;

/**
 * The TriggerInfo class encapsulates parameters and settings related to
 * starting and stopping inventory operations on the reader.
 * 
 */
public class TriggerInfo {
	
	/**
	 * The StartTrigger object associated with this TriggerInfo.
	 * The StartTrigger object contains information about 
	 * how the reader will signal the beginning of asynchronous inventory operations.
	 * 
	 * 
	 * @see com.zebra.rfid.api3.StartTrigger
	 */
	public StartTrigger StartTrigger;
	
	/**
	 * The StopTrigger object associated with this TriggerInfo.
	 * The StopTrigger object contains information about 
	 * how the reader will signal the end of asynchronous inventory operations.
	 * 
	 * 
	 * @see com.zebra.rfid.api3.StopTrigger
	 */
	public StopTrigger StopTrigger;
	
	/**
	 * The TagEventReportInfo object associated with this TriggerInfo.
	 * The TagEventReportInfo object contains settings for how the reader will
	 * report tag arrivals and departures.
	 * 
	 * 
	 * @see com.zebra.rfid.api3.TagEventReportConfig
	 */
	public TagEventReportConfig TagEventReportInfo;
	
	/**
	 * The ReportTriggers object associated with this TriggerInfo.
	 * The ReportTriggers object contains settings for how the reader will
	 * report trigger events.
	 * 
	 * 
	 * @see com.zebra.rfid.api3.ReportTriggers
	 */
	public ReportTriggers ReportTriggers;
	
	/**
	 * Kept outside ReportTriggers. The no-argument constructor sets it to 1. The other
	 * constructors and the setter store whatever int they are given, including 0 or negative
	 * values.
	 */
	private int tagReportTrigger;
	private boolean enableTagEventReport;
	
	/**
	 * Returns the value exactly as last stored, with no translation.
	 */
	public int getTagReportTrigger(){
		return tagReportTrigger;
	}
	
	/**
	 * Sets an integer that indicates at which number of unique tags seen in an
	 * inventory round will trigger a Tag Event Report to be generated.
	 * 
	 * @param tagReportTrigger An integer that indicates at which number of unique tags seen 
	 * in an inventory round will trigger a Tag Event Report to be generated.
	 */
	public void setTagReportTrigger(int tagReportTrigger){
		// There is no range check; any int is kept as is.
		this.tagReportTrigger = tagReportTrigger;
	}
	
	/**
	 * Indicates if Tag Event Reports are enabled or not for this TriggerInfo object.
	 * 
	 * @return true if Tag Event Reporting is enabled, or false if it is not.
	 */
	public boolean isEnableTagEventReport(){
		return enableTagEventReport;
	}
	
	/**
	 * Set whether Tag Event Reports are enabled or not for this TriggerInfo object.
	 * 
	 * @param enableTagEventReport  A boolean that is set to true if Tag Event
	 * Reporting is enabled, or false if it is disabled.
	 */
	public void setEnableTagEventReport(boolean enableTagEventReport){
		this.enableTagEventReport = enableTagEventReport;
	}
	
	/**
	 * Default constructor. Creates a new TriggerInfo object, configured with
	 * default SDK values.
	 * 
	 * @see com.zebra.rfid.api3.StartTrigger
	 * @see com.zebra.rfid.api3.StopTrigger
	 * @see com.zebra.rfid.api3.TagEventReportConfig
	 * @see com.zebra.rfid.api3.ReportTriggers
	 */
	public TriggerInfo() {
		// Every public member is created here, so after this constructor none of them is null.
		ReportTriggers = new ReportTriggers();
		StartTrigger = new StartTrigger();
		StopTrigger = new StopTrigger();
		TagEventReportInfo = new TagEventReportConfig();
		// The defaults give a report after 1 unique tag, with tag event reporting turned off.
		tagReportTrigger = 1;
		enableTagEventReport = false;
	}
	
	/**
	 * Convenience constructor. Creates a new TriggerInfo object with the parameters
	 * provided.
	 * 
	 * @param stT The StartTrigger object associated with this TriggerInfo.
	 * 
	 * @param spT The StopTrigger object associated with this TriggerInfo.
	 * 
	 * @param tagReportTrigger An integer containing the number of tags to see in an inventory
	 * round before a Tag Event Report is generated.
	 * @param rt ReportTriggers object associated with this TriggerInfo object.
	 * 
	 *  @see com.zebra.rfid.api3.StartTrigger
	 * @see com.zebra.rfid.api3.StopTrigger
	 * @see com.zebra.rfid.api3.ReportTriggers
	 */
	public TriggerInfo(StartTrigger stT, StopTrigger spT, int tagReportTrigger, ReportTriggers rt){
		// The caller's objects are stored by reference. TagEventReportInfo stays null here, unlike
		// in the no-argument constructor.
		this.StartTrigger = stT;
		this.StopTrigger = spT;
		enableTagEventReport = false;
		this.tagReportTrigger = tagReportTrigger;
		this.ReportTriggers = rt;
	}
	
	/**
	 * Convenience constructor. Creates a new TriggerInfo object with the parameters
	 * provided.
	 * 
	 * @param stT The StartTrigger object associated with this TriggerInfo.
	 * @see com.zebra.rfid.api3.StartTrigger 
	 * @param spT The StopTrigger object associated with this TriggerInfo.
	 * @see com.zebra.rfid.api3.StopTrigger
	 * @param tagEvent The tag event report settings associated with this TriggerInfo.
	 * @param tagReportTrigger An integer containing the number of tags to see in an inventory
	 * round before a Tag Event Report is generated.
	 * @see #setTagReportTrigger(int)
	 * @param rt ReportTriggers object associated with this TriggerInfo object.
	 * @see com.zebra.rfid.api3.ReportTriggers
	 */
	public TriggerInfo(StartTrigger stT, StopTrigger spT, TagEventReportConfig tagEvent, int tagReportTrigger, ReportTriggers rt){
		// enableTagEventReport is not assigned here, so it keeps Java's default of false, matching
		// the other constructors.
		this.StartTrigger = stT;
		this.StopTrigger = spT;
		this.TagEventReportInfo = tagEvent;
		this.tagReportTrigger = tagReportTrigger;
		this.ReportTriggers = rt;
	}
}
