// Stand-in for Bukkit's ConfigurationSection.
package org.bukkit.configuration;

import java.util.*;

public record ConfigurationSection(Map<String, ?> map)
{
    Object get(String path)
    {
        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> section ? section.get(key) : null;
        }
        return value;
    }

    public ConfigurationSection getConfigurationSection(String path)
    {
        // A missing path gives an empty section here; Bukkit returns null.
        return new ConfigurationSection(get(path) instanceof Map section ? section : Map.of());
    }

    public Set<String> getKeys(boolean deep)
    {
        // Ignores deep and gives top-level keys only.
        return map.keySet();
    }

    public String getString(String path, String def)
    {
        return Objects.toString(get(path), def);
    }

    public List<String> getStringList(String path)
    {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }
}
