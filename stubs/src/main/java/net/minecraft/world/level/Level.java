// Stand-in for Minecraft's Level: block states by position (air where none is set), entities and registries.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelAccessor {
    private final RegistryAccess registryAccess;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    protected Level(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    @Override
    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public boolean isClientSide() {
        // Always false here, unlike a client level in Minecraft.
        return false;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Ignores the flags and never refuses a change, unlike Minecraft.
        blocks.put(pos, state);
        return true;
    }

    /** Turns the block to air, dropping its items first when asked; false where it was air already. */
    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState state = getBlockState(pos);
        if (state.getBlock() == Blocks.AIR) {
            return false;
        }
        if (dropBlock) {
            Block.dropResources(state, this, pos, null);
        }
        // Always leaves air, where Minecraft leaves the block's fluid behind.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /** The stand-in keeps no block entities. */
    public BlockEntity getBlockEntity(BlockPos pos) {
        return null;
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getAllEntities() {
        return entities;
    }
}
