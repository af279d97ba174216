// Stand-in for Bukkit's YamlConfiguration, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfigurationOptions options() {
        return options;
    }

    @Override
    public String saveToString() {
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Map<?, ?> values = (options.copyDefaults && defaults != null) ? merge(root, defaults.root) : root;
        String header = (options.header == null) ? "" : "# " + options.header.replace("\n", "\n# ") + "\n\n";
        return header + new Yaml(dumperOptions).dump(values);
    }

    /** The values over the defaults, section by section. */
    private static Map<Object, Object> merge(Map<?, ?> values, Map<?, ?> defaults) {
        Map<Object, Object> merged = new LinkedHashMap<>(defaults);
        values.forEach((key, value) -> merged.merge(key, value, (def, own) ->
                (def instanceof Map<?, ?> defMap && own instanceof Map<?, ?> ownMap) ? merge(ownMap, defMap) : own));
        return merged;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists()) {
            return new YamlConfiguration();
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            // The failure goes to the global logger here, while Bukkit logs load failures to its
            // own logger.
            Logger.getGlobal().log(Level.SEVERE, "Cannot load " + file, e);
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            // A top level that is not a map gives an empty config here with nothing logged, while
            // Bukkit logs it as an error.
            if (new Yaml().load(reader) instanceof Map<?, ?> map) {
                config.root.putAll(map);
            }
        } catch (YAMLException e) {
            Logger.getGlobal().log(Level.SEVERE, "Cannot load configuration", e);
        }
        return config;
    }
}
