/*
 * Checks the block enchantments by posting break and tool-use events on the game's event bus and
 * reading back what they leave. Each test puts blocks in its own server level and gives the player
 * a main-hand item with one enchantment. It then posts a BreakBlockEvent or
 * BlockToolModificationEvent and inspects block states and the item entities left in the level.
 * Where a drop is only a chance, Game.withConfig pins that chance to 100 for the block, so one
 * event always yields a drop. JUnit builds a fresh instance per test method, so the level and
 * player fields are not shared between tests.
 */
package net.melviza.nanohsadditionalenchants;

import static net.melviza.nanohsadditionalenchants.Game.enchanted;
import static net.melviza.nanohsadditionalenchants.Game.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.melviza.nanohsadditionalenchants.config.ModConfig;
import net.melviza.nanohsadditionalenchants.init.ModEnchantments;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import org.junit.jupiter.api.Test;

class BlockTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /**
     * Built per test instance, so drops() sees only entities spawned during the current test.
     */
    private final ServerLevel level = Game.HOST.createLevel();
    private final Player player = new Player(level);

    /**
     * Each call replaces the main-hand stack, so the next posted event sees only the last tool and
     * enchantment given.
     */
    private void hold(Item item, ResourceKey<Enchantment> key, int enchantmentLevel) {
        player.setItemSlot(EquipmentSlot.MAINHAND, enchanted(level, item, key, enchantmentLevel));
    }

    /** The player breaks the block at POS, which is set to it first. */
    private void breakBlock(Block block) {
        // Flag 3 is Minecraft's update-neighbours plus notify-clients. The block is placed before
        // the event is posted so handlers that read or clear POS find the block the event names.
        level.setBlock(POS, block.defaultBlockState(), 3);
        post(new BreakBlockEvent(level, POS, block.defaultBlockState(), player));
    }

    /**
     * Casts every entity in the level to ItemEntity, so these tests expect only item drops to be
     * spawned; any other entity kind would throw ClassCastException here.
     */
    private List<ItemEntity> drops() {
        return level.getAllEntities().stream().map(ItemEntity.class::cast).toList();
    }

    @Test
    void gemSeekerDropsAnOreItemWhenAnOreIsMined() {
        // Stone must yield nothing even at a chance of 100, which shows the drop also depends on
        // the broken block being an ore.
        hold(Items.IRON_PICKAXE, ModEnchantments.GEM_SEEKER, 1);
        Game.withConfig(ModConfig.gemSeekerDropChance, 100, () -> {
            breakBlock(Blocks.STONE);
            assertEquals(List.of(), drops());
            breakBlock(Blocks.IRON_ORE);
        });
        // Read after withConfig has put the old chance back, which does not matter because the
        // drop was spawned inside the block.
        ItemEntity drop = drops().getFirst();
        assertTrue(Set.of(Items.COAL, Items.IRON_INGOT, Items.COPPER_INGOT, Items.GOLD_INGOT, Items.DIAMOND, Items.EMERALD,
                Items.AMETHYST_SHARD, Items.GOLD_NUGGET, Items.IRON_NUGGET, Items.REDSTONE).contains(drop.getItem().getItem()));
        // The drop appears at the broken block's position with a pickup delay of 10 ticks.
        assertEquals(List.of(POS, 10), List.of(drop.blockPosition(), drop.getPickUpDelay()));
    }

    @Test
    void smeltingDropsTheSmeltedItemsAndClearsTheBlock() {
        // A result count of 2 lets the test see that the recipe's full result stack is dropped,
        // not one item per block.
        level.recipeAccess().addSmelting(new SmeltingRecipe(Blocks.IRON_ORE.asItem(), new ItemStack(Items.IRON_INGOT, 2)));
        hold(Items.IRON_PICKAXE, ModEnchantments.SMELTING, 1);
        breakBlock(Blocks.STONE);
        // Sneaking turns smelting off: the ore stays at POS and nothing drops. The earlier stone
        // break also adds no drop, since stone has no smelting recipe here.
        player.setShiftKeyDown(true);
        breakBlock(Blocks.IRON_ORE);
        assertEquals(List.of(), drops());
        assertSame(Blocks.IRON_ORE, level.getBlockState(POS).getBlock());
        player.setShiftKeyDown(false);
        breakBlock(Blocks.IRON_ORE);
        ItemStack smelted = drops().getFirst().getItem();
        assertEquals(List.of(Items.IRON_INGOT, 2, POS), List.of(smelted.getItem(), smelted.getCount(), drops().getFirst().blockPosition()));
        // When smelting applies, the handler clears the block itself; the posted event alone does
        // not remove it.
        assertSame(Blocks.AIR, level.getBlockState(POS).getBlock());
    }

    @Test
    void tunnelingBreaksHarvestableBlocksOfTheSameTypeAcrossTheFacing() {
        // Fills a 3x3 square in the x-y plane (z = 0) and one in the z-y plane (x = 0) around POS.
        // They share the column x = 0, z = 0, so 9 + 9 - 3 = 15 stone blocks.
        for (int a = -1; a <= 1; a++) {
            for (int b = -1; b <= 1; b++) {
                level.setBlock(POS.offset(a, b, 0), Blocks.STONE.defaultBlockState(), 3);
                level.setBlock(POS.offset(0, b, a), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        // One corner of the x-y square becomes a different block type, so it must survive the
        // tunnel.
        level.setBlock(POS.offset(1, 1, 0), Blocks.IRON_ORE.defaultBlockState(), 3);
        // Neither the hoe break nor the sneaking pickaxe break may remove anything; the empty drop
        // list checked after both covers the two cases.
        hold(Items.IRON_HOE, ModEnchantments.TUNNELING, 1);
        post(new BreakBlockEvent(level, POS, Blocks.STONE.defaultBlockState(), player));
        player.setShiftKeyDown(true);
        hold(Items.IRON_PICKAXE, ModEnchantments.TUNNELING, 1);
        post(new BreakBlockEvent(level, POS, Blocks.STONE.defaultBlockState(), player));
        assertEquals(List.of(), drops());
        player.setShiftKeyDown(false);
        // Yaw 180 gives floorMod(floor(180 / 90 + 0.5), 4) = 2, the third facing, NORTH, whose
        // cross plane is x-y.
        player.setYRot(180);
        post(new BreakBlockEvent(level, POS, Blocks.STONE.defaultBlockState(), player));
        // Facing north: the x-y plane goes, but for the ore, while the z-y plane stays.
        assertSame(Blocks.IRON_ORE, level.getBlockState(POS.offset(1, 1, 0)).getBlock());
        assertSame(Blocks.AIR, level.getBlockState(POS.offset(-1, -1, 0)).getBlock());
        assertSame(Blocks.STONE, level.getBlockState(POS.offset(0, 0, 1)).getBlock());
        // The square holds 9 cells, less the ore and less POS itself, for which the handler adds
        // no drop: 9 - 1 - 1 = 7.
        assertEquals(7, drops().size());
        // Every extra drop is spawned at the mined block POS rather than where its own block
        // stood.
        assertTrue(drops().stream().allMatch(drop -> drop.blockPosition().equals(POS)));
        // Yaw -90 gives floor(-1 + 0.5) = -1 and floorMod(-1, 4) = 3, EAST, so the z-y square is
        // cut this time.
        player.setYRot(-90);
        post(new BreakBlockEvent(level, POS, Blocks.STONE.defaultBlockState(), player));
        assertSame(Blocks.AIR, level.getBlockState(POS.offset(0, 1, 1)).getBlock());
    }

    @Test
    void farmerDropsASeedWhenAPlayerTillsForReal() {
        hold(Items.IRON_HOE, ModEnchantments.FARMER, 1);
        UseOnContext context = new UseOnContext(level, player, POS);
        Game.withConfig(ModConfig.farmerSeedDropChance, 100, () -> {
            // The last constructor argument is the event's simulate flag. A simulated till (true)
            // must drop nothing, while the real till (false) must drop a seed.
            post(new BlockEvent.BlockToolModificationEvent(Blocks.DIRT.defaultBlockState(), context, ItemAbilities.HOE_TILL, true));
            assertEquals(List.of(), drops());
            post(new BlockEvent.BlockToolModificationEvent(Blocks.DIRT.defaultBlockState(), context, ItemAbilities.HOE_TILL, false));
        });
        assertTrue(Set.of(Items.WHEAT_SEEDS, Items.PUMPKIN_SEEDS, Items.TORCHFLOWER_SEEDS, Items.MELON_SEEDS, Items.BEETROOT_SEEDS)
                .contains(drops().getFirst().getItem().getItem()));
        // As with Gem Seeker, the seed drops at POS with a 10-tick pickup delay.
        assertEquals(List.of(POS, 10), List.of(drops().getFirst().blockPosition(), drops().getFirst().getPickUpDelay()));
    }
}
