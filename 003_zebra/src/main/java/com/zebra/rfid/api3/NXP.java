package com.zebra.rfid.api3;

/**
 * The NXP class is used to provide access to several miscellaneous NXP specific tag features.
 * <p>
 * See the programming guide for usage of NXP class.
 */
public class NXP
{
    /*
    * Handle to communicate with reader
    */
    int handle;

    boolean ready;

    /**
     * @param tagAccess tagAccess object.
     */
    public NXP (TagAccess tagAccess)
    {

    }
    /**
     * @param nativeLibParams
     */
    public void init(NativeParams nativeLibParams)
    {

    }
    /**
     * Non-static inner class, so each instance needs an enclosing NXP, as in nxp.new
     * SetEASParams(password, true).
     */
    public class SetEASParams
    {
        private long accessPassword;
        private boolean eas;
        /**
         * @param accessPassword
         * @param eas
         */
        public SetEASParams(long accessPassword,boolean eas)
         {
             this.accessPassword = accessPassword;
             this.eas = eas;
         }

         /**
          * Defaults to access password 0 with EAS cleared.
          */
         public SetEASParams(){
             this.accessPassword = 0;
             this.eas = false;
         }

         public boolean isEASSet()
         {
             return eas;
         }

        /**
         * @param aFlag false to clearEAS and true to set EAS.
         */
        public void setEAS(boolean aFlag)
         {
             this.eas = aFlag;
         }

         public long getAccessPassword()
         {
             return accessPassword;
         }
         /**
         *
         * @param accessPassword hexadecimal password to access the resources.
         */
        public void setAccessPassword(long accessPassword)
         {
             this.accessPassword = accessPassword;
         }
    }

    /**
     * Non-static inner class with no explicit constructor, so the access word and config word both
     * start at 0 until set.
     */
    public class ChangeConfigParams
    {
        private long accessword;
        private short nxpChangeConfigWord;

        public long getAccessword() {
            return accessword;
        }
        public void setAccessword(long accessPassword) {
            this.accessword = accessPassword;
        }
        public short getNXPChangeConfigWord()
        {
            return nxpChangeConfigWord;
        }
        public void setNXPChangeConfigWord(short nxpChangeConfigWord) {
            this.nxpChangeConfigWord = nxpChangeConfigWord;
        }
    }

    /**
     * Holds only an access password. The no-argument constructor defaults it to 0, as
     * ResetReadProtectParams does.
     */
    public class ReadProtectParams
    {
        private long accessPassword;
        public ReadProtectParams(long accessPassword)
        {
            this.accessPassword = accessPassword;
        }
        public ReadProtectParams(){
            this.accessPassword = 0;
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }
    }

    public class ResetReadProtectParams
    {
        private long accessPassword;
        public ResetReadProtectParams(long accessPassword)
        {
            this.accessPassword = accessPassword;
        }
        public ResetReadProtectParams(){
            this.accessPassword = 0;
        }

        public long getAccessPassword() {
            return accessPassword;
        }

        public void setAccessPassword(long accessPassword) {
            this.accessPassword = accessPassword;
        }
    }

   
    /**
     * Check true brand tags.
     *
     * @param brandID
     * @throws InvalidUsageException Flagged if optional parameters contain invalid information.
     * @throws OperationFailureException  Flagged if any errors results from performing the operation.
     */
    public void performBrandCheck(String brandID,int size)
            throws InvalidUsageException, OperationFailureException {
        // The brand ID and size are passed as given. Only a non-success code reaches the checker,
        // under the name PerformBrandCheck.
        RFIDResults resultCode = BrandChecker.checkBrand(handle,brandID,size);
        if (RFIDResults.RFID_API_SUCCESS != resultCode)
            ResultChecker.checkResult(handle, "PerformBrandCheck", resultCode, true);
        return;
    }
}
