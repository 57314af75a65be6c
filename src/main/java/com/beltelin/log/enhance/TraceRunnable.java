package com.beltelin.log.enhance;

import com.beltelin.log.util.Constants;

import org.apache.logging.log4j.ThreadContext;

/**
 * Runs the task with the trace id of the thread that wrapped it, and removes it afterwards.
 */
public class TraceRunnable implements Runnable {
	private final Runnable task;
	private final String traceId = ThreadContext.get(Constants.TRACE_ID);

	private TraceRunnable(Runnable task) {
		this.task = task;
	}

	public static Runnable get(Runnable task) {
		return new TraceRunnable(task);
	}

	@Override
	public void run() {
		if (traceId != null)
			ThreadContext.put(Constants.TRACE_ID, traceId);
		try {
			task.run();
		} finally {
			ThreadContext.remove(Constants.TRACE_ID);
		}
	}
}
