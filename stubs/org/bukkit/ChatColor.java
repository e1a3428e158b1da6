// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public interface ChatColor
{
    String RED = "\u00a7c", GREEN = "\u00a7a";

    static String stripColor(String text)
    {
        // Removes § with any following character, not only valid codes.
        return text.replaceAll("\u00a7.", "");
    }

    static String translateAlternateColorCodes(char code, String text)
    {
        return text.replaceAll("\\Q" + code + "\\E(?i)([0-9a-fk-or])", "\u00a7$1");
    }
}
