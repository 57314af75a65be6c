/*
 * Returns this machine's address as text, falling back to the loopback address when the local host
 * name cannot be resolved.
 */
package com.beltelin.log.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class MachineUtil {

  // 本机IP; 主机名无法解析时取回环地址
  public static String getHostIp(){
    try {
      return InetAddress.getLocalHost().getHostAddress();
    } catch (UnknownHostException e) {
      return InetAddress.getLoopbackAddress().getHostAddress();
    }
  }

}
