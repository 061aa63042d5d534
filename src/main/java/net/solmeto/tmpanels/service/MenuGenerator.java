/*
 * Turns a chest's contents into a new panel YAML file when a player in generator mode interacts
 * with a block. Generator mode is the plugin's in-generator map from player UUID to the wanted
 * panel name, and any interaction ends it, either creating the panel or cancelling. createPanel
 * must first make an empty file, which is then read as config, given a size and title, and filled
 * by saveMenuToFile. Items whose fields match are merged into one entry that lists several slots.
 */
package net.solmeto.tmpanels.service;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.solmeto.tmpanels.TMPanels;
import net.solmeto.tmpanels.tools.ConfigGetter;
import net.mineto.lib.base.MessageHandler;
import net.mineto.lib.base.VersionCheckers;
import net.mineto.lib.menu.item.ItemHandler;
import com.cryptomorin.xseries.XMaterial;
import net.mineto.lib.utils.HeadUtils;

import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MenuGenerator implements Listener {

    @EventHandler
    public void chestOpenEvent(PlayerInteractEvent event) {
        // Players not in generator mode are ignored, so normal interactions pass through
        // untouched.
        if (!TMPanels.PLUGIN.getInGenerator().containsKey(event.getPlayer().getUniqueId()))
            return;

        // Clicking with no block, such as at air, cancels the mode.
        if (event.getClickedBlock() == null) {
            event.getPlayer().sendMessage(MessageHandler.message("menu_generator.cancelled").prefix().placeholderAPI(event.getPlayer()).toStringColor());
            TMPanels.PLUGIN.getInGenerator().remove(event.getPlayer().getUniqueId());
            return;
        }

        if (event.getClickedBlock().getType().equals(Material.CHEST)) {
            String panelName = TMPanels.PLUGIN.getInGenerator().get(event.getPlayer().getUniqueId());
            // The player leaves generator mode before createPanel runs, so a failed creation also
            // ends the mode.
            TMPanels.PLUGIN.getInGenerator().remove(event.getPlayer().getUniqueId());
            Chest chest = (Chest) event.getClickedBlock().getState();
            // createPanel returns false for a name already loaded, a file that already exists, or
            // an I/O error, and all three are reported with the already_exists message.
            if (!createPanel(panelName)) {
               event.getPlayer().sendMessage(MessageHandler.message("menu_generator.already_exists").prefix().placeholderAPI(event.getPlayer()).toStringColor());
               return;
            }
            // This is the same path createPanel just created, so the config read below starts from
            // an empty file.
            File file = new File(TMPanels.PLUGIN.getPlugin().getDataFolder() + "/panels", panelName + ".yml");
            FileConfiguration menu = ConfigGetter.readConfig(file.getPath());
            menu.set("size", chest.getInventory().getSize());
            menu.set("menu_title", "Auto Generated Panel");
            saveMenuToFile(chest, menu, file);
            event.getPlayer().sendMessage(MessageHandler.message("menu_generator.created").replace("%pl_panel%", panelName).prefix().placeholderAPI(event.getPlayer()).toStringColor());
        } else {
            event.getPlayer().sendMessage(MessageHandler.message("menu_generator.cancelled").prefix().placeholderAPI(event.getPlayer()).toStringColor());
            TMPanels.PLUGIN.getInGenerator().remove(event.getPlayer().getUniqueId());
        }
    }

    /**
     * Walks every slot of the chest, skips empty ones, and records material, name, lore, custom
     * model data and amount, then groups equal items under one key with all their slot indexes.
     */
    private HashMap<ItemHandler, List<Integer>> getItemsFromChest(Chest chest, FileConfiguration menu) {
        HashMap<ItemHandler, List<Integer>> items = new HashMap<>();
        for (int i = 0; i < chest.getInventory().getSize(); i++) {
            ItemStack item = chest.getInventory().getItem(i);
            ItemHandler itemBuild = new ItemHandler();
            if (item == null)
                continue;
            // player heads are stored by their base64 texture
            if (item.getType().equals(XMaterial.PLAYER_HEAD.parseItem().getType()))
                itemBuild.setMaterial("[HEAD] "+ HeadUtils.getBase64FromHead(item));
            else
                itemBuild.setMaterial(XMaterial.matchXMaterial(item.getType()).parseMaterial().toString());
            if (item.hasItemMeta()) {
                itemBuild.displayName = item.getItemMeta().getDisplayName();
                if (item.getItemMeta().hasLore())
                    itemBuild.lore = item.getItemMeta().getLore();
                // The custom model data calls are made only when the server version check is above
                // 13.
                if (VersionCheckers.getVersion() > 13)
                    if (item.getItemMeta().hasCustomModelData())
                        itemBuild.customData = item.getItemMeta().getCustomModelData();
            } else {
                // An item without meta gets an empty display name set, so the name copied to the
                // entry comes from that new meta.
                ItemMeta im = item.getItemMeta();
                im.setDisplayName("");
                item.setItemMeta(im);
                itemBuild.displayName = item.getItemMeta().getDisplayName();
            }
            if (item.getAmount() > 1)
                itemBuild.amount = item.getAmount();
            // group identical items so they share one entry with several slots
            ItemHandler ih = isSimilarWithSet(items.keySet(), itemBuild);
            // A match adds this slot to the existing entry, so that entry keeps the fields of the
            // item seen first.
            if (ih != null) {
                items.get(ih).add(i);
                System.out.println(ih.material + " | " + item.getType());
            } else {
                List<Integer> slots = new ArrayList<>();
                slots.add(i);
                items.put(itemBuild, slots);
            }

        }
        return items;
    }

    /**
     * Linear search that returns the first similar key found; HashMap iteration order decides
     * which one if several match.
     */
    private ItemHandler isSimilarWithSet(Set<ItemHandler> set, ItemHandler ih2) {
        for (ItemHandler ih : set) {
            if (isSimilar(ih, ih2))
                return ih;
        }
        return null;
    }

    /**
     * A field that is null on either side counts as matching; amount and customData must always
     * be equal.
     */
    private boolean isSimilar(ItemHandler ih1, ItemHandler ih2) {
        // Because nulls match anything, a named item and an unnamed item of the same material,
        // amount and data are merged, and the saved entry keeps whichever came first.
        if (ih1.displayName != null && ih2.displayName != null)
            if (!ih1.displayName.equals(ih2.displayName))
                return false;
        if (ih1.material != null && ih2.material != null)
            if (!ih1.material.equals(ih2.material))
                return false;
        if (ih1.lore != null && ih2.lore != null)
            if (!ih1.lore.equals(ih2.lore))
                return false;
        if (ih1.amount !=  ih2.amount)
            return false;
        if (ih1.customData != ih2.customData)
            return false;
        return true;
    }


    /**
     * Writes each grouped item under items.<key> in the given config, then saves the whole config
     * to the file.
     */
    public void saveMenuToFile(Chest chest, FileConfiguration menu, File file) {
        HashMap<ItemHandler, List<Integer>> items = getItemsFromChest(chest, menu);
        int count = 0;
        for (ItemHandler ih : items.keySet()) {
            // The section key is the display name lowercased with spaces removed and a running
            // number, e.g. "Gold Ingot" becomes "goldingot0".
            String itemName = ih.displayName.toLowerCase().replace(" ", "") + count++;
            menu.set("items." + itemName + ".material", ih.material);
            menu.set("items." + itemName + ".display_name", ih.displayName);
            if (ih.lore != null)
                menu.set("items." + itemName + ".lore", ih.lore);
            // A custom data of 0 is treated as none and not written.
            if (ih.customData != 0)
                menu.set("items." + itemName + ".data",ih.customData);
            if (ih.amount > 1)
                menu.set("items." + itemName + ".amount", ih.amount);
            // A group with several slots is written as a slots list, e.g. [0, 8]; a single slot is
            // written as slot, e.g. 4.
            if (items.get(ih).size() > 1)
                menu.set("items." + itemName + ".slots", items.get(ih));
            else
                menu.set("items." + itemName + ".slot", items.get(ih).get(0));
        }
        // A save failure is rethrown unchecked, so it escapes the event handler rather than being
        // reported to the player.
        try {
            menu.save(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The name is checked against the map loaded at the last reload, and createNewFile also
     * refuses a file that exists on disk but isn't yet in that map. Nothing here adds the new
     * panel to the map; Utils fills it in reloadPlugin.
     */
    public boolean createPanel(String panelName) {
        if (Utils.GET.getAvailablePanels().containsKey(panelName))
            return false;

        try {
            File file = new File(TMPanels.PLUGIN.getPlugin().getDataFolder() + "/panels", panelName + ".yml");
            if (!file.createNewFile()) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
