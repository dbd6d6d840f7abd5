package com.zebra.rfid.api3;

/**
 * Profile operations for one reader. m_hReaderManagementHandle must be set before any call, because
 * every API3Wrapper call here receives it unchanged.
 */
public class Profile {

	int m_hReaderManagementHandle;
	/**
	 * The constructor is package-private, so only classes in this package can create instances.
	 */
	Profile(){}
	
	/**
	 * Exports a profile to the reader
	 * 
	 * @param profileName				Name of the profile on the reader
	 * @param profilePath				File path of the profile to export
	 * @param activation				Activation flag passed with the export
	 * 
	 * @throws InvalidUsageException 
	 * @throws OperationFailureException 
	 */
	public void exportToReader(String profileName, String profilePath, boolean activation) throws InvalidUsageException, OperationFailureException
	{
		// Null is rejected first so that the length() call below cannot throw
		// NullPointerException.
		if(null == profileName)
			throw new InvalidUsageException("ExportToReader - profileName", "ERROR_PARAMETER_NULL");
		if(0 == profileName.length()) 
			throw new InvalidUsageException("ExportToReader - profileName", "ERROR_PARAM_LENGTH_ZERO");
		if(profileName =="")
			throw new InvalidUsageException("ExportToReader - profileName", "ERROR_PARAMETER_EMPTY");
		
		if(null == profilePath)
			throw new InvalidUsageException("ExportToReader - profilePath", "ERROR_PARAMETER_NULL");
		if(0 == profilePath.length()) 
			throw new InvalidUsageException("ExportToReader - profilePath", "ERROR_PARAM_LENGTH_ZERO");
		if(profilePath =="")
			throw new InvalidUsageException("ExportToReader - profilePath", "ERROR_PARAMETER_EMPTY");
		
		// Any result other than success is thrown together with the operation name.
		RFIDResults result = API3Wrapper.ExportProfileToReader(m_hReaderManagementHandle, profileName, profilePath, activation);
		if(RFIDResults.RFID_API_SUCCESS != result)
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "ExportToReader", result, true);
	}
	
	/**
	 * Imports a profile from the reader
	 * 
	 * @param profileName				Name of the profile on the reader
	 * @param profilePath		 		File path to import the profile to
	 * 
	 * @throws InvalidUsageException 
	 * @throws OperationFailureException 
	 *  
	 */ 
	public void importFromReader(String profileName, String profilePath) throws InvalidUsageException, OperationFailureException
	{
		// The same checks apply to both arguments: null first, then zero length.
		if(null == profileName)
			throw new InvalidUsageException("ImportFromReader - profileName", "ERROR_PARAMETER_NULL");
		if(0 == profileName.length()) 
			throw new InvalidUsageException("ImportFromReader - profileName", "ERROR_PARAM_LENGTH_ZERO");
		if(profileName =="")
			throw new InvalidUsageException("ImportFromReader - profileName", "ERROR_PARAMETER_EMPTY");
		
		if(null == profilePath)
			throw new InvalidUsageException("ImportFromReader - profilePath", "ERROR_PARAMETER_NULL");
		if(0 == profilePath.length()) 
			throw new InvalidUsageException("ImportFromReader - profilePath", "ERROR_PARAM_LENGTH_ZERO");
		if(profilePath =="")
			throw new InvalidUsageException("ImportFromReader - profilePath", "ERROR_PARAMETER_EMPTY");
		
		RFIDResults result = API3Wrapper.ImportProfileFromReader(m_hReaderManagementHandle, profileName, profilePath);
		
		if(RFIDResults.RFID_API_SUCCESS != result)
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "ImportFromReader", result, true);
	}	
	
	/**
	 * 
	 * @return profileInfo
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public ProfileInfo getList()  throws InvalidUsageException, OperationFailureException
	{
		// The native call fills a fixed 20-slot buffer, so no more than 20 profile names can be
		// returned.
		String[] profileList = new String[20];
		int nProfiles = 0;
		// This one-element array is an out-parameter for the selected index. It stays 0 if the
		// call does not write to it.
		int selectedIndex[] = new int[1];
		selectedIndex[0] = 0;		
		RFIDResults results = API3Wrapper.GetProfileList(m_hReaderManagementHandle, profileList, selectedIndex);
		if(RFIDResults.RFID_API_SUCCESS != results)
		{
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "Profile.getList", results, true);
		}
		
		// Names are counted only up to the first null. For example, {"A","B",null,"C"} yields 2
		// names, and "C" is dropped.
		for (int i=0; i < profileList.length; i++)
		{
			if (profileList[i] == null)
				break; // break immediately, no point in further processing
			else
				nProfiles++;
		}
		// The copy has exactly the counted size, so callers see no trailing nulls. With no names,
		// it is an empty array, not null.
		String[] profiles = new String[nProfiles];
		for (int i=0; i<profiles.length; i++)
		{
			profiles[i] = profileList[i];
		}
		return new ProfileInfo(profiles, selectedIndex[0]);
	}

	/**
	 * 
	 * @param profileName
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void setActive(String profileName)  throws InvalidUsageException, OperationFailureException
	{
		// Null is checked before length() so that an empty name cannot reach the native call.
		if(null == profileName)
			throw new InvalidUsageException("SetActive - profileName", "ERROR_PARAMETER_NULL");
		if(0 == profileName.length()) 
			throw new InvalidUsageException("SetActive - profileName", "ERROR_PARAM_LENGTH_ZERO");
		if(profileName =="")
			throw new InvalidUsageException("SetActive - profileName", "ERROR_PARAMETER_EMPTY");
						
		RFIDResults results =API3Wrapper.SetActiveProfile(m_hReaderManagementHandle,profileName);         
		if(RFIDResults.RFID_API_SUCCESS != results)
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "SetActive", results, true);
	}
		
	/**
	 * 
	 * @param profileName
	 * @throws InvalidUsageException
	 * @throws OperationFailureException
	 */
	public void delete(String profileName)  throws InvalidUsageException, OperationFailureException
	{
		if(null == profileName)
			throw new InvalidUsageException("Delete - profileName", "ERROR_PARAMETER_NULL");
		if(0 == profileName.length()) 
			throw new InvalidUsageException("Delete - profileName", "ERROR_PARAM_LENGTH_ZERO");
		if(profileName =="")
			throw new InvalidUsageException("Delete - profileName", "ERROR_PARAMETER_EMPTY");
						
		RFIDResults results =API3Wrapper.DeleteProfile(m_hReaderManagementHandle, profileName);         
		if(RFIDResults.RFID_API_SUCCESS != results)
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, "Delete", results, true);
	} 
}
