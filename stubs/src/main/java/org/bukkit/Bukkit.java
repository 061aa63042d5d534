// Bukkit stand-in: static access to the stand-in server.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.profile.PlayerProfile;

public final class Bukkit {
    public static final Map<String, Player> PLAYERS = new LinkedHashMap<>();
    private static final PluginManager PLUGIN_MANAGER = new PluginManager();
    private static final ServicesManager SERVICES_MANAGER = new ServicesManager();

    /**
     * A fixed string in this stub, where Bukkit reports the running server's version.
     */
    public static String getVersion() {return "StandIn-1.0 (MC: 1.20.4)";}
    public static PluginManager getPluginManager() {return PLUGIN_MANAGER;}
    public static ServicesManager getServicesManager() {return SERVICES_MANAGER;}
    public static Player getPlayer(String name) {return PLAYERS.get(name.toLowerCase());}
    public static Collection<? extends Player> getOnlinePlayers() {return PLAYERS.values();}

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title);
    }

    public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        return new Inventory(owner, type.getDefaultSize(), title);
    }

    /**
     * The UUID is ignored in this stub, unlike Bukkit, whose profile carries it.
     */
    public static PlayerProfile createPlayerProfile(UUID uniqueId) {return new PlayerProfile();}
}
