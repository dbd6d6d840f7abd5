package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * \brief The GPOs is used to access the GPO details of the reader.
 */

public class GPOs
{
	int				readerHandle;

	private ArrayList ports;

	/**
	 * Builds one Port per output, numbered from 1; a count of zero gives an empty set where every
	 * index is rejected.
	 */
	GPOs(int hReaderHandle, int nNumGPOPort)
	{
		readerHandle = hReaderHandle;

		ports = new ArrayList();
		for (int i = 0; i < nNumGPOPort; i++)
		{
			Port port = new Port(readerHandle, (i + 1));
			ports.add(port);
		}
	}
   /** \brief Retrieves the state of the GPO port
	*  	\param portIndex : specifies GPO port number for which to Retrieve GPO Port State.
	*  	\return Returns the GPO Port State
	*/
	public GPO_PORT_STATE getPortState(int portIndex) throws InvalidUsageException,
			OperationFailureException
	{
		return (getPort(portIndex).getState());
	}

	/** \brief Sets the state of the GPO port
	*  	\param    portIndex : specifies GPO port number for which to set the GPO Port State.
	*  	\param    portState : GPO port State
	*/
	public void setPortState(int portIndex, GPO_PORT_STATE portState)
			throws InvalidUsageException, OperationFailureException
	{
		getPort(portIndex).setState(portState);
	}
	
	 /** \brief Retrieves the Number of GPO ports available with the Reader
 	   *	\return Returns the Number of GPO ports available 
 	   */
	public int getLength()
	{
		return this.ports.size();
	}
	
	/**
	 * Accepts 1..getLength(); for example index 1 returns list element 0, and index 0 throws.
	 */
	Port getPort(int i) throws InvalidUsageException
	{
		if (0 < i && i <= ports.size())
			return (Port) this.ports.get(i - 1);                   // 0 Indexed
		throw new InvalidUsageException("GPO_PORT[] : ", "ERROR_INDEXOUTOFRANGE");
	}
	
	public class Port
	{
		int				readerHandle;
			
		private int			portIndex;
		private GPO_PORT_STATE	state;
	
		Port(int hReaderHandle, int nIndex)
		{
			state		= GPO_PORT_STATE.FALSE;
			portIndex	= nIndex;
			readerHandle = hReaderHandle;
		}

		/**
		 * The reader reports a boolean level which is turned back into one of the two constants
		 * and cached.
		 */
		GPO_PORT_STATE getState() throws InvalidUsageException, OperationFailureException
		{
			RFIDResults results;
			boolean[] state = new boolean[1];
			state[0] = false;
			results = API3Wrapper.GetGPOState(readerHandle, this.portIndex,
					state);
			if (RFIDResults.RFID_API_SUCCESS != results)
			{
				ProcessErrorCode.ThrowException(this.readerHandle, "GPO Get PortState", results, true);
			}
			
			if (!state[0])
			{
				this.state = GPO_PORT_STATE.FALSE;
			}
			else
			{
				this.state = GPO_PORT_STATE.TRUE;
			}
			return this.state;
		}
		
		/**
		 * The state is cached before the reader call; any value other than FALSE, including null,
		 * is sent as true.
		 */
		void setState(GPO_PORT_STATE state)
				throws InvalidUsageException, OperationFailureException
		{
			this.state = state;
			RFIDResults results = API3Wrapper.SetGPOState(readerHandle, this.portIndex,
					this.state == GPO_PORT_STATE.FALSE ? false : true);
			if (RFIDResults.RFID_API_SUCCESS != results)
			{
				ProcessErrorCode.ThrowException(this.readerHandle, "GPO Set PortState", results, true);
			}
		}
	}
}
