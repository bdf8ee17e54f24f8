// Stand-in for NeoForge's CriticalHitEvent: a player attacks, with or without a critical hit.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class CriticalHitEvent extends PlayerEvent {
    private final boolean criticalHit;

    public CriticalHitEvent(Player player, boolean criticalHit) {
        super(player);
        this.criticalHit = criticalHit;
    }

    public boolean isCriticalHit() {
        return criticalHit;
    }
}
