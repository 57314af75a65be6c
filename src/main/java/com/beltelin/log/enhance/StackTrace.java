/*
 * Holds one stack frame as four separately set fields and renders it as class.method(file:line),
 * the form LogAspectTest looks for inside stackTraces. An unset string prints as "null" and an
 * unset line number as 0.
 */
package com.beltelin.log.enhance;

/**
 * One calling frame of a @Logger method, written as class.method(file:line).
 */
public class StackTrace {
	private String declaringClass;
	private String methodName;
	private String fileName;
	private int lineNumber;

	public void setDeclaringClass(String declaringClass) {
		this.declaringClass = declaringClass;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	@Override
	public String toString() {
		return declaringClass + "." + methodName + "(" + fileName + ":" + lineNumber + ")";
	}
}
