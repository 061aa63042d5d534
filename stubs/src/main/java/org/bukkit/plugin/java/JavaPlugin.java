// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private PluginDescriptionFile description;
    private boolean enabled;

    /** Stand-in only. */
    public final void init(PluginDescriptionFile description) {
        this.description = description;
        // Commands start with no executor, so execute throws until one is set; Bukkit uses the
        // plugin itself.
        description.getCommands().keySet().forEach(name -> commands.put(name, new PluginCommand()));
    }

    public void onEnable() {}
    public void onDisable() {}

    /** Stand-in only. */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled)
            onEnable();
        else
            onDisable();
    }

    public final boolean isEnabled() {return enabled;}
    public final File getDataFolder() {return new File("plugins", description.getName());}
    public final PluginDescriptionFile getDescription() {return description;}
    public final Logger getLogger() {return Logger.getLogger(description.getName());}
    public PluginCommand getCommand(String name) {return commands.get(name);}

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(getDataFolder(), resourcePath);
        file.getParentFile().mkdirs();
        try (InputStream in = getResource(resourcePath)) {
            if (replace)
                file.delete();
            // An existing file is kept without the warning Bukkit logs.
            if (!file.exists())
                Files.copy(in, file.toPath());
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot save " + resourcePath, e);
        }
    }
}
