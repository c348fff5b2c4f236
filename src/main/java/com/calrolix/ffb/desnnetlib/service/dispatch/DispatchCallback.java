/*
 * Releases dispatchers that are blocked after handing off a request: on completion it notifies
 * every thread waiting on the shared queue's monitor.
 */
package com.calrolix.ffb.desnnetlib.service.dispatch;

import com.calrolix.ffb.desnnetlib.service.listener.CompletionListener;

class DispatchCallback implements CompletionListener {
	final RequestDispatcher r;

	DispatchCallback(RequestDispatcher dispatcher) {
		r = dispatcher;
	}

	@Override
	public <T> void onComplete(T result) {
		synchronized (r.queue) {
			r.queue.notifyAll();
		}
	}

}
