package dev.mibetra.vehicleblacklist.api.common.lang.v1;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Translated messages, read from {@code <folder>/<locale>.properties} in the plugin's data folder
 * or else in the plugin's jar.
 */
public final class I18n {
    private static final @NotNull String DEFAULT_LOCALE = "en_US";
    private static @Nullable I18n instance;

    private final @NotNull Plugin plugin;
    private final @NotNull String folder;
    private @NotNull String locale = DEFAULT_LOCALE;
    private @NotNull Properties messages = new Properties();

    /**
     * Initializes a new instance of the I18n class.
     *
     * @param plugin The plugin whose data folder and jar hold the messages.
     * @param folder The folder of the message files.
     */
    public I18n(@NotNull final Plugin plugin, @NotNull final String folder) {
        this.plugin = plugin;
        this.folder = folder;
    }

    /**
     * The enabled instance, which {@link #tr} reads.
     *
     * @return The enabled instance, or null before one is enabled.
     */
    public static @Nullable I18n getInstance() {
        return instance;
    }

    /**
     * Sets the locale; an unknown one, or null, gives en_US.
     *
     * @param locale The locale, such as en_US.
     */
    public void setLocale(@Nullable final String locale) {
        this.locale = (locale == null) ? DEFAULT_LOCALE : locale;
        if (instance == this)
            load();
    }

    /**
     * Loads the messages of the locale and makes this the instance that {@link #tr} reads.
     */
    public void enable() {
        load();
        instance = this;
    }

    /**
     * Translates a message.
     *
     * @param key  The key of the message.
     * @param args The values for {0}, {1}, ... in the message.
     * @return The message, or the key when there is no such message.
     */
    public static @NotNull String tr(@NotNull final String key, final Object... args) {
        @Nullable String pattern = (instance == null) ? null : instance.messages.getProperty(key);
        return (pattern == null) ? key : MessageFormat.format(pattern, args);
    }

    private void load() {
        @Nullable Properties found = read(locale);
        if (found == null && !DEFAULT_LOCALE.equals(locale)) {
            plugin.getLogger().log(Level.WARNING, String.format("[I18n] Unknown locale %s. The locale %s will be used instead.", locale, DEFAULT_LOCALE));
            found = read(DEFAULT_LOCALE);
        }
        messages = (found == null) ? new Properties() : found;
    }

    private @Nullable Properties read(@NotNull final String locale) {
        @NotNull String name = folder + "/" + locale + ".properties";
        @NotNull File file = new File(plugin.getDataFolder(), name);
        try (InputStream in = file.isFile() ? new FileInputStream(file) : plugin.getResource(name)) {
            if (in == null)
                return null;
            @NotNull Properties properties = new Properties();
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return properties;
        } catch (IOException ex) {
            plugin.getLogger().log(Level.WARNING, "[I18n] Could not read " + name, ex);
            return null;
        }
    }
}
