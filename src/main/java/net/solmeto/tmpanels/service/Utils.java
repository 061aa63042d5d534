/*
 * Single enum instance that keeps the panel registry: panel name to file path, and command word to
 * file path. reloadPlugin must run before the getters or openMenu are used, as both maps are null
 * until then. Opening a panel rereads its YAML, checks permission and TMPL requirement, then
 * builds a Menu from its items section.
 */
package net.solmeto.tmpanels.service;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Stream;

import net.solmeto.tmpanels.TMPanels;
import net.solmeto.tmpanels.assets.FilesManager;
import net.solmeto.tmpanels.tools.ConfigGetter;
import net.mineto.lib.CBA.TMPL;
import net.mineto.lib.base.MessageHandler;
import net.mineto.lib.menu.Menu;
import net.mineto.lib.menu.item.ItemHandler;

import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

public enum Utils {
    GET;

    /**
     * Keyed by each panel's menu_command value; if two panels declare the same command, the one
     * visited last wins.
     */
    private HashMap<String, Path> panelsCommands;
    /**
     * Keyed by file name with ".yml" removed, e.g. "shop.yml" becomes "shop".
     */
    private HashMap<String, Path> availablePanels;

    final String workingDir = "panels";
    /**
     * Read when the enum is first used, so the plugin instance must already be set by then.
     */
    final File mainPath = TMPanels.PLUGIN.getPlugin().getDataFolder();

    /**
     * Both maps are replaced, so panels whose files were deleted disappear; commands are rebuilt
     * after panels because they are read from those files.
     */
    public void reloadPlugin() {
        availablePanels = new HashMap<>();
        panelsCommands = new HashMap<>();
        FilesManager.ACCESS.reload();
        reLoadTheFiles(new File(TMPanels.PLUGIN.getPlugin().getDataFolder() + "/panels").listFiles());
        regenerateCommands();
    }

    public <T> List<T> createList(T item) {
        List<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    public void openMenu(Player player, String panelName) {
        if (ConfigGetter.readConfig(GET.availablePanels.get(panelName)).contains("menu_permission")) {
            if (!player.hasPermission(ConfigGetter.readConfig(GET.availablePanels.get(panelName)).getString("menu_permission")))
                return;
        }
        if (ConfigGetter.readConfig(GET.availablePanels.get(panelName)).contains("open_requirement")) {
            TMPL tmpl = new TMPL();
            tmpl.setCode(ConfigGetter.readConfig(GET.availablePanels.get(panelName)).getStringList("open_requirement"));
            if (!tmpl.process(player))
                return;
        }
        GET.openShop(player, ConfigGetter.readConfig(GET.availablePanels.get(panelName)));
    }

    private void reLoadTheFiles(File[] files) {
        try {
            // Files.walk also descends into subfolders, so a file there with the same name
            // replaces an earlier one; every regular file is registered, whatever its extension.
            try (Stream<Path> paths = Files.walk(Paths.get(mainPath.getPath() + "/" + workingDir))) {
                paths.filter(Files::isRegularFile)
                        .forEach(path -> availablePanels.put(String.valueOf(path.getFileName()).replace(".yml", ""), path));
            }
        } catch (IOException e) {
            // On an I/O error the map keeps whatever was added before the failure.
            e.printStackTrace();
        }
    }

    private void regenerateCommands() {
        for (Path path : availablePanels.values()) {
            if (ConfigGetter.readConfig(path).contains("menu_command"))
                panelsCommands.put(ConfigGetter.readConfig(path).getString("menu_command"), path);
        }
    }

    public void openShop(Player player, Configuration config) {
        Menu menu;
        // Any menu_type other than "normal" (in any case) is passed to InventoryType.valueOf,
        // which needs the exact enum name such as "HOPPER" and throws for unknown names; size is
        // ignored then.
        if (config.contains("menu_type") && !config.getString("menu_type").equalsIgnoreCase("normal"))  {
            menu = new Menu(player, MessageHandler.chat(config.getString("menu_title")).placeholderAPI(player).toStringColor(), InventoryType.valueOf(config.getString("menu_type")));
        } else {
            menu = new Menu(player, MessageHandler.chat(config.getString("menu_title")).placeholderAPI(player).toStringColor(), config.getInt("size"));
        }

        // A panel must have an items section, since getConfigurationSection returns null without
        // one and this loop would then throw.
        for (String key : config.getConfigurationSection("items").getKeys(false)) {
            menu.assignItems(new ItemHandler().setPlayer(player).autoGetter(config, "items", key));
        }
        menu.updateContent();
        player.openInventory(menu.inventory);
    }

    public HashMap<String, Path> getPanelsCommands() {
        return panelsCommands;
    }

    public HashMap<String, Path> getAvailablePanels() {
        return availablePanels;
    }

    public String getWorkingDir() {
        return workingDir;
    }

    public File getMainPath() {
        return mainPath;
    }
}
