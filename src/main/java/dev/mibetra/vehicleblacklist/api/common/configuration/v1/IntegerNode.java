package dev.mibetra.vehicleblacklist.api.common.configuration.v1;

import dev.mibetra.vehicleblacklist.api.common.util.v1.MathHelper;

import org.jetbrains.annotations.NotNull;

/**
 * An integer value.
 */
public class IntegerNode extends ConfigurationNode<Integer> {
    private final int minValue;
    private final int maxValue;

    /**
     * Initialize a new instance of IntegerNode.
     *
     * @param parent The parent container for this node.
     * @param name   The name of this node (as written in the config).
     */
    public IntegerNode(@NotNull final ConfigurationContainer parent, @NotNull final String name) {
        super(parent, name, parent.getConfig());
        // With no bounds given, the whole int range is allowed.
        this.minValue = Integer.MIN_VALUE;
        this.maxValue = Integer.MAX_VALUE;
    }

    /**
     * Initialize a new instance of IntegerNode.
     *
     * @param parent   The parent container for this node.
     * @param name     The name of this node (as written in the config).
     * @param minValue The minimum allowed value for this node.
     * @param maxValue The maximum allowed value for this node.
     */
    public IntegerNode(@NotNull final ConfigurationContainer parent, @NotNull final String name, final int minValue, final int maxValue) {
        super(parent, name, parent.getConfig());
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public final @NotNull Integer value() {
        // A missing or non-numeric entry yields 0 before MathHelper.clamp applies the bounds.
        return MathHelper.clamp(getConfig().getInt(getPath(), defaultValue()), minValue, maxValue);
    }

    @Override
    public @NotNull Integer defaultValue() {
        return 0;
    }
}
