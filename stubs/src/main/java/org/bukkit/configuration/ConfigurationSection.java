// Stand-in for Bukkit's ConfigurationSection: values read by dotted paths.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;

/**
 * Declares only a few of Bukkit's ConfigurationSection methods.
 */
public interface ConfigurationSection {
    boolean isSet(String path);

    boolean getBoolean(String path, boolean def);

    int getInt(String path, int def);

    double getDouble(String path, double def);

    String getString(String path);

    String getString(String path, String def);

    List<String> getStringList(String path);

    List<Map<?, ?>> getMapList(String path);
}
