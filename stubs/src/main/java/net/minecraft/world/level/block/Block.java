// Stand-in for Minecraft's Block: its item, its one state, the tool it is mineable with and its drops.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Item item = new Item();
    private final BlockState defaultState = new BlockState(this);
    private final String mineableWith;

    /** mineableWith is the kind of tool that harvests it, or null for none. */
    public Block(String mineableWith) {
        this.mineableWith = mineableWith;
    }

    public Item asItem() {
        return item;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public String getMineableWith() {
        return mineableWith;
    }

    /** Without loot tables, a block drops its own item. */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos,
                                           BlockEntity blockEntity, Entity entity, ItemStack tool) {
        // The entity and tool are ignored, so silk touch or a wrong tool changes nothing here.
        return List.of(new ItemStack(state.getBlock().asItem()));
    }

    /** Spawns an item entity at the position for each drop. */
    public static void dropResources(BlockState state, LevelAccessor level, BlockPos pos, BlockEntity blockEntity) {
        if (level instanceof ServerLevel serverLevel) {
            for (ItemStack drop : getDrops(state, serverLevel, pos, blockEntity, null, ItemStack.EMPTY)) {
                serverLevel.addFreshEntity(new ItemEntity(serverLevel, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, drop));
            }
        }
    }
}
