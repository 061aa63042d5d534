// Bukkit stand-in.
package org.bukkit.command;

import java.util.List;

import org.bukkit.Bukkit;

public class PluginCommand extends Command {
    private CommandExecutor executor;
    private TabCompleter completer;

    public void setExecutor(CommandExecutor executor) {this.executor = executor;}
    public void setTabCompleter(TabCompleter completer) {this.completer = completer;}

    public boolean execute(CommandSender sender, String label, String[] args) {
        // No permission or enabled check and no usage message, unlike Bukkit.
        return executor.onCommand(sender, this, label, args);
    }

    /** A null answer falls back to the players' names. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> list = completer == null ? null : completer.onTabComplete(sender, this, alias, args);
        return list != null ? list : Bukkit.getOnlinePlayers().stream().map(player -> player.getName()).toList();
    }
}
