/*
 * Worker thread that takes requests from the shared priority queue and runs them one at a time.
 * For each request taken, it holds the queue's monitor and either drops the request or hands it to
 * the RequestHandler. A request is dropped if it is canceled or its Activity is not in front.
 * After a hand-off, the thread waits until a DispatchCallback notifies. shutdown sets the stop
 * flag and interrupts, which ends the loop through an InterruptedException from take or wait.
 */
package com.calrolix.ffb.desnnetlib.service.dispatch;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import com.calrolix.ffb.desnnetlib.net.NetworkClientBase;
import com.calrolix.ffb.desnnetlib.service.Request;
import com.calrolix.ffb.desnnetlib.service.listener.CompletionListener;
import com.calrolix.ffb.desnnetlib.service.handler.RequestHandler;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

import java.util.List;
import java.util.concurrent.BlockingQueue;

public final class RequestDispatcher extends Thread implements CompletionListener{
	BlockingQueue<Request<?>> queue;

	private RequestHandler handler;
	private boolean stopped = false;
	public static final Object LOCK=new Object();
	public RequestDispatcher(BlockingQueue<Request<?>> queue, RequestHandler handler) {
		this.queue = queue;
		this.handler = handler;
	}

	public RequestDispatcher(Request r) {
		if (handler == null) {
			handler = new NetworkClientBase();
		}
	}

	public void shutdown() {
		stopped = true;
		interrupt();
	}

	@Override
	public <T> void onComplete(T result) {

	}

	/**
	 * Reads the top activity through getRunningTasks(1) and returns false when the task list is
	 * empty. Otherwise it returns true if the top class matches className, or if context is an
	 * Application or an Activity that is not finishing. So an unfinished Activity counts as
	 * foreground whatever the top task is.
	 */
	public boolean isForeground(Context context, String className) {
		ActivityManager activityManager = (ActivityManager) context
				.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
		if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
			ComponentName componentName = runningTaskInfos.get(0).topActivity;
			if (className.equals(componentName.getClassName()) || context instanceof Application || (context instanceof Activity && !((Activity)context).isFinishing())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void run() {
		try {
			while (!stopped) {
				// Taken outside the monitor, so a dispatcher blocked on an empty queue does not keep
				// DispatchCallback from waking the one waiting for its request.
				Request<?> request = queue.take();
				synchronized (queue) {
					Context context = request.getContext();

					// Only Activity contexts are checked for being in front; a dropped request is
					// logged with its URL and context class.
					if (request.isCanceled()
							|| (context instanceof Activity && !isForeground(
							context, context.getClass().getName()))) {
						LogUtil.debug("### ", "### 取消执行了:" + request.getUrl()
								+ "\ncontext=" + context.getClass().getName());
						queue.notifyAll();
						continue;
					}
					// wait releases the monitor so other dispatchers can enter, and resumes on a
					// notifyAll. With a null handler, each request taken is simply discarded.
					if (handler != null) {
						handler.handle(request,new DispatchCallback(this));
						queue.wait();
					}
				}
			}
		} catch (InterruptedException e) {
			LogUtil.info("", "### 请求分发器退出");
		}
	}
}
