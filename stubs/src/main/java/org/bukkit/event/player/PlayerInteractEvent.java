// Bukkit stand-in; the clicked block is null for the air.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerInteractEvent extends Event {
    private final Player player;
    private final Block block;

    public PlayerInteractEvent(Player player, Block block) {
        this.player = player;
        this.block = block;
    }

    public Player getPlayer() {return player;}
    public Block getClickedBlock() {return block;}
}
