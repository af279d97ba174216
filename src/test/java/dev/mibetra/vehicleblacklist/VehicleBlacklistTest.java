/*
 * Starts the plugin in the test server and checks it end to end: the default config it writes, the
 * about text and tab completion of its command, reload by admins, message locales with their
 * fallback, and the bStats charts, reached by reflection. In these tests server.enter gives true
 * when the mob was kept out of the vehicle.
 */
package dev.mibetra.vehicleblacklist;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import org.bstats.charts.CustomChart;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.Test;

class VehicleBlacklistTest extends PluginTestBase {
    private static final String RELOADED = "The configuration has been reloaded.";

    @Test
    void startWritesTheDefaultConfig() throws Exception {
        start();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            // The file written on first start must match the bundled /config.yml byte for byte.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(plugins.toPath().resolve("VehicleBlacklist/config.yml")));
        }
    }

    @Test
    void aboutTextNamesThePluginWhateverTheArgument() throws Exception {
        start();
        String about = "VehicleBlacklist v" + plugin.getDescription().getVersion() + " by mibetra: ";
        assertTrue(dispatch(false, "vehicleblacklist").get(0).startsWith(about));
        // A non-admin with no argument and an admin with an unknown argument get the same lines.
        assertEquals(dispatch(false, "vehicleblacklist"), dispatch(true, "vehicleblacklist foo"));
    }

    @Test
    void tabCompletionOffersReloadToAdminsForTheFirstArgument() throws Exception {
        start();
        PluginCommand command = server.getPluginCommand("vehicleblacklist");
        assertEquals(List.of("reload"), command.tabComplete(new Sender(true), "vehicleblacklist", new String[] {""}));
        assertEquals(List.of(), command.tabComplete(new Sender(false), "vehicleblacklist", new String[] {""}));
        // reload is offered only as the first argument and only to a sender that holds
        // vehicleblacklist.admin.
        assertEquals(List.of(), command.tabComplete(new Sender(true), "vehicleblacklist", new String[] {"reload", ""}));
    }

    @Test
    void reloadAppliesTheEditedFileForAdminsOnly() throws Exception {
        start();
        write("VehicleBlacklist/config.yml", "debug: true\nboats:\n  entities: [sheep]");
        assertEquals(List.of("You do not have permission to reload the configuration."), dispatch(false, "vehicleblacklist reload"));
        // The refused reload left the old settings in force, so the sheep still boards and the
        // level stays INFO.
        assertFalse(server.enter(EntityType.SHEEP, EntityType.BOAT));
        assertEquals(Level.INFO, plugin.getLogger().getLevel());

        assertEquals(List.of(RELOADED), dispatch(true, "vehicleblacklist reload"));
        // After the admin reload the sheep is blacklisted from boats, and debug: true opens the
        // logger to ALL.
        assertTrue(server.enter(EntityType.SHEEP, EntityType.BOAT));
        assertEquals(Level.ALL, plugin.getLogger().getLevel());
    }

    @Test
    void messagesComeFromTheConfiguredLocaleOrElseEnglish() throws Exception {
        // The file is written before start so that the data folder already holds it; {0}, {1} and
        // {2} take the name, version and author, as the expected line shows.
        write("VehicleBlacklist/lang/de_DE.properties", "command.about=Über {0} {1} von {2}");
        start("locale: de_DE");
        assertEquals(List.of("Über VehicleBlacklist " + plugin.getDescription().getVersion() + " von mibetra"), dispatch(false, "vehicleblacklist"));

        write("VehicleBlacklist/config.yml", "locale: xx_XX");
        // xx_XX has no file, so messages fall back to en_US and the reply stays in English.
        assertEquals(List.of(RELOADED), dispatch(true, "vehicleblacklist reload"));
    }

    @Test
    void metricsChartsCountTheTypesOfTheActiveModeOnly() throws Exception {
        start("metrics: true", "boats: {entities: [pig, PIG, cow]}", "minecarts: {whitelist: true, entities: [sheep]}");
        List<String> data = new ArrayList<>();
        // Walks metrics, then metricsBase, then customCharts by declared field name, so renaming
        // any of these fields breaks this test.
        for (Object chart : (Set<?>) field(field(field(plugin, "metrics"), "metricsBase"), "customCharts")) {
            // A chart that gives null is left out; the expected count of two shows that the charts
            // of the inactive modes give nothing.
            Object json = ((CustomChart) chart).getRequestJsonObject((message, error) -> { }, true);
            if (json != null)
                data.add(json.toString());
        }
        // Natural string order puts boat_blacklist ahead of minecart_whitelist.
        data.sort(null);
        assertEquals(2, data.size());
        // pig and PIG count together as 2 because the list keeps duplicates.
        assertTrue(data.get(0).startsWith("{\"chartId\":\"boat_blacklist\"") && data.get(0).contains("\"pig\":2") && data.get(0).contains("\"cow\":1"));
        assertEquals("{\"chartId\":\"minecart_whitelist\",\"data\":{\"values\":{\"sheep\":1}}}", data.get(1));
    }

    /**
     * getDeclaredField looks only at the owner's own class, not at its superclasses.
     */
    private static Object field(final Object owner, final String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
