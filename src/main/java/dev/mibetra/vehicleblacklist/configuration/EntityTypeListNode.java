package dev.mibetra.vehicleblacklist.configuration;

import dev.mibetra.vehicleblacklist.api.common.configuration.v1.ConfigurationContainer;
import dev.mibetra.vehicleblacklist.api.common.configuration.v1.ConfigurationNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.bukkit.entity.EntityType;
import org.jetbrains.annotations.NotNull;

/**
 * A list of entity types, written as names in any case.
 */
public class EntityTypeListNode extends ConfigurationNode<List<EntityType>> {
    /**
     * Initialize a new instance of EntityTypeListNode.
     *
     * @param parent The parent container for this node.
     * @param name   The name of this node (as written in the config).
     */
    public EntityTypeListNode(@NotNull final ConfigurationContainer parent, @NotNull final String name) {
        super(parent, name, parent.getConfig());
    }

    @Override
    public final @NotNull List<EntityType> value() {
        // Duplicates are kept; a name that is no entity type is skipped.
        List<EntityType> entityTypes = defaultValue();
        for (String entityName : getConfig().getStringList(getPath())) {
            try {
                entityTypes.add(EntityType.valueOf(entityName.toUpperCase(Locale.ROOT)));
            } catch (IllegalArgumentException ex) {
                if (getPlugin() != null) {
                    getPlugin().getLogger().log(Level.WARNING, String.format("[Configuration] Invalid value for %s: %s. The value will be skipped.", getPath(), entityName));
                }
            }
        }
        return entityTypes;
    }

    @Override
    public @NotNull List<EntityType> defaultValue() {
        return new ArrayList<>();
    }
}
