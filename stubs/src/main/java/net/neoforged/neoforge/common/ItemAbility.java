// Stand-in for NeoForge's ItemAbility: an action a tool can perform on a block.
package net.neoforged.neoforge.common;

public record ItemAbility(String name) {
}
