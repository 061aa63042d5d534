/*
 * Entry point that hands enable and disable to the TMPanels singleton together with this plugin.
 */
package net.solmeto.tmpanels;

import org.bukkit.plugin.java.JavaPlugin;

public class TMPanelsPlugin extends JavaPlugin {

    @Override
    public void onEnable() {
        TMPanels.PLUGIN.pluginStart(this);
    }

    @Override
    public void onDisable() {
        TMPanels.PLUGIN.pluginEnd(this);
    }
}
