/*
 * Holds the parameters for four tag operations (authenticate, read buffer, untraceable and crypto)
 * and submits each one through ReaderApi, using the reader identified by the handle field. Each
 * public operation method rejects null parameters with InvalidUsageException, wraps the parameters
 * in a fresh ReadParams, passes them to ReaderApi with the caller's access filter and antenna
 * info, and returns on RFID_API_SUCCESS. Any other result code is passed to
 * ResultChecker.checkResult. The parameter classes are non-static inner classes, so each one needs
 * an enclosing Gen2v2 instance to be built, and Operation creates one of each for callers to fill
 * in before calling.
 */
package com.zebra.rfid.api3;

public class Gen2v2
{
	/**
	 * Passed unchanged as the first argument of every ReaderApi call below; nothing in this class
	 * assigns it.
	 */
	int handle;

	/**
	 * Creates one instance of each parameter holder through its no-argument constructor. Every
	 * field therefore starts at its Java default (0, false or null), except
	 * CryptoParams.challenge, which starts as "".
	 */
	public class Operation
	{
		public AuthenticateParams AuthenticateParams;
		public ReadBufferParams ReadBufferParams;
		public UntraceableParams UntraceableParams;
		public CryptoParams CryptoParams;

		public Operation()
		{
			AuthenticateParams = new AuthenticateParams();
			ReadBufferParams = new ReadBufferParams();
			UntraceableParams = new UntraceableParams();
			CryptoParams = new CryptoParams();		
		}
	}

	/**
	 * Carries the message data and the response options for an authenticate call; the four
	 * booleans default to false until they are set.
	 */
	public class AuthenticateParams
	{
		private String msgData;
		private int msgLen;
		private int respLen;
		private short cs;

		private boolean sentResp;
		private boolean storeResp;
		private boolean increspLen;
		private boolean excrespLen;

		/**
		 * Sets only the message data and its length; respLen and cs stay 0 and the flags stay
		 * false.
		 */
		public AuthenticateParams(String m_sMsgData, int m_nMsgLen)
		{
			msgData = m_sMsgData;
			msgLen = m_nMsgLen;
		}

		public AuthenticateParams()
		{
			
		}

		public String getMsgData()
		{
			return this.msgData;
		}

		public void setMsgData(String m_sMsgData)
		{
			this.msgData = m_sMsgData;
		}

		public int getMsgLen()
		{
			return this.msgLen;
		}

		public void setMsgLen(int m_nMsgLen)
		{
			this.msgLen = m_nMsgLen;
		}

		public int getRespLen()
		{
			return this.respLen;
		}

		public void setRespLen(int m_nRespLen)
		{
			this.respLen = m_nRespLen;
		}

		public short getCS()
		{
			return this.cs;
		}

		public void setCS(short m_nCS)
		{
			this.cs = m_nCS;
		}

		public boolean getSentResp()
		{
			return this.sentResp;
		}

		public void setSentResp(boolean m_bSentResp)
		{
			this.sentResp = m_bSentResp;
		}

		public boolean getStoreResp()
		{
			return this.storeResp;
		}

		public void setStoreResp(boolean m_bStoreResp)
		{
			this.storeResp = m_bStoreResp;
		}

		public boolean getIncrespLen()
		{
			return this.increspLen;
		}

		public void setIncrespLen(boolean m_bIncrespLen)
		{
			this.increspLen = m_bIncrespLen;
		}

		public boolean getExcrespLen()
		{
			return this.excrespLen;
		}

		public void setExcrespLen(boolean m_bExcrespLen)
		{	
			this.excrespLen = m_bExcrespLen;
		}
	}

	/**
	 * Carries the password, word pointer and bit count for a read-buffer call.
	 */
	public class ReadBufferParams
	{
		private long password;
		private int wordPtr;
		private int bitCount;

		/**
		 * m_nPassword is a boxed Long that is unboxed into the long field, so passing null throws
		 * NullPointerException here.
		 */
		public ReadBufferParams(Long m_nPassword, int m_nWordptr, int m_nBitcount)
		{
			password = m_nPassword;
			wordPtr = m_nWordptr;
			bitCount = m_nBitcount;
		}

		public ReadBufferParams()
		{
			
		}

		public long getPassword()
		{
			return this.password;
		}

		public void setPassword(long m_nPassword)
		{
			this.password = m_nPassword;
		}

		public int getWordPtr()
		{
			return this.wordPtr;
		}

		public void setWordPtr(int m_nWordptr)
		{
			this.wordPtr = m_nWordptr;
		}

		public int getBitCount()
		{
			return this.bitCount;
		}

		public void setBitCount(int m_nBitcount)
		{
			this.bitCount = m_nBitcount;
		}
	}

	/**
	 * Carries the password, range, TID choice, EPC length and show/hide flags for an untraceable
	 * call.
	 */
	public class UntraceableParams
	{
		private long password;
		private UNTRACEABLE_RANGE range;
		private UNTRACEABLE_TID tid;
		private int epcLen;

		private boolean assertu;
		private boolean showEpc;
		private boolean hideEpc;
		private boolean showUser;
		private boolean hideUser;

		/**
		 * Sets only the password and range; tid stays null, epcLen stays 0 and every flag stays
		 * false.
		 */
		public UntraceableParams(long m_nPassword, UNTRACEABLE_RANGE m_sRange)
		{
			password = m_nPassword;
			range = m_sRange;
		}

		public UntraceableParams()
		{
			
		}

		public long getPassword()
		{
			return this.password;
		}

		public void setPassword(long m_nPassword)
		{
			this.password = m_nPassword;
		}

		public UNTRACEABLE_RANGE getRange()
		{
			return this.range;
		}

		public void setRange(UNTRACEABLE_RANGE m_sRange)
		{
			this.range = m_sRange;
		}

		public UNTRACEABLE_TID getTid()
		{
			return this.tid;
		}

		public void setTid(UNTRACEABLE_TID m_sTid)
		{
			this.tid = m_sTid;
		}

		public boolean getAssertu()
		{
			return this.assertu;
		}

		public void setAssertu(boolean m_bAssertu)
		{
			this.assertu = m_bAssertu;
		}

		public int getEpcLen()
		{
			return this.epcLen;
		}

		public void setEpcLen(int m_bEpcLen)
		{
			this.epcLen = m_bEpcLen;
		}

		public boolean getShowUser()
		{
			return this.showUser;
		}

		public void setShowUser(boolean m_bShowUser)
		{
			this.showUser = m_bShowUser;
		}

		public boolean getHideUser()
		{
			return this.hideUser;
		}

		public void setHideUser(boolean m_bHideUser)
		{
			this.hideUser = m_bHideUser;
		}

		public boolean getShowEpc()
		{
			return this.showEpc;
		}

		public void setShowEpc(boolean m_bShowEpc)
		{
			this.showEpc = m_bShowEpc;
		}

		public boolean getHideEpc()
		{
			return this.hideEpc;
		}

		public void setHideEpc(boolean m_bHideEpc)
		{
			this.hideEpc = m_bHideEpc;
		}
	}

	/**
	 * Carries the challenge, key, block range, protection mode and profile for a crypto call.
	 */
	public class CryptoParams
	{
		private String challenge;
		private long password;
		private int keyId;
		private int offset;
		private int blockCount;
		private int protMode;
		private int profile;

		private boolean incCustom;
		private boolean excCustom;

		/**
		 * Unlike the no-argument constructor, this one leaves challenge null, so getChallenge
		 * returns null until setChallenge is called.
		 */
		public CryptoParams(long m_nPassword, int m_nKeyId)
		{
			password = m_nPassword;
			keyId = m_nKeyId;
		}

		public CryptoParams()
		{
			challenge = "";
		}

		public long getPassword()
		{
			return this.password;
		}

		public void setPassword(long m_nPassword)
		{
			this.password = m_nPassword;
		}

		public int getKeyId()
		{
			return this.keyId;
		}

		public void setKeyId(int m_nKeyId)
		{
			this.keyId = m_nKeyId;
		}

		public boolean getIncCustom()
		{
			return this.incCustom;
		}

		public void setIncCustom(boolean m_bIncCustom)
		{
			this.incCustom = m_bIncCustom;
		}

		public boolean getExcCustom()
		{
			return this.excCustom;
		}

		public void setExcCustom(boolean m_bExcCustom)
		{
			this.excCustom = m_bExcCustom;
		}

		public String getChallenge()
		{
			return this.challenge;
		}

		public void setChallenge(String m_sChallenge)
		{
			this.challenge = m_sChallenge;
		}

		public int getProfile()
		{
			return this.profile;
		}

		public void setProfile(int m_nProfile)
		{
			this.profile = m_nProfile;
		}

		public int getBlockCount()
		{
			return this.blockCount;
		}

		public void setBlockCount(int m_nBlockCount)
		{
			this.blockCount = m_nBlockCount;
		}

		public int getProtMode()
		{
			return this.protMode;
		}

		public void setProtMode(int m_nProtMode)
		{
			this.protMode = m_nProtMode;
		}

		public int getOffset()
		{
			return this.offset;
		}

		public void setOffset(int m_nOffset)
		{
			this.offset = m_nOffset;
		}
	}

	/**
	 * Sends an authenticate request built from authenticateParams. The target tag is chosen only
	 * through accessFilter, because the tag-data argument is always null.
	 */
	public void authenticate(AuthenticateParams authenticateParams, AccessFilter accessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
	{
		TagData tagID = null;
		if(authenticateParams != null)
		{
			GEN2V2_OPERATION_CODE opCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_AUTHENTICATE;
			// A new ReadParams on each call means no parameters from an earlier operation are
			// carried over; only its authenticate field is set.
			ReadParams rparams = new ReadParams();
			rparams.authenticate = authenticateParams;

			RFIDResults result = ReaderApi.readTag(handle, rparams, accessFilter,tagID , antennaInfo);
			if (RFIDResults.RFID_API_SUCCESS == result)
			{
				return;
			}
			else
			{
				// If checkResult returns without throwing, control falls out of the if statement
				// and the method returns normally, just as it does on success.
				ResultChecker.checkResult(handle, "authenticate", result, true);
			}
		}
		else
		{
			// The null check runs before any ReaderApi call, so a null argument never reaches the
			// reader.
			throw new InvalidUsageException("authenticate - authenticateParams is null", "ERROR_PARAMETER_NULL");
		}
	}

	/**
	 * Sends a read-buffer request with the same flow as authenticate; only the ReadParams field
	 * that is filled and the operation name given to checkResult differ.
	 */
	public void readBuffer(ReadBufferParams readBufferParams, AccessFilter accessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
	{
		TagData tagID = null;
		if(readBufferParams != null)
		{
			GEN2V2_OPERATION_CODE opCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_READBUFFER;
			ReadParams rparams = new ReadParams();
			rparams.readBuffer = readBufferParams;

			RFIDResults result = ReaderApi.writeTag(handle, rparams, accessFilter, tagID, antennaInfo);
			if (RFIDResults.RFID_API_SUCCESS == result)
			{
				return;
			}
			else
			{
				ResultChecker.checkResult(handle, "readbuffer", result, true);
			}
		}
		else
		{
			throw new InvalidUsageException("readbuffer - readBufferParams is null", "ERROR_PARAMETER_NULL");
		}
	}

	/**
	 * Sends an untraceable request, placing untraceableParams in ReadParams.untraceable before the
	 * reader call.
	 */
	public void untraceable(UntraceableParams untraceableParams, AccessFilter accessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
	{
		TagData tagID = null;

		if(untraceableParams != null)
		{
			GEN2V2_OPERATION_CODE opCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_UNTRACEABLE;
			ReadParams rparams = new ReadParams();
			rparams.untraceable = untraceableParams;

			RFIDResults result = ReaderApi.lockTag(handle, rparams, accessFilter,tagID , antennaInfo);
			if (RFIDResults.RFID_API_SUCCESS == result)
			{
				return;
			}
			else
			{
				ResultChecker.checkResult(handle, "untraceable", result, true);
			}
		}
		else
		{
			throw new InvalidUsageException("untraceable - untraceableParams is null", "ERROR_PARAMETER_NULL");
		}
	}

	/**
	 * Sends a crypto request, placing cryptoParams in ReadParams.crypto. The fields left unset
	 * keep the defaults of whichever constructor built the object.
	 */
	public void crypto(CryptoParams cryptoParams, AccessFilter accessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException
	{
		TagData tagID = null;

		if(cryptoParams != null)
		{
			GEN2V2_OPERATION_CODE opCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_CRYPTO;
			ReadParams rparams = new ReadParams();
			rparams.crypto = cryptoParams;

			RFIDResults result = ReaderApi.killTag(handle, rparams, accessFilter,tagID , antennaInfo);
			if (RFIDResults.RFID_API_SUCCESS == result)
			{
				return;
			}
			else
			{
				ResultChecker.checkResult(handle, "crypto", result, true);
			}
		}
		else
		{
			throw new InvalidUsageException("crpyto - crpytoParams is null", "ERROR_PARAMETER_NULL");
		}
	}
}
