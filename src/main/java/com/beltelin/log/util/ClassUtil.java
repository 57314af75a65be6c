/*
 * Reflection helpers for the logging aspect. One maps a method's parameter names to the call's
 * arguments. The other reads the @Module value of an object's class, caching it in ModuleHolder
 * under the class name.
 */
package com.beltelin.log.util;

import com.beltelin.log.enhance.Module;
import com.beltelin.log.enhance.ModuleHolder;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.core.DefaultParameterNameDiscoverer;
import org.springframework.core.ParameterNameDiscoverer;

public class ClassUtil {
  private static final ParameterNameDiscoverer discoverer = new DefaultParameterNameDiscoverer();

  // 参数名 -> 参数值, 按参数顺序; 参数名取自编译后的类
  public static Map<String, Object> getContext(Method method, Object[] args, Object target) {
    Map<String, Object> context = new LinkedHashMap<String, Object>();
    // Names are discovered from the compiled class. If discovery yields null, the loop is skipped
    // and an empty map is returned.
    String[] names = discoverer.getParameterNames(method);
    if (names != null) {
      for (int i = 0; i < names.length; i++) {
        // The LinkedHashMap keeps declaration order, so pay("ann", 42) gives {user=ann,
        // amount=42}. args must have at least as many entries as names.
        context.put(names[i], args[i]);
      }
    }
    return context;
  }

  // 目标类上@Module的值, 按类名缓存在ModuleHolder; 没有时返回null
  public static String getModuleName(Object target) {
    Class<?> clazz = target.getClass();
    String moduleName = ModuleHolder.get(clazz.getName());
    // Only found values are cached. A class without @Module is checked again on every call and
    // keeps returning null.
    if (moduleName == null) {
      Module module = clazz.getAnnotation(Module.class);
      if (module != null) {
        moduleName = module.value();
        ModuleHolder.put(clazz.getName(), moduleName);
      }
    }
    return moduleName;
  }

}
