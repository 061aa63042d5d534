/*
 * Holds the plugin's shared state and drives startup and shutdown. The platform plugin class hands
 * itself to pluginStart, which stores it, boots the shared library features, loads the config and
 * locale files, registers the command and listeners, and optionally enables metrics. It then
 * reloads panels and logs a startup summary. Other classes reach the stored plugin, the menu
 * generator and the per-player generator map through the PLUGIN constant, so pluginStart must run
 * before any of them.
 */
package net.solmeto.tmpanels;

import java.util.HashMap;
import java.util.UUID;
import java.util.logging.Level;

import net.solmeto.tmpanels.assets.FilesManager;
import net.solmeto.tmpanels.commands.MainCommand;
import net.solmeto.tmpanels.handlers.CommandListener;
import net.solmeto.tmpanels.service.MenuGenerator;
import net.solmeto.tmpanels.service.Utils;
import net.mineto.lib.Lib;
import net.mineto.lib.base.ColorAPI;
import net.mineto.lib.base.bStatsMetrics;

import org.bukkit.Bukkit;

public enum TMPanels {
    PLUGIN;

    /*
    Main Plugin Initialization
     */
    private TMPanelsPlugin plugin;
    private MenuGenerator generator;
    /**
     * Maps a player's UUID to the panel name they asked to generate; MainCommand's generate
     * subcommand writes it, and being keyed by UUID each player holds at most one pending name.
     */
    private HashMap<UUID, String> inGenerator;

    public void pluginStart(TMPanelsPlugin plugin) {
        // Stored first because FilesManager.init and setupCommands read the plugin back through
        // getPlugin.
        this.plugin = plugin;
        this.generator = new MenuGenerator();
        this.inGenerator = new HashMap<>();

        Lib.LIB.libStart(plugin);
        Lib.LIB.enableCBA();
        Lib.LIB.enableGUI();
        Lib.LIB.setupEconomy();

        Lib.LIB.getComponentBasedAction().registerMethod(new TestCBA());

        // Must precede setLocales, since the locale file only exists after init has read
        // select_locale from the config.
        FilesManager.ACCESS.init();
        Lib.LIB.setLocales(FilesManager.ACCESS.getLocale().getConfig());

        setupCommands();
        init();
        usebStats();
        Utils.GET.reloadPlugin();
        // Runs last so the logged menu count is read after Utils.GET.reloadPlugin has run.
        coolStartMessage();
    }

    public void coolStartMessage() {
        getPlugin().getLogger().log(Level.INFO, ColorAPI.process("&b&lTMPanels &7(v"+PLUGIN.getPlugin().getDescription().getVersion()+") by ExampleStudio"));
        getPlugin().getLogger().log(Level.INFO, ColorAPI.process(" "));
        getPlugin().getLogger().log(Level.INFO, ColorAPI.process(" &fLoading plugin:"));
        getPlugin().getLogger().log(Level.INFO, ColorAPI.process("  &7- &fLoaded &7"+ Utils.GET.getAvailablePanels().size()+" &fmenus"));
        getPlugin().getLogger().log(Level.INFO, ColorAPI.process("  &7- &fPlaceholderAPI support &7"+(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null ? "&cNO" : "&aYES")));
        getPlugin().getLogger().log(Level.INFO, ColorAPI.process(" "));
        getPlugin().getLogger().log(Level.INFO, ColorAPI.process(" &7&oNeed support or want to report a bug join our discord (chat.example) "));
    }

    public void pluginEnd(TMPanelsPlugin plugin) {
        Lib.LIB.libStop();
        this.plugin = plugin;
    }

    private void init() {
        Bukkit.getPluginManager().registerEvents(new CommandListener(), getPlugin());
        // A new MenuGenerator is created here, so the registered listener is a different object
        // from the one getGenerator returns.
        Bukkit.getPluginManager().registerEvents(new MenuGenerator(), getPlugin());
    }

    public void setupCommands() {
        MainCommand mc = new MainCommand();

        plugin.getCommand("tmpanels").setExecutor(mc);
        plugin.getCommand("tmpanels").setTabCompleter(mc);
    }

    private void usebStats() {
        if(FilesManager.ACCESS.getConfig().getConfig().getBoolean("allow_bstats")) {
            new bStatsMetrics(getPlugin(), 15308);
        }
    }

    /*
    Getters
     */
    public TMPanelsPlugin getPlugin() {return plugin;}
    public MenuGenerator getGenerator() {
        return generator;
    }
    public HashMap<UUID, String> getInGenerator() {return inGenerator;}
}
