/*
 * Defines two inner parameter holders for tag access: a read holder carrying an access password,
 * and a write holder that adds a persistence flag and a short of control data. All three values
 * start at zero or false. Both holders are inner, not static, classes, so each instance needs an
 * enclosing Impinj object, as in impinj.new QTReadAccessParams().
 */
package com.zebra.rfid.api3;

class Impinj
{
    boolean                enabled;
    int                    mode;

    public class QTReadAccessParams
    {
        private long    accessPassword;


        public QTReadAccessParams()
        {
            this.accessPassword = 0;
        }

        public long getAccessPassword()
        {
            return accessPassword;
        }

        public void setAccessPassword(long m_nAccessPassword)
        {
            this.accessPassword = m_nAccessPassword;
        }
    }

    public class QTWriteAccessParams
    {
        private long			accessPassword;
        /**
         * Package-private, so other classes in this package can read or change it without going
         * through isQTPersist or setQTPersist.
         */
        boolean		    		qtPersist;
        /**
         * Public, so a direct field write and setQTControlData change the same value.
         */
        public short											m_QTControlData;


        public QTWriteAccessParams()
        {
            this.accessPassword	= 0;
            this.qtPersist		= false;
            this.m_QTControlData= 0;
        }

        public long getAccessPassword()
        {
            return accessPassword;
        }

        public void setAccessPassword(long m_nAccessPassword)
        {
            this.accessPassword = m_nAccessPassword;
        }

        public boolean isQTPersist()
        {
            return qtPersist;
        }

        public void setQTPersist(boolean QTPersist)
        {
            this.qtPersist = QTPersist;
        }

        public short getQTControlData()
        {
            return m_QTControlData;
        }

        public void setQTControlData(short m_QTControlData)
        {
            this.m_QTControlData = m_QTControlData;
        }

    }

    public void applyAccess(TagAccessOperation c)
    {
    }

    public Impinj(TagAccess access)
    {

    }
}
