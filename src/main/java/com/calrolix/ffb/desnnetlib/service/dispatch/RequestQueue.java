/*
 * Holds the process-wide priority queue of requests and the dispatcher threads that drain it.
 * getInstance builds one instance the first time it is called. restart shuts down the current
 * dispatchers and starts poolSize new ones on the same static queue. add stamps each new request
 * with an increasing id before queuing it. No comparator is given, so the order comes from
 * Request's own comparison.
 */
package com.calrolix.ffb.desnnetlib.service.dispatch;

import com.calrolix.ffb.desnnetlib.service.Request;
import com.calrolix.ffb.desnnetlib.service.handler.RequestHandler;
import com.calrolix.ffb.desnnetlib.service.handler.RequestHandlerFactory;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {
	/**
	 * The CPU count plus one, for example 5 on four cores; it is only the initial value of
	 * poolSize, which the constructor overwrites.
	 */
	public static int threadCount = Runtime.getRuntime()
			.availableProcessors() + 1;

	private static RequestDispatcher[] dispatchers = null;

	private RequestHandler handler;
	private static RequestQueue instance;
	public static BlockingQueue<Request<?>> requestQueue = new PriorityBlockingQueue<Request<?>>();

	public static RequestQueue getInstance(int i, RequestHandler handler) {
		if (instance == null) {
			instance = new RequestQueue(i, handler);
		}
		return instance;
	}

	/**
	 * Only flags and interrupts each thread without waiting for it to exit, so after restart old
	 * and new dispatchers can briefly overlap.
	 */
	public static void stopDispatchers() {
		if (dispatchers != null && dispatchers.length > 0) {
			for (int index = 0; index < dispatchers.length; index++) {
				dispatchers[index].shutdown();
			}
		}
	}

	private AtomicInteger sequence = new AtomicInteger(0);

	private int nextSequence() {
		return sequence.incrementAndGet();
	}

	private int poolSize = threadCount;

	private RequestQueue(int i, RequestHandler handler) {
		this.poolSize = i;
		this.handler = handler;
		if (handler == null) {
			this.handler = RequestHandlerFactory.getDefault();
		}
	}

	private final void startDispatchers() {
		// A pool size of 0 creates no threads, so queued requests are never taken.
		dispatchers = new RequestDispatcher[poolSize];

		for (int i = 0; i < poolSize; ++i) {
			dispatchers[i] = new RequestDispatcher(requestQueue, handler);
			dispatchers[i].start();
		}
	}

	public void restart() {
		this.stopDispatchers();
		this.startDispatchers();
	}

	public void add(Request<?> request) {
		// contains relies on Request's equality; a request already queued keeps its old id and is
		// not added again.
		if (!requestQueue.contains(request)) {
			request.setId(this.nextSequence());
			requestQueue.add(request);
		} else {
			LogUtil.debug("", "### 请求队列中已经含有");
		}
	}
}
