// Stand-in for Minecraft's EquipmentSlotGroup: the slots an enchantment takes effect in.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
