/*
 * Handles the /tmpanels command and its tab completion. onCommand lowercases the first argument to
 * pick a subcommand: reload, list, open and generate act through Utils.GET, the panel files and
 * the shared generator map in TMPanels, and an empty command prints a usage listing. Every path
 * returns true, so the platform never prints its own usage text, and unknown subcommands or
 * missing permissions get no reply.
 */
package net.solmeto.tmpanels.commands;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.solmeto.tmpanels.TMPanels;
import net.solmeto.tmpanels.service.Utils;
import net.solmeto.tmpanels.tools.ConfigGetter;
import net.mineto.lib.base.ColorAPI;
import net.mineto.lib.base.MessageHandler;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MainCommand implements CommandExecutor, TabCompleter {
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // With no arguments the sender gets the usage listing, which, unlike the help subcommand,
        // also shows the generate entry.
        if(args.length < 1) {
            commandSender.sendMessage(ColorAPI.process(" <GRADIENT:#4e54c8-#8f94fb>&lTMPanels</GRADIENT> &7(v" + TMPanels.PLUGIN.getPlugin().getDescription().getVersion()+") by ExampleStudio"));
            commandSender.sendMessage("  ");
            commandSender.sendMessage(ColorAPI.process("  &#f7971e▸ &7/tmpanels <GRADIENT:#a17fe0-#5D26C1>open [menu] (player)</GRADIENT>"));
            commandSender.sendMessage(ColorAPI.process("  &#f7971e▸ &7/tmpanels <GRADIENT:#a17fe0-#5D26C1>reload</GRADIENT>"));
            commandSender.sendMessage(ColorAPI.process("  &#f7971e▸ &7/tmpanels <GRADIENT:#a17fe0-#5D26C1>list</GRADIENT>"));
            commandSender.sendMessage(ColorAPI.process("  &#f7971e▸ &7/tmpanels <GRADIENT:#a17fe0-#5D26C1>generate [menu]</GRADIENT>"));
            commandSender.sendMessage("  ");
            commandSender.sendMessage(ColorAPI.process(" &7&oNeed support or want to report a bug join our discord (chat.example)"));
        }else{
            // Locale.ROOT keeps the lowercasing independent of the server's default locale, so
            // "RELOAD" and "reload" match alike.
            switch (args[0].toLowerCase(Locale.ROOT)) {
                case "reload":
                    if(!commandSender.hasPermission("tmpanels.command.reload")) return true;

                    // The success message is sent before the reload runs, so it appears even if
                    // reloadPlugin throws.
                    commandSender.sendMessage(MessageHandler.message("commands.reload.success").placeholderAPI(commandSender).toStringColor());
                    Utils.GET.reloadPlugin();
                    return true;
                case "list":
                    // No permission check guards list; the header carries the panel count, e.g.
                    // three loaded panels turn %pl_number% into 3.
                    commandSender.sendMessage(MessageHandler.message("commands.list.success").replace("%pl_number%", ""+Utils.GET.getAvailablePanels().size()).placeholderAPI(commandSender).toStringColor());
                    for (Map.Entry<String, Path> entry : Utils.GET.getAvailablePanels().entrySet()) {
                        // Each panel file is read again here to fetch menu_command; a panel
                        // without that key is listed as "No Command".
                        String cmd = ConfigGetter.readConfig(entry.getValue()).getString("menu_command");
                        commandSender.sendMessage(MessageHandler.message("commands.list.listItem")
                                .replace("%pl_panel_name%", entry.getKey())
                                .replace("%pl_panel_command%", cmd == null ? "No Command" : cmd)
                                .placeholderAPI(commandSender).toStringColor()
                        );
                    }
                    return true;
                case "open":
                    try {
                        // The permission check sits inside the try, so a sender without it gets no
                        // reply at all.
                        if(!commandSender.hasPermission("tmpanels.command.open")) return true;
                        // Only two or three arguments act; "/tmpanels open" alone or with extra
                        // arguments does nothing and replies nothing.
                        if(args.length == 3) {
                            String panel = args[1];
                            // Bukkit.getPlayer returns null when no online player matches the
                            // name, and that null is passed on to openMenu as is.
                            Player player = Bukkit.getPlayer(args[2]);

                            Utils.GET.openMenu(player, panel);
                        } else if(args.length == 2) {
                            String panel = args[1];

                            // The cast throws ClassCastException for the console, which the catch
                            // below turns into the open help message.
                            Utils.GET.openMenu((Player) commandSender, panel);
                        }
                    } catch (Exception e) {commandSender.sendMessage(MessageHandler.message("commands.open.help").prefix().placeholderAPI(commandSender).toStringColor());}
                    return true;
                case "generate":
                    try {
                        if(!commandSender.hasPermission("tmpanels.command.generate")) return true;
                        // With exactly two arguments, e.g. "/tmpanels generate shop", the sender's
                        // UUID is mapped to "shop", replacing any name they stored before.
                        if(args.length == 2) {
                            String panel = args[1];
                            TMPanels.PLUGIN.getInGenerator().put(((Player) commandSender).getUniqueId(), panel);
                            commandSender.sendMessage(MessageHandler.message("commands.generate.success").prefix().placeholderAPI(commandSender).toStringColor());
                        } else {
                            commandSender.sendMessage(MessageHandler.message("commands.generate.help").prefix().placeholderAPI(commandSender).toStringColor());
                        }
                        // Without this return, every generate call would also print the full help
                        // listing.
                        return true;
                    } catch (Exception e) {commandSender.sendMessage(MessageHandler.message("commands.generate.help").prefix().placeholderAPI(commandSender).toStringColor());}
                    // on failure the help listing follows
                case "help":
                    commandSender.sendMessage("\n" + ColorAPI.process(" <GRADIENT:#4e54c8-#8f94fb>&lTMPanels</GRADIENT> &7(v" + TMPanels.PLUGIN.getPlugin().getDescription().getVersion()+") by ExampleStudio"));
                    commandSender.sendMessage("  ");
                    commandSender.sendMessage(ColorAPI.process("  &#f7971e▸ &7/tmpanels <GRADIENT:#a17fe0-#5D26C1>open [menu] (player)</GRADIENT>"));
                    commandSender.sendMessage(ColorAPI.process("  &#f7971e▸ &7/tmpanels <GRADIENT:#a17fe0-#5D26C1>reload</GRADIENT>"));
                    commandSender.sendMessage(ColorAPI.process("  &#f7971e▸ &7/tmpanels <GRADIENT:#a17fe0-#5D26C1>list</GRADIENT>"));
                    commandSender.sendMessage("  ");
                    commandSender.sendMessage(ColorAPI.process(" &7&oNeed support or want to report a bug join our discord (chat.example)"));
                    break;
                // Unrecognised subcommands return without any message.
                default:
                    return true;
            }
        }
        return true;
    }

    /**
     * Suggests subcommand names for the first argument, then values per subcommand; args[0] is
     * matched case-sensitively here, unlike in onCommand.
     */
    public @Nullable List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // The full list is returned whatever has been typed so far, with no filtering by prefix.
        if(args.length == 1) return Arrays.asList("reload", "list", "open", "help", "generate");

        switch (args[0]) {
            case "open":
                List<String> list = new ArrayList<>();
                // The second argument offers panel names, the third offers online player names,
                // and any later position gets an empty list, so nothing is suggested.
                if(args.length == 2) {
                    list.addAll(Utils.GET.getAvailablePanels().keySet());
                }else if(args.length == 3) {
                    Bukkit.getOnlinePlayers().forEach(player -> list.add(player.getName()));
                }
                return list;
            case "generate":
                // The same hint string is returned for every argument after the first, including
                // positions beyond the name.
                return Collections.singletonList("enter a name");
            default:
                // Returning null lets Bukkit apply its default completion, which suggests online
                // player names.
                return null;
        }
    }
}
