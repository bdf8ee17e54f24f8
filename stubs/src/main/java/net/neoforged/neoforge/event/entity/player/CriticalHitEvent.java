// Stand-in for NeoForge's CriticalHitEvent: a player's attack is a critical hit.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class CriticalHitEvent extends PlayerEvent {
    public CriticalHitEvent(Player player) {
        super(player);
    }
}
