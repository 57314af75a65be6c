/*
 * Spring AOP aspect that carries a trace id across message queue hops and thread pool tasks, and
 * writes a structured record around methods marked with Logger. On send, the trace id in the log4j
 * ThreadContext, or a fresh one, is stored as a message user property; on consume it is copied
 * back into ThreadContext. Tasks given to ThreadPoolTaskExecutor are wrapped by TraceThreadUtil
 * first. The log advice gathers module, arguments, optional call frames and timing into a
 * LogContext and logs it after the method returns or throws.
 */
package com.beltelin.log.enhance;

import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.SendCallback;
import com.beltelin.log.common.LogContext;
import com.beltelin.log.factory.LogFactory;
import com.beltelin.log.interfaces.Event;
import com.beltelin.log.interfaces.Log;
import com.beltelin.log.interfaces.Topic;
import com.beltelin.log.util.ClassUtil;
import com.beltelin.log.util.Constants;
import com.beltelin.log.util.UUID;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.logging.log4j.ThreadContext;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.stereotype.Component;
import org.springframework.util.StopWatch;
import org.springframework.util.StringUtils;

@Aspect
@Component
public class LogAspect {
	/**
	 * Used only for the non-method join point notice; records from advised methods go to the
	 * logger of the annotation's loggerClazz.
	 */
	private static Log logger = LogFactory.getLog(LogAspect.class);

	@Pointcut("execution(@com.beltelin.log.enhance.Logger * *(..))")
	public void toLog() {
	}

	/**
	 * args(message) matches only one-argument overloads taking a Message and binds it, so the
	 * trace id is stamped before the real send.
	 */
	@Around("execution(* com.aliyun.openservices.ons.api.Producer.send(..)) && args(message)")
	public Object send(ProceedingJoinPoint jp, Message message)
			throws Throwable {
		return doSend(jp, message);
	}

	@Around("execution(* com.aliyun.openservices.ons.api.Producer.sendOneway(..)) && args(message)")
	public Object sendOneway(ProceedingJoinPoint jp, Message message)
			throws Throwable {
		return doSend(jp, message);
	}

	/**
	 * Both arguments are bound because proceed must be given the full argument array in order.
	 */
	@Around("execution(* com.aliyun.openservices.ons.api.Producer.sendAsync(..)) && args(message,sendCallback)")
	public Object sendAsync(ProceedingJoinPoint jp, Message message,
			SendCallback sendCallback) throws Throwable {
		return doSendAsync(jp, message, sendCallback);
	}

	@Around("execution(* com.aliyun.openservices.ons.api.MessageListener.consume(..)) && args(message,context)")
	public Object consume(ProceedingJoinPoint jp, Message message,
			ConsumeContext context) throws Throwable {
		try {
			return doConsume(jp, message);
		} finally {
			// Runs even when the listener throws, so a reused consumer thread does not keep this
			// message's trace id for the next one.
			ThreadContext.remove(Constants.TRACE_ID);
		}
	}

	@Around("execution(* org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor.execute(..)) && args(obj)")
	public Object execute(ProceedingJoinPoint jp, Object obj) throws Throwable {
		return doExecute(jp, obj);
	}

	@Around("execution(* org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor.submit(..)) && args(obj)")
	public Object submit(ProceedingJoinPoint jp, Object obj) throws Throwable {
		return doExecute(jp, obj);
	}

	@Around("execution(* org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor.submitListenable(..)) && args(obj)")
	public Object submitListenable(ProceedingJoinPoint jp, Object obj)
			throws Throwable {
		return doExecute(jp, obj);
	}

	/**
	 * Runnable is tested first, so a task implementing both interfaces gets the Runnable wrapper;
	 * any other argument proceeds unchanged.
	 */
	private Object doExecute(ProceedingJoinPoint jp, Object obj)
			throws Throwable {

		if (obj instanceof Runnable) {
			Runnable runnable = TraceThreadUtil
					.runnable((Runnable) obj);
			return jp.proceed(new Object[] { runnable });
		} else if (obj instanceof Callable) {
			Callable callable = TraceThreadUtil
					.callable((Callable) obj);
			return jp.proceed(new Object[] { callable });
		} else {
			return jp.proceed(new Object[] { obj });
		}

	}

	private Object doSend(ProceedingJoinPoint jp, Message message)
			throws Throwable {
		// Reuses the thread's trace id so messages sent from one traced context share it;
		// otherwise UUID.logTraceId makes a new one.
		String traceId = ThreadContext.get(Constants.TRACE_ID) != null ? ThreadContext
				.get(Constants.TRACE_ID) : UUID.logTraceId();
		message.putUserProperties(Constants.TRACE_ID, traceId);
		return jp.proceed(new Object[] { message });
	}
	
	private Object doSendAsync(ProceedingJoinPoint jp, Message message,SendCallback sendCallback)
			throws Throwable {
		String traceId = ThreadContext.get(Constants.TRACE_ID) != null ? ThreadContext
				.get(Constants.TRACE_ID) : UUID.logTraceId();
		message.putUserProperties(Constants.TRACE_ID, traceId);
		return jp.proceed(new Object[] { message,sendCallback });
	}

	private Object doConsume(ProceedingJoinPoint jp, Message message)
			throws Throwable {
		String traceId = message.getUserProperties(Constants.TRACE_ID);
		// A message without the property leaves any id already on the thread in place; consume
		// still removes it afterwards.
		if (traceId != null)
			ThreadContext.put(Constants.TRACE_ID, traceId);
		return jp.proceed();
	}

	@Around("toLog() && @annotation(log)")
	public Object log(ProceedingJoinPoint jp, Logger log) throws Throwable {
		StopWatch sw = null;
		Signature sig = jp.getSignature();
		MethodSignature msig = null;

		// A non-method join point is reported and skipped: the target does not run and null is
		// returned.
		if (!(sig instanceof MethodSignature)) {
			logger.info("该注解只能用于方法");
			return null;
		}

		msig = (MethodSignature) sig;

		Object target = jp.getTarget();

		// getMethod searches the target's runtime class for public methods only and throws
		// NoSuchMethodException otherwise, before the target runs.
		Method method = target.getClass().getMethod(msig.getName(),
				msig.getParameterTypes());
		String eventName = log.eventName();
		String topicName = log.topic();
		boolean printStackTrace = log.printStackTrace();
		boolean watch = log.watch();
		Class loggerClazz = log.loggerClazz();
		Object[] args = jp.getArgs();
		// Argument map built from the method, argument values and target; it becomes the record's
		// params.
		Map<String, Object> context = ClassUtil.getContext(method, args, target);
		LogContext logContext = new LogContext();

		logContext.setModule(ClassUtil.getModuleName(target));

		if (printStackTrace) {
			// A new Throwable captures the current call stack for the frame loop below.
			StackTraceElement[] stackTraceElements = new Throwable()
					.getStackTrace();
			StringBuilder stackTraces = new StringBuilder();
			// Walks from the outermost frame inward and stops before index 0, which is this advice
			// itself; only frames whose class starts with "com.beltelin" are kept.
			for (int i = stackTraceElements.length - 1; i > 0; i--) {
				StackTraceElement stackTraceElement = stackTraceElements[i];
				String className = stackTraceElement.getClassName();
				if (className != null && className.startsWith("com.beltelin")) {
					StackTrace stackTrace = new StackTrace();
					stackTrace.setDeclaringClass(className);
					stackTrace.setLineNumber(stackTraceElement.getLineNumber());
					stackTrace.setFileName(stackTraceElement.getFileName());
					stackTrace.setMethodName(stackTraceElement.getMethodName());
					stackTraces.append(stackTrace.toString()).append("->");
				}
			}
			// drop the trailing "->" separator, if any frame was appended
			if (stackTraces.length() >= 2) {
				stackTraces.delete(stackTraces.length() - 2, stackTraces.length());
			}
			logContext.setStackTraces(stackTraces.toString());
		}
		logContext.setParams(context);
		try {

			// Timing starts after argument and stack capture, so only the proceed call is
			// measured.
			if (watch) {
				sw = new StopWatch(target.getClass().getName());
				sw.start(jp.getSignature().getName());
			}

			return jp.proceed();
		} finally {
			// When watch is off, sw stays null and elapsedTime is left unset.
			if (watch && sw != null) {
				sw.stop();
				logContext.setElapsedTime(String.valueOf(sw.getTotalTimeMillis()));
			}

			Event event = null;
			Topic topic = null;
			if (!StringUtils.isEmpty(eventName)) {
				event = new Event() {
					@Override
					public String getName() {
						return eventName;
					}

				};
			}

			if (!StringUtils.isEmpty(topicName)) {
				topic = new Topic() {
					@Override
					public String getName() {
						return topicName;
					}

				};
			}

			// An empty eventName or topic means no Event or Topic, which picks one of four info
			// overloads; for example, topic "orders" with an empty eventName calls
			// info(logContext, topic).
			if (event == null && topic == null) {
				LogFactory.getLog(loggerClazz).info(logContext);
			} else if (event == null && topic != null) {
				LogFactory.getLog(loggerClazz).info(logContext, topic);
			} else if (topic == null && event != null) {
				LogFactory.getLog(loggerClazz).info(logContext, event);
			} else {
				LogFactory.getLog(loggerClazz).info(logContext, event, topic);
			}
		}

	}

}
