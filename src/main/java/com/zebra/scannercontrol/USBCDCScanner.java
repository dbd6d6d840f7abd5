/*
 * Drives a barcode scanner attached over a USB CDC interface by writing framed binary commands
 * through a usbiomgr and parsing the frames the scanner sends back. Setup runs initialize, which
 * finds and claims the communications interface and creates the manager, and then connect, which
 * opens the link and registers a broadcast receiver. Each received byte array goes to a fresh
 * reader thread that splits it into packets and dispatches them by command id. Commands that need
 * confirmation block on static lock objects for up to 8 s or 1 s, and reader threads wake them
 * after setting the shared static commandStatus or filling the shared management stream. Decoded
 * barcodes, in one frame or spread over numbered multipacket frames, and captured images are
 * rebuilt in static streams and raised through barcodeEvent and imageEvent.
 */
package com.zebra.scannercontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import com.zebra.commoniolib.usbiomgr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Every outgoing frame built here has one layout: a length byte counting itself plus the header
 * and payload bytes that follow, an opcode, a byte the parser reads back as the source field, a
 * status byte, the payload, and then two checksum bytes, high byte first. The checksum bytes hold
 * the low 16 bits of minus the sum of the counted bytes.
 */
public class USBCDCScanner extends FasterFirmwareFlags {
	
	/**
	 * Static, so the reader threads and every instance share it; each of the two context
	 * constructors sets it to the simple class name.
	 */
	private static String logTag;
	private UsbDevice usbDevice;
	private String internalName;
	private String guid;
	private int productID;
	private int vendorID;
	private boolean ssiPlusSupport;
	private boolean bulkFirmwareUpdateAvailable;
	/**
	 * Monitor for command ACK/NAK waits: senders wait on it for up to 8000 ms and notifyCmdAck or
	 * notifyCmdNak notify it from a reader thread. Being static, it is shared by all instances,
	 * and notify wakes just one waiting thread.
	 */
	private static final Object ackLock = new Object();
	/**
	 * Monitor for management replies: the sendMgmtCommand variants wait on it and processMgmtData
	 * notifies it after appending a reply to mgmtDataStream.
	 */
	private static final Object mgmtResponseLock = new Object();
	private usbiomgr ioManager;
	private UsbManager usbManager;
	private UsbDeviceConnection usbConnection;
	private UsbInterface usbInterface;
	/**
	 * -1 is set before each command and stays there after a failed write or a wait that ends with
	 * no reply; 0 follows a NAK; 1 follows a write that needs no wait, an ACK or a management
	 * reply. Because it is static and written from reader threads, a command returns whatever the
	 * field holds when its own wait ends.
	 */
	private static int commandStatus;
	/**
	 * Collects the payloads of 0x80 packets until processInterfaceCommand copies them into a
	 * response and resets the stream; several replies arriving before that reset end up joined.
	 */
	private static ByteArrayOutputStream mgmtDataStream;
	/**
	 * Gathers image bytes from multipacket transfers of payload type 177 until the announced size
	 * is reached.
	 */
	private static ByteArrayOutputStream imageDataStream;
	/**
	 * Gathers barcode payload across continuation frames or multipacket frames; clearBuffers
	 * resets it after each barcode event, so the object itself stays the same.
	 */
	private static ByteArrayOutputStream decodeDataStream;
	private static ByteArrayOutputStream barcodeBuffer;
	/**
	 * Holds a reference to decodeDataStream, not a copy of its bytes, taken after each final
	 * decode packet; processDecodeData compares it by identity.
	 */
	private static ByteArrayOutputStream previousDecodeStream;
	/**
	 * Type byte read from the first multipacket decode frame, kept here because it is needed only
	 * when the last frame completes the barcode.
	 */
	private int barcodeType = 0;
	/**
	 * State of the byte parser in processReceivedBytes: 0 length, 1 opcode, 2 source, 3 status, 4
	 * data, 5 checksum high byte, 6 checksum low byte, 7 stop. Each call restarts it at 0.
	 */
	private int parseState;
	/**
	 * -1 means no multipacket transfer is in progress; otherwise it holds the number of the last
	 * accepted packet, which can pass 255 once the counting workaround is active.
	 */
	private int lastPacketNumber;
	/**
	 * Payload bytes counted so far in the current multipacket transfer, compared with
	 * expectedLength to detect completion.
	 */
	private int receivedLength;
	/**
	 * 32-bit size announced by packet 0 of a multipacket transfer.
	 */
	private int expectedLength;
	/**
	 * Type byte from packet 0 that decides whether following packets are handled as decode data
	 * (243) or image data (177).
	 */
	private int payloadType; 
	Context context;
	/**
	 * Action string the receiver filters on; matching intents must carry the received bytes under
	 * the "response" extra.
	 */
	public static final String USB_CDC_RESPONSE_ACTION = "response_action";
	public static final long waitTime = 50L;

	/**
	 * Each construction replaces the static management and image streams, and through initStreams
	 * the barcode and decode streams, so bytes buffered by any earlier instance are dropped and
	 * all instances then share the new objects.
	 */
	public USBCDCScanner(Context context, USBCDCScanner scanner) {
		super(context);
		this.context = context;
		logTag = USBCDCScanner.class.getSimpleName();
		initStreams();
		mgmtDataStream = new ByteArrayOutputStream();
		imageDataStream = new ByteArrayOutputStream();
		// Starting at -1 lets the first packet numbered 0 open a session without being logged and
		// cleared as an interruption of an unfinished one.
		lastPacketNumber = -1;
		receivedLength = 0;
		expectedLength = 0;
		payloadType = 0;

	}

	public USBCDCScanner(Context context) {
		super(context);
		this.context = context;
		logTag = USBCDCScanner.class.getSimpleName();
		initStreams();
		mgmtDataStream = new ByteArrayOutputStream();
		imageDataStream = new ByteArrayOutputStream();
		lastPacketNumber = -1;
		receivedLength = 0;
		expectedLength = 0;
		payloadType = 0;

	}


	/**
	 * Only hands the flags to the superclass: context stays null for this instance, and logTag and
	 * the static streams keep whatever an earlier construction set.
	 */
	public USBCDCScanner(FasterFirmwareFlags fasterFlags) {
		super(fasterFlags);

	}

	/**
	 * Creating new objects here, rather than resetting them, also means the next final decode
	 * packet no longer matches previousDecodeStream by identity.
	 */
	private void initStreams() {
		barcodeBuffer = new ByteArrayOutputStream();
		decodeDataStream = new ByteArrayOutputStream();
	}
	
	/**
	 * Returns 1 once the bytes have been handed to the manager's send and -1 when no connection
	 * has been claimed or no manager exists; callers treat only a positive result as a sent
	 * command.
	 */
	private int writeData(byte[] data) {
        if (usbConnection != null && ioManager != null) {
		DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "writeData " + DebugConfig.toHexString(data) );
		ioManager.send(data);
			return 1;
        }
		return -1;
	}
	
	/**
	 * Returns true only when it creates the manager on this call; with a manager already in place
	 * it returns false, and any exception from getInstance also gives false.
	 */
	private boolean initIoManager() {
		boolean returnValue = false;
		// Only if manager is created for the first time.
		try {
			if (ioManager == null) {
				ioManager = usbiomgr.getInstance(context, context.getPackageName());
				// When permission is granted the manager is dropped and initIoManager runs again,
				// which builds a fresh one because the field is now null; a denial changes
				// nothing.
				ioManager.setUsbPermissionStatusListener(new usbiomgr.UsbPermissionStatusListener() {								
					@Override
					public void onPermissionGranted() {
						ioManager = null;
						initIoManager();
					}
					
					@Override
					public void onPermissionDenied() {
					}
				});	
				returnValue = true;
			}					
		} catch (Exception e) {
			returnValue = false;
		}
		return returnValue;
	}
	
	private USBCDCScanner.ResponseReceiver usbReceiver;	
	/**
	 * Registered by connect and unregistered by disconnect; each matching broadcast starts its own
	 * reader thread, so replies are parsed off the broadcast thread.
	 */
	private class ResponseReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			byte[] response;

			if (intent.getAction() != null) {
				if (intent.getAction().equalsIgnoreCase(USB_CDC_RESPONSE_ACTION)) {
					// A missing extra gives null, which makes the reader thread throw on
					// data.length; the catch logs it and the thread ends without parsing.
					response = intent.getByteArrayExtra("response");
					startPacketReader(response);
				}
			}			
		}
	}
	
	/**
	 * The thread only ever sees the one array it was given; later broadcasts start their own
	 * threads, so bytes never add to this buffer. An array shorter than its length byte plus two
	 * is held until the one-second gap passes and then dropped unparsed.
	 */
	private void startPacketReader(final byte[] data) {
		final long time_interval = 50; 
        new Thread(){
        	
        	@Override
        	public void run() {
        		// 257 bytes fit the largest single frame: a length byte of at most 255 counted
        		// bytes plus the 2 checksum bytes.
        		byte tmpBuffer[] = new byte[257];
        		int nBytesRead = 0;
        		int length = 0;
        		boolean isFirstPacket = true;
        		boolean continueReadingPackets = true;
        		long t0 = System.nanoTime();
        		long t1;
        		
        		while(continueReadingPackets) {
        			if(Thread.interrupted()) {
        				return;
        			}

        			try {
	        			if(data.length > 0 && isFirstPacket){
	        					// Masking with 0xFF turns the signed byte into 0..255, so a length
	        					// byte of 0xF0 reads as 240 rather than -16.
	        					length = data[0]&0xFF;
	        					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "First Packet Received. Packet Length = "
	        			        		+ String.valueOf(length) +". Buffer Length =" + data.length + ". Set t0 to = "  + t0);
	        					isFirstPacket = false;
	        					// A broadcast holding several packets back to back can be longer
	        					// than one frame, so the buffer grows to the array size before the
	        					// copy.
	        					if (data.length > 257 ){
	        			        	tmpBuffer = new byte[data.length];
	        			        }
	        					System.arraycopy(data, 0, tmpBuffer, 0, data.length);
	        		        	nBytesRead +=  data.length;	 
	        		        	// Restarting the timer here measures the one-second gap from when
	        		        	// the bytes were buffered, not from thread start.
	        		        	t0 = System.nanoTime();
	        			} else {
	        				t1 = System.nanoTime();
        		        	// An empty or already-read array only ends the thread after the
        		        	// one-second gap has passed and something was already buffered.
        		        	if (((t1 - t0) > 1000000000) && (nBytesRead > 0)) {
		        				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "Time Elapse between two packets are greater than 1s and scanner buffer doesn't contain an data. Reset buffers ");
		    					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, "tmpBuffer rcv'd:", DebugConfig.toHexString(tmpBuffer));

								isFirstPacket = true;
								continueReadingPackets = false;
								tmpBuffer = new byte[257];								
								nBytesRead = 0;
								length = 0;
		        	        }
	        			}
	        			
	        			// A frame is complete when the bytes buffered cover the counted bytes plus
	        			// the two checksum bytes; for example a length byte of 4 needs at least 6
	        			// bytes.
	        			if(nBytesRead >= (length + 2)) {
				    		Log.i(logTag, String.valueOf(nBytesRead) + " SSI bytes rcv'd: " + DebugConfig.toHexStringPartial(tmpBuffer, nBytesRead));						
		    				
		    				// Parsing, dispatch and the ACK or reply notifications all run on this
		    				// reader thread, which is what wakes a command sender blocked on a
		    				// lock.
		    				processReceivedBytes(tmpBuffer, nBytesRead);
									    		    		
		    		    	tmpBuffer = new byte[257];
		    		    	
		    				nBytesRead = 0;
		    				length = 0;
		    				isFirstPacket = true;
		    				continueReadingPackets = false;
	    				}
        			}
        			catch(Exception exc) {
        				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_ERROR, logTag, "disconnected" + exc);	
        				exc.printStackTrace();
        				continueReadingPackets = false;
        			}
	        		// The 50 ms pause between checks only happens on API levels above KitKat; on
	        		// older levels the loop checks again at once.
	        		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
						try {
							Thread.sleep(time_interval);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
	        		}	
        		}		    							
    		}
        }.start();
	}
	
	/**
	 * These three opcodes, found at byte 1 right after the length byte, are routed to
	 * processDeltaCommand instead of the normal packet parser.
	 */
	private boolean isDeltaCommandChar(char c) {
		return c == 0x70 || c == 0x72 || c == 0x93;
	}

	/**
	 * Every branch answers the scanner with a fixed frame; the packet created here is only passed
	 * along and its fields are never filled.
	 */
	private void processDeltaCommand(byte[] payload,int len) {
		SsiPacket packet = new SsiPacket();

		// Index 1 is the opcode because index 0 is the length byte; the len argument is not needed
		// for the decision.
		char command = (char)(payload[1]&0xFF);

		switch (command) {
		case 0x70:
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processDeltaCommand SESSION_LOCK_REQ");
			sendSessionLockAck(packet);
			break;

		case 0x72:
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processDeltaCommand SESSION_LOCK_END");
			processSessionLockEnd(packet);
			break;
		case 0x93:
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processDeltaCommand SSI_PARAM_BARCODE");
			processBarcodeParamCommand(packet);
		default:
			break;
		}
	}

	/**
	 * Builds a 5-byte reply with opcode 0x71 and no status byte. Worked checksum: 3 + 0x71 + 0 =
	 * 116, minus 116 in 16 bits is 0xFF8C, so bytes 0xFF and 0x8C follow.
	 */
	private void sendSessionLockAck(SsiPacket packet) {

		int sum = 0, checksum;
		char tmpBuffer[] = new char[257];

		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0x71;
		tmpBuffer[2] = 0;
		
		tmpBuffer[0] = 3;	
		
		// tmpBuffer[0] is first the length byte and then the loop bound, so exactly the counted
		// bytes are summed and the checksum slots are left out.
		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		// Only the low 16 bits of the negated sum are sent, which is 65536 minus the sum for any
		// sum from 1 to 65535; the parser checks frames against that same value.
		checksum = -sum;	
		
		tmpBuffer[3] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[4] = (char) (checksum & 0xff);
		
		try{
			// ISO-8859-1 maps each char from 0 to 255 to one byte of the same value, so this
			// String step yields exactly the frame bytes.
			writeData(String.valueOf(tmpBuffer, 0, 5).getBytes("ISO-8859-1"));			
		}
		catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}		
	}
	
	private void processSessionLockEnd(SsiPacket packet) {	

		sendSessionLockEndAck();
	}

	/**
	 * Sends opcode 0xD0 with status 0, the same opcode dispatchPacket treats as an ACK when the
	 * scanner sends it. Worked checksum: 4 + 0xD0 + 0x04 + 0 = 216, giving bytes 0xFF and 0x28.
	 */
	private void sendSessionLockEndAck() {

		int sum = 0, checksum;
		char[] tmpBuffer = new char[257];

		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0xD0;
		tmpBuffer[2] = 0x04;
        tmpBuffer[3] = 0;

		tmpBuffer[0] = 4;

		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		checksum = -sum;	
		
		tmpBuffer[4] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[5] = (char) (checksum & 0xff);
		
		try{
			writeData(String.valueOf(tmpBuffer, 0, 6).getBytes("ISO-8859-1"));
		}
		catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}		
	}
	
	private void processBarcodeParamCommand(SsiPacket packet) {
	   ackParamBarcode();
	}

	/**
	 * Sends opcode 0xE6 with payload 0x01, the same bytes as soundBeeper with code 1, and reports
	 * success as soon as the write succeeds. Checksum: 5 + 230 + 4 + 0 + 1 = 240, giving 0xFF10.
	 */
	private int ackParamBarcode() {
		commandStatus = -1;
		int sum = 0, checksum;
		char[] tmpBuffer = new char[257];

		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0xE6;
		tmpBuffer[2] = 0x04;
		tmpBuffer[3] = 0;
		tmpBuffer[4] = 0x01;

		tmpBuffer[0] = 5;

		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		checksum = -sum;


		tmpBuffer[5] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[6] = (char) (checksum & 0xff);

		try{
			int ret = writeData(String.valueOf(tmpBuffer, 0, 7).getBytes("ISO-8859-1"));
			if (ret > 0) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "ackParamBarcode command write successful" );
				commandStatus = 1;

			}
		}
		catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return commandStatus;
	}

	/**
	 * Same frame as ackParamBarcode but with the caller's code in the payload; it returns 1 after
	 * a successful write and does not wait for the status it logs about.
	 */
	private int soundBeeper(char beep_code) {
		commandStatus = -1;
		int sum = 0, checksum;
		char[] tmpBuffer = new char[257];
		
		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0xE6;
		tmpBuffer[2] = 0x04;
		tmpBuffer[3] = 0;
		tmpBuffer[4] = beep_code;

		tmpBuffer[0] = 5;	
		
		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		checksum = -sum;	
		
		
		tmpBuffer[5] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[6] = (char) (checksum & 0xff);
		
		try{
			int ret = writeData(String.valueOf(tmpBuffer, 0, 7).getBytes("ISO-8859-1"));
			if (ret > 0) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "soundBeeper command write successful. Wait for Status." );
				commandStatus = 1;
			}
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
		return commandStatus;
	}
	
	/**
	 * Sends opcode 0xEA with status byte 0x08 and then blocks until an ACK, NAK or the 8-second
	 * limit; the result is 1 on ACK, 0 on NAK and -1 on timeout or failed write. Checksum: 4 + 234
	 * + 4 + 8 = 250, giving 0xFF06.
	 */
	private int scanDisable() {
		commandStatus = -1;
		int sum = 0, checksum;
		char[] tmpBuffer = new char[257];

		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0xEA;
		tmpBuffer[2] = 0x04;
		tmpBuffer[3] = 0x08;

		tmpBuffer[0] = 4;

		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		checksum = -sum;	
		
		
		tmpBuffer[4] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[5] = (char) (checksum & 0xff);
		
		try{
			int ret = writeData(String.valueOf(tmpBuffer, 0, 6).getBytes("ISO-8859-1"));
			if (ret > 0) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "scanDisable command write successful. Wait for Status." );
				// If the reader thread handles the ACK before this thread enters wait, the notify
				// finds no waiter; the wait then runs the full 8 s, and commandStatus already
				// holds the ACK's value.
				synchronized(ackLock) {
					try {
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "scanDisable wait until WAIT_OBJECT_CMD_ACK_NACK notify" );
						ackLock.wait(8000L);
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "scanDisable Waiting completed" );
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
		return commandStatus;
	}
	
	/**
	 * Same exchange as scanDisable with opcode 0xE9; checksum 4 + 233 + 4 + 8 = 249 gives 0xFF07.
	 */
	private int scanEnable() {
		commandStatus = -1;	
		int sum = 0, checksum;
		char[] tmpBuffer = new char[257];

		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0xE9;
		tmpBuffer[2] = 0x04;
		tmpBuffer[3] = 0x08;

		tmpBuffer[0] = 4;
		
		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		checksum = -sum;	
		
		tmpBuffer[4] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[5] = (char) (checksum & 0xff);
		
		try{
			int ret = writeData(String.valueOf(tmpBuffer, 0, 6).getBytes("ISO-8859-1"));
			if (ret > 0) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "scanEnable command write successful. Wait for Status." );
				synchronized(ackLock) {
					try {
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "scanEnable wait until WAIT_OBJECT_CMD_ACK_NACK notify" );
						ackLock.wait(8000L);
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "scanEnable Waiting completed" );
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
		return commandStatus;
	}
	
	/**
	 * Sends opcode 0xE4 with no payload and waits for ACK/NAK like scanDisable; checksum 4 + 228 +
	 * 4 = 236 gives 0xFF14.
	 */
	private int pullTrigger() {
		commandStatus = -1;
		int sum = 0, checksum;
		char[] tmpBuffer = new char[257];

		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0xE4;
		tmpBuffer[2] = 0x04;
		tmpBuffer[3] = 0;

		tmpBuffer[0] = 4;
		
		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		checksum = -sum;	
		
		
		tmpBuffer[4] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[5] = (char) (checksum & 0xff);
		
		try{
			int ret = writeData(String.valueOf(tmpBuffer, 0, 6).getBytes("ISO-8859-1"));
			if (ret > 0) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "pullTrigger command write successful. Wait for Status." );
				synchronized(ackLock) {
					try {
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "pullTrigger wait until WAIT_OBJECT_CMD_ACK_NACK notify" );
						ackLock.wait(8000L);
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "pullTrigger Waiting completed" );
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
		return commandStatus;
	}
	
	/**
	 * Sends opcode 0xE5 with no payload and waits up to 8 s for ACK/NAK, returning the status that
	 * wait leaves behind.
	 */
	private int releaseTrigger() {
		commandStatus = -1;
		int sum = 0, checksum;
		char[] tmpBuffer = new char[257];
		
		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0xE5;
		tmpBuffer[2] = 0x04;
		tmpBuffer[3] = 0;

		tmpBuffer[0] = 4;		
		
		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		checksum = -sum;	
		
		
		tmpBuffer[4] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[5] = (char) (checksum & 0xff);
		
		try{
			int ret = writeData(String.valueOf(tmpBuffer, 0, 6).getBytes("ISO-8859-1"));
			if (ret > 0) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "releaseTrigger command write successful. Wait for Status." );
				synchronized(ackLock) {
					try {
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "releaseTrigger wait until WAIT_OBJECT_CMD_ACK_NACK notify" );
						ackLock.wait(8000L);
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "releaseTrigger Waiting completed" );
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
		return commandStatus;
	}
	
	/**
	 * Sends opcode 0xC4 with no payload and waits up to 8 s for ACK/NAK.
	 */
	private int aimOff() {
		commandStatus = -1;
		int sum = 0, checksum;
		char[] tmpBuffer = new char[257];
		
		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0xC4;
		tmpBuffer[2] = 0x04;
		tmpBuffer[3] = 0;

		tmpBuffer[0] = 4;
		
		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		checksum = -sum;	
		
		
		tmpBuffer[4] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[5] = (char) (checksum & 0xff);
		
		try{
			int ret = writeData(String.valueOf(tmpBuffer, 0, 6).getBytes("ISO-8859-1"));
			if (ret > 0) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "aimOff command write successful. Wait for Status." );
				synchronized(ackLock) {
					try {
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "aimOff wait until WAIT_OBJECT_CMD_ACK_NACK notify" );
						ackLock.wait(8000L);
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "aimOff Waiting completed" );
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
		return commandStatus;
	}
	
	/**
	 * Sends opcode 0xC5 with no payload and waits up to 8 s for ACK/NAK.
	 */
	private int aimOn() {
		commandStatus = -1;
		int sum = 0, checksum;
		char[] tmpBuffer = new char[257];
		
		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0xC5;
		tmpBuffer[2] = 0x04;
		tmpBuffer[3] = 0;

		tmpBuffer[0] = 4;
		
		
		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		checksum = -sum;	
		
		
		tmpBuffer[4] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[5] = (char) (checksum & 0xff);
		
		try{
			int ret = writeData(String.valueOf(tmpBuffer, 0, 6).getBytes("ISO-8859-1"));
			if (ret > 0) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "aimOn command write successful. Wait for Status." );
				synchronized(ackLock) {
					try {
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "aimOn wait until WAIT_OBJECT_CMD_ACK_NACK notify" );
						ackLock.wait(8000L);
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "aimOn Waiting completed" );
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
		return commandStatus;
	}
	
	/**
	 * Sends opcode 0xF7 with payload 0x01 and returns 1 as soon as the write succeeds; the image
	 * itself arrives later as a multipacket transfer of type 177.
	 */
	private int captureImage() {
		commandStatus = -1;
		int sum = 0, checksum;
		char[] tmpBuffer = new char[257];
		
		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0xF7;
		tmpBuffer[2] = 0x04;
		tmpBuffer[3] = 0;
		tmpBuffer[4] = 0x01;

		tmpBuffer[0] = 5;	
		
		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		checksum = -sum;	
		
		
		tmpBuffer[5] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[6] = (char) (checksum & 0xff);
		
		try{
			int ret = writeData(String.valueOf(tmpBuffer, 0, 7).getBytes("ISO-8859-1"));
			if (ret > 0) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "captureImage command write successful" );
				commandStatus = 1;
			}
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
		return commandStatus;
	}
	
	/**
	 * Same opcode as captureImage but with payload 0x00, and it blocks up to 8 s for an ACK or NAK
	 * before returning.
	 */
	private int captureImageWait() {
		commandStatus = -1;
		int sum = 0, checksum;
		char[] tmpBuffer = new char[257];
		
		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0xF7;
		tmpBuffer[2] = 0x04;
		tmpBuffer[3] = 0;
		tmpBuffer[4] = 0x00;

		tmpBuffer[0] = 5;
		
		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		checksum = -sum;	
		
		
		tmpBuffer[5] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[6] = (char) (checksum & 0xff);
		
		try{
			int ret = writeData(String.valueOf(tmpBuffer, 0, 7).getBytes("ISO-8859-1"));
			if (ret > 0) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "captureImage command write successful. Wait for Status." );
				synchronized(ackLock) {
					try {
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "captureImage wait until WAIT_OBJECT_CMD_ACK_NACK notify" );
						ackLock.wait(8000L);
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "captureImage Waiting completed" );
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
		return commandStatus;
	}
	
	/**
	 * Sends opcode 0xCA with payload 0x00 and reports success on a successful write alone.
	 */
	private int sendRawCommandCA() {
		commandStatus = -1;
		int sum = 0, checksum;
		char[] tmpBuffer = new char[257];

		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0xCA;
		tmpBuffer[2] = 0x04;
		tmpBuffer[3] = 0;
		tmpBuffer[4] = 0x00;

		tmpBuffer[0] = 5;
		
		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		checksum = -sum;	
	
		
		tmpBuffer[5] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[6] = (char) (checksum & 0xff);
		
		try{
			int ret = writeData(String.valueOf(tmpBuffer, 0, 7).getBytes("ISO-8859-1"));
			if (ret > 0) {
				commandStatus = 1;
			}
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
		return commandStatus;
	}

	/**
	 * Wraps a fixed 9-byte management command whose byte 7 is the caller's value; with the 4
	 * header bytes the length byte is 13 and 15 bytes go out. It waits for a reply but not for an
	 * ACK.
	 */
	private int sendMgmtSetting(byte sn_type) {
		byte[] settingSet = {0,9,5,0,0x17,0x70,0x58,sn_type,0};
		return sendMgmtCommand(settingSet, true, false);
	}
	
	/**
	 * Frames the caller's bytes behind opcode 0x80, writes them, then optionally waits for an
	 * ACK/NAK and then for a management reply. When a reply is awaited, only processMgmtData
	 * setting 1 before the 1-second limit makes the result 1; when none is awaited, a successful
	 * write alone gives 1.
	 */
	private int sendMgmtCommand(byte[] command, boolean bWaitForResults, boolean bWaitForStatus) {
	    int i, sum = 0;
	    int length;
	    byte[] msg;
	    commandStatus = -1;
	    
	    length = command.length + 4;
	    msg = new byte[length + 2];
	    
	    // Only the low 8 bits of the length are kept, so a command of up to 251 bytes gives a
	    // length byte up to 255; a 252-byte command would make the byte 0.
	    msg[0] = (byte) length;
	    msg[1] = (byte) 0x80;
	    msg[2] = 0x04;
	    msg[3] = 0;
	    
	    System.arraycopy(command, 0, msg, 4, command.length);
	    
	    for (i=0;i<length;++i) {
	    	// Masking keeps bytes above 0x7F from adding negative values; a byte 0x80 adds 128,
	    	// not -128.
	    	sum += (msg[i]&0xFF);
	    }
	    
	    int checksum = -sum;
	    msg[length] = (byte) ((checksum >> 8) & 0xff);
	    msg[length+1] = (byte) (checksum & 0xff);
	    
	    try {
	        int ret = writeData(msg);
	        if ((ret > 0)) {
	        	// The ACK wait comes first and the reply wait second, so with both flags set the
	        	// call can block for up to 9 seconds.
	        	if (bWaitForStatus) {
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "mgmtCommand command write successful. Wait for Status." );

	        		synchronized (ackLock) {
	        			try {
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "mgmtCommand wait until WAIT_OBJECT_CMD_ACK_NACK notify" );
	        				ackLock.wait(8000L);
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "mgmtCommand Waiting completed" );
	        			} catch (InterruptedException e) {
	        				e.printStackTrace();
	        			}
	        		}
	        	}
				if (bWaitForResults) {
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "mgmtCommand command write successful. Wait for Results." );
					synchronized (mgmtResponseLock) {
						try {
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "mgmtCommand wait until WAIT_OBJECT_SSI_MGMT_RSP notify" );
							// A reply arriving after the one-second limit still lands in
							// mgmtDataStream, but this call has already returned -1.
							mgmtResponseLock.wait(1000L);
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "mgmtCommand Waiting completed" );
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				} else {
					commandStatus = 1;
				}
	         }
	       }
	        catch(Exception e)
	        {
	        e.printStackTrace();
	        }
	    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "mgmtCommand returning " + commandStatus );

	    return commandStatus;
	}

	/**
	 * Same framing and waits as sendMgmtCommand but with the reply wait set by the caller. A
	 * timeout of 0 makes Object.wait block until notified with no limit, and a negative timeout
	 * throws, which the outer catch turns into a -1 result.
	 */
	private int sendMgmtCommandWithTimeout(byte[] command, boolean bWaitForResults, boolean bWaitForStatus, int timeout) {
		int i, sum = 0;
		int length;
		byte[] msg;
		commandStatus = -1;

		length = command.length + 4;
		msg = new byte[length + 2];

		msg[0] = (byte) length;
		msg[1] = (byte) 0x80;
		msg[2] = 0x04;
		msg[3] = 0;

		System.arraycopy(command, 0, msg, 4, command.length);

		for (i=0;i<length;++i) {
			sum += (msg[i]&0xFF);
		}

		int checksum = -sum;
		msg[length] = (byte) ((checksum >> 8) & 0xff);
		msg[length+1] = (byte) (checksum & 0xff);

		try {
			int ret = writeData(msg);
			if ((ret > 0)) {
				if (bWaitForStatus) {
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "mgmtCommand command write successful. Wait for Status." );

					synchronized (ackLock) {
						try {
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "mgmtCommand wait until WAIT_OBJECT_CMD_ACK_NACK notify" );
							ackLock.wait(8000L);
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "mgmtCommand Waiting completed" );
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				if (bWaitForResults) {
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "mgmtCommand command write successful. Wait for Results." );
					synchronized (mgmtResponseLock) {
						try {
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "mgmtCommand wait " + timeout + " or until WAIT_OBJECT_SSI_MGMT_RSP notify" );
							mgmtResponseLock.wait(timeout);
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "mgmtCommand Waiting completed" );
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				} else {
					commandStatus = 1;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "mgmtCommand returning " + commandStatus );

		return commandStatus;
	}

	/**
	 * Sends opcode 0xE7 with one payload byte and returns 1 on a successful write without waiting
	 * for a reply.
	 */
	private int sendSetParam(char param) {
		commandStatus = -1;
		int sum = 0, checksum;
		char[] tmpBuffer = new char[257];

		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0xE7;
		tmpBuffer[2] = 0x04;
		tmpBuffer[3] = 0;
		tmpBuffer[4] = param;
		
		tmpBuffer[0] = 5;	
		
		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		checksum = -sum;	
		
		
		tmpBuffer[5] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[6] = (char) (checksum & 0xff);
		
		try{
			int ret = writeData(String.valueOf(tmpBuffer, 0, 7).getBytes("ISO-8859-1"));
			if (ret > 0) {
				commandStatus = 1;
			}
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
		return commandStatus;
	}

	/**
	 * Identical to sendSetParam except for opcode 0xE8.
	 */
	private int sendSetParamAlt(char param) {
		commandStatus = -1;
		int sum = 0, checksum;
		char[] tmpBuffer = new char[257];

		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0xE8;
		tmpBuffer[2] = 0x04;
		tmpBuffer[3] = 0;
		tmpBuffer[4] = param;

		tmpBuffer[0] = 5;

		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		checksum = -sum;


		tmpBuffer[5] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[6] = (char) (checksum & 0xff);

		try{
			int ret = writeData(String.valueOf(tmpBuffer, 0, 7).getBytes("ISO-8859-1"));
			if (ret > 0) {
				commandStatus = 1;
			}
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return commandStatus;
	}

	/**
	 * Command ids are decimal here: 128 is 0x80, 208 is 0xD0, 209 is 0xD1, 243 is 0xF3, 115 is
	 * 0x73, 247 is 0xF7, 145 is 0x91 and 121 is 0x79. Id 145 wakes a command waiter just like an
	 * ACK, and 121 is only logged.
	 */
	private void dispatchPacket(SsiPacket packet) {

		switch (packet.getCommandId()) {
		case 128:
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processData SSI_MGMT_COMMAND");
			processMgmtData(packet);
			break;
		case 121:
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processData SSI_BT_BULK_PAUSE");
			break;
		case 145:
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processData SSI_SCANNER_INIT");
			notifyCmdAck();
			break;
		case 208:
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processData CMD_ACK");
			notifyCmdAck();
			break;
		case 209:
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processData CMD_NAK");
			notifyCmdNak();
			break;
		case 243:
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processData DECODE_DATA");
			processDecodeData(packet);
			break;
		case 115:
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processData SSI_MULTIPACKET");
			processMultipacketData(packet);
			break;
		case 247:
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processData IMAGER_MODE");
			processImagerMode(packet);
			break;
		default:
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "Error: processData default case reached.");
		}
	}
	
	/**
	 * Setting the status inside the lock before notify ensures the woken sender reads 1 once it
	 * regains the monitor.
	 */
	private void notifyCmdAck() {
		synchronized (ackLock) {
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processData notify WAIT_OBJECT_CMD_ACK_NACK: Status SSI_STATUS_SUCCESS.");
			commandStatus = 1;
			ackLock.notify();
		}
	}
	
	/**
	 * Sets status 0, which every caller in processInterfaceCommand treats as failure because only
	 * 1 counts as success.
	 */
	private void notifyCmdNak() {
		synchronized (ackLock) {
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processData notify WAIT_OBJECT_CMD_ACK_NACK: Status SSI_STATUS_FAILED.");
			commandStatus = 0;	
			ackLock.notify();
		}
	}

	/**
	 * Appends the packet's data bytes to the shared stream and then wakes one waiter on
	 * mgmtResponseLock, so the waiting command can read the reply the moment it returns.
	 */
	private void processMgmtData(SsiPacket packet) {
		synchronized (mgmtResponseLock) {
			try {
				// getLength counts the 4 header bytes, so length minus 4 is the number of data
				// bytes; a packet with length byte 20 gives 16 reply bytes.
				byte[] mgmtData = new byte[packet.getLength() - 4];
				char[] data = packet.getData();
				
				for(int i = 0; i < mgmtData.length; i++) {
					mgmtData[i] = (byte)data[i];
				}				

				mgmtDataStream.write(mgmtData);

				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, "processMgmtData mgmtData.write " , DebugConfig.toHexString(mgmtData));

			} catch (IOException e) {
				e.printStackTrace();
			}
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processMgmtData notify WAIT_OBJECT_SSI_MGMT_RSP" );
			commandStatus = 1;
			mgmtResponseLock.notify();
		}
	}
	
	/**
	 * A packet with flag 0x02 set is a continuation whose bytes are only appended; a packet
	 * without it is final, so its bytes are appended and the whole barcode is raised as one event.
	 * With SSI+ off, every decode packet, continuation or final, is also answered with an ACK
	 * frame.
	 */
	private void processDecodeData(SsiPacket packet) {
		boolean isTrasmittedBarcode = false;

		// With SSI+ on, getRawDecodeData returns null for packets with length 8 or less, and those
		// bytes are skipped instead of written.
		if ((packet.getFlags() & 0x02) > 0) {
			try {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "ProtocolDefs.DECODE_DATA decode data Continuation enqueue into buffer");
				if(isSsiPlusSupport() == true) {
					byte[] rawDecodeData = SSIDecodeDataPlus.getRawDecodeData(packet);
					if(rawDecodeData != null) {
						decodeDataStream.write(rawDecodeData);
					}
				} else {
					decodeDataStream.write(BarcodeDataExtractor.extractBarcodeData(packet));
				}

			} catch (IOException e) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "ProtocolDefs.DECODE_DATA Exception occurred. " + e.getMessage());
				e.printStackTrace();
			}
		}
		else {
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "ProtocolDefs.DECODE_DATA Final packet received");
			try {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "ProtocolDefs.DECODE_DATA decode data enqueue into buffer");
				if(isSsiPlusSupport() == true) {
					byte[] rawDecodeData = SSIDecodeDataPlus.getRawDecodeData(packet);
					if(rawDecodeData != null) {
						decodeDataStream.write(rawDecodeData);
					}
				} else {
					decodeDataStream.write(BarcodeDataExtractor.extractBarcodeData(packet));
				}
			} catch (IOException e) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "ProtocolDefs.DECODE_DATA Exception occurred. " + e.getMessage());
				e.printStackTrace();
			}			
		    
			//if retransmit
			if ((packet.getFlags() & 1) > 0) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "ProtocolDefs.DECODE_DATA retransmit" );
			
				// The check compares stream objects, not contents. Since clearBuffers resets
				// rather than replaces decodeDataStream, after one final packet any later final
				// packet flagged as a retransmit counts as a repeat until a constructor builds new
				// streams.
				if(previousDecodeStream == decodeDataStream) {
					isTrasmittedBarcode = true;
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "ProtocolDefs.DECODE_DATA retransmit and same as previous barcode. Ignore this.");
				}
				
			}

			if(!isTrasmittedBarcode) {
				// The type is read from data[0] of this final packet, the byte that both
				// extractors skip when copying payload.
				byte decodeData[] = DecodeDataProcessor.getDecodeDataForBarcodeEvent(decodeDataStream, isSsiPlusSupport(), getDecodeDataFormat());
				int barcodeType = BarcodeDataExtractor.readBarcodeType(packet);
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "ProtocolDefs.DECODE_DATA Barcode Data = " + DebugConfig.toHexString(decodeData) + " Type = " + barcodeType);
				barcodeEvent(decodeData, barcodeType );
			}

			previousDecodeStream = decodeDataStream;

			// Clearing after the event lets the next barcode start from an empty stream;
			// previousDecodeStream still points at the same object.
			clearBuffers();

			if(isSsiPlusSupport() == true) {
				sendDecodeFlags((byte) 1, false, false);

			}

		}
		
		// Runs for continuation packets too, so with SSI+ off each decode packet gets its own 0xD0
		// reply.
		if(isSsiPlusSupport() != true) {
			sendSessionLockEndAck();
		}
	
	}
	
	/**
	 * Joins two values high byte first; for example 0x01 and 0x2C give 300. The inputs must each
	 * be at most 0xFF for the halves not to overlap.
	 */
	private int makeWord(char a,char b) {
		int value = a<<8|b;
		return value;
	}

	/**
	 * Helper method that creates integer value from 2 bytes.
	 */
	private static int makeWordFromBytes(byte high, byte low) {
		// Masking stops sign extension, so (byte)0x80 and (byte)0x01 give 0x8001, which is 32769,
		// rather than a negative number.
		return ((high & 0xFF) << 8) | (low & 0xFF);
	}
	
	/**
	 * Resets rather than replaces both streams, keeping the same objects for identity checks.
	 */
	private void clearBuffers() {
		barcodeBuffer.reset();
		decodeDataStream.reset();
	}

	/**
	 * Sends opcode 150 (0x96) with a beep byte and a flags byte whose bit 1 and bit 2 follow led1
	 * and led2. Worked checksum for beep 1 with both LEDs off: 6 + 150 + 4 + 0 + 1 + 0 = 161,
	 * giving 0xFF5F.
	 */
	private int sendDecodeFlags(byte beep, boolean led1, boolean led2) {
 		char[] msg = new char[257];
 		msg[0] = 6;
 		msg[1] = 150;
 		msg[2] = 0x04;
 		msg[3] = 0;
 		msg[4] = (char)beep; 
 		msg[5] = 0;
 		
 		if(led1){ 
 			msg[5] |= (1 << 1);
 		}
 		if(led2){
 			msg[5] |= (1 << 2);
 		}

 		
		int sum = 0;
		for (int i = 0; i < msg[0]; i++) {
			sum = sum + msg[i];
		}

		int checksum = -sum;
		msg[6] = (char) ((checksum >> 8) & 0xff);
		msg[7] = (char) (checksum & 0xff);
		String body = String.valueOf(msg, 0, 8);
		try {
			int ret = writeData(body.getBytes("ISO-8859-1"));
			if (ret > 0) {
				commandStatus = 1;
			}		
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	

	return commandStatus;

	}

	/**
	 * Rebuilds a payload split over numbered frames: packet 0 announces the type and total size,
	 * each later packet must carry the next number, every accepted packet gets an acknowledgement,
	 * and the full payload is raised once the byte count reaches the announced size. Payload types
	 * other than 243 and 177 update the counters but buffer nothing and send no acknowledgement.
	 */
	private void processMultipacketData(SsiPacket packet) {
		// The data array holds values 0..255, so packet numbers above 255 cannot arrive on the
		// wire.
		int currentPacketNumber = (int) (packet.getData()[0]);
		DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processMultipacketData: Packet Number =  " + currentPacketNumber + " last packet number = " + lastPacketNumber);
		int currentPacketDataLength = 0;

        //WORKAROUND for payloads with more than 255 packets
        if(lastPacketNumber >= 255)
        {
            currentPacketNumber = lastPacketNumber + 1;
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processMultipacketData: WORKAROUND required. More than 255 packets. Making currentPacketNumber = " + currentPacketNumber);
        }

		// A packet 0 that arrives while a transfer is unfinished drops the buffered decode bytes
		// and starts over.
		if (currentPacketNumber == 0) {
		    if(lastPacketNumber != -1)
		    {
		        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "New processMultipacketData session while previous is not terminated");
		        clearBuffers();
		    }
		    lastPacketNumber = 0;
			payloadType = (int)(packet.getData()[1]);
			expectedLength = 0;
			receivedLength = 0;
			// The size is 4 bytes, high byte first; data bytes 0, 0, 0x01, 0x2C announce 300
			// payload bytes.
			expectedLength = (int)(packet.getData()[2]) << 24;
			expectedLength |= (int)(packet.getData()[3]) << 16;
			expectedLength |= (int)(packet.getData()[4]) << 8;
			expectedLength |= (int)(packet.getData()[5]);
				// Packet 0 loses 10 bytes to overhead: 4 header, 1 number, 1 type and 4 size
				// bytes, and 3 more for SSI+ decode data. A 255-byte packet therefore gives 245
				// bytes, or 242 with SSI+.
				if( 243 == payloadType && isSsiPlusSupport()){
					currentPacketDataLength = packet.getLength() - 4 - 1 - 1 - 4 - 3; 
				}else {
					currentPacketDataLength = packet.getLength() - 4 - 1 - 1 - 4;
				}
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processMultipacketData: First Packet Payload Type =  " + String.format("%02x", payloadType) + " Size =  " +  expectedLength);
		} 
		else {

			// An out-of-order packet gets a NAK with value 1 and changes no state, so the scanner
			// can resend the expected number.
			if (currentPacketNumber != lastPacketNumber + 1) {
				sendMultipacketNak((byte) 1);
				return;
			}
			else {
			    currentPacketDataLength = packet.getLength() - 4 - 1;
				lastPacketNumber = currentPacketNumber;
			}
		}
		
		if(243 == payloadType) {
			try {
				byte[] multipacketData = null;
				if (currentPacketNumber == 0) {
					// The byte after the size field is the barcode type, which is why one more
					// byte comes off the first packet's data length.
					barcodeType = (int)(packet.getData()[6]);
					currentPacketDataLength = currentPacketDataLength - 1;
				}
				if(isSsiPlusSupport()) {
					multipacketData = SsiPlusPayloadExtractor.extractSsiPlusPayload(packet, currentPacketDataLength, currentPacketNumber);
				} else {
					multipacketData = PlainPayloadExtractor.extractPlainPayload(packet, currentPacketDataLength, currentPacketNumber);
				}
				decodeDataStream.write(multipacketData);
				if (isSsiPlusSupport() && (currentPacketNumber == 0)) {
					// The SSI+ extractor copies 3 bytes more than the count on packet 0, so the
					// count grows by the same 3. With a 255-byte packet, 241 + 3 = 244 bytes come
					// from data[7], matching the 244 a non-SSI+ packet gives.
					receivedLength += currentPacketDataLength + 3;
					makeWord(packet.getData()[8], packet.getData()[9]);
				} else {
					receivedLength += currentPacketDataLength;
				}
				// On packet 0 lastPacketNumber is already 0, so every accepted packet is
				// acknowledged with its own number.
				cmdMPAck(lastPacketNumber);
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "Total Received = " + receivedLength + " Current Packet Data Length =  " + currentPacketDataLength + " Total Length = " + expectedLength);
				// Greater-or-equal rather than equal keeps a final packet that overshoots the
				// announced size from leaving the transfer open.
				if (receivedLength >= expectedLength)
				{
					sendDecodeFlags ((byte) 1, false, false);
					byte decodeData[] = DecodeDataProcessor.getDecodeDataForBarcodeEvent(decodeDataStream, isSsiPlusSupport(), getDecodeDataFormat());
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "ProtocolDefs.DECODE_DATA Barcode Data = " + DebugConfig.toHexString(decodeData) + " Type = " + barcodeType);
					barcodeEvent(decodeData, barcodeType);		
					clearBuffers();
					lastPacketNumber = -1;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if(177 == payloadType) { 
			try {
                // The count is taken before the 10 image header bytes are removed, so for a
                // 255-byte packet 0, 245 is counted while 235 image bytes are copied from
                // data[16].
                receivedLength += currentPacketDataLength;
				if (currentPacketNumber == 0) {
					currentPacketDataLength = currentPacketDataLength - 10;
					ImageFormatReader.readImageFormat(packet);
				}
				byte[] multipacketData = ImagePayloadExtractor.extractImagePayload(packet, currentPacketDataLength, currentPacketNumber);
				imageDataStream.write(multipacketData);
				cmdMPAck(lastPacketNumber);
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "Total Received = " + receivedLength + " Current Packet Data Length =  " + currentPacketDataLength + " Total Length = " + expectedLength);
                if (receivedLength >= expectedLength) {
					sendDecodeFlags ((byte) 1, false, false);
					imageEvent(imageDataStream.toByteArray());
					imageDataStream.reset();
					lastPacketNumber = -1;
				}
			}
			catch(IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Sends opcode 0xD1, the same opcode dispatchPacket treats as a NAK when the scanner sends it,
	 * with the caller's byte as the payload.
	 */
	private int sendMultipacketNak( byte cmd_nak)
	{
		commandStatus = -1;		
		int sum = 0, checksum;
		char[] tmpBuffer = new char[257];

		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0xD1;
		tmpBuffer[2] = 0x04;
		tmpBuffer[3] = 0;
		tmpBuffer[4] = (char)cmd_nak;	
		
		tmpBuffer[0] = 5;
		
		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		checksum = -sum;	


		tmpBuffer[5] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[6] = (char) (checksum & 0xff);
		
		try{
			int ret = writeData(String.valueOf(tmpBuffer, 0, 7)
					.getBytes("ISO-8859-1"));
			if (ret > 0) {
				commandStatus = 1;
			}		
		}
		catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		
		return commandStatus;
	}
	
	/**
	 * Whatever the first data byte holds, the reply is the same 0xD0 frame used for session lock
	 * end.
	 */
	private void processImagerMode(SsiPacket packet) {
		char param = packet.getData()[0];	
		
		sendSessionLockEndAck();
	}

	public String getInternalName() {
		return internalName;
	}

	public void setInternalName(String _internalName) {
		internalName = _internalName;
	}

	public int getProductID() {
		return productID;
	}

	public void setProductID(int _productID) {
		productID = _productID;
	}

	public int getVendorID() {
		return vendorID;
	}

	public void setVendorID(int _vendorID) {
		vendorID = _vendorID;
	}


	protected void setUsbDevice(UsbDevice _usbDevice) {
		usbDevice = _usbDevice;
	}
	
	protected UsbDevice getUsbDevice() {
		return usbDevice;
	}

	protected void setUsbManager(UsbManager _usbManager) {
		usbManager = _usbManager;
	}

	public boolean isBulkFirmwareUpdateAvailable() {
		return bulkFirmwareUpdateAvailable;
	}

	public void setBulkFirmwareUpdateAvailable(
			boolean _bulkFirmwareUpdateAvailable) {
		bulkFirmwareUpdateAvailable = _bulkFirmwareUpdateAvailable;
	}
	
	public String getGUID() {
		return guid;
	}

	public void setGUID(String guid) {
		this.guid = guid;
	}

	public boolean isSsiPlusSupport() {
		return ssiPlusSupport;
	}

	public void setSsiPlusSupport(boolean ssiPlusSupport) {
		this.ssiPlusSupport = ssiPlusSupport;
	}
	
	/**
	 * The SDK-call flag stays set for the whole enumeration and is cleared on both outcomes; name,
	 * id and handler are set only when the interface was claimed and the manager created.
	 */
	public boolean initialize(SDKHandler sdkHandler) {
		boolean result = false;
		setSdkCallInProgress(true);
		result = enumerateAndClaimInterface();
		if(result) {
			updateScannerName();
			setScannerId("1");
			setSdkHandler(sdkHandler);
		}

		setSdkCallInProgress(false);

		return result;
	}
	
	/**
	 * Returns false when the device has no communications-class interface or an exception occurs;
	 * a null usbDevice or usbManager also lands in the catch.
	 */
	protected boolean enumerateAndClaimInterface() {
		UsbDeviceConnection usbDeviceConnect;
		boolean returnValue = false;
		
		try {	
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateEndPointsAndStartReading() Started for " + usbDevice.getDeviceName() );				
			
			UsbInterface usb_interface;
			int i;	
			
			//Enumerate interfaces of device
			int usb_interface_count = usbDevice.getInterfaceCount();			
			
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateEndPointsAndStartReading() " 
					+ usbDevice.getDeviceName() + " has " + usb_interface_count + " interfaces" );
			usbInterface = null;
			
			// Loop through all the interfaces of given device
			for (i=0;i<usb_interface_count;i++)
			{	
				usb_interface = usbDevice.getInterface(i);
				// The loop does not stop at the first match, so when several interfaces are
				// communications-class the last one is claimed.
				if(usb_interface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM)
				{
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateEndPointsAndStartReading() USB_CLASS_COMM interface found" );
					usbInterface = usb_interface;
				}
				else {
					// Any interface of another class clears the bulk firmware update flag, even
					// when a communications-class interface is also present.
					setBulkFirmwareUpdateAvailable(false);	
				}
			}
			
			// If we didnt find a USB_CLASS_COMM interface on the usb device
			if(usbInterface == null) {
				return returnValue;
			}
			
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateEndPointsAndStartReading() USB_CLASS_COMM interface has " + usbInterface.getEndpointCount() + " endpoints" );
					
			// The endpoints are only logged; they are not stored, because all reads and writes go
			// through the usbiomgr.
			for(i=0; i<usbInterface.getEndpointCount(); i++)
			{		
				if(usbInterface.getEndpoint(i).getDirection() == UsbConstants.USB_DIR_IN)
				{
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateEndPointsAndStartReading() Endpoint " + i + " direction is USB_DIR_IN" );				
					usbInterface.getEndpoint(i);
					
				}
				else {
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateEndPointsAndStartReading() Endpoint " + i + " direction is "+ usbInterface.getEndpoint(i).getDirection() );
				}
			}			
		
			// Open a connection to the device.
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateEndPointsAndStartReading() open IN UsbDeviceConnection for " + usbDevice.getDeviceName() );
			usbDeviceConnect = usbManager.openDevice(usbDevice);
			returnValue = true;
			
			if(usbDeviceConnect != null)
			{
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateEndPointsAndStartReading() UsbDeviceConnection for " + usbDevice.getDeviceName() + " opened. Claim HID interface" );
				//If we are able to open the USB device connection, then claim the CDC interface.
				boolean usbInterfaceClaim = usbDeviceConnect.claimInterface(usbInterface, true);
				// Passing true to claimInterface lets Android detach a kernel driver holding the
				// interface before claiming it.
				if(usbInterfaceClaim)
				{
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateEndPointsAndStartReading() HID interface of " + usbDevice.getDeviceName() + " claimed" );
					usbConnection = usbDeviceConnect;
					// The connection is stored before the manager is created, so writeData can
					// send as soon as both exist.
					String serialNumber = usbConnection.getSerial();
					setUsbSerial(serialNumber);
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateEndPointsAndStartReading() GUID of this device is " + getGUID() );
					//Initialise the ioManager
					returnValue = initIoManager();
							
				}
				else {
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateEndPointsAndStartReading() Unable to open claim USB CDC interface for " 
								+ usbDevice.getDeviceName() );
				}
			} else {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "enumerateEndPointsAndStartReading() Unable to open UsbDeviceConnection for " 
						+ usbDevice.getDeviceName() );
			}
			
		}
		catch(Exception e){
			e.printStackTrace();
		}		
		
		return returnValue;
	}
	
	/**
	 * The name is set only when both values are non-null and the model is longer than six
	 * characters; for example a ten-character model and serial S give its first six characters, a
	 * colon and S.
	 */
	public void updateScannerName() {
		String model = getScannerModel();
		String serial = getSerialNumber();
		if (model != null && serial != null)
		{
			if (model.length() > 6)
			{
				String modelPrefix = model.substring(0, 6);
				String fullName = modelPrefix + ":" + serial;
				setScannerName(fullName);

			}
		}
	}

	/**
	 * Sends opcode 0x90 with an 8-byte payload and waits up to 8 s; besides a 0xD0 ACK, a 0x91
	 * packet from the scanner also ends the wait with status 1. Checksum: the 12 counted bytes sum
	 * to 218, giving 0xFF26.
	 */
	public int sendHostInit() {
		commandStatus = -1;
		int sum = 0, checksum;
		char[] tmpBuffer = new char[257];

		tmpBuffer[0] = 0;
		tmpBuffer[1] = 0x90;
		tmpBuffer[2] = 0x04;
		tmpBuffer[3] = 0;
		tmpBuffer[4] = 0;
		tmpBuffer[5] = 2;
		tmpBuffer[6] = 0;
		tmpBuffer[7] = 5;
		tmpBuffer[8] = 0;
		tmpBuffer[9] = 9;
		tmpBuffer[10] = 2;
		tmpBuffer[11] = 40;

		tmpBuffer[0] = 12;

		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
		checksum = -sum;	

		
		tmpBuffer[12] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[13] = (char) (checksum & 0xff);
		
		try{
			int ret = writeData(String.valueOf(tmpBuffer, 0, 14).getBytes("ISO-8859-1"));
			if (ret > 0) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "sendHostInit command write successful. Wait for Status." );
				synchronized(ackLock) {
					try {
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "sendHostInit wait until WAIT_OBJECT_CMD_ACK_NACK notify" );
						ackLock.wait(8000L); 
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "sendHostInit Waiting completed" );
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}		
		return commandStatus;
	}

	/**
	 * Throws into the catch and returns false if initialize has not created the manager; the
	 * receiver is registered only after the manager reports a connection.
	 */
	public boolean connect() {   /* For a CDC device the connection to the driver happens here during connect, not in 'initialize'. */
		boolean val = false;
			try {
				val = ioManager.UsbConnect(context);
			} catch (Exception e) {
				val = false;
			}
		if (val) {
			usbReceiver = new USBCDCScanner.ResponseReceiver();
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "USB CDC broadcast receiver registered: " + usbReceiver.hashCode() );
			// From API level 33, RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from
			// inside this app.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				context.registerReceiver(usbReceiver, new IntentFilter(USB_CDC_RESPONSE_ACTION), Context.RECEIVER_NOT_EXPORTED);
			} else {
				context.registerReceiver(usbReceiver, new IntentFilter(USB_CDC_RESPONSE_ACTION));
			}
		}
		return val;
	}
		

	/**
	 * Synchronized on the instance, so two disconnect calls on the same object run one after the
	 * other.
	 */
	public synchronized void disconnect() {
		DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "disconnect starting" );
		if (ioManager != null) {
			ioManager.UsbDisconnect();
		}
		if (usbReceiver != null) {
			context.unregisterReceiver(usbReceiver);
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "USB CDC broadcast receiver unregistered: " + usbReceiver.hashCode() );
		}						
	}

	/**
	 * Maps SDK command types to frames: 2002-2014, 3000, 3500 and 2020 send fixed commands, 6000
	 * picks a beep, parameter or management setting from its numeric argument, and the remaining
	 * listed types forward the request payload as a management command and return the reply bytes.
	 * Anything else, and any command not returning exactly 1, gives failure.
	 */
	@Override
	DCSSDKDefs.DCSSDK_RESULT processInterfaceCommand(
			CommandRequest commandRequest, CommandResponse commandResponse,
			boolean isBulkFirmwareUpdateInProgress) {

		int value;

		DCSSDKDefs.DCSSDK_RESULT result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
		switch (commandRequest.getCommandType()) {

			case 2002:
				value = aimOff();
				// Only 1 counts as success; a NAK (0) and a timeout or failed write (-1) both
				// leave the failure result.
				if (1 != value) break;
				result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				break;
			case 2003:
				value = aimOn();
				if (1 != value) break;
				result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				break;
			case 2011:
				value = pullTrigger();
				if (1 != value) break;
				result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				break;
			case 2012:
				value = releaseTrigger();
				if (1 != value) break;
				result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				break;
			case 2013:
				value = scanDisable();
				if (1 != value) break;
				result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				break;
			case 2014:
				value = scanEnable();
				if (1 != value) break;
				result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				break;
			case 3000:
				value = captureImage();
				if (1 != value) break;
				result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				break;
			case 3500:
				value = captureImageWait();
				if (1 != value) break;
				result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				break;
			case 2020:
				value = sendRawCommandCA();
				if (1 != value) break;
				result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				break;
			case 6000:
				String scanCommand;
				// Integer.parseInt throws NumberFormatException for a non-numeric value, and
				// nothing in this method catches it.
				scanCommand = (String) commandRequest.getParameters().get(0).getValue();
				int scannerCommand = Integer.parseInt(scanCommand);
				// The parameter and beeper frames are used only while a bulk firmware update is in
				// progress; otherwise every value, including 0 to 48, goes out as a management
				// setting.
				if(scannerCommand >= 42 && scannerCommand <= 48 && isBulkFirmwareUpdateInProgress){
					switch(scannerCommand) {
						case 42:
							value = sendSetParamAlt((char) 0x01);
							break;
						case 43:
							value = sendSetParam((char) 0x01);
							break;
						case 45:
							value = sendSetParam((char) 0x04);
							break;
						case 46:
							value = sendSetParamAlt((char) 0x04);
							break;
						case 47:
							value = sendSetParam((char) 0x02);
							break;
						case 48:
							value = sendSetParamAlt((char) 0x02);
							break;
						// Value 44 falls here and returns failure before any frame is written.
						default:
							return result;

					}
					if (1 != value) break;
					result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				}
				else if(scannerCommand >= 0 && scannerCommand <= 26 && isBulkFirmwareUpdateInProgress){
					value = soundBeeper((char) scannerCommand);
					if (1 != value) break;
					result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				}
				else{
					// The value is cast to a byte, so 300 goes out as 44.
					value = sendMgmtSetting((byte)scannerCommand);
					if (1 != value) break;
					result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
					// The management reply tells whether the scanner took the action.
					commandResponse.setPayload(mgmtDataStream.toByteArray());
					mgmtDataStream.reset();
				}
				break;


			// The reply is copied out and the shared stream reset right away, so the next
			// management command starts with an empty stream.
			case 1:
				value = sendMgmtCommand(commandRequest.getPayload(), true, false);
				if (1 != value) break;
				result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				commandResponse.setPayload(mgmtDataStream.toByteArray());
				mgmtDataStream.reset();
				commandResponse.setCommandType((short) 1);
				break;

			case 2:
				byte[] payload = commandRequest.getPayload();
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processInterfaceCommand ATTRIBUTE_GET payload " + DebugConfig.toHexString(payload) );

				value = sendMgmtCommand(commandRequest.getPayload(), true, false);
				if (1 != value) break;
				result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				commandResponse.setPayload(mgmtDataStream.toByteArray());
				mgmtDataStream.reset();
				commandResponse.setCommandType((short) 2);
				break;
			case 4:
				value = sendMgmtCommand(commandRequest.getPayload(), true, false);
				if (1 != value) break;
				result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				commandResponse.setPayload(mgmtDataStream.toByteArray());
				mgmtDataStream.reset();
				commandResponse.setCommandType((short) 4);
				break;

			case 5:
			case 6:
				value = sendMgmtCommand(commandRequest.getPayload(), true, false);
				if (1 != value) break;
				result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				commandResponse.setPayload(mgmtDataStream.toByteArray());
				mgmtDataStream.reset();
				// Types 5 and 6 echo the request's own type on the response instead of a fixed
				// one.
				commandResponse.setCommandType(commandRequest.getCommandType());
				break;

			case 100:
				byte[] payloadFlash = commandRequest.getPayload();
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processInterfaceCommand FLASH_RECORD payload " + DebugConfig.toHexString(payloadFlash) );
				// The caller chooses whether to wait for a reply and for how long. Without the
				// wait, success comes from the write alone and the payload is whatever the stream
				// already held.
				value = sendMgmtCommandWithTimeout(commandRequest.getPayload(), commandRequest.isWaitForResults(), false, commandRequest.getTimeout());
				if (1 != value) break;
				result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				commandResponse.setPayload(mgmtDataStream.toByteArray());
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "processInterfaceCommand FLASH_RECORD response " + DebugConfig.toHexString(commandResponse.getPayload()) );
				mgmtDataStream.reset();
				commandResponse.setCommandType((short) 100);

				break;

			case 32:

				value = sendMgmtCommand(commandRequest.getPayload(), true, false);
				if (1 != value) break;
				result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				commandResponse.setPayload(mgmtDataStream.toByteArray());
				mgmtDataStream.reset();
				commandResponse.setCommandType((short) 32);
				break;
			case 101:

				value = sendMgmtCommand(commandRequest.getPayload(), true, false);
				if (1 != value) break;
				result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				commandResponse.setPayload(mgmtDataStream.toByteArray());
				mgmtDataStream.reset();
				commandResponse.setCommandType((short) 101);
				break;
			default:
				break;
		}

			return result;
	}


	@Override
	DCSSDKDefs.DCSSDK_RESULT processInterfaceResponse(byte[] responsePayload,
			boolean isBulkFirmwareUpdateInProgress) {
		// Responses arrive through the broadcast receiver rather than through this path, and null
		// is returned for every payload.
		return null;
	}

	@Override
	boolean isBusy() {
		// Always false, so callers never see this transport as busy.
		return false;
	}

	@Override
	public void cleanUp() {
	}
	
	
	/**
	 * Walks the bytes through the parseState machine, checks each frame's checksum and dispatches
	 * valid packets, restarting at state 0 for each further frame in the same array. A frame whose
	 * byte 1 is one of the delta opcodes is handed whole to processDeltaCommand.
	 */
	protected void processReceivedBytes(byte[] responseData, int responseLength) {

		// When the array's own second byte is a delta opcode, the whole array is treated as one
		// delta command and nothing after it is parsed.
		if(responseLength >=2 && isDeltaCommandChar((char) (responseData[1]&0xFF))) {

			processDeltaCommand(responseData, responseLength);
			return;

		}

		SsiPacket packet = null;
		char temp;
		int i;
		char dataBlock;

		// Each call starts fresh, so a frame split across two broadcasts is never joined here.
		parseState = 0;
		for (i = 0; i < responseLength; i++) {
			dataBlock = (char)(responseData[i]&0xFF);
			switch (parseState) {
			case 0:
				packet = new SsiPacket();
				packet.setStartByte(dataBlock);
				// Frames with a length byte from 4 to 255 have at least the four header bytes and
				// go through the full parse.
				if ((packet.getLength() >= 4) && (packet.getLength() <= 255)) {
					// remaining starts at 65536 and every counted byte is taken off it, so at the
					// end it equals the checksum a correct sender computes.
					packet.setRemaining(65536);
					packet.setRemaining(packet.getRemaining()
							- (char) dataBlock);

					parseState = 1;
				}
				else if (packet.getLength() >= 2 && (responseLength >= i + 1) && isDeltaCommandChar((char)(responseData[i + 1]&0xFF))) {

					// Copies the length plus two checksum bytes starting at this frame's length
					// byte, so a short delta frame embedded after another frame is handled on its
					// own.
					byte[] deltaCommand = Arrays.copyOfRange(responseData,i,i+packet.getLength() + 2);

					processDeltaCommand(deltaCommand, deltaCommand.length);
					// Skips past the copied frame; together with the loop's own increment, parsing
					// resumes one byte further on.
					i += packet.getLength() +2;
					parseState = 0;
				}
				else {
					parseState = 7;
					// Stepping back one byte makes state 7 see this same index, and state 7 ends
					// the loop by setting responseLength to 0.
					i--;
				}
				break;
			case 1:
				packet.setCommandId(dataBlock);
				packet.setRemaining(packet.getRemaining() - (char) dataBlock);

				parseState = 2;
				break;
			case 2:
				packet.setSource(dataBlock);
				parseState = 3;
				packet.setRemaining(packet.getRemaining() - (char)dataBlock);
				break;
			case 3:
				packet.setStatus(dataBlock);
				packet.setRemaining(packet.getRemaining() - (char)dataBlock);
				// A length of 4 means header only, so the parser goes straight to the checksum
				// bytes.
				if (packet.getLength() == 4) {
					parseState = 5;
				} else {
					parseState = 4;
				}
				packet.setIndex(4);
				break;
			case 4:
				// Data bytes are stored from index 0 even though the packet index counts from 4,
				// the header length.
				packet.getData()[packet.getIndex() - 4] = (char)dataBlock;
				packet.setIndex(packet.getIndex() + 1);
				packet.setRemaining(packet.getRemaining() -  dataBlock);
				if (packet.getIndex() == packet.getLength()) {
					parseState = 5;
				}
				break;

			case 5:
				// A terminating zero follows the data bytes, so a packet's data always ends with
				// one extra zero after its last byte.
				packet.getData()[packet.getIndex() - 4] = '\0';
				temp = dataBlock;
				packet.setChecksum(temp << 8);
				parseState = 6;
				break;
			case 6:
				packet.setChecksum(packet.getChecksum()
						| (char)dataBlock);

				// Example: the bytes 4, 0xD0, 0x04, 0 sum to 216, so remaining is 65320 (0xFF28);
				// checksum bytes 0xFF and 0x28 combine to the same value and the packet is
				// dispatched. A mismatch drops the packet silently.
				if (packet.getChecksum() == packet.getRemaining()) {					
					dispatchPacket(packet);
				}
				
				if (responseLength > i + 1) {
					// More than one packet was received at the same time; parsing restarts at the next byte.
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "RECEIVED DATA CONTAINS MORE THAN ONE SSI PACKET" );
					parseState = 0;
				}
				break;
			case 7:
				// Setting the limit to 0 ends the for loop, discarding any bytes left in the
				// array.
				responseLength = 0;
				break;
			};
	}
	}
	/**
	 * Sends opcode 0x74 with source byte 0 and the packet number as the status byte, and returns 1
	 * after a successful write.
	 */
	public int cmdMPAck(int packetNo) { 		 		
 		int sum = 0, checksum;
 		char[] tmpBuffer = new char[257];
 		tmpBuffer[0] = 4;
 		tmpBuffer[1] = 0x74;
 		tmpBuffer[2] = 0;
 		
 		if(packetNo > 255)
 		{
 			packetNo %= 256; // reset sequence to 0
 		}
 		
 		// Only one byte is available for the number, so counts past 255 wrap: 256 goes out as 0
 		// and 300 as 44, while 255 is sent unchanged.
 		tmpBuffer[3] = (char)packetNo;
 		
		for (int i = 0; i < tmpBuffer[0]; i++) {
			sum = sum + tmpBuffer[i];
		}
 
		checksum = -sum;
		tmpBuffer[4] = (char) ((checksum >> 8) & 0xff);
		tmpBuffer[5] = (char) (checksum & 0xff);
		
		try {
			int ret = writeData(String.valueOf(tmpBuffer, 0, 6)
					.getBytes("ISO-8859-1"));
			if (ret > 0) {
				commandStatus = 1;
			}		
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return commandStatus;
	} 

	/**
	 * Helpers for SSI+ decode data: one strips the packet header from a single decode frame, the
	 * other walks the collected tagged records and keeps only the values of tag 0x01.
	 */
	public static class SSIDecodeDataPlus {
		/**
		 * Records are a tag byte, a 2-byte length high byte first, then that many value bytes. For
		 * example 01 00 03 followed by three bytes copies those three; a record starting with C0
		 * skips exactly two bytes; another tag with length bytes 00 05 skips 8 bytes. Any
		 * exception stops the walk and returns what was collected.
		 */
		public static ByteArrayOutputStream getASCIIDataFromRawData(ByteArrayOutputStream outputStream) {
			ByteArrayOutputStream asciiStream = new ByteArrayOutputStream();
			int index = 0;
			byte lengt1,lengt2;
			int length; 
			try {
				byte buffer[] = outputStream.toByteArray();

				while(index<buffer.length){
					if(buffer[index] == (byte) 0xC0){
						index+=2;
					}
					else if (buffer[index] == 0x01) {
						lengt1 = buffer[index+1];
						lengt2 = buffer[index+2];
						length = makeWordFromBytes(lengt1, lengt2);
						asciiStream.write(Arrays.copyOfRange(buffer,index+3,index+3+length)); 
						index = index+3+length;
					}
					else {
						index = index + 3 + makeWordFromBytes(buffer[index+1], buffer[index+2]);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return asciiStream;		
		}
		
		/**
		 * Returns null unless the length byte is over 8; otherwise copies length minus 5 bytes
		 * starting at data[1], leaving out the type byte at data[0].
		 */
		public static byte[] getRawDecodeData(SsiPacket packet) {
			byte[] decodeData = null;

			if(packet.getLength() > 8) {
				decodeData = new byte[packet.getLength() - 4 - 1 ];
				char[] data = packet.getData();
				int j = 1;
				int i = 0;


					for(i = 0; i < decodeData.length; i++) {
						decodeData[i] = (byte)data[i+j];
					}

			}

			return decodeData;
		}
		
	}

	/**
	 * Copies payload from a single decode frame and reads its type byte, for frames without SSI+
	 * framing.
	 */
	private static class BarcodeDataExtractor {		
		public static byte[] extractBarcodeData(SsiPacket packet) {
			// Length minus 4 header bytes minus the type byte; a length byte of 10 copies 5 bytes,
			// data[1] through data[5].
			byte[] barcodeData = new byte[packet.getLength() - 4 - 1];
			char[] data = packet.getData();
			
			for(int i = 1; i <= barcodeData.length; i++) {
				barcodeData[i - 1] = (byte)data[i];
			}
			
			return barcodeData;
		}
		
		public static int readBarcodeType(SsiPacket packet) {
			// The type is the first data byte, right after the 4 header bytes.
			int type = packet.getData()[0];  
			return type;
		}			
	}

	/**
	 * Copies image bytes from a multipacket frame given the count already computed by
	 * processMultipacketData.
	 */
	private static class ImagePayloadExtractor {
		
		public static byte[] extractImagePayload(SsiPacket packet,
				int currentPacketLength,
				int currentPacketNumber) {
			byte[] imagePayload = new byte[currentPacketLength];
			char[] payload = packet.getData();
			
			for(int i = 0; i < currentPacketLength; i++) {
				if(currentPacketNumber == 0) {
					// On packet 0 image bytes start at data[16], after the number, type, 4 size
					// bytes and 10 image header bytes.
					imagePayload[i] = (byte)payload[i + 16];
				} else {
					imagePayload[i] = (byte)payload[i+1];  
				}	
			}			
			return imagePayload;		
		}
		
	}

	private static class ImageFormatReader {
		
		/**
		 * The format byte is the 15th data byte, inside the 10-byte image header of packet 0.
		 */
		public static char readImageFormat(SsiPacket packet){
			char imageFormat = packet.getData()[14]; 
			return imageFormat;	
		}
	}
	
	/**
	 * Copies SSI+ barcode bytes from a multipacket frame given the count already computed by
	 * processMultipacketData.
	 */
	private static class SsiPlusPayloadExtractor {
		
		public static byte[] extractSsiPlusPayload(SsiPacket packet, 
				int currentPacketLength,
				int currentPacketNumber) {
			byte[] barcodeData; 
			
			if(currentPacketNumber == 0) {
				// The first packet carries 3 more payload bytes
				barcodeData = new byte[currentPacketLength + 3];
			} else {
				barcodeData = new byte[currentPacketLength];
			}
            int j;
            char[] data = packet.getData();
			
			for(int i = 0; i < barcodeData.length; i++) {
				if(currentPacketNumber == 0) {
					// On packet 0 the bytes start at data[7], after the number, type, 4 size bytes
					// and the barcode type byte; later packets start after their number byte.
					j = 7;
					barcodeData[i] = (byte)data[i + j];
				} else {
					j = 1; 
					barcodeData[i] = (byte)data[i + j];
				}
			}
			
			return barcodeData;		
		}
	}

	private static class PlainPayloadExtractor {

		public static byte[] extractPlainPayload(SsiPacket packet,
				int currentPacketLength,
				int currentPacketNumber) {
			// The count is exact: processMultipacketData has already removed every header byte, so
			// a 255-byte later packet copies 250 bytes from data[1] through data[250].
			byte[] barcodeData = new byte[currentPacketLength];
			char[] data = packet.getData();

			// The first plain packet's payload starts at data[7], after the number, type, 4
			// size bytes and barcode type.
			for(int i = 0; i < currentPacketLength; i++) {
				if(currentPacketNumber == 0) {
					barcodeData[i] = (byte)data[i + 7];
				} else {
					barcodeData[i] = (byte)data[i + 1];
				}
			}

			return barcodeData;
		}
	}
	
}
