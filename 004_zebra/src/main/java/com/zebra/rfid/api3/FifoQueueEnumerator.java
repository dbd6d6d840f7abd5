/*
 * Walks a linked queue from its head node, following each node's next link and returning each
 * node's value in order, without changing the queue itself.
 */
package com.zebra.rfid.api3;

import java.util.Enumeration;
import java.util.NoSuchElementException;

final class FifoQueueEnumerator implements Enumeration {
    Queue queue;
    QueueNode next;
    
    FifoQueueEnumerator(final Queue queue) {
        this.queue = queue;
        this.next = queue.head;
    }
    
    @Override
    public boolean hasMoreElements() {
        return this.next != null;
    }
    
    @Override
    public Object nextElement() {
        // The current node is read and the cursor advanced while holding the monitor of the queue
        // passed to the constructor.
        synchronized (this.queue) {
            if (this.next != null) {
                final QueueNode n = this.next;
                this.next = this.next.next;
                return n.value;
            }
        }
        // Reached once the cursor has passed the last node, as the Enumeration contract requires.
        throw new NoSuchElementException("FIFOQueueEnumerator");
    }
}
