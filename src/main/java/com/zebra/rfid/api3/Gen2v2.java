/*
 * Sends Gen2v2 tag commands (authenticate, read buffer, untraceable, crypto) through a reader
 * handle. Four inner parameter classes hold each command's settings, and Operation bundles one
 * fresh instance of each. Every command method follows the same path: reject a null parameter
 * object, wrap it in a Gen2v2Params tagged with the matching GEN2V2_OPERATION_CODE, pass it to the
 * matching API3Wrapper call along with m_hReaderHandle, the access filter and the antenna info,
 * and hand any result other than RFID_API_SUCCESS to ProcessErrorCode. Each method returns void
 * and keeps no state between calls.
 */
package com.zebra.rfid.api3;

public class Gen2v2 {

	/**
	 * Package-private reader handle. Every command method and every error report reads it, but
	 * nothing in this class assigns it, so it stays 0 unless package code sets it.
	 */
	int m_hReaderHandle;
	/**
	 * Settings for authenticate. As a non-static inner class it needs an enclosing Gen2v2, for
	 * example gen2v2.new AuthenticateParams(). authenticate passes the instance on by reference,
	 * so later setter calls change the same object.
	 */
	public class AuthenticateParams {
		// Authentication message content in hex
		private String	m_sMsgData;
		// Message length in bits.
		private int		m_nMsgLen;
		// Authentication Response Length
		private int 	m_nRespLen;
		// Configurable Response Settings
		private short 	m_nCS;
		// Response sent 
		private boolean m_bSentResp;
		// Store the response in tag memory 
		private boolean	m_bStoreResp;
		// Includes the length of the response sent.
		private boolean m_bIncrespLen;
		private boolean m_bExcrespLen;
		
		/**
		 * Sets only the message data and bit length. Response length, CS and all four flags keep
		 * their defaults of 0 and false.
		 */
		public AuthenticateParams(String msgData, int msgLen)
		{
			m_sMsgData = msgData;
			m_nMsgLen = msgLen;
		}
		
		public AuthenticateParams()
		{
		}
		
		public String getMsgData()
		{
			return m_sMsgData;
		}	
		public void setMsgData(String msgData)
		{
			m_sMsgData = msgData;
		}
		public int getMsgLen()
		{
			return m_nMsgLen;
		}	
		public void setMsgLen(int msgLen)
		{
			m_nMsgLen = msgLen;
		}
	
		public int getRespLen()
		{
			return m_nRespLen;
		}	
		public void setRespLen(int respLen)
		{
			m_nRespLen = respLen;
		}
		
		public short getCS()
		{
			return m_nCS;
		}	
		public void setCS(short cS)
		{
			m_nCS = cS;
		}
		
		public boolean getSentResp()
		{
			return m_bSentResp;
		}	
		public void setSentResp(boolean sentResp)
		{
			m_bSentResp = sentResp;
		}
		
		public boolean getStoreResp()
		{
			return m_bStoreResp;
		}	
		public void setStoreResp(boolean storeResp)
		{
			m_bStoreResp = storeResp;
		}
		
		public boolean getIncrespLen()
		{
			return m_bIncrespLen;
		}	
		public void setIncrespLen(boolean increspLen)
		{
			m_bIncrespLen = increspLen;
		}
		
		public boolean getExcrespLen()
		{
			return m_bExcrespLen;
		}	
		public void setExcrespLen(boolean excrespLen)
		{
			m_bExcrespLen = excrespLen;
		}
 	}
	
	/**
	 * Settings for readBuffer: an access password, a word pointer and a bit count. Like the other
	 * holders, it is an inner class and is created through a Gen2v2 instance.
	 */
	public class ReadBufferParams {
		private long			m_nPassword;
		private int				m_nWordptr;
		private int				m_nBitcount;
		
		/**
		 * The password arrives as a boxed Long and is unboxed on assignment, so passing null
		 * throws a NullPointerException here.
		 */
		public ReadBufferParams(Long nPassword, int nWordptr, int nBitcount)
		{
			m_nPassword = nPassword;
			m_nWordptr = nWordptr;
			m_nBitcount = nBitcount;
		}
		
		public ReadBufferParams()
		{
		}
		
		public long getPassword()
		{
			return m_nPassword;	
		}
		public void setPassword(long password)
		{
			m_nPassword = password;
		}
		
		public int getWordPtr()
		{
			return m_nWordptr;
		}
		public void setWordPtr(int wordptr)
		{
			m_nWordptr = wordptr;
		}
		
		public int getBitCount()
		{
			return m_nBitcount;
		}
		public void setBitCount(int bitcount)
		{
			m_nBitcount = bitcount;
		}
	}
	
	/**
	 * Settings for untraceable. Range and TID are object references and stay null until set. The
	 * EPC length is an int, and the assert, show and hide options are plain booleans.
	 */
	public class UntraceableParams {
		private long 				m_nPassword;
		private UNTRACEABLE_RANGE	m_sRange;
		private UNTRACEABLE_TID		m_sTid;
		private int 				m_bEpcLen;
		private boolean 			m_bAssertu;
		private boolean 			m_bShowEpc;
		private boolean 			m_bHideEpc;
		private boolean 			m_bShowUser;
		private boolean 			m_bHideUser;
		
		/**
		 * Sets only password and range. TID stays null, EPC length stays 0 and every flag stays
		 * false.
		 */
		public UntraceableParams(long nPassword, UNTRACEABLE_RANGE range)
		{
			m_nPassword = nPassword;
			m_sRange = range;
		}
		
		public UntraceableParams()
		{
		}
		
		public long getPassword()
		{
			return m_nPassword;
		}
		public void setPassword(long password)
		{
			m_nPassword = password;
		}
		
		public UNTRACEABLE_RANGE getRange()
		{
			return m_sRange;
		}
		public void setRange(UNTRACEABLE_RANGE range)
		{
			m_sRange = range;
		}
		
		public UNTRACEABLE_TID getTid()
		{
			return m_sTid;
		}
		public void setTid(UNTRACEABLE_TID tid)
		{
			m_sTid = tid;
		}
		
		public boolean getAssertu()
		{
			return m_bAssertu;
		}
		public void setAssertu(boolean assertu)
		{
			m_bAssertu = assertu;
		}
		
		public int getEpcLen()
		{
			return m_bEpcLen;
		}
		public void setEpcLen(int epcLen)
		{
			m_bEpcLen = epcLen;
		}
		
		public boolean getShowUser()
		{
			return m_bShowUser;
		}
		public void setShowUser(boolean showUser)
		{
			m_bShowUser = showUser;
		}
		
		public boolean getHideUser()
		{
			return m_bHideUser;
		}
		public void setHideUser(boolean hideUser)
		{
			m_bHideUser = hideUser;
		}
		
		public boolean getShowEpc()
		{
			return m_bShowEpc;
		}
		public void setShowEpc(boolean showEpc)
		{
			m_bShowEpc = showEpc;
		}
		
		public boolean getHideEpc()
		{
			return m_bHideEpc;
		}
		public void setHideEpc(boolean hideEpc)
		{
			m_bHideEpc = hideEpc;
		}
	}	
	  
	/**
	 * Settings for crypto: password, key id, custom include and exclude flags, a challenge string,
	 * and integer profile, block count, protection mode and offset.
	 */
	public class CryptoParams {
		private long			m_nPassword;
		private int 			m_nKeyId;
		private boolean			m_bIncCustom;
		private boolean			m_bExcCustom;
		private String			m_sChallenge;
		private int 			m_nProfile;
		private int 			m_nBlockCount;
		private int 			m_nProtMode;
		private int 			m_nOffset;
		
		/**
		 * Unlike the no-argument constructor, this one leaves the challenge null rather than
		 * empty.
		 */
		public CryptoParams(long nPassword, int nKeyId)
		{
			m_nPassword = nPassword;
			m_nKeyId = nKeyId;
		}
		
		/**
		 * Starts the challenge as an empty string, so getChallenge on a default instance returns a
		 * non-null value.
		 */
		public CryptoParams()
		{
			m_sChallenge = "";
		}
		
		public long getPassword()
		{
			return m_nPassword;
		}
		public void setPassword(long password)
		{
			m_nPassword = password;
		}
		
		public int getKeyId()
		{
			return m_nKeyId;
		}
		public void setKeyId(int keyid)
		{
			m_nKeyId = keyid;
		}
		
		public boolean getIncCustom()
		{
			return m_bIncCustom;
		}
		public void setIncCustom(boolean incCustom)
		{
			m_bIncCustom = incCustom;
		}
		
		public boolean getExcCustom()
		{
			return m_bExcCustom;
		}
		public void setExcCustom(boolean excCustom)
		{
			m_bExcCustom = excCustom;
		}
		
		public String getChallenge()
		{
			return m_sChallenge;
		}
		public void setChallenge(String challenge)
		{
			m_sChallenge = challenge;
		}
		
		public int getProfile()
		{
			return m_nProfile;
		}
		public void setProfile(int profile)
		{
			m_nProfile = profile;
		}
		
		public int getBlockCount()
		{
			return m_nBlockCount;
		}
		public void setBlockCount(int blockCount)
		{
			m_nBlockCount = blockCount;
		}
		
		public int getProtMode()
		{
			return m_nProtMode;
		}
		public void setProtMode(int protMode)
		{
			m_nProtMode = protMode;
		}
		
		public int getOffset()
		{
			return m_nOffset;
		}
		public void setOffset(int offset)
		{
			m_nOffset = offset;
		}
	}
	
	/**
	 * Groups one parameter object per command in public fields that callers may read or replace
	 * directly.
	 */
	public class Operation {
		public AuthenticateParams AuthenticateParams;
		public ReadBufferParams ReadBufferParams;
		public UntraceableParams UntraceableParams;
		public CryptoParams CryptoParams;		
		/**
		 * Fills all four fields through the no-argument constructors, so none of them starts null.
		 * The crypto challenge starts empty and every other field starts at its default.
		 */
		public Operation()
		{
			
			AuthenticateParams = new AuthenticateParams();
			ReadBufferParams = new ReadBufferParams();
			UntraceableParams = new UntraceableParams();
			CryptoParams = new CryptoParams();
		}
	}
	
	/**
	 * Rejects a null parameter object before any reader call. accessFilter and opAntennaInfo are
	 * passed through unchecked.
	 */
	public void authenticate(AuthenticateParams authenticateParams, AccessFilter accessFilter, AntennaInfo opAntennaInfo) throws InvalidUsageException, OperationFailureException {
		if (null == authenticateParams)
			throw new InvalidUsageException("authenticate - authenticateParams is null","ERROR_PARAMETER_NULL");	
		// Java passes references by value, so the wrapper cannot change this local. The method
		// therefore never hands tag data back to its caller.
		TagData tagData = null;
		Gen2v2Params gen2Params = new Gen2v2Params();
		
		gen2Params.m_gen2v2OperationCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_AUTHENTICATE;
		gen2Params.m_authenticateParams = authenticateParams;
		
		// The operation code set above and the wrapper method chosen here both name the
		// authenticate command.
		RFIDResults results = API3Wrapper.G2V2AuthenticateOperation(m_hReaderHandle, gen2Params, accessFilter, tagData, opAntennaInfo);
		// Any result other than success goes to ProcessErrorCode together with the handle and the
		// method name, which then identifies the command in the report.
		if(RFIDResults.RFID_API_SUCCESS != results)
			ProcessErrorCode.ThrowException(m_hReaderHandle, "authenticate", results, true);  
	}
	
	/**
	 * Same flow as authenticate, using the read-buffer code and G2V2ReadBufferOperation.
	 */
	public void readBuffer(ReadBufferParams readBufferParams, AccessFilter accessFilter, AntennaInfo opAntennaInfo) throws InvalidUsageException, OperationFailureException {
		if (null == readBufferParams)
			throw new InvalidUsageException("readbuffer - readBufferParams is null","ERROR_PARAMETER_NULL");	
		TagData tagData = null;
		Gen2v2Params gen2Params = new Gen2v2Params();
		
		gen2Params.m_gen2v2OperationCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_READBUFFER;
		gen2Params.m_readBufferParams = readBufferParams;
		
		RFIDResults results = API3Wrapper.G2V2ReadBufferOperation(m_hReaderHandle, gen2Params, accessFilter, tagData, opAntennaInfo);
		if(RFIDResults.RFID_API_SUCCESS != results)
			ProcessErrorCode.ThrowException(m_hReaderHandle, "readbuffer", results, true);  
	}
	
	/**
	 * Same flow as authenticate, using the untraceable code and G2V2UntraceableOperation.
	 */
	public void untraceable(UntraceableParams untraceableParams, AccessFilter accessFilter, AntennaInfo opAntennaInfo) throws InvalidUsageException, OperationFailureException {
		if (null == untraceableParams)
			throw new InvalidUsageException("untraceable - untraceableParams is null","ERROR_PARAMETER_NULL");	
		TagData tagData = null;
		Gen2v2Params gen2Params = new Gen2v2Params();
		
		gen2Params.m_gen2v2OperationCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_UNTRACEABLE;
		gen2Params.m_untraceableParams = untraceableParams;
		
		RFIDResults results = API3Wrapper.G2V2UntraceableOperation(m_hReaderHandle, gen2Params, accessFilter, tagData, opAntennaInfo);
		if(RFIDResults.RFID_API_SUCCESS != results)
			ProcessErrorCode.ThrowException(m_hReaderHandle, "untraceable", results, true);  
	}
	
	/**
	 * Same flow as authenticate, using the crypto code and G2V2CryptoOperation.
	 */
	public void crypto(CryptoParams cryptoParams, AccessFilter accessFilter, AntennaInfo opAntennaInfo) throws InvalidUsageException, OperationFailureException {
		if (null == cryptoParams)
			throw new InvalidUsageException("crpyto - crpytoParams is null","ERROR_PARAMETER_NULL");	
		TagData tagData = null;
		Gen2v2Params gen2Params = new Gen2v2Params();
		
		gen2Params.m_gen2v2OperationCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_CRYPTO;
		gen2Params.m_cryptoParams = cryptoParams;
		
		RFIDResults results = API3Wrapper.G2V2CryptoOperation(m_hReaderHandle, gen2Params, accessFilter, tagData, opAntennaInfo);
		if(RFIDResults.RFID_API_SUCCESS != results)
			ProcessErrorCode.ThrowException(m_hReaderHandle, "crypto", results, true);  
	}
}
