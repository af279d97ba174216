package dev.mibetra.vehicleblacklist.api.common.configuration.v1;

import org.jetbrains.annotations.NotNull;

/**
 * A boolean value.
 */
public class BooleanNode extends ConfigurationNode<Boolean> {
    /**
     * Initialize a new instance of BooleanNode.
     *
     * @param parent The parent container for this node.
     * @param name   The name of this node (as written in the config).
     */
    public BooleanNode(@NotNull final ConfigurationContainer parent, @NotNull final String name) {
        super(parent, name, parent.getConfig());
    }

    @Override
    public final @NotNull Boolean value() {
        // A missing or non-boolean entry yields the default, false.
        return getConfig().getBoolean(getPath(), defaultValue());
    }

    @Override
    public @NotNull Boolean defaultValue() {
        return false;
    }
}
