package com.zebra.rfid.api3;

/**
 * User applications on a fixed reader: install, remove, start, stop and auto-start them.
 * m_hReaderManagementHandle is set by ReaderManagement.login before any call. The native calls
 * return int codes, turned into RFIDResults here.
 */
public class UserApp {

	int m_hReaderManagementHandle;

	UserApp() {}

	/**
	 * @param localPath path of the application package on the host device
	 */
	public void install(String localPath) throws InvalidUsageException, OperationFailureException
	{
		// The name checks run first, so a null or empty argument never reaches the native call.
		checkName("UserApp.Install - localPath", localPath);
		checkResult("UserApp.Install", API3Wrapper.InstallUserApp(m_hReaderManagementHandle, localPath));
	}

	public void uninstall(String appName) throws InvalidUsageException, OperationFailureException
	{
		checkName("UserApp.Uninstall - appName", appName);
		checkResult("UserApp.Uninstall", API3Wrapper.UninstallUserApp(m_hReaderManagementHandle, appName));
	}

	public void start(String appName) throws InvalidUsageException, OperationFailureException
	{
		checkName("UserApp.Start - appName", appName);
		checkResult("UserApp.Start", API3Wrapper.StartUserApp(m_hReaderManagementHandle, appName));
	}

	public void stop(String appName) throws InvalidUsageException, OperationFailureException
	{
		checkName("UserApp.Stop - appName", appName);
		checkResult("UserApp.Stop", API3Wrapper.StopUserApp(m_hReaderManagementHandle, appName));
	}

	/**
	 * enable is passed through as is: true turns auto-start on and false turns it off.
	 */
	public void autoStart(String appName, boolean enable) throws InvalidUsageException, OperationFailureException
	{
		checkName("UserApp.AutoStart - appName", appName);
		checkResult("UserApp.AutoStart", API3Wrapper.SetAutoStartUserApp(m_hReaderManagementHandle, appName, enable));
	}

	/**
	 * Null is checked before length, since length() on null would throw NullPointerException.
	 * Empty gets its own error code; a name of only spaces passes.
	 */
	private void checkName(String sMessage, String name) throws InvalidUsageException
	{
		if (null == name)
			throw new InvalidUsageException(sMessage, "ERROR_PARAMETER_NULL");
		if (0 == name.length())
			throw new InvalidUsageException(sMessage, "ERROR_PARAM_LENGTH_ZERO");
	}

	private void checkResult(String sMessage, int code) throws InvalidUsageException, OperationFailureException
	{
		// The native call returns a plain int; it is mapped to RFIDResults before being compared
		// with success.
		RFIDResults result = RFIDResults.GetRfidStatusValue(code);
		if (RFIDResults.RFID_API_SUCCESS != result)
			ProcessErrorCode.ThrowException(m_hReaderManagementHandle, sMessage, result, true);
	}
}
