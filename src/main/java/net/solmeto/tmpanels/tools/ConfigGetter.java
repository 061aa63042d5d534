/*
 * Reads a YAML file into a fresh configuration on each call; a missing or unreadable file gives an
 * empty one, as loadConfiguration logs instead of throwing.
 */
package net.solmeto.tmpanels.tools;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigGetter {

    public static FileConfiguration readConfig(Path path) {
        return YamlConfiguration.loadConfiguration(path.toFile());
    }

    public static FileConfiguration readConfig(String path) {
        return readConfig(Paths.get(path));
    }
}
