// Bukkit stand-in: dotted paths into nested sections.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();

    public Object get(String path) {
        String[] keys = path.split("\\.", 2);
        Object value = map.get(keys[0]);
        return keys.length == 1 ? value : value instanceof ConfigurationSection ? ((ConfigurationSection) value).get(keys[1]) : null;
    }

    /** A map becomes a section; null removes the value. */
    public void set(String path, Object value) {
        String[] keys = path.split("\\.", 2);
        if (keys.length == 2) {
            if (!(map.get(keys[0]) instanceof ConfigurationSection))
                map.put(keys[0], new ConfigurationSection());
            ((ConfigurationSection) map.get(keys[0])).set(keys[1], value);
        } else if (value instanceof Map) {
            ConfigurationSection section = new ConfigurationSection();
            ((Map<?, ?>) value).forEach((key, child) -> section.set(String.valueOf(key), child));
            map.put(path, section);
        } else if (value == null) {
            map.remove(path);
        } else {
            map.put(path, value);
        }
    }

    /** A default is taken in at once where the path holds no value. */
    public void addDefault(String path, Object value) {
        // Bukkit keeps defaults apart and saves them only when copied; here they are stored and
        // saved as values.
        if (!contains(path))
            set(path, value);
    }

    public boolean contains(String path) {return get(path) != null;}
    public boolean isSet(String path) {return contains(path);}
    public String getString(String path) {return contains(path) ? get(path).toString() : null;}
    public int getInt(String path) {return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0;}
    public boolean getBoolean(String path) {return getBoolean(path, false);}
    public boolean getBoolean(String path, boolean def) {return get(path) instanceof Boolean ? (Boolean) get(path) : def;}

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List)
            ((List<?>) get(path)).forEach(value -> list.add(String.valueOf(value)));
        return list;
    }

    public List<Integer> getIntegerList(String path) {
        List<Integer> list = new ArrayList<>();
        // A value that is not an integer throws NumberFormatException here; Bukkit truncates
        // numbers such as 2.5 and skips words.
        getStringList(path).forEach(value -> list.add(Integer.valueOf(value)));
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection ? (ConfigurationSection) get(path) : null;
    }

    /** The direct keys only. */
    public Set<String> getKeys(boolean deep) {return new LinkedHashSet<>(map.keySet());}

    protected Map<String, Object> toMap() {
        Map<String, Object> values = new LinkedHashMap<>(map);
        values.replaceAll((key, value) -> value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
        return values;
    }
}
