/*
 * Checks the common configuration nodes and the command handler against the plugin running in the
 * test server. The first test writes a nodes section whose keys each hit one case, chains
 * containers down to it, and expects bounded reads, defaults for wrong or missing values, and one
 * warning for each name that fails to parse. The second test puts a CommandHandler on the plugin
 * command and drives it.
 */
package dev.mibetra.vehicleblacklist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mibetra.vehicleblacklist.api.common.commands.v1.CommandHandler;
import dev.mibetra.vehicleblacklist.api.common.configuration.v1.ConfigurationContainer;
import dev.mibetra.vehicleblacklist.api.common.configuration.v1.DoubleNode;
import dev.mibetra.vehicleblacklist.api.common.configuration.v1.EnumNode;
import dev.mibetra.vehicleblacklist.api.common.configuration.v1.IntegerNode;
import dev.mibetra.vehicleblacklist.api.common.configuration.v1.MapListNode;
import dev.mibetra.vehicleblacklist.api.common.configuration.v1.StringNode;
import dev.mibetra.vehicleblacklist.configuration.EntityTypeListNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;

class ApiCommonTest extends PluginTestBase {
    @Test
    void nodesReadBoundedValuesAndFallBackToTheirDefaults() throws Exception {
        // 500 lies above the bound of 100 and -9.5 below -1.0, abc is text where a number is read,
        // NOPE is no TimeUnit, and the types mix case with one unknown name.
        start("nodes:", "  big: 500", "  low: -9.5", "  text: abc", "  unit: NOPE", "  types: [Pig, nope, pig]",
                "  maps: [{a: 1}, {b: 2}]", "  nested: {deep: {value: 7}}");
        List<String> warnings = new ArrayList<>();
        // Records what is logged and keeps it off the console.
        plugin.getLogger().setFilter(record -> !warnings.add(record.getMessage()));
        // An anonymous root container over the plugin has a child named nodes, so every node below
        // reads under the nodes path.
        ConfigurationContainer nodes = new ConfigurationContainer(new ConfigurationContainer(plugin) { }, "nodes") { };
        assertEquals(100, new IntegerNode(nodes, "big", 0, 100).value());
        // abc is no number, so 0 is expected rather than an error.
        assertEquals(0, new IntegerNode(nodes, "text").value());
        assertEquals(-1.0, new DoubleNode(nodes, "low", -1.0, 1.0).value());
        assertEquals(0.0, new DoubleNode(nodes, "missing").value());
        assertNull(new StringNode(nodes, "missing").value());
        assertEquals(List.of(Map.of("a", 1), Map.of("b", 2)), new MapListNode(nodes, "maps").value());
        // Two more containers make the path nodes.nested.deep.value, which holds 7.
        assertEquals(7, new IntegerNode(new ConfigurationContainer(new ConfigurationContainer(nodes, "nested") { }, "deep") { }, "value").value());

        EnumNode<TimeUnit> unit = new EnumNode<>(nodes, "unit") {
            @Override
            protected @NotNull TimeUnit parse(@NotNull final String name) { return TimeUnit.valueOf(name); }

            @Override
            protected @NotNull TimeUnit getDefault() { return TimeUnit.SECONDS; }
        };
        // NOPE makes valueOf throw, so the override's SECONDS is expected, along with a warning
        // that names NOPE.
        assertEquals(TimeUnit.SECONDS, unit.value());
        // Pig and pig both become PIG and both are kept, while nope is skipped with a warning.
        assertEquals(List.of(EntityType.PIG, EntityType.PIG), new EntityTypeListNode(nodes, "types").value());
        // Only two warnings are expected: the clamped values and the abc default log nothing, and
        // the unit's warning comes first because it is read first.
        assertEquals(2, warnings.size());
        assertTrue(warnings.get(0).contains("NOPE") && warnings.get(1).contains("nope"));
    }

    @Test
    void commandHandlerTakesOverThePluginCommand() throws Exception {
        start();
        new CommandHandler(plugin) {
            @Override
            public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
                sender.sendMessage(getUsage(sender, command));
                return true;
            }

            @Override
            public List<String> onTabComplete(final CommandSender sender, final Command command, final String alias, final String[] args) {
                return List.of("handled");
            }
        }.setupCommand(plugin, "vehicleblacklist");
        // The handler returns true, so its usage text arrives as given, placeholder and all.
        assertEquals(List.of("/<command> [reload]"), dispatch(false, "vehicleblacklist"));
        // handled can only come from the new handler, so it has replaced the plugin as tab
        // completer as well.
        assertEquals(List.of("handled"), server.getPluginCommand("vehicleblacklist").tabComplete(new Sender(false), "vb", new String[0]));
    }
}
