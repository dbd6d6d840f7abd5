package com.zebra.rfid.api3;

/**
 * Stores the given array and returns that same array without copying it, so callers share it.
 */
public class ProfileInfo
{
	private String[] profileNames;	
	private int activeProfileIndex;
	
	public ProfileInfo(String[] m_profileNames, int m_activeProfileIndex)
	{
		profileNames=m_profileNames;
		activeProfileIndex=m_activeProfileIndex;
	}
	
    /**
    * <p>Get active profile index </p>
    * @return  An int containing a value of active profile index
    */
	public int getActiveProfileIndex()
	{
		return activeProfileIndex;
	}
	
	
    /**
    * <p>Get reader profile names </p>
    * @return string array of reader profile names
    */
	public String[] getProfileNames()
	{
		return profileNames;
	}
	   
}
