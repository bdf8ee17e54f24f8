// Stand-in for NeoForge's ItemAbilities: the one the mod checks.
package net.neoforged.neoforge.common;

public class ItemAbilities {
    public static final ItemAbility HOE_TILL = new ItemAbility("till");
}
