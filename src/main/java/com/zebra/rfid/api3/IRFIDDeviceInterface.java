/*
 * Defines a Binder interface for a remote RFID device service, with a client-side Proxy that packs
 * each call into a Parcel and a server-side Stub whose onTransact unpacks it and calls the real
 * implementation. A client turns an IBinder into this interface with Stub.asInterface, which
 * returns the local object when caller and service share a process and a Proxy otherwise. For
 * every method, Proxy and onTransact must use the same transaction code and write and read the
 * interface token, arguments and result in the same order, or calls decode wrongly. A static
 * fallback set through Stub.setDefaultImpl takes calls whose transact returns false, and Default
 * is an implementation whose methods do nothing.
 */
package com.zebra.rfid.api3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because, through a Proxy, each call crosses a process
 * boundary and the remote side can fail or die.
 */
public interface IRFIDDeviceInterface extends IInterface
{
  /**
   * The reply string is read with readString, so a null written by the service arrives as null.
   */
  String GetAvailableReader() throws RemoteException;

  boolean Connect(String aString) throws RemoteException;

  void Disconnect() throws RemoteException;

  void Write(String writeData) throws RemoteException;

  void addDataListener(IRFIDDeviceDataCallBack dataCallBack) throws RemoteException;

  void Unbind() throws RemoteException;

  void ledBlink() throws RemoteException;

  void SetLedBlinkEnable(boolean enable) throws RemoteException;

  /**
   * The listener goes across as a raw IBinder, and the service side receives it unconverted,
   * unlike the typed callback in addDataListener.
   */
  void registerProcessDeath(IBinder clientDeathListener) throws RemoteException;

  boolean doFirmwareUpdate(String uri, boolean recovery) throws RemoteException;

  void localZetiCmndWrite(String commandString) throws RemoteException;

  /**
   * The parameter name differs from the Proxy's flowControl; only argument order matters on the
   * wire.
   */
  void LocalConfigureComport(int baudrate, boolean flowcontrol) throws RemoteException;

  void onInit() throws RemoteException;

  /**
   * Sent as a plain int with no range check, so any value the caller passes reaches the service
   * unchanged.
   */
  void setRfidPowerEnable(int active) throws RemoteException;

  int getRfidPowerEnable() throws RemoteException;

  boolean setServiceConfig(String name, String value) throws RemoteException;

  String getServiceConfig(String name) throws RemoteException;
  
  /**
   * Server-side base: a service subclasses Stub, implements the interface methods, and hands the
   * Stub to clients as its IBinder; incoming calls arrive through onTransact.
   */
  public static abstract class Stub extends Binder implements IRFIDDeviceInterface
  {
    /**
     * Every Proxy call writes this as the interface token, and onTransact checks it with
     * enforceInterface; the constructor attaches the same literal, so queryLocalInterface in
     * asInterface finds the local object only while the two strings match.
     */
    private static final String DESCRIPTOR = "com.zebra.rfid.api3.IRFIDDeviceInterface";

    /**
     * The codes 1 to 17 are shared by Proxy and onTransact; renumbering one side only would route
     * calls to the wrong method, and codes outside this set fall through to Binder.onTransact.
     */
    static final int TRANSACTION_GetAvailableReader = 1;

    static final int TRANSACTION_Connect = 2;

    static final int TRANSACTION_Disconnect = 3;

    static final int TRANSACTION_Write = 4;

    static final int TRANSACTION_addDataListener = 5;

    static final int TRANSACTION_Unbind = 6;

    static final int TRANSACTION_ledBlink = 7;

    static final int TRANSACTION_SetLedBlinkEnable = 8;

    static final int TRANSACTION_registerProcessDeath = 9;

    static final int TRANSACTION_doFirmwareUpdate = 10;

    static final int TRANSACTION_localZetiCmndWrite = 11;

    static final int TRANSACTION_LocalConfigureComport = 12;

    static final int TRANSACTION_onInit = 13;

    static final int TRANSACTION_setRfidPowerEnable = 14;

    static final int TRANSACTION_getRfidPowerEnable = 15;

    static final int TRANSACTION_setServiceConfig = 16;

    static final int TRANSACTION_getServiceConfig = 17;

    /**
     * Registers this object under the descriptor, so that in the same process asInterface returns
     * it directly instead of wrapping it in a Proxy.
     */
    public Stub()
    {
      this.attachInterface(this, "com.zebra.rfid.api3.IRFIDDeviceInterface");
    }

    /**
     * Returns null for a null binder, the local implementation when queryLocalInterface finds one,
     * and otherwise a new Proxy, so callers never need to know whether the service is in their
     * process.
     */
    public static IRFIDDeviceInterface asInterface(IBinder obj)
    {
      if ((obj == null)) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof IRFIDDeviceInterface))) {
        return (IRFIDDeviceInterface) iin;
      }
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder()
    {
      return this;
    }

    private static class Proxy implements IRFIDDeviceInterface
    {
      /**
       * Static, so it is shared by every Proxy in the process; it is filled only through
       * Stub.setDefaultImpl.
       */
      public static IRFIDDeviceInterface defaultImpl;

      /**
       * The binder that all calls of this Proxy are sent through, also returned by asBinder.
       */
      private IBinder remote;

      Proxy(IBinder remote)
      {
        this.remote = remote;
      }

      public IBinder asBinder()
      {
        return this.remote;
      }

      /**
       * Every Proxy method follows this pattern: obtain two pooled parcels, write the token and
       * any arguments, transact, hand the call to the default implementation if transact returned
       * false and one is set, otherwise rethrow any server exception and read the result.
       */
      public String GetAvailableReader() throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flag 0 makes this a two-way call, so the calling thread waits for the reply parcel to
          // be filled.
          boolean _status = remote.transact(Stub.TRANSACTION_GetAvailableReader, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().GetAvailableReader();
          }
          // Rethrows an exception the service recorded in the reply; it must come before reading
          // the result because onTransact writes the exception slot first.
          _reply.readException();
          return _reply.readString();
        }
        finally {
          // Done in finally so both parcels return to the pool whether the call returns, delegates
          // or throws.
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean Connect(String aString) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Argument order must match onTransact, which reads this string right after the token.
          _data.writeString(aString);
          boolean _status = remote.transact(Stub.TRANSACTION_Connect, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().Connect(aString);
          }
          _reply.readException();
          // The service writes 1 or 0, and any non-zero value is read as true.
          return (0 != _reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void Disconnect() throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = remote.transact(Stub.TRANSACTION_Disconnect, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            Stub.getDefaultImpl().Disconnect();
            return;
          }
          // Even with no result, the reply is read so that an exception raised in the service is
          // rethrown to the caller.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void Write(String writeData) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(writeData);
          boolean _status = remote.transact(Stub.TRANSACTION_Write, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            Stub.getDefaultImpl().Write(writeData);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void addDataListener(IRFIDDeviceDataCallBack dataCallBack) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The callback is sent as its binder so the service can call back into this process; a
          // null callback is sent as a null binder.
          _data.writeStrongBinder((((dataCallBack != null)) ? dataCallBack.asBinder() : null));
          boolean _status = remote.transact(Stub.TRANSACTION_addDataListener, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            Stub.getDefaultImpl().addDataListener(dataCallBack);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void Unbind() throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = remote.transact(Stub.TRANSACTION_Unbind, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            Stub.getDefaultImpl().Unbind();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void ledBlink() throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = remote.transact(Stub.TRANSACTION_ledBlink, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            Stub.getDefaultImpl().ledBlink();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void SetLedBlinkEnable(boolean enable) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A boolean goes over the wire as int 1 or 0.
          _data.writeInt(((enable) ? 1 : 0));
          boolean _status = remote.transact(Stub.TRANSACTION_SetLedBlinkEnable, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            Stub.getDefaultImpl().SetLedBlinkEnable(enable);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void registerProcessDeath(IBinder clientDeathListener) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The listener binder is passed as given, with no null check.
          _data.writeStrongBinder(clientDeathListener);
          boolean _status = remote.transact(Stub.TRANSACTION_registerProcessDeath, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            Stub.getDefaultImpl().registerProcessDeath(clientDeathListener);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean doFirmwareUpdate(String uri, boolean recovery) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The string must be written before the flag; for a URI with recovery true the parcel
          // holds the token, the URI, then 1.
          _data.writeString(uri);
          _data.writeInt(((recovery) ? 1 : 0));
          boolean _status = remote.transact(Stub.TRANSACTION_doFirmwareUpdate, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().doFirmwareUpdate(uri, recovery);
          }
          _reply.readException();
          return (0 != _reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void localZetiCmndWrite(String commandString) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(commandString);
          boolean _status = remote.transact(Stub.TRANSACTION_localZetiCmndWrite, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            Stub.getDefaultImpl().localZetiCmndWrite(commandString);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void LocalConfigureComport(int baudrate, boolean flowControl) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // For 9600 with flow control on, the parcel holds the token, 9600, then 1, the order
          // onTransact reads them in.
          _data.writeInt(baudrate);
          _data.writeInt(((flowControl) ? 1 : 0));
          boolean _status = remote.transact(Stub.TRANSACTION_LocalConfigureComport, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            Stub.getDefaultImpl().LocalConfigureComport(baudrate, flowControl);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void onInit() throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = remote.transact(Stub.TRANSACTION_onInit, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            Stub.getDefaultImpl().onInit();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public void setRfidPowerEnable(int active) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(active);
          boolean _status = remote.transact(Stub.TRANSACTION_setRfidPowerEnable, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            Stub.getDefaultImpl().setRfidPowerEnable(active);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public int getRfidPowerEnable() throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = remote.transact(Stub.TRANSACTION_getRfidPowerEnable, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getRfidPowerEnable();
          }
          _reply.readException();
          // The int is returned exactly as the service wrote it, with no conversion to boolean.
          return _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public boolean setServiceConfig(String name, String value) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Name before value; onTransact reads the two strings back in this order.
          _data.writeString(name);
          _data.writeString(value);
          boolean _status = remote.transact(Stub.TRANSACTION_setServiceConfig, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().setServiceConfig(name, value);
          }
          _reply.readException();
          return (0 != _reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      public String getServiceConfig(String name) throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(name);
          boolean _status = remote.transact(Stub.TRANSACTION_getServiceConfig, _data, _reply, 0);
          if ((!_status && (Stub.getDefaultImpl() != null))) {
            return Stub.getDefaultImpl().getServiceConfig(name);
          }
          _reply.readException();
          return _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }

    /**
     * Runs on the service side for every incoming call: the interface query is answered with the
     * descriptor, each known code checks the token, reads arguments in the Proxy's order, calls
     * this object's implementation, and writes the exception slot then any result.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
      String descriptor = DESCRIPTOR;
      // The interface query carries no token, so it is answered before the switch and its
      // enforceInterface checks.
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(descriptor);
        return true;
      }
      switch (code) {
        case TRANSACTION_GetAvailableReader:
        {
          // Throws SecurityException if the caller's token differs from this descriptor, so a call
          // meant for another interface is refused before any data is read.
          data.enforceInterface(descriptor);
          String _result = this.GetAvailableReader();
          // Written before the result because the Proxy calls readException before it reads the
          // result.
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_Connect:
        {
          data.enforceInterface(descriptor);
          String _arg0 = data.readString();
          boolean _result = this.Connect(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result) ? 1 : 0));
          return true;
        }
        case TRANSACTION_Disconnect:
        {
          data.enforceInterface(descriptor);
          this.Disconnect();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_Write:
        {
          data.enforceInterface(descriptor);
          String _arg0 = data.readString();
          this.Write(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_addDataListener:
        {
          data.enforceInterface(descriptor);
          // Turns the received binder back into a callback interface; a null binder yields null,
          // and a binder from another process yields that interface's proxy.
          IRFIDDeviceDataCallBack _arg0 = IRFIDDeviceDataCallBack.Stub.asInterface(data.readStrongBinder());
          this.addDataListener(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_Unbind:
        {
          data.enforceInterface(descriptor);
          Unbind();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_ledBlink:
        {
          data.enforceInterface(descriptor);
          ledBlink();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_SetLedBlinkEnable:
        {
          data.enforceInterface(descriptor);
          // Any non-zero int decodes as true, matching the 1 or 0 the Proxy writes.
          boolean _arg0 = data.readInt() != 0;
          SetLedBlinkEnable(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_registerProcessDeath:
        {
          data.enforceInterface(descriptor);
          // Passed on as a raw IBinder with no interface conversion.
          IBinder _arg0 = data.readStrongBinder();
          registerProcessDeath(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_doFirmwareUpdate:
        {
          data.enforceInterface(descriptor);
          String _arg0 = data.readString();
          // The URI is read first and the flag second, mirroring the Proxy's write order.
          boolean _arg1 = (0 != data.readInt());
          boolean _result = doFirmwareUpdate(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result) ? 1 : 0));
          return true;
        }
        case TRANSACTION_localZetiCmndWrite:
        {
          data.enforceInterface(descriptor);
          String _arg0 = data.readString();
          localZetiCmndWrite(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_LocalConfigureComport:
        {
          data.enforceInterface(descriptor);
          int _arg0 = data.readInt();
          // Baud rate first, then the flow-control flag decoded from 1 or 0.
          boolean _arg1 = (0 != data.readInt());
          LocalConfigureComport(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onInit:
        {
          data.enforceInterface(descriptor);
          onInit();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setRfidPowerEnable:
        {
          data.enforceInterface(descriptor);
          int _arg0 = data.readInt();
          setRfidPowerEnable(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getRfidPowerEnable:
        {
          data.enforceInterface(descriptor);
          int _result = this.getRfidPowerEnable();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setServiceConfig:
        {
          data.enforceInterface(descriptor);
          // The name is read before the value, the order in which the Proxy wrote them.
          String name = data.readString();
          String value = data.readString();
          boolean _result = setServiceConfig(name, value);
          reply.writeNoException();
          reply.writeInt((_result) ? 1 : 0);
          return true;
        }
        case TRANSACTION_getServiceConfig:
        {
          data.enforceInterface(descriptor);
          String name = data.readString();
          String _result = getServiceConfig(name);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
      }
      // Codes not handled above go to Binder.onTransact, which handles the platform's own
      // transaction codes.
      return super.onTransact(code, data, reply, flags);
    }

    /**
     * Accepts only the first non-null implementation: a null argument, or any call after one has
     * been stored, returns false and changes nothing.
     */
    public static boolean setDefaultImpl(IRFIDDeviceInterface impl)
    {
      if ((Proxy.defaultImpl == null) && (impl != null)) {
        com.zebra.rfid.api3.IRFIDDeviceInterface.Stub.Proxy.defaultImpl = impl;
        return true;
      }
      return false;
    }

    /**
     * Returns the shared fallback, or null until setDefaultImpl has stored one; Proxy methods
     * check it each time transact returns false.
     */
    public static IRFIDDeviceInterface getDefaultImpl()
    {
      return com.zebra.rfid.api3.IRFIDDeviceInterface.Stub.Proxy.defaultImpl;
    }

  }

  /**
   * Nested in the interface, so it is implicitly public and static; each method does nothing and
   * returns null, false or 0.
   */
  class Default implements IRFIDDeviceInterface
  {
    public String GetAvailableReader() throws RemoteException
    {
      return null;
    }

    public boolean Connect(String aString) throws RemoteException
    {
      return false;
    }

    public void Disconnect() throws RemoteException
    {
    }

    public void Write(String writeData) throws RemoteException
    {
    }

    public void addDataListener(IRFIDDeviceDataCallBack dataCallBack) throws RemoteException
    {
    }

    public void Unbind() throws RemoteException
    {
    }

    public void ledBlink() throws RemoteException
    {
    }

    public void SetLedBlinkEnable(boolean enable) throws RemoteException
    {
    }

    public void registerProcessDeath(IBinder clientDeathListener) throws RemoteException
    {
    }

    public boolean doFirmwareUpdate(String uri, boolean recovery) throws RemoteException
    {
      return false;
    }

    public void localZetiCmndWrite(String commandString) throws RemoteException
    {
    }

    public void LocalConfigureComport(int baudrate, boolean flowcontrol) throws RemoteException
    {
    }

    public void onInit() throws RemoteException
    {
    }

    public void setRfidPowerEnable(int active) throws RemoteException
    {
    }

    public int getRfidPowerEnable() throws RemoteException
    {
      return 0;
    }

    public boolean setServiceConfig(String name, String value) throws RemoteException
    {
      return false;
    }

    public String getServiceConfig(String name) throws RemoteException
    {
      return null;
    }

    public IBinder asBinder()
    {
      // Returns null, so this object has no binder to hand to another process.
      return null;
    }
  }
}
