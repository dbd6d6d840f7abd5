package com.zebra.rfid.api3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.logging.Level;

import vendor.zebra.hardware.rfidserial.IPort;

/**
 *
 * An implementation of {@link Runnable} to perform Serial I/O Operations asynchronously.
 *
 * Upon creating a SerialInputOutputManager, listeners must be dded to
 * receive asynchronous call-backs from this class
 */

public class SerialInputOutputManager implements Runnable{

    private static final String TAG ="RFIDSerialIOMgr";
    private final IPort mIport;
    private Context mContext = null;
    private static final boolean DEBUG = false;
    private static final int BUFSIZ = 8192;
    private Listener mListener;
    private UsbSerialPort mSerialPort;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger("API3");

    public interface Listener {
        /**
         * Called when new incoming data is available.
         */
        void onNewData(byte[] data);

        Boolean isConnected();
        /**
         * Called when {@link SerialInputOutputManager#run()} aborts due to an novel exception
         */
        void onRunError(Exception e);
    }

    public enum State {
        STOPPED,
        RUNNING,
        STOPPING
    }

    public SerialInputOutputManager(Context mAppContext,IPort iPort,RfidUsbMgr listener){

        mIport = iPort;
        mListener = listener;
        mContext = mAppContext;
        mSerialPort = null;

    }

    private int mReadTimeout = 0;
    private int mWriteTimeout = 50;//50ms

    private final ByteBuffer mReadBuffer = ByteBuffer.allocate(BUFSIZ);
    private final ByteBuffer mWriteBuffer = ByteBuffer.allocate(BUFSIZ);
    private boolean skipTest = false;

    /**
     * The state is static, so every instance shares one state. run() on a second instance throws
     * "Already running" while any instance is RUNNING or STOPPING.
     */
    private static State mState = State.STOPPED;

    /**
     * Create a new {@link SerialInputOutputManager}.
     * @param serialPort the serial port to enable asynchronous
     *      I/O operations on.
     * @param listener the listener of {@link Listener}
     *      call-backs.
     */


    public SerialInputOutputManager(Context mAppContext,UsbSerialPort serialPort, Listener listener) {
        mSerialPort = serialPort;
        mListener = listener;
        mContext = mAppContext;
        mIport = null;
    }

    public synchronized void setListener(Listener listener) {
        mListener = listener;
    }

    public synchronized Listener getListener() {
        return mListener;
    }

    /**
     * {@link UsbSerialPort#setReadTimeout(int, int) readTimeout}
     * @param readTimeout timeout in milliseconds, the value 0 causes the
     *   read method to block indefinitely until data becomes available
     */
    public void setReadTimeout(int readTimeout) {
        // Changing from 0 (block indefinitely) to a finite timeout is refused once started. Any
        // other change is accepted at any time.
        if(mReadTimeout == 0 && readTimeout != 0 && mState != State.STOPPED)
            throw new IllegalStateException("Set readTimeout before SerialInputOutputManager is started");
        mReadTimeout = readTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public void setWriteTimeout(int timeout){
        mWriteTimeout = timeout;
    }

    public int getWriteTimeout(){
        return mWriteTimeout;
    }
    /**
     * Writes asynchronous to the underlying serial port.
     *
     * @param data the buffer containing all bytes to write
     */

    public void writeAsync(byte[] data) {
        // put() throws BufferOverflowException when the bytes not yet sent plus data exceed BUFSIZ
        // (8192). The lock is shared with sendData(), which empties the buffer.
        synchronized (mWriteBuffer) {
            mWriteBuffer.put(data);
        }
    }

    /**
     * Stops the running thread.
     * @see #run()
     */
    public synchronized void stop() {
        if (getState() == State.RUNNING) {
            LOGGER.log(Level.INFO,"Stop requested");
            // Only RUNNING moves to STOPPING; the loops then leave on their next state check. The
            // interrupt cuts short the send thread's sleep so it reaches that check without
            // waiting out mWriteTimeout.
            mState = State.STOPPING;
        }
        if(sendThread != null)
            sendThread.interrupt();
    }

    public void setUsbSerialPort(UsbSerialPort usbSerialPort){
        this.mSerialPort = usbSerialPort;
    }
    /**
     * get the State of this manager
     * @see #run()
     */
    public synchronized State getState() {
        return mState;
    }

    private Thread sendThread = null;

    /**
     * Continually services the read and write buffers until {@link #stop()} is
     * called, or until a driver exception is raised.
     * @see #stop()
     */
    @SuppressLint("LongLogTag")
    @Override
    public void run() {

        // The check and the transition are done under one lock so that two concurrent run() calls
        // cannot both start.
        synchronized (this) {
            if (getState() != State.STOPPED) {
                throw new IllegalStateException("Already running");
            }
            mState = State.RUNNING;
        }
        LOGGER.log(Level.INFO,"Running ...");

        sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (;;) {//this is the main loop for transferring
                    if (getState() != State.RUNNING) {
                        Log.i("RFIDSerialIOMgr", "Stopping mState=" + getState());
                        break;
                    }

                    sendData();
                    try {
                        // mWriteTimeout also sets the send poll interval: with 50 ms, queued bytes
                        // wait up to about 50 ms before being written.
                        Thread.sleep(mWriteTimeout);
                    } catch (InterruptedException e) {
                        if(e!=null)
                        LOGGER.log(Level.INFO,e.getMessage());
                    }
                }
            }
        });
        sendThread.start();

        try {
            for (;;) {//this is the main loop for transferring
                if (getState() != State.RUNNING) {
                    Log.i("RFIDSerialIOMgr", "Stopping mState=" + getState());
                    break;
                }

                // Once the reader has been seen ready, skipTest stops the readiness query on later
                // iterations. A failed write in sendData() clears it so readiness is checked
                // again.
                if (skipTest || RfidUsbMgr.getInstance("longRange").isReady()) {
                   skipTest = true;
                }
                else {
                    try {
                        Thread.sleep(500);

                    } catch (InterruptedException e) {
                        if(e!=null)
                        LOGGER.log(Level.INFO,e.getMessage());
                    }
                    Log.i("RFIDSerialIOMgr", "Serial port not ready!!");

                    // A failed reconnect requests a stop. continue then reaches the state check,
                    // which ends the loop.
                    if(RfidUsbMgr.getInstance("longRange").reConnect(mContext) == false){
                        stop();
                    }
                    continue;
                }
                // With a read timeout of 0, or the -1 passed to the IPort, this call can block. A
                // stop request is then only noticed after the read returns.
                readData();
            }
        } catch (Exception e) {
            LOGGER.log(Level.WARNING,"SerialInOutMgr: Run ending due to exception: " + e.getMessage(), e);
            final Listener listener = getListener();
            if (listener != null) {
                listener.onRunError(e);
            }
        } finally {
            synchronized (this) {
                mState = State.STOPPED;
                LOGGER.log(Level.INFO,"Stopped");
            }
        }
    }
    @SuppressLint("LongLogTag")
    private int readData() throws IOException{
        int len=0;
        final byte[] buffer;
        synchronized (this) {
            buffer = mReadBuffer.array();
        }
        if(mSerialPort!=null) {
            len = mSerialPort.read(buffer, mReadTimeout);
        } else if(mIport != null) {
            try {
                len = mIport.readData(buffer, -1);
            } catch (RemoteException e) {
                // The port service is gone: the port is disconnected, so callers see the reader
                // as not connected, and the IOException ends the run loop and is reported through
                // onRunError.
                RfidUsbMgr.getInstance("longRange").UsbSerialDisconnect();
                throw new IOException(e);
            }
        }

        if (len > 0) {
            final Listener listener = getListener();
            if (listener != null) {
                // The shared read buffer is overwritten by the next read, so the listener gets its
                // own copy of exactly len bytes.
                final byte[] data = new byte[len];
                System.arraycopy(buffer, 0, data, 0, len);
                LOGGER.log(Level.INFO,"<<<<<< APP-DATA onNewData"+data);
                listener.onNewData(data);
            }
        }
        return  len;

    }

    private void sendCmndData() {
        RFIDCommMgr.CommandData cmndData;
        cmndData = RFIDCommMgr.getRfidCommMgr().getNextCommand();
        if(cmndData == null)
            return;
        LOGGER.log(Level.INFO,">>>>>> APP-DATA ( "+cmndData.getCommand().length()+")"+cmndData.getCommand());
        byte[] data = cmndData.getCommand().getBytes();
        try {
            if(mSerialPort!=null) {
                mSerialPort.write(data, mWriteTimeout);
            } else if(mIport != null){
                mIport.writeData(data);
            }
        } catch (IOException e) {
            if(e!=null)
                LOGGER.log(Level.INFO,e.getMessage());
        } catch (RemoteException e) {
            if(e!=null)
                LOGGER.log(Level.INFO,e.getMessage());
        }
        data = null;
    }

    private void sendData() {

        byte[] outBuff = null;
        int len = 0;
        // Drains everything queued so far in one step. For example, 30 bytes written
        // asynchronously give position 30, a 30-byte outBuff and an emptied buffer. Writers block
        // only for the copy, not the port write.
        synchronized (mWriteBuffer) {
            len = mWriteBuffer.position();
            if(len > 0) {
                outBuff = new byte[len];
                mWriteBuffer.rewind();
                mWriteBuffer.get(outBuff, 0, len);
                mWriteBuffer.clear();
            }
        }

        // When the listener reports not connected, the drained bytes are dropped rather than
        // re-queued.
        if(len > 0 && mListener.isConnected() && outBuff != null) {
            try {
                if (mSerialPort != null) {

                    int tocopy = mSerialPort.write(outBuff, mWriteTimeout);
                    // A zero-byte write is reported through onRunError. Partial writes are not
                    // detected.
                    if(tocopy ==0)
                    {   Exception e = new Exception("writefailed") ;
                        mListener.onRunError(e);
                        skipTest=false;}

                } else if (mIport != null) {
                    if (! mIport.writeData(outBuff))
                    {Exception e = new Exception("writefailed") ;
                    mListener.onRunError(e);
                        skipTest=false;}
                }
            } catch (IOException e) {
                if(e!=null)
                    LOGGER.log(Level.INFO,e.getMessage());
            } catch (RemoteException e) {
                if(e!=null)
                    LOGGER.log(Level.INFO,e.getMessage());
            }
        }
    }
}
