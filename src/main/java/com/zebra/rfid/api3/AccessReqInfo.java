package com.zebra.rfid.api3;

/**
 * What an access request asked for, one slot per operation (a single access uses slot 0, a
 * sequence one slot per operation in its order): the operation name ("read", "write", "lock",
 * "kill", "blockerase"), its parameters and the tag it targets (for a write, the data written).
 * ProtocolZIOTC queues it on accessInfoQ before the request goes out.
 */
public class AccessReqInfo {

    /**
     * The three arrays run in parallel, and their length is fixed by the constructor.
     */
    final String[] operations;
    final AccessOperationParams[] params;
    final String[] tagIDs;

    public AccessReqInfo(int numberOfOperations) {
        operations = new String[numberOfOperations];
        params = new AccessOperationParams[numberOfOperations];
        tagIDs = new String[numberOfOperations];
    }

    /**
     * index must be below numberOfOperations, or the store throws ArrayIndexOutOfBoundsException.
     * Slots never set stay null.
     */
    public void set(int index, String operation, AccessOperationParams accessOperationParams, String tagID) {
        operations[index] = operation;
        params[index] = accessOperationParams;
        tagIDs[index] = tagID;
    }
}
