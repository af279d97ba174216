// Stand-in for Bukkit's EntityType: the vanilla living mobs, the player, vehicles and a few other entities.
package org.bukkit.entity;

/**
 * Holds only a subset of Bukkit's entity types and none of its other methods, so valueOf on a
 * Bukkit name missing here throws IllegalArgumentException.
 */
public enum EntityType {
    ALLAY(true), ARMOR_STAND(true), AXOLOTL(true), BAT(true), BEE(true), BLAZE(true), CAMEL(true),
    CAT(true), CAVE_SPIDER(true), CHICKEN(true), COD(true), COW(true), CREEPER(true), DOLPHIN(true),
    DONKEY(true), DROWNED(true), ELDER_GUARDIAN(true), ENDER_DRAGON(true), ENDERMAN(true),
    ENDERMITE(true), EVOKER(true), FOX(true), FROG(true), GHAST(true), GIANT(true), GLOW_SQUID(true),
    GOAT(true), GUARDIAN(true), HOGLIN(true), HORSE(true), HUSK(true), ILLUSIONER(true),
    IRON_GOLEM(true), LLAMA(true), MAGMA_CUBE(true), MULE(true), MUSHROOM_COW(true), OCELOT(true),
    PANDA(true), PARROT(true), PHANTOM(true), PIG(true), PIGLIN(true), PIGLIN_BRUTE(true),
    PILLAGER(true), POLAR_BEAR(true), PUFFERFISH(true), RABBIT(true), RAVAGER(true), SALMON(true),
    SHEEP(true), SHULKER(true), SILVERFISH(true), SKELETON(true), SKELETON_HORSE(true), SLIME(true),
    SNIFFER(true), SNOWMAN(true), SPIDER(true), SQUID(true), STRAY(true), STRIDER(true), TADPOLE(true),
    TRADER_LLAMA(true), TROPICAL_FISH(true), TURTLE(true), VEX(true), VILLAGER(true), VINDICATOR(true),
    WANDERING_TRADER(true), WARDEN(true), WITCH(true), WITHER(true), WITHER_SKELETON(true), WOLF(true),
    ZOGLIN(true), ZOMBIE(true), ZOMBIE_HORSE(true), ZOMBIE_VILLAGER(true), ZOMBIFIED_PIGLIN(true),
    PLAYER(true),
    BOAT(false), CHEST_BOAT(false), MINECART(false), MINECART_CHEST(false), ARROW(false),
    DROPPED_ITEM(false), EXPERIENCE_ORB(false), FALLING_BLOCK(false), PRIMED_TNT(false),
    UNKNOWN(false);

    private final boolean alive;

    EntityType(boolean alive) {
        this.alive = alive;
    }

    public boolean isAlive() {
        return alive;
    }
}
