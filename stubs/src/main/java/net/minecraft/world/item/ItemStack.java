// Stand-in for Minecraft's ItemStack: an item, a count and enchantment levels by enchantment key.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.state.BlockState;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private final Map<ResourceKey<Enchantment>, Integer> enchantments = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.put(enchantment.key(), level);
    }

    /** 0 when the stack does not carry the enchantment. */
    public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        return enchantments.getOrDefault(enchantment.key(), 0);
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        // An empty stack copies to a new stack here; Minecraft returns EMPTY.
        ItemStack copy = new ItemStack(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    /** True where the item is the kind of tool that the block is mineable with. */
    public boolean isCorrectToolForDrops(BlockState state) {
        // Tool tier is ignored, so any pickaxe passes here; Minecraft also checks the tier.
        return item != null && item.getToolKind() != null && item.getToolKind().equals(state.getBlock().getMineableWith());
    }
}
