/*
 * Checks LogStatistic's text form, method,resultCode,cost. Set values print exactly as given. A
 * statistic with only the method set prints result code 0 and a cost that is still a whole number.
 */
package com.beltelin.log.enhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LogStatisticTest {

    @Test
    public void toStringGivesMethodResultCodeAndCost() {
        LogStatistic given = new LogStatistic();
        given.setMothed("pay");
        given.setResultCode("500");
        given.setCost(15);
        assertEquals("pay,500,15", given.toString());

        LogStatistic measured = new LogStatistic();
        measured.setMothed("pay");
        // \d+ accepts any non-negative whole number, since the unset cost is not a fixed value.
        assertTrue(measured.toString().matches("pay,0,\\d+"));
    }
}
