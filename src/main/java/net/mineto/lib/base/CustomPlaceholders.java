/*
 * Contract that rewrites input text for a given player, returning the result.
 */
package net.mineto.lib.base;

import org.bukkit.entity.Player;

public interface CustomPlaceholders {

    String process(String input, Player player);
}
