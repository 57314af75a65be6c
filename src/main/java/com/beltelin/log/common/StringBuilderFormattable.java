/*
 * Lets an object write its text into a caller's StringBuilder.
 */
package com.beltelin.log.common;

public interface StringBuilderFormattable {
    void formatTo(StringBuilder buffer);
}
