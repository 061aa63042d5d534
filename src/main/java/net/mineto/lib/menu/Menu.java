/*
 * An inventory screen whose holder is the Menu itself, which is how MenuListener and Lib.libStop
 * recognise it; items added with assignItems reach the inventory only when updateContent runs.
 */
package net.mineto.lib.menu;

import java.util.ArrayList;
import java.util.List;

import net.mineto.lib.Lib;
import net.mineto.lib.exceptions.ItemBuilderConfigurationException;
import net.mineto.lib.menu.item.ItemHandler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Menu implements InventoryHolder {
    public Inventory inventory;
    private final List<ItemHandler> items = new ArrayList<>();

    public Menu(Player player, String title, InventoryType type) {inventory = Bukkit.createInventory(this, type, title);}
    public Menu(Player player, String title, int size) {inventory = Bukkit.createInventory(this, size, title);}
    public void assignItems(ItemHandler item) {items.add(item);}

    /** An item that cannot be built is left out with a warning. */
    public void updateContent() {
        // Items are placed in the order they were added, so a later item on the same slot replaces
        // an earlier one.
        for (ItemHandler item : items) {
            try {
                // build runs once per slot, so each slot gets its own ItemStack; a build error
                // leaves that item out, and the catch lets later items still be placed.
                for (int slot : item.slots)
                    inventory.setItem(slot, item.build());
            } catch (ItemBuilderConfigurationException e) {
                Lib.LIB.getPlugin().getLogger().warning(e.getMessage());
            }
        }
    }

    @Override
    public Inventory getInventory() {return inventory;}
}
