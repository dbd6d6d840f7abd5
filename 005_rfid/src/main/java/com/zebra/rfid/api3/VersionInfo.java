package com.zebra.rfid.api3;

/**
 * The VersionInfo object provides functionality for retrieving version information 
 * from the device.
 *
 */
public class VersionInfo {
     // Reader handle used when reporting failures
     int handle;
     private String version = null;
     
     VersionInfo(){
     }
     
     void reset()
     {
     }
     
     /**
      * 
      * @return a string of information about the current device
      */
     public String getVersion() throws InvalidUsageException, OperationFailureException
     {
          // The first successful call caches the string. Later calls return it without sending
          // another DeviceRequest.
          if(null == version)
          {
              DeviceRequest rdr = new DeviceRequest();
             RFIDResults results = ApiBridge.sendDeviceRequest(rdr);
             if(results != RFIDResults.RFID_API_SUCCESS) 
                  {
                       // throwIfFailed always throws, so version stays null on failure and the
                       // next call queries the device again.
                       ResultChecker.throwIfFailed(handle, "Version", results, false);
            }
            
           version = rdr.version;
          }
          
          return version;
     }
}
