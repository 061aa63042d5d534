// Bukkit stand-in: an op has every permission.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    /**
     * A new random id per object, unlike Bukkit's fixed id per account.
     */
    private final UUID uuid = UUID.randomUUID();
    private final String name;
    private final boolean op;
    private final Collection<String> permissions;
    private final InventoryView crafting = new InventoryView(new Inventory(null, 5, "Crafting"));
    private InventoryView view = crafting;

    public Player(String name, boolean op, Collection<String> permissions) {
        this.name = name;
        this.op = op;
        this.permissions = permissions;
    }

    public String getName() {return name;}
    public UUID getUniqueId() {return uuid;}
    public boolean hasPermission(String name) {return op || permissions.contains(name);}
    public InventoryView getOpenInventory() {return view;}

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public InventoryView openInventory(Inventory inventory) {
        System.out.println("[" + name + "] opened " + inventory);
        // No open event is fired, unlike Bukkit.
        return view = new InventoryView(inventory);
    }

    public void closeInventory() {
        System.out.println("[" + name + "] closed the inventory");
        view = crafting;
    }
}
