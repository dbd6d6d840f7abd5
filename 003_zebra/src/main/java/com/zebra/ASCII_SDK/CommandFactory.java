package com.zebra.ASCII_SDK;

/** 
* @class CommandFactory 
* @brief Command Factory 
*/
class CommandFactory {

    /** 
    * @brief Create Command. 
    * @param command string type of Command
    * @return Command instance of Command object 
    */	
    public static Command createCommand(String command) {
       
        Command instance=null;
        // Matching is exact and case-sensitive. A name not listed here, such as "Inventory",
        // yields null.
        switch (command) {

	    	/** 
	    	* @brief Command INVITORY 
	    	* @note command string = "inventory"
	    	*/	
            case "inventory":
            	// Each call builds a new instance, so commands are never shared between callers.
            	instance = new Command_Inventory();
                break;
            /** 
        	* @brief Command Read
        	* @note command string = "read"
        	*/							
            case "read":
            	instance = new  Command_Read();
                break;
            /** 
	    	* @brief Command Write 
	    	* @note command string = "write"
	    	*/				
            case "write":
            	instance = new  Command_Write();
                break;
            /** 
	    	* @brief Command Lock 
	    	* @note command string = "lock"  
	    	*/				
            case "lock":
            	instance = new  Command_Lock();
                break;
            /** 
        	* @brief Command Kill 
        	* @note command string = "kill"  
        	*/				
            case "kill":
            	instance = new Command_Kill();
                break;
            /** 
        	* @brief Command BlockErase 
        	* @note command string = "blockerase" 
        	*/					
            case "blockerase":
            	// The command string is all lowercase here, while TagDataMeta matches status names
            	// in camel case such as "blockEraseStatus:".
            	instance = new Command_BlockErase();
                break;
            /** 
        	* @brief Command BlockPermaLock  
        	* @note command string = "blockpermalock"  
        	*/	                
            case "blockpermalock":
            	// The lowercase "blockpermalock" is the command name. The response status column
            	// uses "blockPermaLockStatus:".
            	instance = new Command_BlockPermaLock();
                break;
            /** 
        	* @brief Command authenticate 
        	* @note command string = "authenticate" 
        	*/										
            case "authenticate":
            	instance = new Command_authenticate();
                break;
            /** 
        	* @brief Command Readbuffer 
        	* @note command string = "readbuffer" 
        	*/									
            case "readbuffer":
            	instance = new Command_readbuffer();
                break;
            /** 
        	* @brief Command untraceable 
        	* @note command string = "untraceable"        
        	*/									
            case "untraceable":
            	instance = new Command_untraceable();
                break;
            /** 
        	* @brief Command crypto 
        	* @note command string = "crypto" 
        	*/									
            case "crypto":
            	instance = new Command_crypto();
                break;
            /** 
        	* @brief Command setselectrecords 
        	* @note command string = "setselectrecords" 
        	*/									
            case "setselectrecords":
            	instance = new Command_SetSelectRecords();
                break;
            /** 
        	* @brief Command admconnect 
        	* @note command string = "admconnect"
        	*/									
            case "admconnect":
            	
            	// The adm* commands below are mapped the same way as the tag commands, one class
            	// per exact string.
            	instance = new Command_admconnect();
                break;
            /** 
        	* @brief Command admpassword 
        	* @note command string = "admpassword"
        	*/									
            case "admpassword":
            	instance = new Command_admpassword();
                break;
            /** 
        	* @brief Command admdisconnect 
        	* @note command string = "admdisconnect" 
        	*/								
            case "admdisconnect":
            	instance = new Command_admdisconnect();
                break;
            /** 
        	* @brief Command setqueryparams 
        	* @note command string = "setqueryparams" 
        	*/								
            case "setqueryparams":
            	instance = new Command_SetQueryParams();
                break;
            /** 
        	* @brief Command setantennaconfiguration 
        	* @note command string = "setantennaconfiguration" 
        	*/										
            case "setantennaconfiguration":
            	instance = new Command_SetAntennaConfiguration();
                break;
            /** 
        	* @brief Command setreportconfig 
        	* @note command string = "setreportconfig" 
        	*/								
            case "setreportconfig":
            	instance = new Command_SetReportConfig();
                break;
            /** 
        	* @brief Command setregulatory 
        	* @note command string = "setregulatory" 
        	*/								
            case "setregulatory":
            	instance = new Command_SetRegulatory();
                break;
            /** 
        	* @brief Command protocolconfig 
        	* @note command string = "protocolconfig" 
        	*/								
            case "protocolconfig":
            	instance = new Command_ProtocolConfig();
                break;
            /** 
        	* @brief Command setstarttrigger 
        	* @note command string = "setstarttrigger" 
        	*/										
            case "setstarttrigger":
            	instance = new Command_SetStartTrigger();
                break;
            /** 
        	* @brief Command setstoptrigger 
        	* @note command string = "setstoptrigger" 
        	*/									
            case "setstoptrigger":
            	instance = new Command_SetStopTrigger();
                break;
            /** 
        	* @brief Command setaccesscriteria 
        	* @note command string = "setaccesscriteria" 
        	*/									
            case "setaccesscriteria":
            	instance = new Command_SetAccessCriteria();
                break;
            /** 
        	* @brief Command setattr 
        	* @note command string = "setattr" 
        	*/					        	
            case "setattr":
            	instance = new Command_SetAttr();
                break;
            /** 
        	* @brief Command getattrinfo 
        	* @note command string = "getattrinfo" 
        	*/								
            case "getattrinfo":
            	
            	instance = new Command_GetAttrInfo();
                break;
            /** 
        	* @brief Command admlistconnections 
        	* @note command string = "admlistconnections" 
        	*/		                   
            case "admlistconnections":
            	// The result of "admlistconnections" is parsed with ListConnectionsMeta.
            	instance = new Command_admlistconnections();
                break;
            /** 
        	* @brief Command connect 
        	* @note command string = "connect" 
        	*/								
            case "connect":
            	instance = new Command_Connect();
                break;
            /** 
        	* @brief Command getdeviceinfo 
        	* @note command string = "getdeviceinfo" 
        	*/								        	
            case "getdeviceinfo":
            	// Each case must break. Falling through would replace instance with the next
            	// case's command.
            	instance = new Command_GetDeviceInfo();
                break;
            /** 
        	* @brief Command setdynamicpower 
        	* @note command string = "setdynamicpower" 
        	*/									
            case "setdynamicpower":
            	instance = new Command_SetDynamicPower();
                break;
            /** 
        	* @brief Command gettags 
        	* @note command string = "gettags" 
        	*/									
            case "gettags":
            	instance = new Command_GetTags();
                break;
            /** 
        	* @brief Command setuniquereport 
        	* @note command string = "setuniquereport"
        	*/											
            case "setuniquereport":
            	instance = new Command_setuniquereport();
                break;
			/**
			 * @brief Command BrandCheck
			 * @note command string = "brandcheck"
			 */
			case "brandcheck":
				// A new command needs both a case here and a class with the matching constructor.
				instance = new Command_BrandCheck();
				break;
        }

     // Both branches return instance. Callers get null for an unknown command and must check for
     // it.
     if(instance!= null)
     {
     	return instance;
     }
     else
     {
         return null;
     }
 }
};
