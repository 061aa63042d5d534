/*
 * Routes a TMPL line by its first word to each registered handler listing that word as a
 * component, passing the rest of the line, or an empty string, and the TMPL.
 */
package net.mineto.lib.CBA;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class ComponentBasedAction {
    private final List<CBAMethods> methods = new ArrayList<>();

    public void registerMethod(CBAMethods method) {methods.add(method);}

    /** False when no method has the line's component. */
    public boolean process(Player player, String line, TMPL tmpl) {
        String[] parts = line.split(" ", 2);
        boolean found = false;
        for (CBAMethods method : methods) {
            // All matching handlers run, not just the first.
            if (method.getComponents().contains(parts[0])) {
                method.process(player, parts.length > 1 ? parts[1] : "", tmpl);
                found = true;
            }
        }
        return found;
    }
}
