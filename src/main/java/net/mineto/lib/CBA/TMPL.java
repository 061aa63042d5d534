/*
 * Checks a player against a list of requirement lines by sending each one through the library's
 * ComponentBasedAction; handlers mark this object failed, and process answers whether any of them
 * did.
 */
package net.mineto.lib.CBA;

import java.util.ArrayList;
import java.util.List;

import net.mineto.lib.Lib;

import org.bukkit.entity.Player;

/**
 * Lines of "<component> <condition>"; a component fails them through fail(), and so does a
 * component that nobody registered.
 */
public class TMPL {
    private List<String> code = new ArrayList<>();
    private boolean failed;

    public void setCode(List<String> code) {this.code = code;}
    public void fail() {failed = true;}

    public boolean process(Player player) {
        // Reset on each call so the same TMPL can be checked again; later lines still run after a
        // failure.
        failed = false;
        for (String line : code) {
            if (!Lib.LIB.getComponentBasedAction().process(player, line, this)) {
                Lib.LIB.getPlugin().getLogger().warning("No TMPL component for: " + line);
                fail();
            }
        }
        return !failed;
    }
}
