// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{
    File file = new File("plugins/" + Bukkit.description.get("name"), "config.yml");
    ConfigurationSection config;

    {
        // Loads the config at construction; Bukkit loads it on first getConfig.
        reloadConfig();
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

    public Bukkit getServer()
    {
        return new Bukkit();
    }

    public Logger getLogger()
    {
        return Logger.getGlobal();
    }

    public ConfigurationSection getConfig()
    {
        return config;
    }

    public void reloadConfig()
    {
        try (InputStream in = file.exists() ? new FileInputStream(file) : InputStream.nullInputStream()) {
            // No defaults from the jar's config.yml are attached, unlike Bukkit.
            config = new ConfigurationSection(new Yaml().load(in));
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig()
    {
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            }
            catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
