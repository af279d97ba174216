package dev.mibetra.vehicleblacklist.api.common.configuration.v1;

import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A node that only groups child nodes. It has no value of its own, so value and defaultValue
 * always return null.
 */
public abstract class ConfigurationContainer extends ConfigurationNode<Void> {
    /**
     * Initializes a new instance of the ConfigurationContainer class.
     *
     * @param parent The parent node.
     * @param name   The name of the node.
     */
    protected ConfigurationContainer(@NotNull ConfigurationContainer parent, @NotNull String name) {
        // Children read the parent's configuration instead of fetching their own.
        super(parent, name, parent.getConfig());
    }

    /**
     * Creates a top-level containerless configuration node.
     *
     * @param config The configuration to wrap.
     * @deprecated Use {@link #ConfigurationContainer(Plugin)} instead.
     */
    @SuppressWarnings("unused")
    @Deprecated
    protected ConfigurationContainer(@NotNull Configuration config) {
        // No plugin is attached here, so nodes beneath this container have no logger for EnumNode
        // warnings.
        super(null, null, "", config);
    }

    protected ConfigurationContainer(@NotNull Plugin plugin) {
        // This keeps the Configuration the plugin returns at construction time; a subclass that
        // overrides getConfig can follow the plugin's reloads instead.
        super(plugin, null, "", plugin.getConfig());
    }

    protected ConfigurationContainer(@NotNull Plugin plugin, @NotNull Configuration config) {
        super(plugin, null, "", config);
    }

    @Override
    public final @Nullable Void value() {
        return null;
    }

    @Override
    public final @Nullable Void defaultValue() {
        return null;
    }
}
