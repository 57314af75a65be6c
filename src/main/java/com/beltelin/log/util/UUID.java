/*
 * Builds numeric ids from a random UUID's hash, and trace strings numbered by a counter kept
 * separately per thread.
 */
package com.beltelin.log.util;

public class UUID {
  private static final ThreadLocal<Integer> ThreadTraceIdSequence = new ThreadLocal<Integer>();

  // 1位机器码 + 15位UUID哈希值
  public static long getId(){
    int machineId = 1;
    String str = java.util.UUID.randomUUID().toString();
    // Widened to long, so negating even the most negative int hash is exact.
    long hashCodeV = str.hashCode();
    if(hashCodeV < 0) {//有可能是负数
      hashCodeV = - hashCodeV;
    }

    // Example: hash 12345 becomes "1000000000012345".
    String result = machineId + String.format("%015d", hashCodeV);

    return Long.parseLong(result);
  }

  // 线程内自增序列号，达到10000后重新从1开始
  public static String logTraceId() {
    Integer integer = ThreadTraceIdSequence.get();
    // Counter 10000 resets, so numbers cycle 1 to 10000.
    if (integer == null || integer == 10000 || integer > 10000) {
      integer = 0;
    }

    ThreadTraceIdSequence.set(integer + 1);
    return "log_trace_" + System.currentTimeMillis() + "_" + (integer + 1);

  }

}
