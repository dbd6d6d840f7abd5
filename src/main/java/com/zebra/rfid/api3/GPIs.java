package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * \brief The GPIs is used to access the GPI details of the reader.
 */
public class GPIs
{

	int readerHandle;

	private ArrayList ports;

	/**
	 * Ports are created locally with 1-based numbers 1..nNumGPOPort; a zero or negative count
	 * leaves the list empty and every lookup throws.
	 */
	GPIs(int hReaderHandle, int nNumGPOPort)
	{
		readerHandle = hReaderHandle;
		ports = new ArrayList();
		for (int i = 0; i < nNumGPOPort; i++)
		{
			Port port = new Port(readerHandle, (i + 1));
			ports.add(port);
		}
	}

	/** \brief Retrieves whether the GPI port is enabled
	 * 	\param portIndex : specifies GPI port number to check.
	 * 	\return Returns true if the port is enabled
	 **/
	public boolean isPortEnabled(int portIndex) throws InvalidUsageException, OperationFailureException
	{
		return (getPort(portIndex).isEnabled());
	}
	
	/** \brief Enables / Disables the port
	 * 	\param portIndex : specifies GPI port number to Enable / Disable.
	 * 	\param enabled : enable/disable state
	 */  
	public void enablePort(int portIndex, boolean enabled) throws InvalidUsageException, OperationFailureException
	{
		getPort(portIndex).setEnabled(enabled);
	}

	/** \brief Retrieves the state of the GPI port
	 * 	\param portIndex : specifies GPI port number for which to Retrieve GPI Port State.
	 * 	\return Returns the port state
	 **/ 
	public GPI_PORT_STATE getPortState(int portIndex) throws InvalidUsageException, OperationFailureException
	{
		return(getPort(portIndex).getState());
	}

	/** \brief Retrieves the Number of GPI ports available with the Reader
 	   * \return Returns the Number of GPI ports available 
 	   **/
	public int getLength()
	{
		return this.ports.size();
	}
	
	/**
	 * Public port numbers are 1-based; 0 or anything above the port count throws
	 * ERROR_INDEXOUTOFRANGE instead of reaching the list.
	 */
	private Port getPort(int i) throws InvalidUsageException
	{
		if (0 < i && i <= ports.size())
			return (Port) this.ports.get(i - 1);                   // 0 Indexed 
		throw new InvalidUsageException("GPI_PORT[] : ", "ERROR_INDEXOUTOFRANGE");
	}

	public class Port
	{
		int				readerHandle;
			
		private int			portIndex;
		private GPI_PORT_STATE	state;
		private boolean		enabled;
	
		/**
		 * The cached enabled flag and state are only defaults until the reader is queried; getters
		 * always go to the reader.
		 */
		Port(int hReaderHandle, int nIndex)
		{
			enabled		= false;
			state		= GPI_PORT_STATE.GPI_PORT_STATE_LOW;
			portIndex	= nIndex;
			readerHandle = hReaderHandle;
		}

		boolean isEnabled()throws InvalidUsageException, OperationFailureException
		{
			// Single-element arrays act as out parameters for the reader call.
			boolean[] arr_gpienabled = new boolean[1];
			arr_gpienabled[0] = false;
			
			RFIDResults results;
			GPI_PORT_STATE[] arr_portState = new GPI_PORT_STATE[1];
			arr_portState[0] = GPI_PORT_STATE.GPI_PORT_STATE_LOW;
			
			results = API3Wrapper.GetGPIState(readerHandle, this.portIndex,
					arr_gpienabled, arr_portState);
			if (RFIDResults.RFID_API_SUCCESS != results)
			{
				// A failing result is thrown, so the cached flag is updated only on success.
				ProcessErrorCode.ThrowException(this.readerHandle, "GPI-Port IsEnabled", results, true);
			}
			this.enabled = arr_gpienabled[0];
			
			return this.enabled;
		}
		
		void setEnabled(boolean enabled)
		throws InvalidUsageException, OperationFailureException
		{
			// The cached flag is set before the reader call, so it reflects the request even when
			// the call fails.
			this.enabled = enabled;
			RFIDResults results = API3Wrapper.EnableGPIPort(readerHandle, this.portIndex, this.enabled);
			if (RFIDResults.RFID_API_SUCCESS != results)
			{
				ProcessErrorCode.ThrowException(this.readerHandle, "GPI-Port Enabled", results, true);
			}
		}
		
		/**
		 * Queries the reader each time and maps any value other than HIGH or LOW to UNKNOWN, so a
		 * null or unexpected result never escapes.
		 */
		GPI_PORT_STATE getState()
		throws InvalidUsageException, OperationFailureException{

			boolean[] arr_gpienabled = new boolean[1];
			arr_gpienabled[0] = false;
			
			RFIDResults results;
			GPI_PORT_STATE[] arr_portState = new GPI_PORT_STATE[1];
			arr_portState[0] = GPI_PORT_STATE.GPI_PORT_STATE_LOW;
			
			results = API3Wrapper.GetGPIState(readerHandle, this.portIndex,
					arr_gpienabled, arr_portState);
			if (RFIDResults.RFID_API_SUCCESS != results)
			{
				ProcessErrorCode.ThrowException(this.readerHandle, "GPI-Port State", results, true);
			}
			
			// Reference comparison works because only the static constants exist.
			if (GPI_PORT_STATE.GPI_PORT_STATE_HIGH == arr_portState[0])
			{
				this.state = GPI_PORT_STATE.GPI_PORT_STATE_HIGH;
			}
			else if (GPI_PORT_STATE.GPI_PORT_STATE_LOW == arr_portState[0])
				{
					this.state = GPI_PORT_STATE.GPI_PORT_STATE_LOW;
				}
				else
				{
					this.state = GPI_PORT_STATE.GPI_PORT_STATE_UNKNOWN;
				}
			return this.state;
		}	
	}
}
