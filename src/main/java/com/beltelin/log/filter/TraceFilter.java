/*
 * Servlet filter on every URL that makes sure the request thread carries a trace id in Log4j 2's
 * ThreadContext, generating one with UUID.logTraceId when it is absent. It then runs the rest of
 * the chain and clears the thread context once the request ends.
 */
package com.beltelin.log.filter;

import com.beltelin.log.factory.LogFactory;
import com.beltelin.log.interfaces.Log;
import com.beltelin.log.util.Constants;
import com.beltelin.log.util.UUID;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;

import org.apache.logging.log4j.ThreadContext;

/**
 * 上下文中若没有traceId,则生成并加入上下文.
 * 请求结束后清空上下文
 */
@WebFilter(filterName = "TraceFilter", urlPatterns = "/*")
public class TraceFilter implements Filter {

    private static Log logger = LogFactory.getLog(TraceFilter.class);
    
    public void destroy() {

    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        String traceId = ThreadContext.get(Constants.TRACE_ID);
        // An id already in the context is kept, so only a missing one is generated.
        if(traceId == null){
            ThreadContext.put(Constants.TRACE_ID, UUID.logTraceId());
        }
        try {
            chain.doFilter(request, response);
        } catch (IOException e) {
            // IOException and ServletException are logged and rethrown, so the container still
            // sees them; runtime exceptions propagate unlogged.
            logger.error(e);
            throw e;
        } catch (ServletException e) {
            logger.error(e);
            throw e;
        } finally {
            // Runs on success and failure alike and removes every context entry, not only the
            // trace id, so a reused container thread starts its next request empty.
            ThreadContext.clearAll();
        }
    }

    public void init(FilterConfig config) throws ServletException {
        
    }

}
