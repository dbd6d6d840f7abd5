/*
 * Defines a Binder callback through which one process sends device data strings and status changes
 * to another. Stub is the receiving side: it decodes incoming transactions and calls the
 * subclass's onData or onStatusChanged. Proxy is the sending side: it writes each call into a
 * Parcel and transacts it on the remote binder. asInterface chooses between the local object and a
 * Proxy, and Default is a no-op implementation.
 */
package com.zebra.rfid.api3;

public interface IRFIDDeviceDataCallBack extends android.os.IInterface {

    void onData(String data) throws android.os.RemoteException;

    void onStatusChanged(int type, String deviceName) throws android.os.RemoteException;

    /**
     * Subclasses supply onData and onStatusChanged. The constructor registers this object under
     * DESCRIPTOR, so a queryLocalInterface call in the same process returns it directly.
     */
    abstract class Stub extends android.os.Binder implements IRFIDDeviceDataCallBack {
        private static final String DESCRIPTOR = "com.zebra.rfid.api3.IRFIDDeviceDataCallBack";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }


        /**
         * Returns null for a null binder, returns the object itself when it lives in this process
         * (so no parcels are used), and otherwise wraps the binder in a Proxy.
         */
        public static IRFIDDeviceDataCallBack asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRFIDDeviceDataCallBack))) {
                return ((IRFIDDeviceDataCallBack) iin);
            }
            return new IRFIDDeviceDataCallBack.Stub.Proxy(obj);
        }

        /**
         * Only the first non-null implementation is kept; every later call returns false and
         * leaves the stored one unchanged.
         */
        public static boolean setDefaultImpl(IRFIDDeviceDataCallBack impl)

        {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IRFIDDeviceDataCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Each data case first checks the interface token that Proxy writes. It then reads the
            // arguments in the order Proxy wrote them: for a status change, the int comes before
            // the string.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onData: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onData(data.readString());
                    // Writes an empty exception header, so the caller's readException finds no
                    // error.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStatusChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onStatusChanged(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes this interface does not define are passed to Binder, which handles the
                    // standard system transactions.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IRFIDDeviceDataCallBack {
            /**
             * The binder of the remote Stub; every call on this proxy is forwarded through it.
             */
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override

            public android.os.IBinder asBinder() {
                return remote;
            }

            /**
             * A static field shared by all proxies; it is used only when a transaction returns
             * false.
             */
            public static IRFIDDeviceDataCallBack sDefaultImpl;
            @Override

            public void onData(String data) throws android.os.RemoteException

            {
                // Both parcels come from the Parcel pool and are recycled in the finally block,
                // even when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    // When transact reports the call as unhandled and a default implementation is
                    // set, the call runs locally instead and the reply is never read.
                    boolean _status = remote.transact(Stub.TRANSACTION_onData, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onData(data);
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply; a normal reply
                    // holds the no-exception header written by onTransact.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override

            public void onStatusChanged(int statusType, String deviceName) throws
                    android.os.RemoteException

            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The int goes before the string because onTransact reads them in that order;
                    // swapping the two would garble both values.
                    _data.writeInt(statusType);
                    _data.writeString(deviceName);

                    boolean _status = remote.transact(Stub.TRANSACTION_onStatusChanged, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onStatusChanged(statusType, deviceName);

                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Stub and Proxy share these two codes, which are offsets 0 and 1 from
         * FIRST_CALL_TRANSACTION, so each side picks the same method for each code.
         */
        private static final int TRANSACTION_onData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        private static final int TRANSACTION_onStatusChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    /**
     * Does nothing on either callback and returns a null binder, so it suits local use where no
     * IPC is involved.
     */
    class Default implements IRFIDDeviceDataCallBack {
        @Override
        public void onData(String data) throws android.os.RemoteException {
        }

        @Override
        public void onStatusChanged(int statusType, String readerName) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

}
