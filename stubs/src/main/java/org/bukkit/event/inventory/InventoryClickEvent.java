// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event {
    private final InventoryView view;

    public InventoryClickEvent(InventoryView view) {this.view = view;}

    public Inventory getInventory() {return view.getTopInventory();}
}
