// Stand-in for Minecraft's LivingEntity: health, effects, equipment and attributes.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    /**
     * Fixed here, while the game takes maximum health from an attribute.
     */
    private static final float MAX_HEALTH = 20;

    private float health = MAX_HEALTH;
    private DamageSource lastDamageSource;
    private final Map<ResourceKey<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<ResourceKey<Attribute>, AttributeInstance> attributes = new HashMap<>();

    public LivingEntity(Level level) {
        super(level);
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return MAX_HEALTH;
    }

    public void setHealth(float health) {
        this.health = Math.clamp(health, 0, getMaxHealth());
    }

    public void heal(float amount) {
        setHealth(health + amount);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        lastDamageSource = source;
        // Always takes the full amount, while the game also weighs armour, immunity and death.
        setHealth(health - amount);
        return true;
    }

    public DamageSource getLastDamageSource() {
        return lastDamageSource;
    }

    /** Replaces any instance of the same effect. */
    public boolean addEffect(MobEffectInstance instance) {
        // A plain replace, while the game merges the new instance with an existing one of the same
        // effect.
        effects.put(instance.getEffect().key(), instance);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect.key());
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect.key());
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return effects.remove(effect.key()) != null;
    }

    /** One game tick: ticks each effect and drops the ones that have ended. */
    public void tick() {
        tickCount++;
        effects.values().removeIf(instance -> !instance.tick(this));
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // Made on demand here, while the game returns null for an attribute the entity lacks.
        return attributes.computeIfAbsent(attribute.key(), key -> new AttributeInstance(attribute.value()));
    }
}
