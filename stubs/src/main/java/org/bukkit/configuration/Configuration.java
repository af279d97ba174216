// Stand-in for Bukkit's Configuration: a section with defaults behind it.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
    void addDefault(String path, Object value);

    void setDefaults(Configuration defaults);
}
