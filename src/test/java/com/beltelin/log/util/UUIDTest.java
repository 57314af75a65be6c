/*
 * Tests the shape of the numeric id and the per-thread trace counter, which restarts after ten
 * thousand ids.
 */
package com.beltelin.log.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UUIDTest {

    @Test
    public void getIdHasSixteenDigits() {
        assertTrue(String.valueOf(UUID.getId()).matches("1\\d{15}"));
    }

    @Test
    public void logTraceIdCountsPerThreadAndWrapsAfterTenThousand() throws InterruptedException {
        final List<String> ids = new ArrayList<String>();
        Thread thread = new Thread(() -> {
            // The loop makes ten thousand and one ids. Index 9999 is the 10000th id and ends in
            // _10000, and index 10000 wraps back to _1.
            for (int i = 0; i < 10001; i++) {
                ids.add(UUID.logTraceId());
            }
        });
        thread.start();
        // Join the thread so that every id is in the list before it is read.
        thread.join();
        assertTrue(ids.get(0).matches("log_trace_\\d+_1"));
        assertTrue(ids.get(9999).endsWith("_10000"));
        assertTrue(ids.get(10000).matches("log_trace_\\d+_1"));
    }
}
