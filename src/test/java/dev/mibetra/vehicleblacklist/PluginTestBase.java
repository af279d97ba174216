package dev.mibetra.vehicleblacklist;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

/**
 * Starts VehicleBlacklist from the test classpath in the stand-in server, in a temporary plugins folder.
 */
abstract class PluginTestBase {
    @TempDir
    File plugins;
    StandInServer server;
    VehicleBlacklist plugin;

    /** Starts the plugin; config.yml holds the given lines when there are any. */
    void start(final String... configLines) throws Exception {
        // bStats stays off, so that no test reaches the network.
        write("bStats/config.yml", "enabled: false");
        if (configLines.length > 0)
            write("VehicleBlacklist/config.yml", String.join("\n", configLines));
        server = new StandInServer(plugins);
        plugin = (VehicleBlacklist) server.load(getClass().getClassLoader());
    }

    void write(final String path, final String contents) throws IOException {
        Path file = plugins.toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, contents);
    }

    /** Dispatches a command line and gives the messages that the sender was sent. */
    List<String> dispatch(final boolean admin, final String commandLine) {
        Sender sender = new Sender(admin);
        server.dispatchCommand(sender, commandLine);
        return sender.messages;
    }

    static final class Sender implements CommandSender {
        final List<String> messages = new ArrayList<>();
        private final boolean admin;

        Sender(final boolean admin) {
            this.admin = admin;
        }

        @Override
        public void sendMessage(final String message) {
            messages.add(message);
        }

        @Override
        public boolean hasPermission(final String name) {
            return admin && name.equals("vehicleblacklist.admin");
        }
    }
}
