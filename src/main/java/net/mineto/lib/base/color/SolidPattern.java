/*
 * Swaps each &#rrggbb code for the matching hex ChatColor, so &#ff0000 becomes §x§f§f§0§0§0§0.
 */
package net.mineto.lib.base.color;

import net.md_5.bungee.api.ChatColor;

/** &#rrggbb */
public class SolidPattern implements Pattern {
    private static final java.util.regex.Pattern PATTERN = java.util.regex.Pattern.compile("&(#[0-9A-Fa-f]{6})");

    @Override
    public String process(String input) {
        return PATTERN.matcher(input).replaceAll(match -> ChatColor.of(match.group(1)).toString());
    }
}
