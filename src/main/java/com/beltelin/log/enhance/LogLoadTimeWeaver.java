/*
 * Load-time weaver that registers class transformers through Spring's instrumentation-based weaver
 * but logs any Exception from registration instead of throwing it, leaving that transformer
 * unregistered.
 */
package com.beltelin.log.enhance;

import com.beltelin.log.factory.LogFactory;
import com.beltelin.log.interfaces.Log;

import java.lang.instrument.ClassFileTransformer;

import org.springframework.instrument.classloading.InstrumentationLoadTimeWeaver;

public class LogLoadTimeWeaver extends InstrumentationLoadTimeWeaver{
    private static final Log logger = LogFactory.getLog(LogLoadTimeWeaver.class);
    
    @Override
    public void addTransformer(ClassFileTransformer transformer) {
        try {
            super.addTransformer(transformer);
        } catch (Exception e) {
            logger.error(e);
        }
        
    }

}
