/*
 * Holds one shared static Random that draws floats and ints, either from zero up to a bound or
 * between a min and max. Equal bounds return min unchanged.
 */
package pribeno.solution.com.superspeed.widget.snowingview.utils;

import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    private RandomUtil() {
    }

    public static float nextFloat(float max) {
        return RANDOM.nextFloat() * max;
    }

    public static int nextInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    public static float nextFloat(float min, float max) {
        if (min == max) return min;
        return min + (max - min) * RANDOM.nextFloat();
    }

    public static int nextInt(int min, int max) {
        if (min == max) return min;
        // max is exclusive: min 2, max 5 yields 2, 3 or 4.
        return min + RANDOM.nextInt(max - min);
    }
}
