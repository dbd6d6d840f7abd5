package com.zebra.rfid.api3;

import java.util.Enumeration;
import java.util.NoSuchElementException;

//
// Generic FIFO Queue Enumerator Class
// Using this class, the queue gets enumerated in order
//

final class FIFOQueueEnumerator implements Enumeration
{
	//
	// ------------------------- Members -------------------------
	//
	QueueNode current;
	Queue queue;

	// ------------------------- Constructor -------------------------

	FIFOQueueEnumerator( Queue _chd )
	{
		queue = _chd;

		// start at the head of the queue
		current = _chd.head;
	}

	// ------------------------- Instance methods -------------------------

	public boolean hasMoreElements()
	{
		// Not synchronized, so an element seen here may be gone by the time nextElement runs.
		return current != null;
	}

	/**
	 * The step runs under the queue's monitor so current is read and advanced together against
	 * concurrent queue changes.
	 */
	public Object nextElement()
	{
		synchronized(queue)
		{
			if( current != null )
			{
				QueueNode tmp = current;
				current = current.next;
				return tmp.data;
			}
		}

		// Reached once current is null, meaning the end of the queue has passed.
		throw new NoSuchElementException("FIFOQueueEnumerator");
	}
}
