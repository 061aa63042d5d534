/*
 * Single shared holder of the library's state for one plugin: the plugin, the CBA dispatcher, the
 * Vault economy and the locales. libStart must come first, since enableGUI registers its listener
 * under that plugin, and enableCBA must run before any TMPL is processed, or the dispatcher is
 * null.
 */
package net.mineto.lib;

import net.mineto.lib.CBA.ComponentBasedAction;
import net.mineto.lib.menu.Menu;
import net.mineto.lib.menu.MenuListener;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public enum Lib {
    LIB;

    private JavaPlugin plugin;
    private ComponentBasedAction componentBasedAction;
    private Economy economy;
    private FileConfiguration locales;

    public void libStart(JavaPlugin plugin) {this.plugin = plugin;}
    public void enableCBA() {componentBasedAction = new ComponentBasedAction();}
    public void enableGUI() {Bukkit.getPluginManager().registerEvents(new MenuListener(), plugin);}

    public boolean setupEconomy() {
        // Without Vault the economy is left untouched; with Vault but no registered provider it
        // becomes null and false comes back.
        if (Bukkit.getPluginManager().getPlugin("Vault") == null)
            return false;
        RegisteredServiceProvider<Economy> provider = Bukkit.getServicesManager().getRegistration(Economy.class);
        economy = provider == null ? null : provider.getProvider();
        return economy != null;
    }

    public void libStop() {
        // Only views topped by a Menu are closed, since the check goes by inventory holder.
        for (Player player : Bukkit.getOnlinePlayers())
            if (player.getOpenInventory().getTopInventory().getHolder() instanceof Menu)
                player.closeInventory();
    }

    public void setLocales(FileConfiguration locales) {this.locales = locales;}
    public FileConfiguration getLocales() {return locales;}
    public JavaPlugin getPlugin() {return plugin;}
    public ComponentBasedAction getComponentBasedAction() {return componentBasedAction;}
}
