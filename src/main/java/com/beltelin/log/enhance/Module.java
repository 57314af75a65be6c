/*
 * Runtime class annotation naming a module; @Inherited lets subclasses without their own report
 * the superclass's value.
 */
package com.beltelin.log.enhance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target( ElementType.TYPE )
@Retention( RetentionPolicy.RUNTIME )
@Inherited
public @interface Module {
	String value();
}
