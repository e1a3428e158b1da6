// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.*;

public interface Player extends CommandSender
{
    default boolean performCommand(String line)
    {
        return new Bukkit().dispatchCommand(this, line);
    }

    default Object getLocation()
    {
        // Always null here, unlike Bukkit's real location.
        return null;
    }

    default void playSound(Object location, Sound sound, float volume, float pitch)
    {
        System.out.println(getName() + " hears " + sound);
    }
}
