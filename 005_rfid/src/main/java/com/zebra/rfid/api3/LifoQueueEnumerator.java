package com.zebra.rfid.api3;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumeration implementation for LIFOQueue, providing enumerator for underlying queue of inverse order
 */
final class LifoQueueEnumerator implements Enumeration {
    Queue queue;
    QueueElement current;

    /**
     * Constructs enumerator for LIFOQueue
     * @param     queue     LIFO queue
     */
    LifoQueueEnumerator(Queue queue){
        this.queue=queue;
        // The enumeration begins at queue.head and follows next links, so it yields the queue's
        // head-to-next order.
        current = queue.head;
    }

    /**
     * Tests if the queue has more elements to enumerate
     * @return     boolean  true if enumeration contains more elements, false otherwise
     */
    public boolean hasMoreElements(){
        return (current != null);
    }

    /**
     * Retrieves next object in enumeration
     * @return    Object   next element of an enumeration
     */
    public Object nextElement() {
        QueueElement element;
        // The step to next runs while holding the queue's monitor, so it does not interleave with
        // other code synchronized on the same queue.
        synchronized (queue) {
            if (current != null)   {
                element = current;
                current = current.next;
                return element.obj;
            }
        }
        // This is reached only when current is null, which means after the last element or on an
        // empty queue.
        throw new NoSuchElementException("LIFOQueueEnumerator");
    }
}
