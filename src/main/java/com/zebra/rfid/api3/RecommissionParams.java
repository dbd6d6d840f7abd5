/*
 * Pairs a long password with a RecommissionMode for a recommission request.
 */
package com.zebra.rfid.api3;

class RecommissionParams {
    public long password;
    public RecommissionMode mode;
}
