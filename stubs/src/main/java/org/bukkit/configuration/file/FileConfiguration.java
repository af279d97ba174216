// Stand-in for Bukkit's FileConfiguration: a tree of maps, read by dotted paths where an empty
// segment is the section itself, with defaults for the values that the file lacks.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.Configuration;

public abstract class FileConfiguration implements Configuration {
    final Map<Object, Object> root = new LinkedHashMap<>();
    FileConfiguration defaults;

    public abstract String saveToString();

    public void save(File file) throws IOException {
        if (file.getParentFile() != null) {
            Files.createDirectories(file.getParentFile().toPath());
        }
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    private Object find(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            if (key.isEmpty()) {
                continue;
            }
            if (!(value instanceof Map<?, ?> section)) {
                return null;
            }
            value = section.get(key);
        }
        return value;
    }

    private Object get(String path) {
        Object value = find(path);
        return (value == null && defaults != null) ? defaults.get(path) : value;
    }

    @Override
    public boolean isSet(String path) {
        return find(path) != null;
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        return (find(path) instanceof Boolean value) ? value : def;
    }

    @Override
    public int getInt(String path, int def) {
        return (find(path) instanceof Number value) ? value.intValue() : def;
    }

    @Override
    public double getDouble(String path, double def) {
        return (find(path) instanceof Number value) ? value.doubleValue() : def;
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return (value == null) ? null : value.toString();
    }

    @Override
    public String getString(String path, String def) {
        Object value = find(path);
        return (value == null) ? def : value.toString();
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            for (Object value : values) {
                // Character items are dropped here, though Bukkit keeps them as text.
                if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    list.add(value.toString());
                }
            }
        }
        return list;
    }

    @Override
    public List<Map<?, ?>> getMapList(String path) {
        List<Map<?, ?>> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            for (Object value : values) {
                if (value instanceof Map<?, ?> map) {
                    list.add(map);
                }
            }
        }
        return list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addDefault(String path, Object value) {
        if (defaults == null) {
            defaults = new YamlConfiguration();
        }
        Map<Object, Object> section = defaults.root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!keys[i].isEmpty()) {
                section = (Map<Object, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
            }
        }
        section.put(keys[keys.length - 1], value);
    }

    @Override
    public void setDefaults(Configuration defaults) {
        // This stub casts, so any Configuration that is not a FileConfiguration throws here, while
        // Bukkit accepts any and rejects only null.
        this.defaults = (FileConfiguration) defaults;
    }
}
