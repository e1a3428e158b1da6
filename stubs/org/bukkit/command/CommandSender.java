// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

public interface CommandSender
{
    String getName();

    default boolean hasPermission(String permission)
    {
        // Players never pass; Bukkit checks each permission.
        return !(this instanceof org.bukkit.entity.Player);
    }

    default void sendMessage(String text)
    {
        System.out.println("to " + getName() + ": " + text);
    }
}
