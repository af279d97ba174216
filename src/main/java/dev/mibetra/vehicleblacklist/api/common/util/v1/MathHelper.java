package dev.mibetra.vehicleblacklist.api.common.util.v1;

/**
 * Small numeric helpers.
 */
public final class MathHelper {
    private MathHelper() {
    }

    /**
     * Keeps a value within the given bounds.
     *
     * @param value The value.
     * @param min   The smallest allowed value.
     * @param max   The largest allowed value.
     * @return The value, or the bound it lies beyond.
     */
    public static int clamp(final int value, final int min, final int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Keeps a value within the given bounds.
     *
     * @param value The value.
     * @param min   The smallest allowed value.
     * @param max   The largest allowed value.
     * @return The value, or the bound it lies beyond.
     */
    public static double clampd(final double value, final double min, final double max) {
        return Math.max(min, Math.min(max, value));
    }
}
