// Stand-in for a Bukkit server: loads plugins, registers their commands and listeners, and passes
// them the lines typed on standard input as console commands, tab completions or vehicle entries.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class StandInServer implements Server, PluginManager, BukkitScheduler {
    /** The console: it holds every permission and prints what it is sent. */
    public static final CommandSender CONSOLE = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    private final File pluginsFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Method, Listener> handlers = new HashMap<>();

    public StandInServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    /** Loads the plugin whose plugin.yml the class loader holds, registers its commands and enables it. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = Objects.requireNonNull(loader.getResourceAsStream("plugin.yml"), "plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        description.getCommands().forEach((name, settings) -> {
            PluginCommand command = new PluginCommand(name, plugin);
            command.setUsage((settings == null) ? null : (String) settings.get("usage"));
            commands.put(name.toLowerCase(Locale.ROOT), command);
        });
        plugin.enable(this, description, new File(pluginsFolder, description.getName()), loader);
        return plugin;
    }

    /** Fires a VehicleEnterEvent for a new entity of the given type entering a new vehicle. */
    public boolean enter(EntityType type, EntityType vehicleType) {
        Entity entity = (type == EntityType.PLAYER) ? (Player) () -> type
                : type.isAlive() ? (LivingEntity) () -> type : (Entity) () -> type;
        VehicleEnterEvent event = new VehicleEnterEvent(() -> vehicleType, entity);
        callEvent(event);
        return event.isCancelled();
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are seen, and the plugin argument is ignored; Bukkit also registers
        // non-public declared handlers, under that plugin.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.put(method, listener);
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        // Calls handlers in HashMap order, with no priorities or ignoreCancelled, and picks them
        // by parameter type; Bukkit orders them by EventPriority and logs a handler's exception
        // instead of throwing.
        handlers.forEach((method, listener) -> {
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(listener, event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + method, e);
                }
            }
        });
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        // Runs the task at once on the calling thread and returns null, where Bukkit queues it for
        // the next tick and returns its BukkitTask.
        task.run();
        return null;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // No players ever exist here; each call returns a new empty list.
        return new ArrayList<>();
    }

    @Override
    public boolean getOnlineMode() {
        // Fixed true, where Bukkit reads the online-mode setting.
        return true;
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public String getName() {
        return "StandInServer";
    }

    /** Loads the plugin jars named in the arguments into ./plugins, then reads commands from standard input. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        StandInServer server = new StandInServer(new File("plugins"));
        for (String jar : args) {
            server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, StandInServer.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split(" +");
            try {
                if (words.length == 3 && words[0].equals("enter")) {
                    EntityType type = EntityType.valueOf(words[1].toUpperCase(Locale.ROOT));
                    EntityType vehicle = EntityType.valueOf(words[2].toUpperCase(Locale.ROOT));
                    System.out.println(type + " entering " + vehicle + ": " + (server.enter(type, vehicle) ? "cancelled" : "not cancelled"));
                } else if (words.length > 1 && words[0].equals("tab") && server.getPluginCommand(words[1]) != null) {
                    String[] arguments = (words.length > 2) ? Arrays.copyOfRange(words, 2, words.length) : new String[] {""};
                    System.out.println(server.getPluginCommand(words[1]).tabComplete(CONSOLE, words[1], arguments));
                } else if (!line.isBlank()) {
                    server.dispatchCommand(CONSOLE, line);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
