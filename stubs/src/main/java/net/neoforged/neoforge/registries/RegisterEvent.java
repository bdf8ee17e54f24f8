// Stand-in for NeoForge's RegisterEvent: the time when deferred entries are created and registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private final RegistryAccess registries;

    public RegisterEvent(RegistryAccess registries) {
        this.registries = registries;
    }

    /** Creates the value and registers it under the key. */
    public <T> T register(ResourceKey<? extends Registry<T>> registryKey, ResourceKey<T> key, Supplier<? extends T> supplier) {
        T value = supplier.get();
        // Any registry key is accepted here; NeoForge's event ignores keys of other registries.
        registries.getOrCreate(registryKey).register(key, value);
        return value;
    }
}
