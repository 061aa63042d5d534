/*
 * One YAML file in the plugin's data folder. saveDefaultConfig has to run first: it copies the
 * bundled resource when the file is missing and loads it, so getConfig and reloadConfig have an
 * object to work on.
 */
package net.solmeto.tmpanels.assets.files;

import java.io.File;

import net.solmeto.tmpanels.TMPanels;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A reload refills the same FileConfiguration.
 */
public class ConfigFile {
    private final String name;
    private final File file;
    private FileConfiguration config;

    public ConfigFile() {this("config.yml");}

    protected ConfigFile(String name) {
        this.name = name;
        this.file = new File(TMPanels.PLUGIN.getPlugin().getDataFolder(), name);
    }

    public void saveDefaultConfig() {
        if (!file.exists())
            TMPanels.PLUGIN.getPlugin().saveResource(name, false);
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void reloadConfig() {
        FileConfiguration read = YamlConfiguration.loadConfiguration(file);
        // Clearing the top-level keys first drops any that were deleted from the file, since
        // setting a key to null removes it.
        config.getKeys(false).forEach(key -> config.set(key, null));
        read.getKeys(false).forEach(key -> config.set(key, read.get(key)));
    }

    public FileConfiguration getConfig() {return config;}
}
