/*
 * Maps a lowercase command word to a newly created command object, with one case per supported
 * command. Callers pass the word and get back an instance ready for its own setup; a word with no
 * case yields null, so the caller must check before use.
 */
package com.zebra.ASCII_SDK;

// command factory that gives out specific command based on the cmd
class CommandFactory {
	/**
	 * Each call creates a fresh object, so two calls with the same word share no state through
	 * this method.
	 */
	public static Command getCommand(String cmd){
		Command command = null;
		// A String switch compares with equals, so matching is exact and case-sensitive:
		// "Inventory" finds no case, and a null cmd throws NullPointerException before any case is
		// tested.
		switch(cmd){
		case "inventory":
			command = new Command_Inventory();
			break;
		case "read":
			command = new Command_Read();
			break;
		case "write":
			command = new Command_Write();
			break;
		case "lock":
			command = new Command_Lock();
			break;
		// Some cases have no space after the keyword; this has no effect on matching.
		case"kill":
			command = new Command_Kill();
			break;
		case "blockerase":
			command = new Command_BlockErase();
			break;
		case "blockpermalock":
			command = new Command_BlockPermaLock();
			break;
		case"authenticate":
			command = new Command_authenticate();
			break;
		case"readbuffer":
			command = new Command_readbuffer();
			break;
		case"untraceable":
			command = new Command_untraceable();
			break;
		case"crypto":
			command = new Command_crypto();
			break;
		case"setselectrecords":
			command = new Command_SetSelectRecords();
			break;
		case"admconnect":
			command = new Command_admconnect();
			break;
		case "admpassword":
			command = new Command_admpassword();
			break;
		case "admdisconnect":
			command = new Command_admdisconnect();
			break;
		case"setqueryparams":
			command = new Command_SetQueryParams();
			break;
		case"setantennaconfiguration":
			command = new Command_SetAntennaConfiguration();
			break;
		case"setreportconfig":
			command = new Command_SetReportConfig();
			break;
		case"setregulatory":
			command = new Command_SetRegulatory();
			break;
		case"protocolconfig":
			command = new Command_ProtocolConfig();
			break;
		case"setstarttrigger":
			command = new Command_SetStartTrigger();
			break;
		case"setstoptrigger":
			command = new Command_SetStopTrigger();
			break;
		case"setaccesscriteria":
			command = new Command_SetAccessCriteria();
			break;
		case"setattr":
			command = new Command_SetAttr();
			break;
		case"getattrinfo":
			command = new Command_GetAttrInfo();
			break;
		case"admlistconnections":
			command = new Command_admlistconnections();
			break;
		case"connect":
			command = new Command_Connect();
			break;
		case"getdeviceinfo":
			command = new Command_GetDeviceInfo();
			break;
		case "setdynamicpower":
			command = new Command_SetDynamicPower();
			break;
		case "gettags":
			command = new Command_GetTags();
			break;
		case "setuniquereport":
			command = new Command_setuniquereport();
			break;
		}
		// Still null here when no case matched, for example for "stop".
		return command;
		}
}
