/*
 * Replaces each gradient tag with its text coloured letter by letter, blending the two colours in
 * even steps; the non-greedy match lets several tags in one string each end at their own closing
 * tag.
 */
package net.mineto.lib.base.color;

import java.util.regex.Matcher;

import net.md_5.bungee.api.ChatColor;

/**
 * <GRADIENT:#rrggbb-#rrggbb>text</GRADIENT>; format codes such as &l inside go on every letter.
 */
public class GradientPattern implements Pattern {
    private static final java.util.regex.Pattern PATTERN = java.util.regex.Pattern.compile("<GRADIENT:#(\\p{XDigit}{6})-#(\\p{XDigit}{6})>(.*?)</GRADIENT>");
    private static final java.util.regex.Pattern FORMAT = java.util.regex.Pattern.compile("&[k-orK-OR]");

    @Override
    public String process(String input) {
        return PATTERN.matcher(input).replaceAll(match -> Matcher.quoteReplacement(gradient(match.group(3),
                Integer.parseInt(match.group(1), 16), Integer.parseInt(match.group(2), 16))));
    }

    private String gradient(String text, int from, int to) {
        StringBuilder formats = new StringBuilder();
        FORMAT.matcher(text).results().forEach(format -> formats.append(format.group()));
        String letters = FORMAT.matcher(text).replaceAll("");
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < letters.length(); i++) {
            // With 5 letters the ratios are 0, 0.25, 0.5, 0.75 and 1; a single letter takes the
            // first colour and avoids dividing by zero.
            double ratio = letters.length() > 1 ? (double) i / (letters.length() - 1) : 0;
            int rgb = 0;
            // Shifts 0, 8 and 16 blend blue, green and red; ff0000 to 0000ff at ratio 0.5 gives
            // #800080, as 127.5 rounds to 128.
            for (int shift = 0; shift <= 16; shift += 8)
                rgb |= (int) Math.round((from >> shift & 255) * (1 - ratio) + (to >> shift & 255) * ratio) << shift;
            // A colour code resets formatting, so the formats follow every letter's colour.
            result.append(ChatColor.of(String.format("#%06x", rgb))).append(formats).append(letters.charAt(i));
        }
        return result.toString();
    }
}
