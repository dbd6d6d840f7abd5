package com.zebra.rfid.api3;

/**
 * Turns the peak RSSI of a tag into a 0 to 100 closeness score.
 */
public class MultiTagLocateInfo {
	private TagData m_TagData;
	private short rssiValueLimit;
	 // Default RSSI limit used when none or an invalid one is given
    static final short MAX_PROXIMITY_RSSI = -33;
	
	MultiTagLocateInfo(TagData tagDataObj)
	{
		m_TagData = tagDataObj;
	}

	
    /**
     * A zero peak RSSI means no reading and gives 0. At or above the limit the score is 100.
     * Otherwise it is 100 minus the gap times a step of 2, 3 or 4 depending on the limit, clamped
     * to at least 1.
     */
    public short getRelativeDistance()
    {
    	 short tmpProximity;
    	 if (m_TagData.m_PeakRSSI == 0)
         {
             tmpProximity = 0;
         }
         // If it is over rssiValueLimit, return 100%
         else if (m_TagData.m_PeakRSSI >= rssiValueLimit)
         {
             tmpProximity = 100;
         }
         else
         {
             //  Distance of the peak rssi below rssiValueLimit
             short iDif = (short)( ( (-1) * m_TagData.m_PeakRSSI ) - ( (-1) * rssiValueLimit ));

             //  Decrease by a step that depends on rssiValueLimit
             //  (The algorithm is 100 - iDif * step)
             if (rssiValueLimit >= -40)
             { 
            	 tmpProximity = (short) (100 - iDif * 2); 
             }
             else if (rssiValueLimit < -40 && rssiValueLimit >= -50)
             {
                 tmpProximity = (short)(100 - iDif * 3);
             }
             else
             {
                 tmpProximity = (short)(100 - iDif * 4);
             }

             //  Return 1 for values below 1
             if (tmpProximity <= 0)
             {
                 tmpProximity = 1;
             }
         }

         return tmpProximity;
    }
    
    public short getRssiValueLimit() {
		return rssiValueLimit;
	}


	/**
	 * Until this is called the limit is 0, so any negative peak RSSI would fall into the scaled
	 * branch.
	 */
	public void setRssiValueLimit(String rssiValue) {
		// A null, empty or unparsable value falls back to -33.
		if(rssiValue==null || rssiValue.isEmpty() ){
			rssiValueLimit = MAX_PROXIMITY_RSSI; // if invalid value assign then assign default
		}
		else{
			try{
				rssiValueLimit =  Short.parseShort(rssiValue);
			}catch(NumberFormatException ex){
				rssiValueLimit =  MAX_PROXIMITY_RSSI; // default value if parsing fails.
			}
		}
	}
}
