package dev.mibetra.vehicleblacklist.api.common.configuration.v1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A string value.
 */
public class StringNode extends ConfigurationNode<String> {
    /**
     * Initialize a new instance of StringNode.
     *
     * @param parent The parent container for this node.
     * @param name   The name of this node (as written in the config).
     */
    public StringNode(@NotNull final ConfigurationContainer parent, @NotNull final String name) {
        super(parent, name, parent.getConfig());
    }

    @Override
    public @Nullable String value() {
        // With a null default, a missing entry returns null, so callers must handle null.
        return getConfig().getString(getPath(), defaultValue());
    }

    @Override
    public @Nullable String defaultValue() {
        return null;
    }
}
