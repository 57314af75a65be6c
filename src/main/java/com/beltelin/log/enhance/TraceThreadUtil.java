/*
 * Static entry points delegating task wrapping to TraceCallable and TraceRunnable, used by
 * LogAspect.
 */
package com.beltelin.log.enhance;

import java.util.concurrent.Callable;

public class TraceThreadUtil {
	public static Callable callable(Callable task){
		return TraceCallable.get(task);
	}

	public static Runnable runnable(Runnable task){
		return TraceRunnable.get(task);
	}
}
