/*
 * Exercises TraceFilter with a null request and response and lambda chains. Each request runs with
 * a trace id, either the existing one or a freshly generated one. ThreadContext is left empty
 * afterwards, including when the chain throws an IOException, which is logged at ERROR and
 * rethrown unchanged.
 */
package com.beltelin.log.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.beltelin.log.Captured;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.ThreadContext;
import org.junit.Test;

public class TraceFilterTest {

    private final TraceFilter filter = new TraceFilter();

    @Test
    public void requestRunsWithTraceIdAndContextIsClearedAfter() throws IOException, ServletException {
        final List<String> seen = new ArrayList<String>();
        // The chain records the trace id visible while the request is handled.
        FilterChain chain = (request, response) -> seen.add(ThreadContext.get("traceId"));

        ThreadContext.clearAll();
        // Starting from an empty context, the filter must supply a generated id beginning with
        // "log_trace_".
        filter.doFilter(null, null, chain);
        assertTrue(ThreadContext.isEmpty());
        ThreadContext.put("traceId", "given");
        // A trace id already present is kept for the request, yet the whole context is still empty
        // afterwards, not just the traceId key.
        filter.doFilter(null, null, chain);
        assertTrue(ThreadContext.isEmpty());

        assertTrue(seen.get(0).startsWith("log_trace_"));
        assertEquals("given", seen.get(1));
    }

    @Test
    public void chainIOExceptionIsLoggedAndRethrown() throws ServletException {
        // The captor is attached to the logger named after TraceFilter, which is where the error
        // entry is expected.
        Captured captured = Captured.on(TraceFilter.class.getName());
        try {
            filter.doFilter(null, null, (request, response) -> {
                throw new IOException("broken pipe");
            });
            fail();
        } catch (IOException expected) {
            assertEquals("broken pipe", expected.getMessage());
        }
        // Clearing happens even when the chain throws.
        assertTrue(ThreadContext.isEmpty());
        assertEquals(Level.ERROR, captured.events.get(0).getLevel());
        assertEquals("broken pipe", captured.events.get(0).getThrown().getMessage());
    }
}
