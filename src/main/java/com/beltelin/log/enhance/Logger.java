/*
 * Marks methods for LogAspect's log advice; attributes choose event, topic, call-frame capture,
 * timing and the logging class.
 */
package com.beltelin.log.enhance;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target( { ElementType.TYPE, ElementType.METHOD }  )
@Retention( RetentionPolicy.RUNTIME )
@Documented
public @interface Logger {

	String eventName() default "";

	String topic() default "";

	boolean printStackTrace() default false;

	boolean watch() default false;

	// No default, so every use must name it.
	Class loggerClazz();

}
