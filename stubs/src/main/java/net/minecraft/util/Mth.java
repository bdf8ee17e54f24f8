// Stand-in for Minecraft's Mth: random numbers in a range.
package net.minecraft.util;

public class Mth {
    /** Both bounds inclusive. */
    public static int nextInt(RandomSource random, int min, int max) {
        return min >= max ? min : random.nextInt(max - min + 1) + min;
    }

    /** In [min, max). */
    public static double nextDouble(RandomSource random, double min, double max) {
        return min >= max ? min : random.nextDouble() * (max - min) + min;
    }
}
