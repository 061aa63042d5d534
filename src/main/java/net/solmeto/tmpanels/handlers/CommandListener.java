/*
 * Intercepts player commands and, when the first word is a registered panel command, opens that
 * panel instead of running the command. The panel's YAML is reread for each step: an optional
 * menu_permission check, then optional open_requirement code run through TMPL, and only if both
 * pass is the menu opened.
 */
package net.solmeto.tmpanels.handlers;

import java.nio.file.Path;

import net.solmeto.tmpanels.service.Utils;
import net.solmeto.tmpanels.tools.ConfigGetter;
import net.mineto.lib.CBA.TMPL;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandListener implements Listener {

    @EventHandler
    public void commandHandler(PlayerCommandPreprocessEvent event) {
        // Only the first slash is stripped and the text is split on single spaces, so "/shop buy"
        // gives ["shop", "buy"]; only the first word is used.
        String[] words = event.getMessage().replaceFirst("/", "").split(" ");
        if (!Utils.GET.getPanelsCommands().containsKey(words[0]))
            return;
        // The command is cancelled before the checks, so a player who fails the permission or
        // requirement gets no panel and no command either.
        event.setCancelled(true);
        if (ConfigGetter.readConfig(Utils.GET.getPanelsCommands().get(words[0])).contains("menu_permission")) {
            if (!event.getPlayer().hasPermission(ConfigGetter.readConfig(Utils.GET.getPanelsCommands().get(words[0])).getString("menu_permission")))
                return;
        }
        if (ConfigGetter.readConfig(Utils.GET.getPanelsCommands().get(words[0])).contains("open_requirement")) {
            TMPL tmpl = new TMPL();
            tmpl.setCode(ConfigGetter.readConfig(Utils.GET.getPanelsCommands().get(words[0])).getStringList("open_requirement"));
            if (!tmpl.process(event.getPlayer()))
                return;
        }
        Utils.GET.openShop(event.getPlayer(), ConfigGetter.readConfig(Utils.GET.getPanelsCommands().get(words[0])));
    }
}
