// Stand-in for Minecraft's Items: the items the mod hands out and the tools its tests hold.
package net.minecraft.world.item;

public class Items {
    public static final Item TOTEM_OF_UNDYING = new Item();
    public static final Item COAL = new Item();
    public static final Item IRON_INGOT = new Item();
    public static final Item COPPER_INGOT = new Item();
    public static final Item GOLD_INGOT = new Item();
    public static final Item DIAMOND = new Item();
    public static final Item EMERALD = new Item();
    public static final Item AMETHYST_SHARD = new Item();
    public static final Item GOLD_NUGGET = new Item();
    public static final Item IRON_NUGGET = new Item();
    public static final Item REDSTONE = new Item();
    public static final Item WHEAT_SEEDS = new Item();
    public static final Item PUMPKIN_SEEDS = new Item();
    public static final Item TORCHFLOWER_SEEDS = new Item();
    public static final Item MELON_SEEDS = new Item();
    public static final Item BEETROOT_SEEDS = new Item();
    public static final Item DIAMOND_SWORD = new Item("sword");
    public static final Item BOW = new Item();
    public static final Item TRIDENT = new Item();
    /**
     * Tool kind alone decides the correct tool here; Minecraft also checks the tier, so an iron
     * pickaxe cannot harvest obsidian.
     */
    public static final Item IRON_PICKAXE = new Item("pickaxe");
    public static final Item IRON_HOE = new Item("hoe");
    public static final Item IRON_CHESTPLATE = new Item();
    public static final Item IRON_LEGGINGS = new Item();
    public static final Item IRON_BOOTS = new Item();
    public static final Item SHIELD = new Item();
    public static final Item FISHING_ROD = new Item();
}
