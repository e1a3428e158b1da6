// Stand-in for Bukkit and the Minecraft server.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.Yaml;

public class Bukkit
{
    public static Map<?, ?> description;
    static JavaPlugin plugin;
    static List<Listener> listeners;
    static Map<String, Player> players;

    public static void main(String[] args) throws Exception
    {
        start();
        for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
            handle(in.nextLine());
        }
        plugin.onDisable();
    }

    public static void start() throws Exception
    {
        listeners = new ArrayList<>();
        players = new LinkedHashMap<>();
        description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public static void handle(String line) throws Exception
    {
        String[] said = line.split(": ", 2);
        if (said.length < 2) {
            new Bukkit().dispatchCommand(getConsoleSender(), line);
            return;
        }
        Player player = players.computeIfAbsent(said[0], name -> () -> name);
        if (said[1].startsWith("/")) {
            player.performCommand(said[1].substring(1));
            return;
        }
        for (Listener listener : listeners) {
            for (var method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class)) {
                    // Calls every @EventHandler method with a chat event, whatever its parameter
                    // type; Bukkit dispatches only matching event types.
                    method.invoke(listener, new PlayerChatEvent(player, said[1]));
                }
            }
        }
    }

    public static CommandSender getConsoleSender()
    {
        return () -> "CONSOLE";
    }

    public Bukkit getPluginManager()
    {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin)
    {
        listeners.add(listener);
    }

    public boolean dispatchCommand(CommandSender sender, String line)
    {
        System.out.println(sender.getName() + " issued server command: /" + line);
        String[] words = line.split(" ");
        // Every command goes to the one plugin; Bukkit looks commands up and rejects unknown ones.
        return plugin.onCommand(sender, () -> words[0], words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void broadcastMessage(String text)
    {
        players.values().forEach(player -> player.sendMessage(text));
    }
}
