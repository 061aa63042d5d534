// Bukkit stand-in on SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.*;

public abstract class FileConfiguration extends Configuration {

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), map.isEmpty() ? "" : new Yaml(options).dump(toMap()));
    }

    public void load(File file) throws IOException {
        Object values = new Yaml().load(Files.readString(file.toPath()));
        // A top level that is not a map is ignored here, while Bukkit throws
        // InvalidConfigurationException.
        if (values instanceof Map)
            ((Map<?, ?>) values).forEach((key, value) -> set(String.valueOf(key), value));
    }
}
