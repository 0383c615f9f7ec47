package pribeno.solution.com.superspeed.utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tests of SizeFormatter's unit steps and decimals.
 */
public class SizeFormatterTest {

    @BeforeClass
    public static void englishDigits() {
        // Pins the decimal point to "." so the expected strings match on any machine.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void picksTheUnitAtEach1024Step() {
        assertEquals("1023 B", SizeFormatter.formatBytes(1023));
        assertEquals("1.0 KB", SizeFormatter.formatBytes(1024));
        assertEquals("1.0 MB", SizeFormatter.formatBytes(1024L * 1024));
        // 5 × 512 MiB = 2560 MiB, which is 2.5 GB.
        assertEquals("2.5 GB", SizeFormatter.formatBytes(5L * 512 * 1024 * 1024));
        // One byte under 1 MiB still stays in KB.
        assertEquals("KB", SizeFormatter.getSizeUnit(1024 * 1024 - 1));
        assertEquals("MB", SizeFormatter.getSizeUnit(1024 * 1024));
    }

    @Test
    public void dropsTheDecimalAboveOneHundredOfAUnit() {
        // Exactly 100 of a unit keeps its decimal; 150 KB + 300 B (about 150.3) drops it.
        assertEquals("100.0 KB", SizeFormatter.formatBytes(100 * 1024));
        assertEquals("150 KB", SizeFormatter.formatBytes(150 * 1024 + 300));
        // 1536 B is 1.5 KB, shown without its unit.
        assertEquals("1.5", SizeFormatter.formatNumber(1536));
        assertEquals("250", SizeFormatter.formatNumber(250L * 1024 * 1024));
    }
}
