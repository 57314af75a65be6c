/*
 * Abstract base that gives an empty body to every Event and Topic overload of error, debug, info
 * and warn. A subclass therefore only has to implement the plain message, format and Throwable
 * methods of Log. Any of these overloads it leaves alone discards the call: nothing is logged and
 * nothing is written to ThreadContext.
 */
package com.beltelin.log.adapter;

import com.beltelin.log.interfaces.Event;
import com.beltelin.log.interfaces.Topic;

public abstract class DefaultAbstractLogImpl extends AbstractLogImpl {

    /**
     * Message and event are ignored.
     */
    @Override
    public  void error(Object message,Event e){

    }
    @Override
    public   void error(Object message,Topic t){

    }
    @Override
    public   void error(Object message,Event e,Topic t){

    }
    @Override
    public   void error(Object message,Event e ,Throwable throwable){

    }
    @Override
    public   void error(Object message,Topic t,Throwable throwable){

    }
    /**
     * The throwable is dropped as well, so no stack trace is written unless a subclass overrides
     * this.
     */
    @Override
    public   void error(Object message,Event e,Topic t,Throwable throwable){

    }

    //*******debug methods********
    @Override
    public  void debug(Object message,Event e){

    }
    /**
     * Like the error overloads, the debug ones do nothing until a subclass supplies a body.
     */
    @Override
    public  void debug(Object message,Topic t){

    }
    @Override
    public  void debug(Object message,Event e,Topic t){

    }

    @Override
    public  void debug(Object message,Event e,Throwable throwable){

    }
    @Override
    public  void debug(Object message,Topic t,Throwable throwable){

    }
    @Override
    public  void debug(Object message,Event e,Topic t,Throwable throwable){

    }

    //*********info methods************
    @Override
    public  void info(Object message,Event e){

    }
    /**
     * Info calls that carry an Event or Topic are discarded here by default.
     */
    @Override
    public  void info(Object message,Topic t){

    }
    @Override
    public  void info(Object message,Event e,Topic t){

    }
    @Override
    public  void info(Object message,Event e,Throwable throwable){

    }
    @Override
    public  void info(Object message,Topic t,Throwable throwable){

    }
    @Override
    public  void info(Object message,Event e,Topic t,Throwable throwable){

    }

    //***********warn methods**********************
    @Override
    public  void warn(Object message,Event e){

    }
    /**
     * Warn overloads follow the same empty pattern.
     */
    @Override
    public  void warn(Object message,Topic t){

    }
    @Override
    public  void warn(Object message,Event e,Topic t){

    }

    @Override
    public  void warn(Object message,Event e,Throwable throwable){

    }

    @Override
    public  void warn(Object message,Topic t,Throwable throwable){

    }

    /**
     * Widest overload; it too produces no output by default.
     */
    @Override
    public  void warn(Object message,Event e,Topic t,Throwable throwable){

    }



}
