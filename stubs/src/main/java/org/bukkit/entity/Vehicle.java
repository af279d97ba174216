// Stand-in for Bukkit's Vehicle.
package org.bukkit.entity;

public interface Vehicle extends Entity {
}
