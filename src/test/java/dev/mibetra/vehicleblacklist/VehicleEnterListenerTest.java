/*
 * Checks that each vehicle's list decides entry on its own, first in blacklist mode and then in
 * whitelist mode after the file is edited and reloaded. enter gives true when the mob is kept out.
 */
package dev.mibetra.vehicleblacklist;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.junit.jupiter.api.Test;

class VehicleEnterListenerTest extends PluginTestBase {
    @Test
    void boatListsDecideWhichMobsEnterBoats() throws Exception {
        start("boats: {entities: [pig]}");
        assertTrue(server.enter(EntityType.PIG, EntityType.BOAT));
        assertFalse(server.enter(EntityType.COW, EntityType.BOAT));
        // The minecart list is empty, so the boat list has no say here.
        assertFalse(server.enter(EntityType.PIG, EntityType.MINECART));

        write("VehicleBlacklist/config.yml", "boats: {whitelist: true, entities: [Pig]}");
        plugin.reloadConfig();
        assertFalse(server.enter(EntityType.PIG, EntityType.BOAT));
        assertTrue(server.enter(EntityType.COW, EntityType.BOAT));
        // Players and arrows board even in whitelist mode, where unlisted mobs are kept out.
        assertFalse(server.enter(EntityType.PLAYER, EntityType.BOAT));
        assertFalse(server.enter(EntityType.ARROW, EntityType.BOAT));
        // An event built from lambdas, with type UNKNOWN, must pass uncancelled.
        VehicleEnterEvent unknown = new VehicleEnterEvent(() -> EntityType.BOAT, (LivingEntity) () -> EntityType.UNKNOWN);
        server.getPluginManager().callEvent(unknown);
        assertFalse(unknown.isCancelled());
    }

    @Test
    void minecartListsDecideWhichMobsEnterMinecarts() throws Exception {
        start("minecarts: {entities: [pig]}");
        assertTrue(server.enter(EntityType.PIG, EntityType.MINECART));
        assertFalse(server.enter(EntityType.COW, EntityType.MINECART));

        write("VehicleBlacklist/config.yml", "minecarts: {whitelist: true, entities: [pig]}");
        plugin.reloadConfig();
        // cow is not listed and whitelist mode is on, so it is kept out.
        assertTrue(server.enter(EntityType.COW, EntityType.MINECART));
    }
}
