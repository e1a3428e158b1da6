/*
 * Runs configured reactions when a player's chat line matches an entry under MessagesToDetect in
 * the plugin config. The key set of that section is cached in messageList. onSpeech walks those
 * keys on each chat event and reads each entry's Message, Commands, Messages and Sound from the
 * loaded config. onEnable registers the listener and loads the config, and the reload subcommand
 * re-reads the file and refreshes the cached keys, so file edits take effect only after one of
 * these.
 */
package me.briberia.chatrecognizer;

import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{

    /**
     * Read when constructed, in onEnable and by /chatrecognizer reload.
     */
    Set<String> messageList = this.getConfig().getConfigurationSection("MessagesToDetect").getKeys(false);
    @EventHandler
    public void onSpeech(PlayerChatEvent e)
    {
        Player p = e.getPlayer();
        // Every matching entry runs, not just the first; getKeys(false) yields only direct
        // children of MessagesToDetect.
        for (String messageItem : messageList) {
            String messageDetect = getConfig().getString("MessagesToDetect." + messageItem + ".Message", "");
            // The whole message must match, ignoring case, against the configured text with its
            // color codes stripped.
            if (e.getMessage().equalsIgnoreCase(ChatColor.stripColor(messageDetect))) {
                List<String> commands = getConfig().getStringList("MessagesToDetect." + messageItem + ".Commands");
                List<String> messages = getConfig().getStringList("MessagesToDetect." + messageItem + ".Messages");
                String sound = getConfig().getString("MessagesToDetect." + messageItem + ".Sound", "").toUpperCase();
                if (!commands.isEmpty()) {
                    for (String command : commands) {
                        // A line such as "[PLAYER]spawn" makes the player run "spawn". Any other
                        // line runs as console with a [CONSOLE] tag removed. %PLAYER% becomes the
                        // player's name either way.
                        if (command.contains("[PLAYER]")) {
                            p.performCommand(command.replace("[PLAYER]", "").replace("%PLAYER%", p.getName()));
                        }
                        else {
                            getServer().dispatchCommand(Bukkit.getConsoleSender(), command.replace("[CONSOLE]", "").replace("%PLAYER%", p.getName()));
                        }
                    }
                }
                if (!messages.isEmpty()) {
                    for (String message : messages) {
                        // Lines tagged [BROADCAST] go to every player, others only to the speaker;
                        // & codes become colors.
                        if (message.contains("[BROADCAST]")) {
                            getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', message.replace("[BROADCAST]", "").replace("%PLAYER%", p.getName())));
                        }
                        else {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("[CONSOLE]", "").replace("%PLAYER%", p.getName())));
                        }
                    }
                }
                if (!sound.isEmpty()) {
                    // Upper-casing lets lowercase names resolve; a name outside the Sound enum
                    // makes valueOf throw.
                    p.playSound(p.getLocation(), Sound.valueOf(sound), 1.0F, 1.0F);
                }
            }
        }
    }

    @Override
    public void onEnable()
    {
        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info("ChatRecognizer has been enabled!");
        // Writes the bundled config only when none exists, so reading keys afterwards picks up the
        // default entries on a first start.
        saveDefaultConfig();
        reloadConfig();
        messageList = getConfig().getConfigurationSection("MessagesToDetect").getKeys(false);
    }

    @Override
    public void onDisable()
    {
        getLogger().info("ChatRecognizer has been disabled!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        if (cmd.getName().equalsIgnoreCase("ChatRecognizer")) {
            CommandSender p = sender;
            if (args.length == 0) {
                if (p.hasPermission("chatrecognizer.admin")) {
                   p.sendMessage(ChatColor.RED + "You can reload the config using /chatrecognizer reload!");
                }
                else {
                    p.sendMessage(ChatColor.RED + "You do not have permission to execute this command!");
                }
            }
            else if (args[0].equalsIgnoreCase("reload")) {
                if (p.hasPermission("chatrecognizer.admin")) {
                    this.reloadConfig();
                    messageList = getConfig().getConfigurationSection("MessagesToDetect").getKeys(false);
                    p.sendMessage(ChatColor.GREEN + "The config has been reloaded!");
                }
                else {
                    p.sendMessage(ChatColor.RED + "You do not have permission to execute this command!");
                }
            }
        }
        // Returning true in every case keeps Bukkit from printing usage text; arguments other than
        // reload get no reply.
        return true;
    }
}
