package net.melviza.nanohsadditionalenchants;

import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.StandInHost;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/** The mod, started once per JVM in the stand-in host, and the input the tests build as the game would. */
final class Game {
    /**
     * Starts once per JVM in static init. Every test shares its registries and config, so any
     * config change has to be undone.
     */
    static final StandInHost HOST = start();

    private static StandInHost start() {
        try {
            // A fresh temp directory per JVM keeps the written config files apart from other runs.
            return StandInHost.start(NanohsAdditionalEnchants.class, Files.createTempDirectory("game"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends Event> T post(T event) {
        // Returns the same event, so tests can read what the handlers changed.
        return NeoForge.EVENT_BUS.post(event);
    }

    /** A stack carrying the enchantment, whose holder comes from the level's registry. */
    static ItemStack enchanted(Level level, Item item, ResourceKey<Enchantment> key, int enchantmentLevel) {
        ItemStack stack = new ItemStack(item);
        // Throws if the key has no enchantment in the level's registry.
        stack.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key), enchantmentLevel);
        return stack;
    }

    static Player holding(ServerLevel level, Item item, ResourceKey<Enchantment> key, int enchantmentLevel) {
        Player player = new Player(level);
        player.setItemSlot(EquipmentSlot.MAINHAND, enchanted(level, item, key, enchantmentLevel));
        return player;
    }

    /** The attacker hits the target for this much. */
    static LivingDamageEvent.Pre hit(Entity attacker, LivingEntity target, float damage) {
        ServerLevel level = (ServerLevel) target.level();
        // Always uses the player attack damage type, whatever the attacker is, and records the
        // attacker as the cause.
        return post(new LivingDamageEvent.Pre(target, new DamageSource(level.holderOrThrow(DamageTypes.PLAYER_ATTACK), attacker), damage));
    }

    /** Runs the action with the config value set, then puts the value back. */
    static void withConfig(ModConfigSpec.DoubleValue value, double setting, Runnable action) {
        double before = value.get();
        value.set(setting);
        try {
            action.run();
        } finally {
            value.set(before);
        }
    }

    /** How many of 300 tries of a chance came true. */
    static int hits(BooleanSupplier trial) {
        int hits = 0;
        // 300 tries lets a test's bounds of 0 and 300 reject only a chance that never or always
        // comes true.
        for (int i = 0; i < 300; i++) {
            hits += trial.getAsBoolean() ? 1 : 0;
        }
        return hits;
    }
}
