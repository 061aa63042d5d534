// Bukkit stand-in.
package org.bukkit.inventory;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {return items.length;}
    public InventoryHolder getHolder() {return holder;}
    public ItemStack getItem(int index) {return items[index];}
    public void setItem(int index, ItemStack item) {items[index] = item;}

    public String toString() {
        StringBuilder text = new StringBuilder("\"" + title + "\" size " + items.length);
        for (int i = 0; i < items.length; i++)
            if (items[i] != null)
                text.append("\n  slot ").append(i).append(": ").append(items[i]);
        return text.toString();
    }
}
