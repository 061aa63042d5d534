// Bukkit stand-in.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27), HOPPER(5);

    private final int size;

    InventoryType(int size) {this.size = size;}

    public int getDefaultSize() {return size;}
}
