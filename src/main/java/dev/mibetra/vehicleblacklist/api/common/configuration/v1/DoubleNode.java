package dev.mibetra.vehicleblacklist.api.common.configuration.v1;

import dev.mibetra.vehicleblacklist.api.common.util.v1.MathHelper;

import org.jetbrains.annotations.NotNull;

/**
 * A double value.
 */
public class DoubleNode extends ConfigurationNode<Double> {
    private final double minValue;
    private final double maxValue;

    /**
     * Initialize a new instance of DoubleNode.
     *
     * @param parent The parent container for this node.
     * @param name   The name of this node (as written in the config).
     */
    public DoubleNode(@NotNull final ConfigurationContainer parent, @NotNull final String name) {
        super(parent, name, parent.getConfig());
        // This uses -Double.MAX_VALUE because Double.MIN_VALUE is the smallest positive double,
        // not the most negative.
        this.minValue = -Double.MAX_VALUE;
        this.maxValue = Double.MAX_VALUE;
    }

    /**
     * Initialize a new instance of DoubleNode.
     *
     * @param parent   The parent container for this node.
     * @param name     The name of this node (as written in the config).
     * @param minValue The minimum allowed value for this node.
     * @param maxValue The maximum allowed value for this node.
     */
    public DoubleNode(@NotNull final ConfigurationContainer parent, @NotNull final String name, final double minValue, final double maxValue) {
        super(parent, name, parent.getConfig());
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public final @NotNull Double value() {
        // A missing or non-numeric entry yields defaultValue() first. That fallback also goes
        // through MathHelper.clampd with the same bounds.
        return MathHelper.clampd(getConfig().getDouble(getPath(), defaultValue()), minValue, maxValue);
    }

    @Override
    public @NotNull Double defaultValue() {
        return 0.0;
    }
}
