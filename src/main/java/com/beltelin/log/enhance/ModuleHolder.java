/*
 * Static, thread-safe map from class name to module name; get returns null for unknown names, put
 * overwrites, and null keys or values throw.
 */
package com.beltelin.log.enhance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleHolder {
	private static Map<String,String> modules = new ConcurrentHashMap<>();
	
	public static void put(String className, String moduleName) {
		modules.put(className, moduleName);
	}

	public static String get(String className) {
		return modules.get(className);
	}
}
