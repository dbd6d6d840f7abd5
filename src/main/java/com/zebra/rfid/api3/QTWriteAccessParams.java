package com.zebra.rfid.api3;

/**
 *  QT parameter for the write operation.
 *
 */
public class QTWriteAccessParams {

    /**
     * Kept as long; defaults to 0.
     */
    private long m_nAccessPassword;
    /**
     * Package-private, so same-package code can read it without the getter.
     */
    boolean m_bQTPersist;
    /**
     * Public field; the setter is optional for callers.
     */
    public short m_QTControlData;

    /**
     * All values start at zero or false, so an untouched instance means no password, no persist
     * and zero control data.
     */
    public QTWriteAccessParams()
    {
        m_nAccessPassword = 0;
        m_bQTPersist = false;
        m_QTControlData = 0;
    }

    public long getAccessPassword() {
        return m_nAccessPassword;
    }

    public void setAccessPassword(long m_nAccessPassword) {
        this.m_nAccessPassword = m_nAccessPassword;
    }

    public boolean isQTPersist() {
        return m_bQTPersist;
    }

    // Sets the QT persist feature in access parameters
    public void setQTPersist(boolean m_bQTPersist) {
        this.m_bQTPersist = m_bQTPersist;
    }

    public short getQTControlData() {
        return m_QTControlData;
    }

    // Sets the qt control value
    public void setQTControlData(short m_QTControlData) {
        this.m_QTControlData = m_QTControlData;
    }

}
