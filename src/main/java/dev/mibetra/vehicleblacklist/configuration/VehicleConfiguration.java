package dev.mibetra.vehicleblacklist.configuration;

import dev.mibetra.vehicleblacklist.api.common.configuration.v1.BooleanNode;
import dev.mibetra.vehicleblacklist.api.common.configuration.v1.ConfigurationContainer;

import org.jetbrains.annotations.NotNull;

/**
 * The settings of one kind of vehicle.
 */
public final class VehicleConfiguration extends ConfigurationContainer {
    /** True when only the listed mobs may enter; false when the listed mobs may not. */
    public final @NotNull BooleanNode whitelist = new BooleanNode(this, "whitelist");
    /** The listed mobs. */
    public final @NotNull EntityTypeListNode entities = new EntityTypeListNode(this, "entities");

    /**
     * Initializes a new instance of the VehicleConfiguration class.
     *
     * @param parent The parent container.
     * @param name   The name of this section (as written in the config).
     */
    public VehicleConfiguration(@NotNull final ConfigurationContainer parent, @NotNull final String name) {
        super(parent, name);
    }
}
