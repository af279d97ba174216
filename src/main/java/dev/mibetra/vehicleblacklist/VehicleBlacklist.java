/*
 * Runs the plugin: on enable it loads translations and the config, registers a vehicle-enter
 * listener, hooks the "vehicleblacklist" command and optionally sets up metrics charts. The shared
 * Configuration object is created once and reused by the listener, the charts and later reloads.
 * The command's reload subcommand re-runs reloadConfig, which re-applies the debug log level and
 * locale.
 */
package dev.mibetra.vehicleblacklist;

import dev.mibetra.vehicleblacklist.api.common.lang.v1.I18n;
import dev.mibetra.vehicleblacklist.configuration.Configuration;
import dev.mibetra.vehicleblacklist.listeners.VehicleEnterListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

import org.bstats.bukkit.Metrics;
import org.bstats.charts.AdvancedPie;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

/**
 * The Vehicle Blacklist plugin.
 */
public final class VehicleBlacklist extends JavaPlugin {
    /**
     * Set in onEnable, or adopted from the shared I18n instance in reloadConfig if reload runs
     * first.
     */
    private I18n i18n;
    private Metrics metrics;
    private Configuration configuration;
    private VehicleEnterListener vehicleEnterListener;

    /**
     * Reload the plugin configuration.
     */
    @Override
    public void reloadConfig() {
        // Reloads the underlying Bukkit config before any node is read, so the values below
        // reflect the file on disk.
        super.reloadConfig();
        // Created only once; later reloads keep this object and the listener that holds it.
        if (configuration == null)
            configuration = new Configuration(this);
        // The debug flag switches the plugin logger between ALL and INFO on every reload, so it
        // can be toggled without a restart.
        if (configuration.debug.value())
            getLogger().setLevel(Level.ALL);
        else
            getLogger().setLevel(Level.INFO);
        // If reload runs before onEnable has created i18n, the shared instance is adopted when one
        // exists; otherwise the locale is left unchanged.
        if (i18n != null)
            i18n.setLocale(configuration.locale.value());
        else if (I18n.getInstance() != null) {
            i18n = I18n.getInstance();
            i18n.setLocale(configuration.locale.value());
        }
    }

    @Override
    public void onEnable() {
        // Translations start in en_US so messages work before the configured locale is applied by
        // reloadConfig.
        i18n = new I18n(this, "lang");
        i18n.setLocale("en_US");
        i18n.enable();
        // Writes the bundled default config only if none exists, so the reload that follows always
        // has a file to read.
        saveDefaultConfig();
        reloadConfig();
        // Listener, commands and metrics all depend on configuration, so they must come after
        // reloadConfig.
        registerEvents();
        registerCommands();
        configureMetrics();

        getLogger().log(Level.INFO, "Plugin successfully loaded!");
    }

    private void registerEvents() {
        // The guard keeps the listener from being registered twice if this method is called again.
        if (vehicleEnterListener == null) {
            vehicleEnterListener = new VehicleEnterListener(this, configuration);
            PluginManager pm = getServer().getPluginManager();
            pm.registerEvents(vehicleEnterListener, this);
        }
    }

    private void registerCommands() {
        PluginCommand command = getServer().getPluginCommand("vehicleblacklist");
        // Null when the command is not declared for the plugin; registration is then skipped
        // silently.
        if (command != null) {
            command.setExecutor(this);
            command.setTabCompleter(this);
        }
    }

    private void configureMetrics() {
        // Metrics are set up at most once and only from onEnable, so enabling the flag through a
        // reload takes effect only on the next enable.
        if (configuration.metrics.value() && metrics == null) {
            metrics = new Metrics(this, 15153);
            metrics.addCustomChart(new AdvancedPie("boat_blacklist", () -> {
                Map<String, Integer> values = new HashMap<>();
                // Each chart reads the configuration when it is sampled, not when it is added. The
                // blacklist chart is empty in whitelist mode and the whitelist chart is empty
                // otherwise.
                if (!configuration.boats.whitelist.value()) {
                    for (EntityType blacklistedEntity : configuration.boats.entities.value()) {
                        // Duplicate entries are counted, e.g. [OAK_BOAT, OAK_BOAT] yields
                        // {"oak_boat": 2}.
                        @NotNull String entityName = blacklistedEntity.toString().toLowerCase(Locale.ROOT);
                        int count = 1;
                        if (values.containsKey(entityName))
                            count = values.get(entityName) + 1;
                        values.put(entityName, count);
                    }
                }
                return values;
            }));
            metrics.addCustomChart(new AdvancedPie("boat_whitelist", () -> {
                Map<String, Integer> values = new HashMap<>();
                if (configuration.boats.whitelist.value()) {
                    for (EntityType whitelistedEntity : configuration.boats.entities.value()) {
                        @NotNull String entityName = whitelistedEntity.toString().toLowerCase(Locale.ROOT);
                        int count = 1;
                        if (values.containsKey(entityName))
                            count = values.get(entityName) + 1;
                        values.put(entityName, count);
                    }
                }
                return values;
            }));
            // Same as the boat charts but reads the minecarts section.
            metrics.addCustomChart(new AdvancedPie("minecart_blacklist", () -> {
                Map<String, Integer> values = new HashMap<>();
                if (!configuration.minecarts.whitelist.value()) {
                    for (EntityType blacklistedEntity : configuration.minecarts.entities.value()) {
                        @NotNull String entityName = blacklistedEntity.toString().toLowerCase(Locale.ROOT);
                        int count = 1;
                        if (values.containsKey(entityName))
                            count = values.get(entityName) + 1;
                        values.put(entityName, count);
                    }
                }
                return values;
            }));
            metrics.addCustomChart(new AdvancedPie("minecart_whitelist", () -> {
                Map<String, Integer> values = new HashMap<>();
                if (configuration.minecarts.whitelist.value()) {
                    for (EntityType whitelistedEntity : configuration.minecarts.entities.value()) {
                        @NotNull String entityName = whitelistedEntity.toString().toLowerCase(Locale.ROOT);
                        int count = 1;
                        if (values.containsKey(entityName))
                            count = values.get(entityName) + 1;
                        values.put(entityName, count);
                    }
                }
                return values;
            }));
        }
    }

    @Override
    public @NotNull List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        List<String> completions = new ArrayList<>();
        // Offers "reload" only as the first argument and only to senders with the admin
        // permission; every other case gets an empty list.
        if ("vehicleblacklist".equalsIgnoreCase(command.getName())) {
            if (args.length == 1) {
                if (sender.hasPermission("vehicleblacklist.admin")) {
                    completions.add("reload");
                }
            }
        }
        return completions;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        if ("vehicleblacklist".equalsIgnoreCase(command.getName())) {
            // Only a first argument of "reload" (any case) reloads; extra arguments are ignored.
            if (args.length >= 1 && "reload".equalsIgnoreCase(args[0])) {
                if (sender.hasPermission("vehicleblacklist.admin")) {
                    reloadConfig();
                    sender.sendMessage(I18n.tr("command.reload"));
                } else
                    sender.sendMessage(I18n.tr("command.reload.noperms"));
            } else
                sender.sendMessage(I18n.tr("command.about", getDescription().getName(), getDescription().getVersion(), String.join(", ", getDescription().getAuthors())));
            // Returning true for this command stops Bukkit from printing the usage text, even when
            // the about message was shown.
            return true;
        }
        return false;
    }
}
