// Stand-in for NeoForge's BlockEvent: an event about a block in a level.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.ItemAbility;

public abstract class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    protected BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    /** A tool is used on a block; simulated when the game only asks whether it would work. */
    public static class BlockToolModificationEvent extends BlockEvent {
        /**
         * This stub keeps no final state, unlike NeoForge, where setFinalState replaces the block
         * the tool use produces.
         */
        private final UseOnContext context;
        private final ItemAbility itemAbility;
        private final boolean simulate;

        public BlockToolModificationEvent(BlockState state, UseOnContext context, ItemAbility itemAbility, boolean simulate) {
            super(context.getLevel(), context.getClickedPos(), state);
            this.context = context;
            this.itemAbility = itemAbility;
            this.simulate = simulate;
        }

        public UseOnContext getContext() {
            return context;
        }

        public ItemAbility getItemAbility() {
            return itemAbility;
        }

        public boolean isSimulated() {
            return simulate;
        }

        public Player getPlayer() {
            return context.getPlayer();
        }
    }
}
