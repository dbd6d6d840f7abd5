package com.zebra.rfid.api3;

/**
 *
 * This class provides the various properties to be set while starting any
 * operation on RFID module
 *
 */
public class TriggerInfo {
	public StartTrigger StartTrigger;
	public StopTrigger StopTrigger;
	public TagEventReportInfo TagEventReportInfo;
	public ReportTriggers ReportTriggers;
	private int tagReportTrigger;
	private boolean enableTagEventReport;

	/**
	 * The default reports every tag (trigger 1), with tag event reports off.
	 */
	public TriggerInfo()
	{
		this.StartTrigger = new StartTrigger();
		this.StopTrigger = new StopTrigger();
		this.TagEventReportInfo = new TagEventReportInfo();
		this.ReportTriggers = new ReportTriggers();
		this.tagReportTrigger = 1;
		this.enableTagEventReport = false;
	}

	/**
	 * TagEventReportInfo stays null with this constructor.
	 */
	public TriggerInfo(StartTrigger startTrigger, StopTrigger stopTrigger,int tagReportTrigger,ReportTriggers ReportTriggers) {
		this.StartTrigger = startTrigger;
		this.StopTrigger = stopTrigger;
		this.enableTagEventReport = false;
		this.tagReportTrigger = tagReportTrigger;
		this.ReportTriggers = ReportTriggers;

	}

	/**
	 * enableTagEventReport keeps its default of false here.
	 */
	public TriggerInfo(StartTrigger startTrigger, StopTrigger stopTrigger,TagEventReportInfo TagEventReportInfo, int tagReportTrigger, ReportTriggers rTriggers) {
		this.StartTrigger = startTrigger;
		this.StopTrigger = stopTrigger;
		this.TagEventReportInfo = TagEventReportInfo;
		this.tagReportTrigger = tagReportTrigger;
		this.ReportTriggers = rTriggers;
	}

	/**
	 * @return the tag report trigger
	 */
	public int getTagReportTrigger() {
		return tagReportTrigger;
	}

	/**
	 * @param tagReportTrigger the tag report trigger
	 */
	public void setTagReportTrigger(int tagReportTrigger) {
		this.tagReportTrigger = tagReportTrigger;
	}

	/**
	 * @return This indicates if tag event is to be enabled
	 */
	public boolean isEnableTagEventReport() {
		return enableTagEventReport;
	}

	/**
	 * @param enableTagEventReport This indicates if tag event is to be enabled
	 */
	public void setEnableTagEventReport(boolean enableTagEventReport) {
		this.enableTagEventReport = enableTagEventReport;
	}
}
