/*
 * Optional Gen2v2 parameter sets for authenticate, read buffer, untraceable and crypto; each stays
 * null unless assigned.
 */
package com.zebra.rfid.api3;

class ReadParams {
   public Gen2v2.AuthenticateParams authenticate = null;
   public Gen2v2.ReadBufferParams readBuffer = null;
   public Gen2v2.UntraceableParams untraceable = null;
   public Gen2v2.CryptoParams crypto = null;

   public ReadParams() {
   }
}
