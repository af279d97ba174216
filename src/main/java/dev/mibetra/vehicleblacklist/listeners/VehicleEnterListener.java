/*
 * Stops non-player living entities from entering boats and minecarts, based on per-vehicle
 * settings in Configuration. Each vehicle kind has an entity-type list and a flag that makes the
 * list either a whitelist or a blacklist. Two handlers each receive every VehicleEnterEvent, and
 * each acts only on its own vehicle type.
 */
package dev.mibetra.vehicleblacklist.listeners;

import dev.mibetra.vehicleblacklist.configuration.Configuration;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

public class VehicleEnterListener implements Listener {
    private @NotNull final Plugin plugin;
    private @NotNull final Configuration configuration;
    
    /**
     * Construct a VehicleEnterListener instance.
     * @param plugin An instance of the plugin.
     * @param configuration An instance of the configuration.
     */
    public VehicleEnterListener(final @NotNull Plugin plugin, final @NotNull Configuration configuration) {
        this.plugin = plugin;
        this.configuration = configuration;
    }
    
    @EventHandler
    public void onEntityEnterBoat(final VehicleEnterEvent event) {
        // The check is for exactly BOAT, so any other vehicle type returns here and this handler
        // leaves the event untouched.
        if (event.getVehicle().getType() != EntityType.BOAT) { return; }
        final Entity entered = event.getEntered();
        // Players and non-living entities are never restricted, and entities of UNKNOWN type are
        // skipped as well.
        if (!(entered instanceof LivingEntity) || entered instanceof Player) { return; }
        if (entered.getType() == EntityType.UNKNOWN) { return; }
        // When whitelist is on, an entity is cancelled unless its type is listed. When it is off,
        // only listed types are cancelled. For example, with the list {COW}, whitelist on blocks a
        // PIG, while whitelist off blocks a COW.
        if (this.configuration.boats.whitelist.value()) {
            if (!this.configuration.boats.entities.value().contains(entered.getType())) {
                event.setCancelled(true);
            }
        } else {
            if (this.configuration.boats.entities.value().contains(entered.getType())) {
                event.setCancelled(true);
            }
        }
    }
    
    @EventHandler
    public void onEntityEnterMinecart(final VehicleEnterEvent event) {
        // Same filtering as the boat handler, but it reads the minecarts settings.
        if (event.getVehicle().getType() != EntityType.MINECART) { return; }
        final Entity entered = event.getEntered();
        if (!(entered instanceof LivingEntity) || entered instanceof Player) { return; }
        if (entered.getType() == EntityType.UNKNOWN) { return; }
        if (this.configuration.minecarts.whitelist.value()) {
            if (!this.configuration.minecarts.entities.value().contains(entered.getType())) {
                event.setCancelled(true);
            }
        } else {
            if (this.configuration.minecarts.entities.value().contains(entered.getType())) {
                event.setCancelled(true);
            }
        }
    }
}
