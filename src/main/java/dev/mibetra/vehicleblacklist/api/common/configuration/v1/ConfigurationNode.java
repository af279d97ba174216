package dev.mibetra.vehicleblacklist.api.common.configuration.v1;

import java.util.Objects;

import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An abstract class representing a configuration node.
 *
 * @param <T> The type of data this node contains.
 */
@SuppressWarnings("unused")
public abstract class ConfigurationNode<T> {
    private final transient @Nullable ConfigurationContainer parent;
    private final transient @NotNull String name;
    private final transient @NotNull Configuration config;
    private final transient @Nullable Plugin plugin;

    /**
     * Initializes a new instance of the ConfigurationNode class.
     *
     * @param parent The parent node.
     * @param name   The name of the node.
     */
    protected ConfigurationNode(@Nullable ConfigurationContainer parent, @NotNull String name, @NotNull Configuration config) {
        // The owning plugin is inherited from the parent and is null when there is no parent.
        this((parent == null) ? null : parent.getPlugin(), parent, name, config);
    }

    /**
     * Initializes a new instance of the ConfigurationNode class.
     *
     * @param plugin The plugin that owns this configuration node.
     * @param parent The parent node.
     * @param name   The name of the node.
     */
    protected ConfigurationNode(@Nullable Plugin plugin, @Nullable ConfigurationContainer parent, @NotNull String name, @NotNull Configuration config) {
        this.plugin = plugin;
        this.parent = parent;
        this.name = name;
        this.config = config;
    }

    /**
     * The plugin that owns this configuration node.
     *
     * @return The plugin that owns this configuration node.
     */
    public @Nullable Plugin getPlugin() {
        return plugin;
    }

    /**
     * Gets the configuration to which this node binds.
     *
     * @return The configuration to which this node binds.
     */
    public @NotNull Configuration getConfig() {
        // A child reads through its parent, so the whole tree follows the root's configuration.
        return (parent == null) ? config : parent.getConfig();
    }

    /**
     * The name of this configuration node.
     *
     * @return The name of this configuration node.
     */
    public @NotNull String getName() {
        return name;
    }

    /**
     * The full path of this configuration node.
     *
     * @return The full path of this configuration node.
     */
    public @NotNull String getPath() {
        // A fresh builder is used each call, so the result holds only this node's path.
        return getPath(new StringBuilder());
    }

    /**
     * The full path of this configuration node using the given StringBuilder.
     *
     * @param stringBuilder The string builder used for path concatenation.
     * @return The full path of this configuration node.
     */
    public final @NotNull String getPath(@NotNull final StringBuilder stringBuilder) {
        // Ancestors are appended first, so a parent path "boats" and the name "whitelist" give
        // "boats.whitelist".
        if (parent != null) {
            parent.getPath(stringBuilder);
            stringBuilder.append('.');
        }
        stringBuilder.append(getName());
        // This returns the whole builder, so any text already in a passed-in builder ends up as a
        // prefix.
        return stringBuilder.toString();
    }

    /**
     * The value of this configuration node.
     *
     * @return The value of this configuration node.
     */
    public abstract @Nullable T value();

    /**
     * The default value for this node if it is not set.
     *
     * @return The default value for this node.
     */
    public abstract @Nullable T defaultValue();

    /**
     * Gets the string representation of the value stored in this configuration node.
     *
     * @return The string representation of the value stored in this configuration node.
     */
    @Override
    public final @NotNull String toString() {
        // value() may be evaluated twice here, and a null value is rendered as an empty string.
        return (value() == null) ? "" : Objects.requireNonNull(value()).toString();
    }
}
