/*
 * Returns the singleton RequestQueue, clamping a negative pool size to zero, after restarting its
 * dispatcher threads.
 */
package com.calrolix.ffb.desnnetlib.service.dispatch;

import com.calrolix.ffb.desnnetlib.service.handler.RequestHandler;

public final class QueueFactory {

	public static RequestQueue create(int i, RequestHandler requestHandler) {
		// The size and handler take effect only on the first call; later calls get the existing
		// queue, although restart still replaces its threads.
		RequestQueue q = RequestQueue.getInstance(Math.max(0, i), requestHandler);
		q.restart();
		return q;
	}
}
