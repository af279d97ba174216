package dev.mibetra.vehicleblacklist.api.common.configuration.v1;

import java.util.logging.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses supply how a name is parsed and which constant is the default.
 */
public abstract class EnumNode<E extends Enum<E>> extends ConfigurationNode<E> {
    public EnumNode(@NotNull final ConfigurationContainer parent, @NotNull final String name) {
        super(parent, name, parent.getConfig());
    }

    /**
     * The value of this configuration node.
     *
     * @return The value of this configuration node.
     */
    @Override
    public final @NotNull E value() {
        // This is null when the path is absent; no default is passed at this point.
        @Nullable String enumName = getConfig().getString(getPath());
        // A missing or empty entry quietly yields the default without a warning.
        if (enumName != null && !enumName.isEmpty()) {
            try {
                return parse(enumName);
            } catch (IllegalArgumentException ex) {
                // The warning is logged only when a plugin is attached. The default is returned
                // either way.
                if (getPlugin() != null) {
                    getPlugin().getLogger().log(Level.WARNING, String.format("[Configuration] Invalid value for %s: %s. The default value %s will be used instead.", getPath(), enumName, this.defaultValue()));
                }
                return getDefault();
            }
        }
        return getDefault();
    }

    /**
     * Parses an enum value from its name.
     *
     * @param name The name of the value from the configuration.
     * @return The parsed enum value.
     * @throws IllegalArgumentException If the value cannot be parsed.
     */
    protected abstract @NotNull E parse(@NotNull String name) throws IllegalArgumentException;

    /**
     * The default value for EnumNode.
     *
     * @return The default value for EnumNode.
     */
    protected abstract @NotNull E getDefault();

    /**
     * The default value for this node if it is not set.
     *
     * @return The default value for this node.
     */
    @Override
    public final @NotNull E defaultValue() {
        return getDefault();
    }
}
