package com.zebra.rfid.api3;

/**
 * The VersionInfo object provides functionality for retrieving version information 
 * from the device.
 *
 */
public class VersionInfo {
     // Reader handle used when reporting failures
     int m_hReaderHandle;
     private String version = null;
     
     VersionInfo(){
     }
     
     void Dispose()
     {
     }
     
     /**
      * 
      * @return a string of information about the current device
      */
     public String getVersion() throws InvalidUsageException, OperationFailureException
     {
          // The first successful call caches the string. Later calls return it without sending
          // another version request.
          if(null == version)
          {
              VERSION_INFO rdr = new VERSION_INFO();
             RFIDResults results = API3Wrapper.GetDllVersionInfo(rdr);
             if(results != RFIDResults.RFID_API_SUCCESS) 
                  {
                       // ThrowException always throws, so version stays null on failure and the
                       // next call queries the device again.
                       ProcessErrorCode.ThrowException(m_hReaderHandle, "Version", results, false);
            }
            
           version = rdr.dllVersion;
          }
          
          return version;
     }
}
