package dev.mibetra.vehicleblacklist.api.common.commands.v1;

import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A handler for Bukkit commands.
 */
@SuppressWarnings("unused")
public abstract class CommandHandler implements CommandExecutor, TabCompleter {
    private final transient @NotNull Plugin plugin;

    private transient @Nullable String usage;

    /**
     * Initializes a new instance of the CommandHandler class.
     *
     * @param plugin The plugin to which this handler belongs.
     */
    protected CommandHandler(@NotNull Plugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Sets up the {@link CommandHandler} on a given command.
     *
     * @param command The command to which to attach the handler.
     * @return This object instance.
     */
    @Contract(value = "_ -> this", mutates = "this")
    public final @NotNull CommandHandler setupCommand(@NotNull PluginCommand command) {
        // This replaces any executor or tab completer already set on the command.
        command.setExecutor(this);
        command.setTabCompleter(this);
        // The usage declared in plugin.yml is cached here and is later returned by getUsage.
        setUsage(command.getUsage());
        return this;
    }

    /**
     * Sets up the {@link CommandHandler} on a given command.
     *
     * @param plugin      The plugin to fetch the command from.
     * @param commandName The name of the command to fetch.
     * @return This object instance.
     */
    @Contract(value = "_, _ -> this", mutates = "this")
    public final @NotNull CommandHandler setupCommand(@NotNull Plugin plugin, @NotNull String commandName) {
        // The only time the following value is null is when the command name is incorrect in the plugin YML file. This
        // is an implementer mistake, and as such should not be handled gracefully.
        @NotNull PluginCommand command = Objects.requireNonNull(plugin.getServer().getPluginCommand(commandName));
        return setupCommand(command);
    }

    /**
     * Get the usage automatically reported by the help system for the given command.
     *
     * @param sender  The command sender for whom to determine usage.
     * @param command The command for which to determine usage.
     * @return The appropriate usage string for the given sender and command.
     */
    protected @NotNull String getUsage(@NotNull CommandSender sender, @NotNull Command command) {
        // A null or empty cached usage falls back to the command's own usage string.
        return (this.usage == null || this.usage.isEmpty()) ? command.getUsage() : this.usage;
    }

    /**
     * Get the plugin to which this instance belongs.
     *
     * @return The plugin instance for this object.
     */
    public @NotNull Plugin getPlugin() {
        return plugin;
    }

    /**
     * Passing null or an empty string makes getUsage fall back to the command's usage.
     */
    @Contract(value = "_ -> this", mutates = "this")
    public final @NotNull CommandHandler setUsage(@Nullable String usage) {
        this.usage = usage;
        return this;
    }
}
