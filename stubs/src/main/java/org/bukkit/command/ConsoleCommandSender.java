// Bukkit stand-in: it has every permission.
package org.bukkit.command;

import java.util.*;

public class ConsoleCommandSender implements CommandSender {
    /**
     * Keeps every message sent, for reading back.
     */
    public final List<String> messages = new ArrayList<>();

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(message);
    }

    public boolean hasPermission(String name) {return true;}
}
