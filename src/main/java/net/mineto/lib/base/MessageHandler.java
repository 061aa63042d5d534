/*
 * Fluent builder for one chat line, started from a locale key or raw text; replace, prefix and
 * placeholderAPI rewrite the held text in the order they are called, and toStringColor colours the
 * final result.
 */
package net.mineto.lib.base;

import me.clip.placeholderapi.PlaceholderAPI;
import net.mineto.lib.Lib;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageHandler {
    private String text;

    private MessageHandler(String text) {this.text = text;}
    /**
     * Reads the locales given to Lib.LIB.setLocales, which has to have been called first.
     */
    public static MessageHandler message(String key) {return new MessageHandler(Lib.LIB.getLocales().getString(key));}
    public static MessageHandler chat(String text) {return new MessageHandler(text);}

    public MessageHandler replace(String target, String replacement) {
        text = text.replace(target, replacement);
        return this;
    }

    public MessageHandler prefix() {
        text = Lib.LIB.getLocales().getString("prefix") + text;
        return this;
    }

    public MessageHandler placeholderAPI(CommandSender sender) {
        // The console, any other non-player sender, or a server without PlaceholderAPI leaves the
        // text unchanged.
        if (sender instanceof Player && Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null)
            text = PlaceholderAPI.setPlaceholders((Player) sender, text);
        return this;
    }

    public String toStringColor() {return ColorAPI.process(text);}
}
