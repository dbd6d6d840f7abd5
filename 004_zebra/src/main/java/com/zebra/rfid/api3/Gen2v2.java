package com.zebra.rfid.api3;

/**
 * Entry point for Gen2 version 2 tag operations; each method wraps its parameters in a
 * Gen2Operation with the matching operation code and passes it to the reader.
 */
public class Gen2v2 {
	int readerHandle;

	/**
	 * Bundles one parameter object for each supported operation, all created empty.
	 */
	public class Operation {

	 /*
	  * \class It Holds all the supported Gen2 Operations.
	  */
		public Gen2v2.AuthenticateParams AuthenticateParams;
		public Gen2v2.ReadBufferParams ReadBufferParams;
		public Gen2v2.UntraceableParams UntraceableParams;
		public Gen2v2.CryptoParams CryptoParams;

		public Operation() {
			AuthenticateParams = new Gen2v2.AuthenticateParams();
			ReadBufferParams = new Gen2v2.ReadBufferParams();
			UntraceableParams = new Gen2v2.UntraceableParams();
			CryptoParams = new Gen2v2.CryptoParams();
		}
	}
	
	/**
	 * Parameters for the Authenticate operation; the no-argument constructor leaves the message
	 * data null and every number and flag zero or false.
	 */
	public class AuthenticateParams { 
	 /*
	  * \class It Holds all the fields required for Authenticate Operation.
	  */
		private String msgData;
		private int msgLen;
		private int respLen;
		private short cs;
		private boolean sentResp;
		private boolean storeResp;	
		private boolean increspLen;
		private boolean excrespLen;

		public AuthenticateParams() {
		}

 		/** \brief 	Sets the values of AuthenticateParams.
 		 *  \param  m_sMsgData : message data.
 		 *  \param  m_nMsgLen : message length.
 		 */
		public AuthenticateParams(String m_sMsgData, int m_nMsgLen) {
			this.msgData = m_sMsgData;
			this.msgLen = m_nMsgLen;
		}

 		/** \brief Returns Authenticate message data.
 		 *  \return msgData message data
 		 */
		public String getMsgData() {
			return this.msgData;
		}

 		/**	\brief Sets Authenticate message data.
 		 *  \param  m_sMsgData message data
 		 */
		public void setMsgData(String m_sMsgData) {
			this.msgData = m_sMsgData;
		}

 		/**	\brief Returns Authenticate message length.
 		 * 	\return msgLen : message length.
 		 */
		public int getMsgLen() {
			return this.msgLen;
		}

 		/**	\brief Sets Authenticate message length.
 		 *  \param  m_nMsgLen message length
 		 */
		public void setMsgLen(int m_nMsgLen) {
			this.msgLen = m_nMsgLen;
		}

 		/**	\brief Returns THe response length.
 		 * 	\return respLen : length of the response.
 		 */
		public int getRespLen() {
			return this.respLen;
		}

 		/** \brief sets length of the response received from tag.
 		 *  \param m_nRespLen length of the response
 		 */
		public void setRespLen(int m_nRespLen) {
			this.respLen = m_nRespLen;
		}

 		/**	\brief Returns THe Cover coding information.
 		 *  \return cs cover coding information
 		 */
		public short getCS() {
			return this.cs;
		}

 		/**	\brief sets cover coding information.
 		 * 	\param m_nCS : cover coding information.
 		 */
		public void setCS(short m_nCS) {
			this.cs = m_nCS;
		}

 		/**	\brief Returns THe sentResp.
 		 * 	\return sentResp: whether response sent to the host or not
 		 */
		public boolean getSentResp() {
			return this.sentResp;
		}

 		/** \brief Sets whether to send response to host or not .
 		 	\param m_bSentResp : whether response sent to the host or not
 		 */
		public void setSentResp(boolean m_bSentResp) {
			this.sentResp = m_bSentResp;
		}

 		/** \brief Returns Whether to store authentication response 	to respBuffer.
 		 * 	\return storeResp : whether to store response or not
 		 */
		public boolean getStoreResp() {
			return this.storeResp;
		}

 		/** \brief	Sets whether to store authentication response to 	respBuffer.
 			\param m_bStoreResp : whether to store response or not
 		 */
		public void setStoreResp(boolean m_bStoreResp) {
			this.storeResp = m_bStoreResp;
		}

 		/**	\brief Returns Whether to use custom response length in P and N1N0 fields.
 		 *  \return increspLen :  whether to use custom response length
 		 */
		public boolean getIncrespLen() {
			return this.increspLen;
		}

 		/** \brief 	sets whether to use custom response length in P and N1N0 fields.
 		 *  \param 	m_bIncrespLen: whether to use custom response 	length
 		 */
		public void setIncrespLen(boolean m_bIncrespLen) {
			this.increspLen = m_bIncrespLen;
		}

 		/** \brief	Returns Whether to use variable length in P	and N1N0 fields.
 		 * 	\return	excrespLen : whether to use variable response length
 		 */
		public boolean getExcrespLen() {
			return this.excrespLen;
		}

 		/** \brief	Sets whether to use variable length in P and N1N0 	fields.
 		 *  \param  m_bExcrespLen : whether to use variable response length
 		 */
		public void setExcrespLen(boolean m_bExcrespLen) {
			this.excrespLen = m_bExcrespLen;
		}
	}
	
	/**
	 * Parameters for ReadBuffer: access password, word offset and bit count.
	 */
	public class ReadBufferParams
	{
	 /**
	  * \class  It Holds all the fields required for Read Buffer Operation.
	  */
		private long password;
		private int  wordPtr;
		private int  bitCount;
		
		public ReadBufferParams()
		{
		}
		
		/** \brief	Sets the values of ReadBuffer Operation.
		 *	\param  m_nPassword is access password
		 *	\param  m_nWordptr is memory address offset
		 *	\param  m_nBitcount  is length of the data to be read
		 */
		public ReadBufferParams(Long m_nPassword, int m_nWordptr, int m_nBitcount)
		{
			this.password = m_nPassword;
			this.wordPtr = m_nWordptr;
			this.bitCount = m_nBitcount;
		}

		/** \brief Returns access password
		 *  \return  Returns password
		 */
		public long getPassword()
		{
			return this.password;
		}
		
		/** \brief 	Sets access password
		 *  \param  m_nPassword is access password
		 */
		public void setPassword(long m_nPassword)
		{
			this.password = m_nPassword;
		}
		
		/**	\brief Returns memory address offset
		 *  \return Returns wordPtr
		 */
		public int getWordPtr()
		{
			return this.wordPtr;
		}
		
		/**	\brief Sets memory address offset
		 *	\param  m_nWordptr is memory address offset
		 */
		public void setWordPtr(int m_nWordptr)
		{
			this.wordPtr = m_nWordptr;
		}	
		
		/** \brief 	Returns length of the data to be read
		 *  \return	Returns bitCount
		 */
		public int getBitCount()
		{
			return this.bitCount;
		}

		/** \brief 	Sets length of the data to be read
		 *	\param  m_nBitcount is length of the data to be read
		 */
		public void setBitCount(int m_nBitcount)
		{
			this.bitCount = m_nBitcount;
		}
	}
	
	/**
	 * Parameters for the Untraceable operation; range and tid start as null unless set.
	 */
	public class UntraceableParams
	{
	/*
	 * Holds all the fields required for Untraceable Operation.
	*/
		private long 		 password;
		private UNTRACEABLE_RANGE  range;
		private UNTRACEABLE_TID    tid;		
		private int		 epcLen;
		private boolean		 assertu;
		private boolean		 showEpc;
		private boolean		 hideEpc;
		private boolean		 showUser;
		private boolean		 hideUser;
		
		public UntraceableParams()
		{
		}
		
		/** \brief	 	Sets the values for Untraceable
		 *	\param m_nPassword is access password
		 *	\param m_sRange is UNTRACEABLE range
		 */
		public UntraceableParams(long m_nPassword, UNTRACEABLE_RANGE m_sRange)
		{
			this.password = m_nPassword;
			this.range = m_sRange;	
		}
		
		/** \brief 	Get access password
		 *  \return Returns password 
		 */
		public long getPassword()
		{
			return this.password;
		}
		
		/** \brief	Sets access password
		 *	\param  m_nPassword is access password
		 */
		public void setPassword(long m_nPassword)
		{
			this.password = m_nPassword;
		}
		
		/**	\brief	Gets Untraceable range
		 *  \return range 
		 */
		public UNTRACEABLE_RANGE getRange()
		{
			return this.range;
		}
		
		/**	\brief Sets Untraceable range
		 *	\param  m_sRange is UNTRACEABLE range
		 */
		public void setRange(UNTRACEABLE_RANGE m_sRange)
		{
			this.range = m_sRange;
		}
		
		/**	\brief	Gets TID range
		 *  \return Returns tid 
		 */
		public UNTRACEABLE_TID getTid()
		{
			return this.tid;
		}
		
		/** \brief	sets TID range
		 *	\param  m_sTid
		 */
		public void setTid(UNTRACEABLE_TID m_sTid)
		{
			this.tid = m_sTid;
		}			
	
		/**	\brief Gets true (assert U and U') or false (assert U only)
		 *  \return Return assertu  
		 */
		public boolean getAssertu()
		{
			return this.assertu;
		}
		
		/**	\brief	sets true (assert U and U') or false (assert U only)
		 *	\param  m_bAssertu Is true (assert U and U')
		 */
		public void setAssertu(boolean m_bAssertu)
		{
			this.assertu = m_bAssertu;
		}	
		
		/**	\brief	Gets EPC bank bit length
		 * 	\return Returns epcLen
		 */
		public int getEpcLen()
		{
			return this.epcLen;
		}
		
		/**	\brief	sets EPC bank bit length
		 *	\param m_bEpcLen
		 */
		public void setEpcLen(int m_bEpcLen)
		{
			this.epcLen = m_bEpcLen;
		}	

		/**	\brief	Gets Access UserBank if true
		 *	\return showUser : Returns User Bank
		 */
		public boolean getShowUser()
		{
			return this.showUser;
		}
		
		/** \brief	sets Access UserBank if true
		 *	\param  m_bShowUser True : Shows User Bank 
		 */
		public void setShowUser(boolean m_bShowUser)
		{
			this.showUser = m_bShowUser;
		}
		
		/** \brief	Gets system hides User bank if true  */
		public boolean getHideUser()
		{
			return this.hideUser;
		}
		
		/** \brief	sets system hides User bank if true */
		public void setHideUser(boolean m_bHideUser)
		{
			this.hideUser = m_bHideUser;
		}		
		
		/** \brief Gets show EPC flag */
		public boolean getShowEpc()
		{
			return this.showEpc;
		}
		
		/**	\brief	sets show EPC flag */
		public void setShowEpc(boolean m_bShowEpc)
		{
			this.showEpc = m_bShowEpc;
		}				

		/**	\brief gets hide EPC flag
		 *	\return hideEpc : hide EPC flag
		 */
		public boolean getHideEpc()
		{
			return this.hideEpc;
		}
		
		/** \brief sets hide EPC flag */
		public void setHideEpc(boolean m_bHideEpc)
		{
			this.hideEpc = m_bHideEpc;
		}
	}
	
	/**
	 * Parameters for the Crypto operation.
	 */
	public class CryptoParams
	{
	 /*
	  * \class Holds all the fields required for crypto operation.
	  */
		private long password;
		private int keyId;	
		private boolean incCustom;
		private boolean excCustom;	
		private String	challenge;
		private int	profile;
		private int	blockCount;
		private int	protMode;
		private int	offset;	
		
		/**
		 * The challenge starts as an empty string here, but the two-argument constructor leaves it
		 * null.
		 */
		public CryptoParams()
		{
			this.challenge = "";
		}
		
		/** \brief Sets values for Crypto Params
		 *	\param m_nPassword is access password
		 *	\param m_nKeyId is password index
		 */
		public CryptoParams(long m_nPassword, int m_nKeyId)
		{
			this.password = m_nPassword;
			this.keyId = m_nKeyId;
		}

		/**	\brief Gets access password
		 	\return Returns password
		 */
		public long getPassword()
		{
			return this.password;
		}
		
		/** \brief 	Sets access password
		 *  \param  m_nPassword is access password
		 */
		public void setPassword(long m_nPassword)
		{
			this.password = m_nPassword;
		}
		
		/**	\brief Gets password index
		 	\return keyId : password index
		 */
		public int	getKeyId()
		{
			return this.keyId;
		}
		
		/**	\brief sets password index 
		 * 	\param m_nKeyId is password index
		*/
		public void	setKeyId(int m_nKeyId)
		{
			this.keyId = m_nKeyId;
		}		
	
		/** \brief Gets the value of incCustom 
		 	\return incCustom
		*/
		public boolean getIncCustom()
		{
			return this.incCustom;
		}
		
		/** \brief Sets m_bIncCustom 
		 * 	\param m_bIncCustom 
		*/
		public void	setIncCustom(boolean m_bIncCustom)
		{
			this.incCustom = m_bIncCustom;
		}	
		
		/**	\brief Gets m_bExcCustom 
		 * @return excCustom
		 */
		public boolean getExcCustom()
		{
			return this.excCustom;
		}	
		
		/**	\brief sets m_bExcCustom
		 *	\param m_bExcCustom 
		 */
		public void setExcCustom(boolean m_bExcCustom)
		{
			this.excCustom = m_bExcCustom;
		}

		/**	\brief Gets m_sChallenge
		 	\return challenge
		 */
		public String getChallenge()
		{
			return this.challenge;
		}	
		
		/**	\brief Sets m_sChallenge 
		 	\param m_sChallenge
		 */
		
		public void setChallenge(String m_sChallenge)
		{
			this.challenge = m_sChallenge;
		}

		/** \brief Gets the value of profile
		 *	\return Profile
		*/
		public int getProfile()
		{
			return this.profile;
		}
		
		/** \brief Sets the value of profile 
		 	\param  m_nProfile
		*/
		public void setProfile(int m_nProfile)
		{
			this.profile = m_nProfile;
		}
	
		/** \brief Gets BlockCount 
		 * 	\return Returns blockCount
		*/
		public int getBlockCount()
		{
			return this.blockCount;
		}	
		
		/** \brief Sets Block Count 
		 	\param m_nBlockCount
		 */
		public void setBlockCount(int m_nBlockCount)
		{
			this.blockCount = m_nBlockCount;
		}
		
		/** \brief Gets protMode  mode 
		 	\return Returns ProtMode  
		*/
		public int getProtMode()
		{
			return this.protMode;
		}	
		
		/** \brief	Sets protMode mode
		 *	\param m_nProtMode is protection mode  
		*/	
		
		public void setProtMode(int m_nProtMode)
		{
			this.protMode = m_nProtMode;
		}
	
		/**	\brief Gets the key/password offset in bytes
		 *	\return Returns the key/password offset in bytes 
		 */
		public int	getOffset()
		{
			return this.offset;
		}
		
		/**	\brief Sets the key/password offset in bytes 
		 	\param m_nOffset
		 */
		public void	setOffset(int m_nOffset)
		{
			this.offset = m_nOffset;
		}	
	}
	
	/**	\brief	Implements Authenticate Operation
	 * 	\param	authenticateParams Specify Authenticate parameters for the operation
	 *	\param	accessFilter Specify Access filters for the operation
	 *	\param	antennaInfo Specify antenna information for the operation	*/
	public void authenticate(Gen2v2.AuthenticateParams authenticateParams, AccessFilter accessFilter, AntennaInfo antennaInfo)
			throws InvalidUsageException, OperationFailureException
	{
		// No tag data is collected; a null is always passed to the reader call.
		TagData	tagData = null;
		// Only the parameter object is checked; a null access filter or antenna info is passed
		// straight through.
		if (null == authenticateParams)
		{
			throw new InvalidUsageException("authenticate - authenticateParams is null", "ERROR_PARAMETER_NULL");
		}
		RFIDResults results;	
		Gen2Operation gen2Op = new Gen2Operation();
		gen2Op.opCode =GEN2V2_OPERATION_CODE.G2V2_OPERATION_AUTHENTICATE;
		gen2Op.authenticateParams = authenticateParams;
		  
		// The result code decides success; with the final argument true the error handler deals
		// with failures.
		results = ReaderApi.gen2v2Authenticate ( readerHandle, gen2Op, accessFilter, tagData, antennaInfo);
		if (RFIDResults.RFID_API_SUCCESS != results)
		{

			ErrorHandler.handleError(this.readerHandle, "authenticate", results, true);
		}
	}
	
	/**	\brief	Implements ReadBuffer Operation
	 * 	\param	readBufferParams Specify ReadBuffer parameters for the operation
	 *	\param	accessFilter Specify Access filters for the operation
	 *	\param	antennaInfo Specify antenna information for the operation	*/	
	
	public void readBuffer(Gen2v2.ReadBufferParams readBufferParams, AccessFilter accessFilter, AntennaInfo antennaInfo)
			throws InvalidUsageException, OperationFailureException
	{
		// As with authenticate, no tag data is returned to the caller.
		TagData	tagData = null;
		if (null == readBufferParams)
		{
			throw new InvalidUsageException("readbuffer - readBufferParams is null", "ERROR_PARAMETER_NULL");
		}
		RFIDResults results;	
		Gen2Operation gen2Op = new Gen2Operation();
		gen2Op.opCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_READBUFFER;
		gen2Op.readBufferParams = readBufferParams;
		results = ReaderApi.gen2v2ReadBuffer ( readerHandle, gen2Op, accessFilter, tagData, antennaInfo);
		if (RFIDResults.RFID_API_SUCCESS != results)
		{
			ErrorHandler.handleError(this.readerHandle, "readbuffer", results, true);
		}
	}

	/**	\brief	Implements Untraceable Operation
	 * 	\param	untraceableParams Specify untraceable parameters for the operation
	 *	\param	accessFilter Specify Access filters for the operation
	 *	\param	antennaInfo Specify antenna information for the operation	*/

	public void untraceable(Gen2v2.UntraceableParams untraceableParams, AccessFilter accessFilter, AntennaInfo antennaInfo)
			throws InvalidUsageException, OperationFailureException
	{ 
		// Null filter and antenna info go through unchecked; only the parameters must be present.
		TagData	tagData = null;
		if (null == untraceableParams)
		{
			throw new InvalidUsageException("untraceable - untraceableParams is null", "ERROR_PARAMETER_NULL");
		}
		RFIDResults results;
		Gen2Operation gen2Op = new Gen2Operation();
		gen2Op.opCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_UNTRACEABLE;
		gen2Op.untraceableParams = untraceableParams;
		
		results = ReaderApi.gen2v2Untraceable( readerHandle, gen2Op, accessFilter, tagData, antennaInfo);
		if (RFIDResults.RFID_API_SUCCESS != results)
		{
			ErrorHandler.handleError(this.readerHandle, "untraceable", results, true);
		}
	}

	/**	\brief	Implements Crypto Operation
	 * 	\param	cryptoParams Specify CryptoParams parameters for the operation
	 *	\param	accessFilter Specify Access filters for the operation
	 *	\param	antennaInfo Specify antenna information for the operation	*/

	public void crypto(Gen2v2.CryptoParams cryptoParams, AccessFilter accessFilter, AntennaInfo antennaInfo)
			throws InvalidUsageException, OperationFailureException
	{ 
		// Only cryptoParams is checked for null; tag data is always null.
		TagData	tagData = null;
		if (null == cryptoParams)
		{
			throw new InvalidUsageException("crpyto - crpytoParams is null", "ERROR_PARAMETER_NULL");
		}
		RFIDResults results;
		Gen2Operation gen2Op = new Gen2Operation();
		gen2Op.opCode= GEN2V2_OPERATION_CODE.G2V2_OPERATION_CRYPTO;
		gen2Op.cryptoParams = cryptoParams;
		
		results = ReaderApi.gen2v2Crypto ( readerHandle, gen2Op, accessFilter, tagData, antennaInfo);
		
		if (RFIDResults.RFID_API_SUCCESS != results)
		{
			ErrorHandler.handleError(this.readerHandle, "crypto", results, true);
		}
	}
}
