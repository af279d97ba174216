package dev.mibetra.vehicleblacklist.configuration;

import dev.mibetra.vehicleblacklist.api.common.configuration.v1.BooleanNode;
import dev.mibetra.vehicleblacklist.api.common.configuration.v1.ConfigurationContainer;
import dev.mibetra.vehicleblacklist.api.common.configuration.v1.StringNode;

import java.util.Objects;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/**
 * The settings of config.yml.
 */
public final class Configuration extends ConfigurationContainer {
    /** Whether the logger reports every level. */
    public final @NotNull BooleanNode debug = new BooleanNode(this, "debug");
    /** The locale of the messages. */
    public final @NotNull StringNode locale = new StringNode(this, "locale");
    /** Whether bStats metrics are sent. */
    public final @NotNull BooleanNode metrics = new BooleanNode(this, "metrics");
    /** The mobs kept out of boats. */
    public final @NotNull VehicleConfiguration boats = new VehicleConfiguration(this, "boats");
    /** The mobs kept out of minecarts. */
    public final @NotNull VehicleConfiguration minecarts = new VehicleConfiguration(this, "minecarts");

    /**
     * Initializes a new instance of the Configuration class.
     *
     * @param plugin The plugin whose config.yml this reads.
     */
    public Configuration(@NotNull final Plugin plugin) {
        super(plugin);
    }

    /**
     * Gets the plugin's current configuration, so that every node reads the last reloaded file.
     *
     * @return The plugin's current configuration.
     */
    @Override
    public @NotNull FileConfiguration getConfig() {
        return Objects.requireNonNull(getPlugin()).getConfig();
    }
}
