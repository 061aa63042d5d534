// Bukkit stand-in.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {
    private String displayName = "";
    private List<String> lore;
    private Integer customModelData;

    public String getDisplayName() {return displayName;}
    public void setDisplayName(String name) {displayName = name;}
    public boolean hasLore() {return lore != null;}
    public List<String> getLore() {return lore;}
    public void setLore(List<String> lore) {this.lore = lore;}
    public boolean hasCustomModelData() {return customModelData != null;}
    public int getCustomModelData() {return customModelData;}
    public void setCustomModelData(Integer data) {customModelData = data;}

    public String toString() {
        return "\"" + displayName + "\"" + (lore == null ? "" : " lore " + lore) + (customModelData == null ? "" : " data " + customModelData);
    }
}
