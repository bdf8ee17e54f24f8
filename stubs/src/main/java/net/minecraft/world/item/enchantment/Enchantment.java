// Stand-in for Minecraft's Enchantment: the data an enchantment is defined by.
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;

public record Enchantment(Component description, EnchantmentDefinition definition,
                          HolderSet<Enchantment> exclusiveSet, DataComponentMap effects) {
    public static Cost dynamicCost(int base, int perLevelAboveFirst) {
        return new Cost(base, perLevelAboveFirst);
    }

    public record EnchantmentDefinition(HolderSet<Item> supportedItems, Optional<HolderSet<Item>> primaryItems,
                                        int weight, int maxLevel, Cost minCost, Cost maxCost, int anvilCost,
                                        List<EquipmentSlotGroup> slots) {
    }

    /**
     * Has no calculate method here; in Minecraft that method gives base plus perLevelAboveFirst
     * times (level minus 1).
     */
    public record Cost(int base, int perLevelAboveFirst) {
    }
}
