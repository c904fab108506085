package org.evdavan.phivolcs.lib.util.comp.moon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.util.TimeZone;

public class MoonPhaseCalculatorTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void principalPhasesFallOnTheirDaysAndTheShapeGrowsBetweenThem() {
        // January 2024 (UTC): last quarter 4th, new moon 11th, first quarter 18th, full moon 25th.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        MoonPhaseCalculator calculator = new MoonPhaseCalculator();
        calculator.calculate(2024, 1);
        int[] expected = new int[31];
        java.util.Arrays.fill(expected, -1);
        expected[3] = 3;
        expected[10] = 0;
        expected[17] = 1;
        expected[24] = 2;
        assertArrayEquals(expected, calculator.exactPhases);
        // Waxing gibbous on the 21st, waning gibbous on the 31st.
        assertTrue(calculator.phaseValues[20] > 1 && calculator.phaseValues[20] < 2);
        assertTrue(calculator.phaseValues[30] > 2 && calculator.phaseValues[30] < 3);

        // February 2024 has 29 days: the cells after them are empty.
        calculator.calculate(2024, 2);
        assertTrue(calculator.exactPhases[29] == -1 && calculator.phaseValues[29] == 0);
    }
}
