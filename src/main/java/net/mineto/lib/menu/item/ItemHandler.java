/*
 * One menu item read from configuration and turned into an ItemStack on demand: autoGetter fills
 * the fields from the section path.key, setPlayer chooses whose placeholders the name and lore
 * get, and build makes the item, a textured head when the material starts with "[HEAD] ", then
 * sets name, lore, model data and amount.
 */
package net.mineto.lib.menu.item;

import java.util.List;

import com.cryptomorin.xseries.XMaterial;
import net.mineto.lib.base.MessageHandler;
import net.mineto.lib.exceptions.ItemBuilderConfigurationException;
import net.mineto.lib.utils.HeadUtils;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A menu item; its name and lore get the player's placeholders.
 */
public class ItemHandler {
    public String material;
    public String displayName;
    public List<String> lore;
    public int customData;
    public int amount = 1;
    public List<Integer> slots;
    private String name;
    private Player player;

    public void setMaterial(String material) {this.material = material;}

    public ItemHandler setPlayer(Player player) {
        this.player = player;
        return this;
    }

    public ItemHandler autoGetter(ConfigurationSection config, String path, String key) {
        ConfigurationSection item = config.getConfigurationSection(path + "." + key);
        name = key;
        material = item.getString("material");
        displayName = item.getString("display_name");
        if (item.contains("lore"))
            lore = item.getStringList("lore");
        // A missing data key reads as 0, which build takes as no custom model data.
        customData = item.getInt("data");
        if (item.contains("amount"))
            amount = item.getInt("amount");
        slots = item.getIntegerList("slots");
        // Without a slots list the single slot key is used, and 0 when that is absent too.
        if (slots.isEmpty())
            slots.add(item.getInt("slot"));
        return this;
    }

    public ItemStack build() throws ItemBuilderConfigurationException {
        // String.valueOf lets a null material fail the lookup with the usual message; "[HEAD] " is
        // 7 characters, so what follows is the base64 texture.
        ItemStack stack = String.valueOf(material).startsWith("[HEAD] ") ? HeadUtils.getHead(material.substring(7))
                : XMaterial.matchXMaterial(String.valueOf(material)).map(XMaterial::parseItem)
                .orElseThrow(() -> new ItemBuilderConfigurationException("Unknown material " + material + " of item " + name));
        ItemMeta meta = stack.getItemMeta();
        if (displayName != null)
            meta.setDisplayName(color(displayName));
        if (lore != null)
            meta.setLore(lore.stream().map(this::color).toList());
        if (customData != 0)
            meta.setCustomModelData(customData);
        stack.setItemMeta(meta);
        stack.setAmount(amount);
        return stack;
    }

    /**
     * With no player set, placeholders stay as written.
     */
    private String color(String text) {
        return MessageHandler.chat(text).placeholderAPI(player).toStringColor();
    }
}
