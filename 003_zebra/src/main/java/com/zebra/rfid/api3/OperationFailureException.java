package com.zebra.rfid.api3;

/**
 * Any non-recoverable runtime failure generate this exception.
 */
public class OperationFailureException extends java.lang.Exception
{
    private RFIDResults results;

    /**
     * Exception constructor.
     *  @param handle
     * @param operation
     * @param results
     * @param queryReader
     */
    OperationFailureException(int handle, String operation, RFIDResults results, boolean queryReader)
    {        
         //appends the data to be recovered from the reader.
        this.results = results;
        
                // With queryReader true and a successful reader query, both the description and
                // vendor message come from the reader. If that query fails or queryReader is
                // false, the description is built from results and vendorMessage stays null.
                if (true==queryReader)
                {   
                    ReaderInfo info = new ReaderInfo();
                    info.systemTime = new SYSTEMTIME();

                    if (RFIDResults.RFID_API_SUCCESS == ReaderApi.setConfig(handle, info))
                    {
                        this.statusDescription = "";
                        this.vendorMessage = "";

                        this.statusDescription = info.description;
                        this.vendorMessage = info.vendorMessage;
                    }
                    else
                    {
                        this.statusDescription = ReaderApi.describeResults(results);
                    }
                    }
                else
                    {
                        this.statusDescription = ReaderApi.describeResults(results);
                    }
    }
    private String formatTimeStamp()
    {
        // HH is the 24-hour clock. Time comes first, then year/month/day.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("HH:mm:ss yyyy/MM/dd");
        java.util.Date dt = new java.util.Date();
        return(sdf.format(dt));
    }

    /**
     * Returns RFIDResults.
     * @return an RFIDResults.
     */
    public RFIDResults getResults()
    {
        return results;
    }

    private String statusDescription;
    /**
     * Get status description of the failure operation.
     * @return a status description string.
     */
    public String getStatusDescription()
    {
    
        return(statusDescription);
    }

    /**
     * Field initialisers run before the constructor body, so this records when the exception was
     * created, in local time.
     */
    private String timeStamp = formatTimeStamp();
    /**
     * Get time stamp of the failure.
     * @return a time stamp of failure time.
     */
    public String getTimeStamp()
    {
    	
        return(timeStamp);
    }
    
    private String vendorMessage;
    /**
     * Gets message from reader.
     * @return vendor messages.
     */

    public String getVendorMessage()
    {
    	
        return(vendorMessage);
    }
}
