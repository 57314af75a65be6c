/*
 * Base for logging adapters: it turns a log call's arguments into a processed JSON string and tags
 * the log4j ThreadContext with host IP, system code, event and topic names. The static block reads
 * the host IP and the "systemCode" key of the "logging" resource bundle once, when the class is
 * loaded. jsonMessage is the main path. It builds the shared LogProcessor on first use, wraps the
 * first argument in a LogContext through prepareLogContext, stores Event and Topic names,
 * serializes with fastjson and returns the processor's output. formatToString, toJsonString,
 * handleEventAndTopic and prepareIpAndApplication are helpers for subclasses.
 */
package com.beltelin.log.adapter;

import com.alibaba.fastjson.JSON;
import com.beltelin.log.common.LogContext;
import com.beltelin.log.enhance.LogProcessor;
import com.beltelin.log.interceptor.LogInterceptor;
import com.beltelin.log.interceptor.LogInterceptorChain;
import com.beltelin.log.interfaces.Event;
import com.beltelin.log.interfaces.Log;
import com.beltelin.log.interfaces.Topic;
import com.beltelin.log.util.Constants;
import com.beltelin.log.util.MachineUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.ServiceLoader;

import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.message.ParameterizedMessage;
import org.apache.logging.log4j.message.ParameterizedMessageFactory;
import org.springframework.util.StringUtils;

public abstract class AbstractLogImpl implements Log {
  /**
   * Written to ThreadContext under "hostIp" each time prepareLogContext or prepareIpAndApplication
   * runs.
   */
  protected static String HOSTIP;
  /**
   * "unknown" holds only until the static block runs; if the bundle or key is missing, getBundle
   * or getString throws there and class initialization fails.
   */
  protected static String SYSTEMCODE = "unknown";
  /**
   * Static and shared by every adapter instance; volatile so a processor assigned by one thread is
   * seen by others.
   */
  private static volatile LogProcessor logProcessor ;
  private static ParameterizedMessageFactory messageFactory = ParameterizedMessageFactory.INSTANCE;
  static{
    HOSTIP = MachineUtil.getHostIp();
    // systemCode comes from logging.properties on the classpath
    ResourceBundle resource = ResourceBundle.getBundle("logging");
    SYSTEMCODE = resource.getString("systemCode");
  }
  /**
   * Accepts [Event], [Topic] or [Event, Topic] by position; any other length or type writes
   * nothing. Names an earlier call left in the thread's context are removed first.
   */
  protected void handleEventAndTopic(Object... message){
      ThreadContext.remove(Constants.EVENT_NMAE);
      ThreadContext.remove(Constants.TOPIC_NMAE);
      if(message!=null && message.length>0){
        if(message.length == 1){
          if(message[0] instanceof Event){
            ThreadContext.put(Constants.EVENT_NMAE,((Event)message[0]).getName());
          }else if(message[0] instanceof Topic){
            ThreadContext.put(Constants.TOPIC_NMAE,((Topic)message[0]).getName());
          }
        }else if(message.length == 2){
          if(message[0] instanceof Event){
            ThreadContext.put(Constants.EVENT_NMAE,((Event)message[0]).getName());
          }
          if(message[1] instanceof Topic){
            ThreadContext.put(Constants.TOPIC_NMAE,((Topic)message[1]).getName());
          }
        }
      }
  }

  /**
   * Argument layout is [message], [message, Event or Topic] or [message, Event, Topic]; four or
   * more arguments leave the fresh LogContext untouched and write no event or topic name. Names an
   * earlier call left in ThreadContext are removed first, so they never tag this entry.
   */
  protected String jsonMessage(Object... message){
      // The first call builds the processor; later calls reuse the static one.
      if(logProcessor == null){
         initLogProcessor();
      }
      ThreadContext.remove(Constants.EVENT_NMAE);
      ThreadContext.remove(Constants.TOPIC_NMAE);
      LogContext logContext = new LogContext<>();
      if(message!=null && message.length>0){
        if(message.length == 1){
          logContext = prepareLogContext(message[0], logContext);
        }else if(message.length == 2){
          logContext = prepareLogContext(message[0], logContext);
          // Only the Event branch rewrites APPLICATION here; prepareLogContext has already set it
          // for every message type.
          if(message[1] instanceof Event){
            ThreadContext.put(Constants.EVENT_NMAE,((Event)message[1]).getName());
            ThreadContext.put(Constants.APPLICATION,SYSTEMCODE);
          }else if(message[1] instanceof Topic){
            ThreadContext.put(Constants.TOPIC_NMAE,((Topic)message[1]).getName());
          }
        }else if(message.length == 3){
          logContext = prepareLogContext(message[0], logContext);
          // The three-argument form casts by position, so callers must pass the Event second and
          // the Topic third.
          ThreadContext.put(Constants.EVENT_NMAE,((Event)message[1]).getName());
          ThreadContext.put(Constants.TOPIC_NMAE,((Topic)message[2]).getName());
        }
      } else {
        // With no arguments, an empty String still writes hostIp and application, while params
        // stays unset.
        logContext = prepareLogContext("", logContext);
      }
      String jsonMessage = JSON.toJSONString(logContext);
     // The returned text is whatever the interceptor chain makes of the serialized context.
     return  logProcessor.process(jsonMessage);
  }
  

  
  /**
   * Placeholder substitution is left to ParameterizedMessage; the formatted text is copied out
   * through a StringBuilder.
   */
  protected String formatToString(String format,Object... params){
    StringBuilder builder = new StringBuilder();
    ParameterizedMessage message = (ParameterizedMessage) messageFactory.newMessage(format, params);
    message.formatTo(builder);
    return builder.toString();  
  }
  // builds the interceptor chain from all LogInterceptor services, in sorted order
  private void initLogProcessor(){
    LogInterceptorChain logInterceptorChain=new LogInterceptorChain();
    ServiceLoader<LogInterceptor> logInterceptors= ServiceLoader.load(LogInterceptor.class);
    List<LogInterceptor> toBeSorts=new ArrayList<LogInterceptor>();
    for (LogInterceptor filter:logInterceptors){
       toBeSorts.add(filter);
    }
    // Chain order follows LogInterceptor's natural ordering, so each interceptor's compareTo
    // decides where it runs.
    Collections.sort(toBeSorts);
    for(LogInterceptor filter:toBeSorts){
      logInterceptorChain.addFilter(filter);
    }
    logProcessor = new LogProcessor(logInterceptorChain);
  }
  /**
   * Three cases. A String becomes params unless empty. A LogContext replaces the fresh one
   * outright. Any other non-null object is stored as its fastjson text, and null leaves params
   * unset. Every case writes hostIp and application.
   */
  private LogContext prepareLogContext(Object message ,LogContext logContext){
    if(message instanceof String){
      ThreadContext.put("hostIp", HOSTIP);
      ThreadContext.put("application", SYSTEMCODE);
      if(!StringUtils.isEmpty(message)){
        logContext.setParams(message);
      }
      
    }else if(message instanceof LogContext ){
      // The caller's own LogContext is returned and serialized as it is; this method sets none of
      // its fields.
      logContext = (LogContext)message;
      ThreadContext.put("hostIp", HOSTIP);
      ThreadContext.put("application", SYSTEMCODE);
    }else{
      ThreadContext.put("hostIp", HOSTIP);
      ThreadContext.put("application", SYSTEMCODE);
      if(message!=null){
        logContext.setParams(JSON.toJSONString(message));
      }
      
    }
    return logContext;
  }
  /**
   * Strings and Throwables pass through unchanged and everything else becomes JSON text.
   * Throwables stay as objects a logger can print, and a null array yields an empty one.
   */
  protected Object[] toJsonString(Object... objects){
    Object[] json = {};
    if(objects!=null){
      json = new Object[objects.length];
      for(int i=0;i<objects.length;i++){
        if(objects[i] instanceof String){
          json[i] = objects[i];
        }else if(objects[i] instanceof Throwable){
          json[i] = objects[i];
        }else{
          json[i] = JSON.toJSONString(objects[i]);
        }
      }
    }
    return json;
  }
  /**
   * Writes the same two keys prepareLogContext writes, for callers that skip jsonMessage.
   */
  protected void prepareIpAndApplication(){
    ThreadContext.put("hostIp", HOSTIP);
    ThreadContext.put("application", SYSTEMCODE);
  }

  

}
