// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            if (file.exists())
                config.load(file);
        } catch (Exception e) {
            System.err.println("Cannot load " + file + ": " + e.getMessage());
        }
        return config;
    }

    /**
     * A new object each call, so its settings are lost.
     */
    public YamlConfigurationOptions options() {return new YamlConfigurationOptions();}
}
