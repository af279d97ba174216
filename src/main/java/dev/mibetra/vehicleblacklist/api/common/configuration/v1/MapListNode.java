package dev.mibetra.vehicleblacklist.api.common.configuration.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * A list of configuration maps.
 */
public class MapListNode extends ConfigurationNode<List<Map<?, ?>>> {
    /**
     * Initialize a new instance of MapListNode.
     *
     * @param parent The parent container for this node.
     * @param name   The name of this node (as written in the config).
     */
    public MapListNode(@NotNull final ConfigurationContainer parent, @NotNull final String name) {
        super(parent, name, parent.getConfig());
    }

    @Override
    public @NotNull List<Map<?, ?>> value() {
        // Bukkit returns an empty list for a missing path, so defaultValue() is not consulted
        // here.
        return getConfig().getMapList(getPath());
    }

    @Override
    public final @NotNull List<Map<?, ?>> defaultValue() {
        // A new list is returned on each call, so callers can modify it without affecting other
        // callers.
        return new ArrayList<>();
    }
}
