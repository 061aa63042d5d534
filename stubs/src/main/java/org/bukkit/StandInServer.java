// The stand-in Minecraft server: loads plugins/*.jar, then runs console lines from standard input.
package org.bukkit;

import java.io.File;
import java.net.*;
import java.util.*;

import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.profile.PlayerProfile;

public final class StandInServer {
    public static final ConsoleCommandSender CONSOLE = new ConsoleCommandSender();
    private static final List<JavaPlugin> PLUGINS = new ArrayList<>();

    static {
        // PlaceholderAPI is always registered here as an empty plugin, so checks for it pass,
        // unlike a Bukkit server, where it is found only when installed.
        Bukkit.getPluginManager().addPlugin("PlaceholderAPI", new JavaPlugin() {});
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar")))
            load(jar);
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
            try {
                run(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        stop();
        System.exit(0);
    }

    public static void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, StandInServer.class.getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description);
        Bukkit.getPluginManager().addPlugin(description.getName(), plugin);
        PLUGINS.add(plugin);
        // Each plugin is enabled right after it loads, unlike Bukkit, which loads every plugin
        // first and then enables them in dependency order.
        plugin.setEnabled(true);
    }

    public static void stop() {
        // Only plugins are disabled; players stay online with their views, unlike a real shutdown,
        // which also disconnects them.
        PLUGINS.forEach(plugin -> plugin.setEnabled(false));
    }

    public static void run(String line) throws Exception {
        String[] words = line.split(" ", 3);
        Player player = words.length > 1 ? Bukkit.getPlayer(words[1]) : null;
        String rest = words.length > 2 ? words[2] : "";
        switch (words[0]) {
            case "join":
                Bukkit.PLAYERS.put(words[1].toLowerCase(), new Player(words[1], rest.equals("op"), Arrays.asList(rest.split(","))));
                break;
            case "chat":
                if (!call(new PlayerCommandPreprocessEvent(player, rest)).isCancelled())
                    dispatch(player, rest.substring(1));
                break;
            case "click":
                System.out.println("click on slot " + rest + (call(new InventoryClickEvent(player.getOpenInventory())).isCancelled() ? " cancelled" : ""));
                break;
            case "chest":
                Inventory chest = new Inventory(null, 27, "Chest");
                for (String item : rest.split(";"))
                    if (!item.isEmpty())
                        chest.setItem(Integer.parseInt(item.split(",")[0]), item(item.split(",")));
                call(new PlayerInteractEvent(player, new Block(Material.CHEST, new Chest(chest))));
                break;
            case "block":
                call(new PlayerInteractEvent(player, rest.isEmpty() ? null : new Block(Material.valueOf(rest), new BlockState())));
                break;
            case "tab":
                System.out.println(tabComplete(CONSOLE, line.substring(4)));
                break;
            default:
                dispatch(CONSOLE, line);
        }
    }

    private static Event call(Event event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    public static void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getCommand(words[0]);
        // This text differs from Bukkit's default unknown-command message.
        if (command == null)
            sender.sendMessage("Unknown command: " + words[0]);
        else
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = getCommand(words[0]);
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private static PluginCommand getCommand(String label) {
        for (JavaPlugin plugin : PLUGINS)
            if (plugin.getCommand(label) != null)
                return plugin.getCommand(label);
        return null;
    }

    private static ItemStack item(String[] fields) throws Exception {
        ItemStack item = new ItemStack(Material.valueOf(fields[1]));
        item.setAmount(Integer.parseInt(fields[2]));
        if (fields.length > 3) {
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(fields[3]);
            if (fields.length > 4 && !fields[4].isEmpty())
                meta.setLore(List.of(fields[4]));
            if (fields.length > 5 && !fields[5].isEmpty())
                meta.setCustomModelData(Integer.valueOf(fields[5]));
            if (fields.length > 6) {
                PlayerProfile profile = Bukkit.createPlayerProfile(UUID.randomUUID());
                profile.getTextures().setSkin(URI.create(fields[6]).toURL());
                ((SkullMeta) meta).setOwnerProfile(profile);
            }
            item.setItemMeta(meta);
        }
        return item;
    }
}
