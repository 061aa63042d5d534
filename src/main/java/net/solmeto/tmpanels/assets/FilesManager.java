/*
 * Owns the config and locale file wrappers. init copies the example panel only when the panels
 * folder is missing, writes the default config, then builds the locale named by the config's
 * select_locale key. reload needs init to have run, as both fields start null.
 */
package net.solmeto.tmpanels.assets;

import java.io.File;

import net.solmeto.tmpanels.TMPanels;
import net.solmeto.tmpanels.assets.files.ConfigFile;
import net.solmeto.tmpanels.assets.files.LocaleFile;

public enum FilesManager {
    ACCESS;

    private LocaleFile locale;
    private ConfigFile config;

    public void init() {
        if(!new File(TMPanels.PLUGIN.getPlugin().getDataFolder(), "panels").exists()) {
            TMPanels.PLUGIN.getPlugin().saveResource("panels/example.yml", false);
        }
        config = new ConfigFile();
        loadConfig();
        setLocale(config.getConfig().getString("select_locale"));
    }

    public void reload() {
        config.reloadConfig();
        locale.reloadConfig();
    }

    private void loadConfig() {
        config.saveDefaultConfig();
    }

    /**
     * Replaces the current locale wrapper; the earlier one is dropped, not reloaded.
     */
    public void setLocale(String localize) {
        locale = new LocaleFile(localize);
        locale.saveDefaultConfig();
    }

    public LocaleFile getLocale() {return locale;}
    public ConfigFile getConfig() {return config;}
}
