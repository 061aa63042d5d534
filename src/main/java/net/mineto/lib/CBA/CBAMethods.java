/*
 * Contract for acting on a player given a condition string and an argument.
 */
package net.mineto.lib.CBA;

import java.util.List;

import org.bukkit.entity.Player;

public interface CBAMethods {

    String name = null;
    List<String> components = null;

    void process(Player player, String condition, Object arg);

    List<String> getComponents();
}
