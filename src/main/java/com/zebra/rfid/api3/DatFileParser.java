/*
 * Reads a .dat firmware file into memory and splits it into RSM_Command packets for the uploader.
 * The parsed layout is a 4-byte product id, a 4-byte release level, then records of one length
 * byte, three ignored bytes and that many payload bytes, ended by a zero length byte and a 2-byte
 * CRC. The CRC is recomputed over the content with the ignored bytes zeroed and must match. Read
 * and parse failures are not thrown to the caller; they leave Packets null or empty.
 */
package com.zebra.rfid.api3;

import android.os.Build;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class DatFileParser {
    /**
     * Null if the file was missing or unreadable, empty if parsing failed; the uploader checks for
     * both.
     */
    public List<RSM_Command> Packets;
    /**
     * Set from Packets.size(), including 0 after a failed parse; the uploader divides by it for
     * progress.
     */
    public int numPackets;
    public String ProductId;
    public String ReleaseLevel;
    public int crc;
    private int fileLength;
    public static final IRFIDLogger LOGGER = IRFIDLogger.getLogger(DatFileParser.class.toString());


    /**
     * Bytes covered by the CRC check; it is never cleared, so each parse on the same instance
     * appends to it.
     */
    private final List<Byte> FileContent = new ArrayList<Byte>();

    /**
     * Neither a missing file nor an IOException leaves the constructor, so callers detect failure
     * only through Packets.
     */
    public DatFileParser(String fileName) {
        if (isFilenameValid(fileName)) {
            try {
                initialize(fileName);

            } catch (IOException ignored) {
            }
        } else {

            try {
                throw new FileNotFoundException("This file was not found.");
            } catch (FileNotFoundException ignored) {
            }
        }
    }

    public boolean isFilenameValid(String file) {
        File f = new File(file);
        if (f.exists()) {
            return true;
        }
        return false;
    }

    byte bytesRead[] ;

    public void initialize(String fileName) throws IOException {

        File f = new File(fileName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below Android O, the file is read through a stream instead.
            bytesRead = Files.readAllBytes(f.toPath());
        } else {
            bytesRead = new byte[(int) f.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
                in.readFully(bytesRead);
            }
        }

        Packets = FinalRecords();

    }

    private List<List<Byte>> ParseRecords() throws IOException {

        int byteArrPos = 0;

        List<List<Byte>> Records = new ArrayList<>();
        fileLength = bytesRead.length;

        //Reading Product ID
        int iteratorVar = 0;
        byte[] productId = new byte[4];
        for (int i = 0; i < productId.length; i++) {

            iteratorVar = i;
            productId[i] = bytesRead[i];

        }

        // The loop leaves iteratorVar at 3, so byteArrPos becomes 4, the first release-level byte.
        byteArrPos = iteratorVar;

        byteArrPos++;

        for (byte b : productId) {
            FileContent.add(b);
        }

        ProductId = new String(productId);

        //immediately after reading first 4 bytes, read next 4 bytes for release level. Then add release level bytes to content
        byte[] releaseLevel = new byte[4];


        //Reading Release Level
        for (int i = 0; i < releaseLevel.length; i++) {

            releaseLevel[i] = bytesRead[byteArrPos++];

        }

        for (byte b : releaseLevel) {
            FileContent.add(b);
        }

        ReleaseLevel = new String(releaseLevel);


        //Reading Records
        int parseCount = 8;
        byte recordLen;
        while (parseCount < fileLength) {
            recordLen = bytesRead[byteArrPos++];

            FileContent.add(recordLen);
            if (recordLen == 0x0) {
                // a zero length marks the end; the two bytes after it hold the file CRC
                byte[] temp = new byte[2];
                for (int i = 0; i < temp.length; i++) {
                    temp[i] = bytesRead[byteArrPos];
                    byteArrPos++;
                }
                String s = encodeHexString(temp);
                // The two bytes are read big-endian through hex text, e.g. 0x12 0x34 gives "1234"
                // and 4660.
                crc = (int) Long.parseLong(s, 16);
                break;
            } else {
                // The three bytes after the length are skipped, and zeros go into FileContent in
                // their place, so their values in the file never affect the CRC.
                byteArrPos += 3;
                for (int t = 0; t < 3; t++) {
                    FileContent.add((byte) 0x0);
                }

                byte[] newRecord;
                // Masking makes the length unsigned, e.g. a length byte of 0x90 gives 144 payload
                // bytes rather than -112.
                newRecord = new byte[recordLen & 0xff];

                for (int j = 0; j < newRecord.length; j++) {
                    newRecord[j] = bytesRead[byteArrPos];
                    byteArrPos++;
                }

                List<Byte> subRecord = new ArrayList<Byte>();

                for (int k = 0; k < newRecord.length; k++) {

                    FileContent.add(newRecord[k]);
                    subRecord.add(newRecord[k]);

                }

                Records.add(subRecord);

                parseCount++;

            }
        }

        DatFileUtils datFileUtils = new DatFileUtils();

        int crc2 = datFileUtils.ComputeCRC(FileContent);

        // A mismatch throws, which FinalRecords turns into an empty packet list.
        if (crc != crc2) {
            throw new IOException("CRC values do not match: File:" + crc + " Calculated: " + crc2);
        }
        return Records;
    }

    private static String ByteArrayToString(byte[] ba) {
        StringBuilder hex = new StringBuilder(ba.length * 2);
        for (byte b : ba) {
            hex.append(String.format("{0%02x}", b));
        }

        return hex.toString();
    }

    public String encodeHexString(byte[] byteArray) {
        StringBuffer hexStringBuffer = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            hexStringBuffer.append(byteToHex(byteArray[i]));
        }
        return hexStringBuffer.toString();
    }

    public String byteToHex(byte num) {
        char[] hexDigits = new char[2];
        // Each nibble is masked, so negative bytes work: (byte) 0xAB gives "ab", lowercase from
        // Character.forDigit.
        hexDigits[0] = Character.forDigit((num >> 4) & 0xF, 16);
        hexDigits[1] = Character.forDigit((num & 0xF), 16);
        return new String(hexDigits);
    }


    private List<RSM_Command> FinalRecords() {

        List<RSM_Command> Packets = new ArrayList<RSM_Command>();
        List<List<Byte>> records = new ArrayList<>();
        try {
            records = ParseRecords();
        } catch (IOException | ArrayIndexOutOfBoundsException e) {
            LOGGER.log(Level.WARNING, "dat file not parsed: " + e.getMessage());
        }
        for (List<Byte> record : records) {

            if (record.get(4) == 4) {  // checking for Component Name flash opcode (0x04)


            }
            // Each command wraps only the payload, without the length byte or the three skipped
            // bytes.
            RSM_Command cmd = new RSM_Command(record);
            Packets.add(cmd);


        }

        numPackets = Packets.size();
        LOGGER.log(Level.INFO,"numPackets Size: " + numPackets);
        return Packets;
    }
}
