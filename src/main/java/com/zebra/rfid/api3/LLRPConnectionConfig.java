package com.zebra.rfid.api3;

/**
 * Provides methods to  configure  LLRPConnectionConfig to the Reader
 */
public class LLRPConnectionConfig {
        /**
         * Defaults are port 0, server mode and an empty host, set by the no-argument constructor.
         */
        private int Port;
        private boolean isClient;
        private String HostServerIP;
        /**
         * Public and always non-null after construction; each config gets its own instance.
         */
        public SecureModeConfig SecureModeConfig;


        /*
        /create an instance of LLRPConnectionConfig with Default values
         */
        public LLRPConnectionConfig(){
                Port = 0;
                isClient = false;
                HostServerIP = "";
                SecureModeConfig = new SecureModeConfig();
        }


        /*
        /create an instance of LLRPConnectionConfig with specified values for IsClient, Port & HostServerIP

         */
        public LLRPConnectionConfig(boolean isCient,int Port, String HostServerIP){

                // Values are stored as given, with no range or null check.
                this.Port = Port;
                this.isClient = isCient;
                this.HostServerIP = HostServerIP;
                SecureModeConfig = new SecureModeConfig();

        }

        /**
         * Gets the HostServerIP
         * @return the IP of the Host
         */

        public String getHostServerIP() {
                return HostServerIP;
        }
        /**
         * Sets the IP of the Host
         * @param m_HostServerIP - IP of the Host
         */

        public void setHostServerIP(String m_HostServerIP) {
                this.HostServerIP = m_HostServerIP;
        }

        /**
         * Gets the IsClient
         * @return True if Reader is in Client Mode, False if Server Mode.
         */
        public boolean isClient() {
                return isClient;
        }
        /**
         * Sets the IsClient
         * @param m_IsClient True for Client Mode, False for Server Mode.
         */
        public void setClient(boolean m_IsClient) {
                this.isClient = m_IsClient;
        }
        /**
         * Gets the Port
         * @return the Port
         */
        public int getPort() {
                return Port;
        }
        /**
         * Sets the Port
         * @param m_Port the port to set
         */
        public void setPort(int m_Port) {
                this.Port = m_Port;
        }





}
