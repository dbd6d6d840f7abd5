/*
 * Holds the access password and one lock privilege per lock data field for a tag lock operation.
 * The privilege array is indexed by each LOCK_DATA_FIELD ordinal, read through the index getters,
 * so the constructors, setLockPrivilege and anyone reading getLockPrivilege agree on which slot
 * belongs to which field.
 */
package com.zebra.rfid.api3;

public class LockAccessParams{
    /**
     * Array length used by the default constructor; each of the five field ordinals must be below
     * it or the default constructor throws ArrayIndexOutOfBoundsException.
     */
    private final int NUM_LOCK_DATA_FIELDS = 5;
    private long m_nAccessPassword;
    private LOCK_PRIVILEGE[] m_eLockPrivilege;
    
	public LockAccessParams(long password, LOCK_PRIVILEGE[] lockPrivilege)
	{
		m_nAccessPassword = password;
		// The caller's array is stored as is, not copied, so later writes through either reference
		// are seen by both.
		m_eLockPrivilege = lockPrivilege;
	}
	
	public LockAccessParams()
	{
		m_nAccessPassword = 0;		//Default password
		m_eLockPrivilege = new LOCK_PRIVILEGE[NUM_LOCK_DATA_FIELDS];
		// Each of the five field slots starts as LOCK_PRIVILEGE_NONE, so none of them is left null
		// after default construction.
		m_eLockPrivilege[getEPCMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
		m_eLockPrivilege[getTIDMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
		m_eLockPrivilege[getKillPasswordMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
		m_eLockPrivilege[getAccessPasswordMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
		m_eLockPrivilege[getUserMemoryIndex()] = LOCK_PRIVILEGE.LOCK_PRIVILEGE_NONE;
	}
	
	public int getKillPasswordMemoryIndex () { return LOCK_DATA_FIELD.LOCK_KILL_PASSWORD.ordinal; }

	public int getAccessPasswordMemoryIndex () { return LOCK_DATA_FIELD.LOCK_ACCESS_PASSWORD.ordinal; }
	
	public int getEPCMemoryIndex () { return LOCK_DATA_FIELD.LOCK_EPC_MEMORY.ordinal; }
	
	public int getTIDMemoryIndex () { return LOCK_DATA_FIELD.LOCK_TID_MEMORY.ordinal; }
	
	public int getUserMemoryIndex () { return LOCK_DATA_FIELD.LOCK_USER_MEMORY.ordinal; }
	
	public long getAccessPassword() { return m_nAccessPassword; }
	public void setAccessPassword( long accessPassword) { this.m_nAccessPassword = accessPassword; }
	
	/**
	 * Returns the live array, so writing into it changes this object's privileges directly.
	 */
	public LOCK_PRIVILEGE[] getLockPrivilege() { return m_eLockPrivilege; }
	/**
	 * Writes the privilege into the slot of the matching field; a field matching none of the five
	 * branches, such as null, leaves the array unchanged.
	 */
	public void setLockPrivilege( LOCK_DATA_FIELD lockDataField, LOCK_PRIVILEGE lockPrivilege) 
	{ 
		if(lockDataField == LOCK_DATA_FIELD.LOCK_EPC_MEMORY) {
			m_eLockPrivilege[getEPCMemoryIndex()] = lockPrivilege;
		} else if(lockDataField == LOCK_DATA_FIELD.LOCK_TID_MEMORY) {
			m_eLockPrivilege[getTIDMemoryIndex()] = lockPrivilege;
		} else if(lockDataField == LOCK_DATA_FIELD.LOCK_USER_MEMORY) {
			m_eLockPrivilege[getUserMemoryIndex()] = lockPrivilege;
		} else if(lockDataField == LOCK_DATA_FIELD.LOCK_ACCESS_PASSWORD) {
			m_eLockPrivilege[getAccessPasswordMemoryIndex()] = lockPrivilege;
		} else if(lockDataField == LOCK_DATA_FIELD.LOCK_KILL_PASSWORD) {
			m_eLockPrivilege[getKillPasswordMemoryIndex()] = lockPrivilege;
		}
	}
}
