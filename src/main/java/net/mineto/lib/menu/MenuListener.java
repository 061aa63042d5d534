/*
 * Cancels every click while a Menu is open; getInventory gives the view's top inventory, so clicks
 * in the player's own slots below the menu are cancelled too.
 */
package net.mineto.lib.menu;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Nothing can be taken out of a menu.
 */
public class MenuListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (event.getInventory().getHolder() instanceof Menu)
            event.setCancelled(true);
    }
}
