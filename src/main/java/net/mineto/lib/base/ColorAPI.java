/*
 * Colours a string in three passes: gradient tags, then &#rrggbb codes, then legacy & codes.
 */
package net.mineto.lib.base;

import java.util.Arrays;
import java.util.List;

import net.mineto.lib.base.color.GradientPattern;
import net.mineto.lib.base.color.Pattern;
import net.mineto.lib.base.color.SolidPattern;
import net.md_5.bungee.api.ChatColor;

public class ColorAPI {
    private static final List<Pattern> PATTERNS = Arrays.asList(new GradientPattern(), new SolidPattern());

    public static String process(String string) {
        for (Pattern pattern : PATTERNS)
            string = pattern.process(string);
        // Runs last so the & format codes the gradient repeated on each letter also turn into §
        // codes.
        return ChatColor.translateAlternateColorCodes('&', string);
    }
}
