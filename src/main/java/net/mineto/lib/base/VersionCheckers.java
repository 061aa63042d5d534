/*
 * Reads the Minecraft minor version from the server's version text, giving 0 when no 'MC: 1.x'
 * part is found.
 */
package net.mineto.lib.base;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;

public class VersionCheckers {

    /** 20 for 1.20.4. */
    public static int getVersion() {
        Matcher matcher = Pattern.compile("MC: 1\\.(\\d+)").matcher(Bukkit.getVersion());
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
    }
}
