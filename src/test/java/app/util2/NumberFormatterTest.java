/*
 * Checks that formatTwoDecimals rounds halves away from zero and always keeps two decimals.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatterTest {
    @Test
    public void roundsHalfUpToTwoDecimals() {
        assertEquals("0.13", NumberFormatter.formatTwoDecimals(0.125));
        assertEquals("1.50", NumberFormatter.formatTwoDecimals(1.5));
        assertEquals("-2.35", NumberFormatter.formatTwoDecimals(-2.345));
    }
}
