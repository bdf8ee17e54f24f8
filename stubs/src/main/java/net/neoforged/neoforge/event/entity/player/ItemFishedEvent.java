// Stand-in for NeoForge's ItemFishedEvent: a player reeled in a catch.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class ItemFishedEvent extends PlayerEvent {
    public ItemFishedEvent(Player player) {
        super(player);
    }
}
