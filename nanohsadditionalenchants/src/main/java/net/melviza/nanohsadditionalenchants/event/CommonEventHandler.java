/*
 * Reacts to game events (combat damage, critical hits, equipment changes, xp pickup, shield
 * blocks, fishing, totem use, block breaking and hoe tilling) by reading enchantment levels from
 * the gear involved and then adding effects, healing, changing damage, dropping items or breaking
 * extra blocks. Every level lookup resolves the enchantment key through the level's registry and
 * asks the item stack, so a key that isn't registered counts as level 0. Each event method gathers
 * its inputs and hands them to private handlers in a fixed order. Random chances go through
 * rollPercent, and no state is kept between events.
 */
package net.melviza.nanohsadditionalenchants.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.melviza.nanohsadditionalenchants.config.ModConfig;
import net.melviza.nanohsadditionalenchants.init.ModEnchantments;
import net.melviza.nanohsadditionalenchants.init.ModMobEffects;
import net.melviza.nanohsadditionalenchants.util.ModUtils;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;
import net.neoforged.neoforge.event.entity.living.LivingUseTotemEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;
import net.neoforged.neoforge.event.entity.player.PlayerXpEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

@EventBusSubscriber
public class CommonEventHandler {

    /**
     * Level of the enchantment on the main-hand item; 0 when the key isn't in the registry or the
     * item lacks it.
     */
    private static int mainHandLevel(LivingEntity entity, ResourceKey<Enchantment> enchKey) {
        return enchantment(entity.level(), enchKey)
                .map(entity.getMainHandItem()::getEnchantmentLevel)
                .orElse(0);
    }

    /**
     * Same as mainHandLevel, but for any equipment slot.
     */
    private static int slotLevel(LivingEntity entity, EquipmentSlot slot, ResourceKey<Enchantment> enchKey) {
        return enchantment(entity.level(), enchKey)
                .map(entity.getItemBySlot(slot)::getEnchantmentLevel)
                .orElse(0);
    }

    /**
     * lookupOrThrow fails only if the enchantment registry itself is missing; an unregistered key
     * gives an empty Optional, which callers turn into level 0.
     */
    private static Optional<Holder.Reference<Enchantment>> enchantment(
            Level level, ResourceKey<Enchantment> enchKey
    ) {
        return level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(enchKey);
    }

    /**
     * Takes an already fetched registry lookup so the block-break handlers share one lookup per
     * event instead of resolving it three times.
     */
    private static int enchantmentLevel(
            ItemStack stack,
            HolderLookup.RegistryLookup<Enchantment> enchReg,
            ResourceKey<Enchantment> enchKey
    ) {
        return enchReg.get(enchKey)
                .map(stack::getEnchantmentLevel)
                .orElse(0);
    }

    /**
     * Returns the first nonzero level in head, chest, legs, feet order, not the highest or a sum:
     * helmet level 1 and boots level 3 give 1.
     */
    private static int anyArmorLevel(LivingEntity entity, ResourceKey<Enchantment> enchKey) {
        for (EquipmentSlot slot : new EquipmentSlot[]{
                EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
        }) {
            int lvl = slotLevel(entity, slot, enchKey);
            if (lvl > 0) {
                return lvl;
            }
        }
        return 0;
    }

    // ─────────────────────────────────────────────── combat ─────────────────────────────────────────────────

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        LivingEntity target = event.getEntity();
        // getEntity is the entity responsible for the damage, so a projectile hit reports its
        // owner; it is null for environmental damage.
        Entity rawAttacker = event.getSource().getEntity();

        // Damage with no living attacker stops here, so neither the weapon handlers nor the armor
        // handlers run.
        if (!(rawAttacker instanceof LivingEntity attackerLiving)) {
            return;
        }

        boolean attackerIsPlayer = rawAttacker instanceof Player;

        // Gravedigger runs first and may double the new damage; Vampire later reads the original
        // damage, so its heal never includes that doubling.
        if (attackerIsPlayer) {
            handleGravedigger(event, target, attackerLiving);
            handleStormcaller(target, attackerLiving);
            handleFrozenArrows(target, attackerLiving);
            handleHemorrhage(target, attackerLiving);
            handlePoisonAspect(target, attackerLiving);
            handleWitherAspect(target, attackerLiving);
            handleVampire(event, attackerLiving);
            handleKingOfTheSea(target, attackerLiving);
        }

        // These two run for any living attacker, mobs included, because they depend on the
        // target's armor rather than the attacker's weapon.
        handleBlazingCore(target, rawAttacker);
        handleSerpentSkin(target, attackerLiving);
    }

    // ─────────────────────────────────────────────── critical hit ───────────────────────────────────────────

    @SubscribeEvent
    public static void onCriticalHit(CriticalHitEvent event) {
        LivingEntity player = event.getEntity();

        // The event fires on every attack, so only a critical hit counts. Strength is skipped while
        // any strength effect is active, so repeated crits do not refresh or stack it; 15 * 20 is
        // 300 ticks at amplifier 2.
        if (event.isCriticalHit() && mainHandLevel(player, ModEnchantments.CRITICAL_STRIKER) > 0
                && !player.hasEffect(MobEffects.STRENGTH)
                && !player.level().isClientSide()) {
            player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 15 * 20, 2, true, true));
        }
    }

    // ─────────────────────────────────────────────── equipment change ───────────────────────────────────────

    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        LivingEntity entity = event.getEntity();

        // Step height depends only on boots, so Big Stepper is rechecked only when the feet slot
        // changes; Lucky Looter compares old and new stacks of whichever slot changed.
        if (event.getSlot() == EquipmentSlot.FEET) {
            handleBigStepper(entity);
        }

        handleLuckyLooter(event, entity);
    }

    // ─────────────────────────────────────────────── xp pickup ──────────────────────────────────────────────

    @SubscribeEvent
    public static void onPickupXp(PlayerXpEvent.PickupXp event) {
        Player player = event.getEntity();
        // Only the main-hand item counts, not armor.
        int lvl = mainHandLevel(player, ModEnchantments.GREATER_KNOWLEDGE);
        if (lvl > 0) {
            // Each level adds half the orb's value: level 2 turns a 3-point orb into 3 * 2.0 = 6;
            // level 1 turns a 1-point orb into 1.5, which rounds to 2.
            double multiplier = 1.0 + 0.5 * lvl;
            event.getOrb().setValue(
                    Math.max(1, (int) Math.round(event.getOrb().getValue() * multiplier))
            );
        }
    }

    // ─────────────────────────────────────────────── shield block ───────────────────────────────────────────

    @SubscribeEvent
    public static void onShieldBlock(LivingShieldBlockEvent event) {
        LivingEntity entity = event.getEntity();
        Entity attacker = event.getDamageSource().getEntity();
        // Blocks with no attacking entity have nothing to reflect onto, and hurtServer needs a
        // ServerLevel, so the client side returns here.
        if (attacker == null || !(entity.level() instanceof ServerLevel sl)) {
            return;
        }

        handleRebound(event, entity, attacker, sl);
    }

    // ─────────────────────────────────────────────── item fished ────────────────────────────────────────────

    @SubscribeEvent
    public static void onItemFished(ItemFishedEvent event) {
        Player player = event.getEntity();
        // Any fished item grants Luck for 600 ticks at amplifier 2, only on the server and only
        // with the rod in the main hand.
        if (mainHandLevel(player, ModEnchantments.GOLDEN_ROD) > 0 && !player.level().isClientSide()) {
            player.addEffect(new MobEffectInstance(MobEffects.LUCK, 30 * 20, 2, true, true));
        }
    }

    // ─────────────────────────────────────────────── totem ──────────────────────────────────────────────────

    @SubscribeEvent
    public static void onUseTotem(LivingUseTotemEvent event) {
        LivingEntity entity = event.getEntity();
        // Only players are handled, since handleUndying marks the player's inventory as changed.
        if (!(entity instanceof Player player)) {
            return;
        }
        handleUndying(entity, player);
    }

    // ─────────────────────────────────────────────── block break ────────────────────────────────────────────

    @SubscribeEvent
    public static void onBlockBreak(BreakBlockEvent event) {
        Player player = event.getPlayer();
        LevelAccessor world = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = event.getState();
        ItemStack mainHand = player.getMainHandItem();
        // Fetched once and shared by all three block-break handlers, which run in this order on
        // the same event state.
        Registry<Enchantment> enchReg =
                world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

        handleGemSeeker(world, pos, state, mainHand, enchReg);
        handleSmelting(world, pos, state, mainHand, player, enchReg);
        handleTunneling(world, pos, state, mainHand, player, enchReg);
    }

    // ─────────────────────────────────────────────── hoe till ───────────────────────────────────────────────

    @SubscribeEvent
    public static void onHoeTill(BlockEvent.BlockToolModificationEvent event) {
        // Simulated modifications are only checks, so no seed may drop then; a null player is
        // skipped because the handler reads the player's main hand.
        if (event.isSimulated() || event.getItemAbility() != ItemAbilities.HOE_TILL
                || event.getPlayer() == null) {
            return;
        }

        Player player = event.getPlayer();
        Level world = event.getContext().getLevel();
        BlockPos pos = event.getContext().getClickedPos();

        handleFarmer(world, pos, player);
    }

    // ─── private handlers ────────────────────────────────────────────────────────────────────────────────────

    private static void handleGravedigger(LivingDamageEvent.Pre event, LivingEntity target, LivingEntity attacker) {
        // Compares with half of max health: at max 20 and health 9.5 the damage doubles, and at
        // exactly 10 it doesn't. It is set from the original damage, replacing any new damage set
        // earlier in this event.
        int lvl = mainHandLevel(attacker, ModEnchantments.GRAVEDIGGER);
        if (lvl > 0 && target.getHealth() < target.getMaxHealth() / 2f) {
            event.setNewDamage(event.getOriginalDamage() * 2f);
        }
    }

    private static void handleStormcaller(LivingEntity target, LivingEntity attacker) {
        int lvl = mainHandLevel(attacker, ModEnchantments.STORMCALLER);
        // Level 3 gives the full configured maximum: with a maximum of 30, level 2 gives 30 * 2 /
        // 3 = 20 percent.
        double chance = ModConfig.stormCallerMaxChance.get() * lvl / 3.0;

        if (lvl > 0 && rollPercent(chance) && target.level() instanceof ServerLevel sl) {
            // The bolt spawns at the block position containing the target's feet.
            EntityTypes.LIGHTNING_BOLT.spawn(
                    sl,
                    BlockPos.containing(target.getX(), target.getY(), target.getZ()),
                    EntitySpawnReason.TRIGGERED
            );
        }
    }

    private static void handleFrozenArrows(LivingEntity target, LivingEntity attacker) {
        int lvl = mainHandLevel(attacker, ModEnchantments.FROZEN_ARROWS);
        // The roll is a double in [1, 10), so lvl >= roll holds with chance (lvl - 1) / 9: level 3
        // slows 2 hits in 9. Slowness lasts 180 ticks at amplifier 1.
        if (lvl > 0 && lvl >= Mth.nextDouble(RandomSource.create(), 1, 10) && !target.level().isClientSide()) {
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 9 * 20, 1));
        }
    }

    private static void handleHemorrhage(LivingEntity target, LivingEntity attacker) {
        int lvl = mainHandLevel(attacker, ModEnchantments.HEMORRHAGE_E);
        // nextInt here is inclusive of both ends, so 10 >= roll holds for 10 of 100 values: a 10
        // percent chance at every level.
        if (lvl > 0 && 10 >= Mth.nextInt(RandomSource.create(), 1, 100)
                && !target.level().isClientSide()) {
            // HemorrhageMobEffect then deals 1 percent of the target's max health on each tick
            // where its tickCount is a multiple of 20, for these 100 ticks.
            target.addEffect(new MobEffectInstance(ModMobEffects.HEMORRHAGE, 5 * 20, 1, true, true));
        }
    }

    private static void handlePoisonAspect(LivingEntity target, LivingEntity attacker) {
        // Applies on every hit with no roll: Poison for 60 ticks at amplifier 1.
        if (mainHandLevel(attacker, ModEnchantments.POISON_ASPECT) > 0 && !target.level().isClientSide()) {
            target.addEffect(new MobEffectInstance(MobEffects.POISON, 3 * 20, 1, true, true));
        }
    }

    private static void handleWitherAspect(LivingEntity target, LivingEntity attacker) {
        // Same as Poison Aspect but with Wither, again on every hit for 60 ticks.
        if (mainHandLevel(attacker, ModEnchantments.WITHER_ASPECT) > 0 && !target.level().isClientSide()) {
            target.addEffect(new MobEffectInstance(MobEffects.WITHER, 3 * 20, 1, true, true));
        }
    }

    private static void handleVampire(LivingDamageEvent.Pre event, LivingEntity attacker) {
        int lvl = mainHandLevel(attacker, ModEnchantments.VAMPIRE);
        if (lvl <= 0) {
            return;
        }
        final double maxHeal = ModConfig.vampireMaxHeal.get();
        // Heal is one twentieth of the original damage plus the level: 10 damage at level 2 heals
        // 10 / 20 + 2 = 2.5.
        float heal = (float) (event.getOriginalDamage() / 20.0 + lvl);
        // A configured maximum of -1 leaves the heal uncapped; any other value caps it, so with
        // 1.5 the 2.5 above becomes 1.5.
        if (maxHeal != -1) {
            heal = (float) Math.clamp(heal, 0, maxHeal);
        }
        // Setting health directly, capped at max health, so the attacker never goes above full.
        attacker.setHealth(Math.min(attacker.getMaxHealth(), attacker.getHealth() + heal));
    }

    private static void handleKingOfTheSea(LivingEntity target, LivingEntity attacker) {
        // Any level heals a flat 1 health per hit while the target is under water.
        if (mainHandLevel(attacker, ModEnchantments.KING_OF_THE_SEA) > 0 && target.isUnderWater()) {
            attacker.heal(1f);
        }
    }

    private static void handleBlazingCore(LivingEntity target, Entity rawAttacker) {
        // Fire-immune attackers are skipped because setting them alight would do nothing.
        if (!rawAttacker.fireImmune()) {
            int lvl = anyArmorLevel(target, ModEnchantments.BLAZING_CORE);
            // As with Frozen Arrows the roll is in [1, 10), but the test is strict, so the chance
            // is (lvl - 1) / 9: level 3 ignites 2 hits in 9, for 5 seconds.
            if (lvl > 0 && lvl > Mth.nextDouble(RandomSource.create(), 1, 10)) {
                rawAttacker.igniteForSeconds(5f);
            }
        }
    }

    private static void handleSerpentSkin(LivingEntity target, LivingEntity attacker) {
        // Only players wearing the leggings poison their attacker.
        if (!(target instanceof Player)) {
            return;
        }

        int lvl = slotLevel(target, EquipmentSlot.LEGS, ModEnchantments.SERPENT_SKIN);
        if (lvl > 0 && rollPercent(ModConfig.serpentSkinEffectChance.get())
                && !attacker.level().isClientSide()) {
            // The attacker gets Poison for 180 ticks at amplifier 1.
            attacker.addEffect(new MobEffectInstance(MobEffects.POISON, 9 * 20, 1, true, true));
        }
    }

    private static void handleRebound(
            LivingShieldBlockEvent event,
            LivingEntity entity,
            Entity attacker,
            ServerLevel sl
    ) {
        // Only the offhand item is checked for the enchantment.
        int lvl = enchantment(entity.level(), ModEnchantments.REBOUND)
                .map(entity.getOffhandItem()::getEnchantmentLevel)
                .orElse(0);
        if (lvl > 0 && rollPercent(ModConfig.reboundEffectChance.get())) {
            // Hits the attacker with the same damage source for half the blocked damage, capped by
            // the config: 12 blocked with a cap of 4 deals 4, and 6 blocked deals 3.
            attacker.hurtServer(
                    sl,
                    event.getDamageSource(),
                    (float) Math.clamp(
                            event.getBlockedDamage() / 2.0,
                            0, ModConfig.reboundMaxDamage.get()
                    )
            );
        }
    }

    private static void handleBigStepper(LivingEntity entity) {
        if (!(entity instanceof Player player)) {
            return;
        }
        // Any feet change without the enchantment, including taking boots off, clears the
        // modifier, so it never outlives the boots.
        int lvl = slotLevel(entity, EquipmentSlot.FEET, ModEnchantments.BIG_STEPPER);
        if (lvl > 0) {
            ModUtils.applyStepModifier(player, lvl);
        } else {
            ModUtils.clearStepModifier(player);
        }
    }

    private static void handleLuckyLooter(LivingEquipmentChangeEvent event, LivingEntity entity) {
        // Effects are managed on the server only, and only for players.
        if (!(entity instanceof Player) || entity.level().isClientSide()) {
            return;
        }
        var luckyLooter = enchantment(entity.level(), ModEnchantments.LUCKY_LOOTER).orElse(null);
        if (luckyLooter == null) {
            return;
        }

        // Compares the stack leaving the slot with the one entering it, so only actual equipping
        // or unequipping of an enchanted item matters.
        int toLvl = event.getTo().getEnchantmentLevel(luckyLooter);
        int fromLvl = event.getFrom().getEnchantmentLevel(luckyLooter);

        // Luck with an infinite duration lasts until removed; an existing luck effect is left as is
        // and not upgraded.
        if (toLvl > 0 && !entity.hasEffect(MobEffects.LUCK)) {
            entity.addEffect(new MobEffectInstance(MobEffects.LUCK, MobEffectInstance.INFINITE_DURATION, toLvl, true, true));
        } else if (fromLvl > 0 && toLvl == 0 && entity.hasEffect(MobEffects.LUCK)) {
            entity.removeEffect(MobEffects.LUCK);
        }
    }

    private static void handleUndying(LivingEntity entity, Player player) {
        // Only the offhand item is checked; when it has the enchantment it is replaced by a fresh
        // copy, enchantment kept, before the game uses up the original, giving an unlimited supply.
        int lvl = enchantment(entity.level(), ModEnchantments.UNDYING)
                .map(entity.getOffhandItem()::getEnchantmentLevel)
                .orElse(0);
        if (lvl > 0) {
            entity.setItemInHand(InteractionHand.OFF_HAND, entity.getOffhandItem().copy());
            // Marks the inventory as modified after the offhand slot was replaced.
            player.getInventory().setChanged();
        }
    }

    private static void handleGemSeeker(
            LevelAccessor world, BlockPos pos, BlockState state,
            ItemStack mainHand, HolderLookup.RegistryLookup<Enchantment> enchReg
    ) {
        int lvl = enchantmentLevel(mainHand, enchReg, ModEnchantments.GEM_SEEKER);
        if (lvl <= 0) {
            return;
        }

        // The check is a case-insensitive substring match on the full block id including its
        // namespace, such as "minecraft:deepslate_gold_ore".
        String blockKey = BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString();
        if (!blockKey.toLowerCase().contains("ore")) {
            return;
        }
        if (rollPercent(ModConfig.gemSeekerDropChance.get()) && world instanceof ServerLevel sl) {
            // The extra item spawns at the block's integer corner coordinates, in addition to the
            // normal drops; the 10-tick pickup delay applies to it.
            ItemEntity drop = new ItemEntity(sl, pos.getX(), pos.getY(), pos.getZ(), randomOre());
            drop.setPickUpDelay(10);
            sl.addFreshEntity(drop);
        }
    }

    private static void handleSmelting(
            LevelAccessor world, BlockPos pos, BlockState state,
            ItemStack mainHand, Player player, HolderLookup.RegistryLookup<Enchantment> enchReg
    ) {
        int lvl = enchantmentLevel(mainHand, enchReg, ModEnchantments.SMELTING);
        // Sneaking turns smelting off, and recipes and drops need the server level.
        if (lvl <= 0 || player.isShiftKeyDown() || !(world instanceof ServerLevel smeltSl)) {
            return;
        }

        // Drops are computed as the game would for this block, tool and player, so other tool
        // enchantments still shape what smelts.
        List<ItemStack> drops = Block.getDrops(
                state, smeltSl, pos,
                smeltSl.getBlockEntity(pos), player, mainHand
        );

        List<ItemStack> smeltedDrops = new ArrayList<>();
        boolean smeltedAny = false;

        for (ItemStack drop : drops) {
            // The recipe is matched against a single item and its output is scaled by the stack
            // count: 3 raw iron give 3 * 1 = 3 iron ingots.
            SingleRecipeInput smeltInput = new SingleRecipeInput(drop.copyWithCount(1));
            ItemStack result = smeltSl.recipeAccess()
                    .getRecipeFor(RecipeType.SMELTING, smeltInput, smeltSl)
                    .map(r -> r.value().assemble(smeltInput))
                    .orElse(ItemStack.EMPTY);
            // A drop with no smelting recipe, or one whose result is air, keeps its own copy, so
            // unsmeltable drops are never lost.
            if (!result.isEmpty() && result.getItem() != Blocks.AIR.asItem()) {
                ItemStack smelted = result.copy();
                smelted.setCount(result.getCount() * drop.getCount());
                smeltedDrops.add(smelted);
                smeltedAny = true;
            } else {
                smeltedDrops.add(drop.copy());
            }
        }

        // With no smeltable drop nothing is spawned and the block is left in place.
        if (smeltedAny) {
            for (ItemStack result : smeltedDrops) {
                ItemEntity drop = new ItemEntity(smeltSl, pos.getX(), pos.getY(), pos.getZ(), result);
                drop.setPickUpDelay(10);
                smeltSl.addFreshEntity(drop);
            }
            // Flag 3 both updates neighbors and sends the change to clients.
            world.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        }
    }

    private static void handleTunneling(
            LevelAccessor world, BlockPos pos, BlockState state,
            ItemStack mainHand, Player player, HolderLookup.RegistryLookup<Enchantment> enchReg
    ) {
        int lvl = enchantmentLevel(mainHand, enchReg, ModEnchantments.TUNNELING);
        // Sneaking turns tunneling off, and the tool must be right for the broken block itself.
        if (lvl <= 0 || player.isShiftKeyDown() || !mainHand.isCorrectToolForDrops(state)) {
            return;
        }

        // getDirection gives the horizontal facing: north or south clears the plane along x and y,
        // east or west the plane along z and y, always across the line of sight.
        Direction dir = player.getDirection();
        if (dir == Direction.NORTH || dir == Direction.SOUTH) {
            breakMatchingBlocks(world, pos, state, mainHand, lvl, true);
        } else {
            breakMatchingBlocks(world, pos, state, mainHand, lvl, false);
        }
    }

    private static void breakMatchingBlocks(
            LevelAccessor world, BlockPos origin, BlockState targetState,
            ItemStack tool, int radius, boolean useX
    ) {
        // Covers a (2 * radius + 1) square around the origin minus the center, which the player
        // breaks: level 1 gives 8 neighbors and level 2 gives 24.
        for (int horizontal = -radius; horizontal <= radius; horizontal++) {
            for (int vertical = -radius; vertical <= radius; vertical++) {
                if (horizontal == 0 && vertical == 0) {
                    continue;
                }
                BlockPos neighbor = useX
                        ? origin.offset(horizontal, vertical, 0)
                        : origin.offset(0, vertical, horizontal);
                BlockState neighborState = world.getBlockState(neighbor);
                // Only the same block type is taken, and only where the tool can harvest it.
                if (neighborState.getBlock() == targetState.getBlock()
                        && tool.isCorrectToolForDrops(neighborState)) {
                    // Drops are placed at the origin, so items from the whole area gather at the
                    // broken block; no block entity is passed.
                    Block.dropResources(neighborState, world, origin, null);
                    // Drops are already spawned, so destroyBlock is told not to drop again, which
                    // would duplicate them.
                    world.destroyBlock(neighbor, false);
                }
            }
        }
    }

    private static void handleFarmer(LevelAccessor world, BlockPos pos, Player player) {
        // Same lookup as mainHandLevel, written inline here.
        int lvl = world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(ModEnchantments.FARMER)
                .map(player.getMainHandItem()::getEnchantmentLevel)
                .orElse(0);
        // The configured chance scales with level and is capped at 100 by rollPercent: 10 percent
        // at level 3 gives 30 percent.
        if (lvl > 0 && rollPercent(ModConfig.farmerSeedDropChance.get() * lvl)
                && world instanceof ServerLevel sl) {
            ItemEntity drop = new ItemEntity(sl, pos.getX(), pos.getY(), pos.getZ(), randomSeed());
            drop.setPickUpDelay(10);
            sl.addFreshEntity(drop);
        }
    }

    // ─── helpers ─────────────────────────────────────────────────────────────────────────────────────────────

    private static boolean rollPercent(double chance) {
        // A fresh random source per call; the roll is in [0, 100), so a chance of 0 or less never
        // passes and 100 or more always does.
        return Mth.nextDouble(RandomSource.create(), 0.0, 100.0) < Math.clamp(chance, 0, 100);
    }

    private static ItemStack randomOre() {
        // Both ends are inclusive, so there are ten outcomes at 1 in 10 each, with 9 going to the
        // default.
        return switch (Mth.nextInt(RandomSource.create(), 0, 9)) {
            case 0 -> new ItemStack(Items.COAL);
            case 1 -> new ItemStack(Items.IRON_INGOT);
            case 2 -> new ItemStack(Items.COPPER_INGOT);
            case 3 -> new ItemStack(Items.GOLD_INGOT);
            case 4 -> new ItemStack(Items.DIAMOND);
            case 5 -> new ItemStack(Items.EMERALD);
            case 6 -> new ItemStack(Items.AMETHYST_SHARD);
            case 7 -> new ItemStack(Items.GOLD_NUGGET);
            case 8 -> new ItemStack(Items.IRON_NUGGET);
            default -> new ItemStack(Items.REDSTONE);
        };
    }

    private static ItemStack randomSeed() {
        // Five inclusive outcomes, each 1 in 5, with 4 going to the default.
        return switch (Mth.nextInt(RandomSource.create(), 0, 4)) {
            case 0 -> new ItemStack(Items.WHEAT_SEEDS);
            case 1 -> new ItemStack(Items.PUMPKIN_SEEDS);
            case 2 -> new ItemStack(Items.TORCHFLOWER_SEEDS);
            case 3 -> new ItemStack(Items.MELON_SEEDS);
            default -> new ItemStack(Items.BEETROOT_SEEDS);
        };
    }
}
