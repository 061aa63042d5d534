/*
 * End-to-end tests that load the plugin from ../classes into StandInServer, drive it with console,
 * chat, chest and block lines, and check chat messages, open inventories, log lines and files. The
 * server, its players and the panels folder are shared static state, so panels written by one test
 * are seen by the rest and message lists keep growing; said() reads the last message and open()
 * the text form of the top inventory. Only the stop test has a fixed place, last, since it
 * disables the plugin.
 */
package net.solmeto.tmpanels;

import static org.bukkit.StandInServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;

import net.mineto.lib.CBA.TMPL;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.*;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TMPanelsTest {
    static final Logger LOGGER = Logger.getLogger("TMPanels");
    static final List<String> LOG = new ArrayList<>();
    static final String PANELS = "plugins/TMPanels/panels/";
    static final String SKIN = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90LmlvL3MifX19";

    @BeforeAll
    static void startServer() throws Exception {
        // LOG.add returns true, so every message is recorded and still passes on to normal
        // logging.
        LOGGER.setFilter(record -> LOG.add(record.getMessage()));
        load(new File("../classes"));
        // An operator, a plain player and a holder of vip.use; the join line's third word is op or
        // a permission list.
        run("join Steve op", "join Alex", "join Bob vip.use");
    }

    static void run(String... lines) throws Exception {
        for (String line : lines)
            org.bukkit.StandInServer.run(line);
    }

    static String said(String player) {
        // null means the console; with no messages yet the result is "", so assertions compare
        // instead of throwing.
        List<String> messages = player == null ? CONSOLE.messages : Bukkit.getPlayer(player).messages;
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }

    static String open(String player) {
        return Bukkit.getPlayer(player).getOpenInventory().getTopInventory().toString();
    }

    static void panel(String name, String yaml) throws Exception {
        // Each panel gets size 9 on top, and the reload lets the plugin load it before the test
        // goes on.
        Files.writeString(Path.of(PANELS + name + ".yml"), "size: 9\n" + yaml);
        run("tmpanels reload");
    }

    static List<String> tab(String line) {
        return tabComplete(CONSOLE, line);
    }

    @Test
    void startWritesTheFilesStartsBStatsAndLogs() {
        for (String file : List.of("TMPanels/config.yml", "TMPanels/locales/en.yml", "TMPanels/panels/example.yml", "bStats/config.yml"))
            assertTrue(new File("plugins", file).exists(), file);
        assertTrue(LOG.containsAll(List.of("§b§lTMPanels §7(v1.0.0) by ExampleStudio", "  §7- §fLoaded §71 §fmenus", "  §7- §fPlaceholderAPI support §7§aYES")));
    }

    @Test
    void helpListsTheSubcommandsInColour() throws Exception {
        run("tmpanels", "tmpanels help");
        String help = String.join("\n", CONSOLE.messages);
        assertTrue(help.contains("§x§4§e§5§4§c§8§lT§x§5§7§5§d§c§f§lM") && help.contains("§x§f§7§9§7§1§e▸ §7/tmpanels §x§a§1§7§f§e§0l"));
    }

    @Test
    void listShowsEachPanelWithItsCommand() throws Exception {
        panel("plain", "");
        run("tmpanels list");
        // The expected count is every file in the panels folder, including ones other tests wrote,
        // since test order is not fixed.
        assertTrue(CONSOLE.messages.containsAll(List.of("§7Loaded panels: §f" + new File(PANELS).list().length,
                "§7- §fexample §7(example)", "§7- §fplain §7(No Command)")));
    }

    @Test
    void reloadReadsMessagesAndPanelsAgain() throws Exception {
        Path locale = Path.of("plugins/TMPanels/locales/en.yml");
        // Changing the file and reloading shows the locale is read again, not kept from startup.
        Files.writeString(locale, Files.readString(locale).replace("TMPanels reloaded.", "Again."));
        panel("added", "");
        run("chat Alex /tmpanels reload", "tmpanels reload");
        assertEquals("", said("Alex"));
        assertEquals("§aAgain.", said(null));
        assertTrue(tab("tmpanels open ").contains("added"));
    }

    @Test
    void tabCompletesSubcommandsPanelsAndPlayers() {
        // The order of the subcommands is part of the check.
        assertEquals(List.of("reload", "list", "open", "help", "generate"), tab("tmpanels "));
        assertTrue(tab("tmpanels open ").contains("example") && tab("tmpanels open example ").contains("Alex"));
    }

    @Test
    void openOpensAPanelForTheSenderOrANamedPlayerAndErrorsAnswerHelp() throws Exception {
        run("chat Steve /tmpanels open example", "tmpanels open example Bob");
        assertTrue(open("Steve").contains("slot 13: DIAMOND x3 \"§x§f§7§9§7§1§eWelcome, Steve!\""));
        assertTrue(open("Bob").contains("Welcome, Bob!"));
        // An unknown panel, and a console open naming no player, both end in the usage line.
        for (String line : List.of("tmpanels open nothing Steve", "tmpanels open example")) {
            // Cleared so said() cannot see an older usage line.
            CONSOLE.messages.clear();
            run(line);
            assertTrue(said(null).endsWith("§cUsage: /tmpanels open <panel> [player]"));
        }
    }

    @Test
    void menuCommandOpensThePanelInsteadOfRunningIt() throws Exception {
        panel("vip", "menu_title: Vip\nmenu_command: vip\nmenu_permission: vip.use\nitems: {a: {material: APPLE, slot: 0}}\n");
        // The new player lacks vip.use: the command gives no message and no panel, while the
        // vip.use holder's /vip opens it.
        run("join Eve", "chat Eve /vip", "chat Bob /vip");
        assertEquals("", said("Eve"));
        assertTrue(open("Eve").startsWith("\"Crafting\""));
        assertTrue(open("Bob").startsWith("\"Vip\" size 9\n  slot 0: APPLE x1"));
    }

    @Test
    void panelShowsItsItemsForTheViewerAndLeavesOutBadOnes() throws Exception {
        // Covers a head texture, hex colour, placeholders in title and lore, amount, model data,
        // two slots and the hopper's 5 slots, plus an item with an unknown material.
        panel("shown", "menu_title: '&aFor %player_name%'\nmenu_type: HOPPER\nitems:\n  head: {material: '[HEAD] " + SKIN
                + "', display_name: '&#ff0000Face', lore: ['&7%player_name%'], amount: 2, data: 7, slots: [0, 4]}\n  bad: {material: NOPE, slot: 1}\n");
        run("chat Steve /tmpanels open shown");
        String head = "PLAYER_HEAD x2 \"§x§f§f§0§0§0§0Face\" lore [§7Steve] data 7 skin http://t.io/s";
        assertEquals("\"§aFor Steve\" size 5\n  slot 0: " + head + "\n  slot 4: " + head, open("Steve"));
        // The bad item leaves slot 1 empty and only shows in the log.
        assertTrue(LOG.contains("Unknown material NOPE of item bad"));
    }

    @Test
    void clicksInAPanelAreCancelled() throws Exception {
        run("tmpanels open example Steve");
        InventoryClickEvent click = new InventoryClickEvent(Bukkit.getPlayer("Steve").getOpenInventory());
        Bukkit.getPluginManager().callEvent(click);
        assertTrue(click.isCancelled());
    }

    @Test
    void openRequirementKeepsThePanelClosedForOthers() throws Exception {
        panel("mine", "menu_title: Mine\nmenu_command: mine\nopen_requirement: ['test %player_name% == Steve']\nitems: {}\n");
        // Being op does not get past the requirement, neither through the open subcommand nor
        // through the panel's command.
        run("join Fay op", "chat Fay /tmpanels open mine", "chat Fay /mine", "chat Steve /mine");
        assertTrue(open("Fay").startsWith("\"Crafting\""));
        assertTrue(open("Steve").startsWith("\"Mine\""));
    }

    @Test
    void testComponentComparesNumbersAndTextAndFailsWhatItCannotRead() {
        for (String pass : List.of("3 == 3.0", "1 != 2", "4 > 3", "5 >= 5", "2 < 3", "3 <= 3", "a == a", "a != b"))
            assertTrue(requirement("test " + pass), pass);
        // Text ordering, a two-word condition and an unregistered component each fail.
        for (String fail : List.of("test 2 > 3", "test a < b", "test 5 3", "unknown 1 == 1"))
            assertFalse(requirement(fail), fail);
    }

    static boolean requirement(String line) {
        TMPL tmpl = new TMPL();
        tmpl.setCode(List.of(line));
        // Uses the dispatcher in Lib.LIB directly, so it needs the plugin loaded in startServer.
        return tmpl.process(Bukkit.getPlayer("Steve"));
    }

    @Test
    void generateWritesTheChestAsAPanel() throws Exception {
        // Each chest item is slot,material,amount,name,lore,model data,skin URL, with empty fields
        // skipped; slots 0 and 1 hold equal stacks and end in one entry with both slots, while 8
        // and 9 differ in model data and stay two.
        run("chat Steve /tmpanels generate shop", "chest Steve 0,DIAMOND,5,Gem;1,DIAMOND,5,Gem;4,STONE,1,Rock,Hard;"
                + "8,GOLD_INGOT,1,Gem,,7;9,GOLD_INGOT,1,Gem;13,PLAYER_HEAD,1,Face,,,http://t.io/s");
        assertTrue(said("Steve").endsWith("§aPanel §fshop §acreated."));
        String shop = Files.readString(Path.of(PANELS + "shop.yml"));
        for (String part : List.of("size: 27", "Auto Generated Panel", "amount: 5\n    slots:\n    - 0\n    - 1", "- Hard", "data: 7", SKIN))
            assertTrue(shop.contains(part), part);
        run("tmpanels reload", "chat Steve /tmpanels open shop");
        // (?s) lets .* cross the line breaks between slots.
        assertTrue(open("Steve").matches("(?s).*0: DIAMOND x5.*8: GOLD_INGOT.*9: GOLD_INGOT x1 \"Gem\"\n.*13: PLAYER_HEAD x1 \"Face\" skin http://t.io/s"));
    }

    @Test
    void generateRefusesTakenNamesAndOtherClicksCancel() throws Exception {
        // An existing empty file counts as taken, and the check below shows it is left empty.
        Files.writeString(Path.of(PANELS + "new.yml"), "");
        for (String name : List.of("example", "new")) {
            run("chat Steve /tmpanels generate " + name, "chest Steve 0,STONE,1,Rock");
            assertTrue(said("Steve").endsWith("§cThat panel already exists."));
        }
        assertEquals("", Files.readString(Path.of(PANELS + "new.yml")));
        // Clicking a block other than a chest ends the pending generation.
        run("chat Steve /tmpanels generate other", "block Steve STONE");
        assertTrue(said("Steve").endsWith("§cPanel generation cancelled."));
    }

    /**
     * Last, because stop disables the plugin on the shared server.
     */
    @Test
    @Order(Integer.MAX_VALUE)
    void stopClosesOpenPanels() throws Exception {
        run("chat Steve /tmpanels open example");
        stop();
        // After stop the view is back to crafting, so disabling closed the panel.
        assertTrue(open("Steve").startsWith("\"Crafting\""));
    }
}
