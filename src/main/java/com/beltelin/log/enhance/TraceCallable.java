package com.beltelin.log.enhance;

import com.beltelin.log.util.Constants;

import java.util.concurrent.Callable;

import org.apache.logging.log4j.ThreadContext;

/**
 * Calls the task with the trace id of the thread that wrapped it, and removes it afterwards.
 */
public class TraceCallable<V> implements Callable<V> {
	private final Callable<V> task;
	private final String traceId = ThreadContext.get(Constants.TRACE_ID);

	private TraceCallable(Callable<V> task) {
		this.task = task;
	}

	public static <V> Callable<V> get(Callable<V> task) {
		return new TraceCallable<V>(task);
	}

	@Override
	public V call() throws Exception {
		if (traceId != null)
			ThreadContext.put(Constants.TRACE_ID, traceId);
		try {
			return task.call();
		} finally {
			ThreadContext.remove(Constants.TRACE_ID);
		}
	}
}
