// Stand-in for what the game and FML do to load a mod: finds it in neoforge.mods.toml, constructs it, registers
// its subscribers, loads its config, fires registration and data generation, and serves the data to a level.
package net.neoforged.fml;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EnchantmentTagsProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StandInHost {
    private static final Logger LOGGER = LoggerFactory.getLogger(StandInHost.class);

    /** The game's own registries: every minecraft: key resolves, to an entry whose data the stand-in does not hold. */
    private static final HolderLookup.Provider VANILLA = new HolderLookup.Provider() {
        @Override
        public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registry) {
            return key -> key.identifier().getNamespace().equals("minecraft")
                    ? Optional.of(new Holder.Reference<>(key, null)) : Optional.empty();
        }
    };

    private final ModContainer container;
    private final Path configDir;
    private final RegistryAccess registered = new RegistryAccess();
    private RegistryAccess generated = new RegistryAccess();
    private final Map<TagKey<Enchantment>, List<ResourceKey<Enchantment>>> tags = new LinkedHashMap<>();

    private StandInHost(String modId, Path gameDir) {
        this.container = new ModContainer(modId);
        this.configDir = gameDir.resolve("config");
    }

    public static StandInHost start(Class<?> modClass, Path gameDir) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        if (!declaredModIds(modClass.getClassLoader()).contains(modId)) {
            throw new IllegalStateException("No META-INF/neoforge.mods.toml declares the mod " + modId);
        }
        StandInHost host = new StandInHost(modId, gameDir);
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        // Only this constructor shape is looked up; FML also accepts others, such as one with no
        // arguments or one that takes a Dist.
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, host.container);
        registerSubscribers(modClass, modBus);
        host.loadConfigs();

        modBus.post(new RegisterEvent(host.registered));
        DataGenerator generator = new DataGenerator(new PackOutput(gameDir.resolve("generated")));
        // Fires data gathering on every start; the game fires it only in a data-generation run.
        modBus.post(new GatherDataEvent.Server(generator, CompletableFuture.completedFuture(VANILLA)));
        generator.run();
        for (DataProvider provider : generator.getProviders()) {
            if (provider instanceof DatapackBuiltinEntriesProvider entries) {
                // The world takes these entries straight from the provider, whereas the game loads
                // the files the run wrote as a data pack.
                host.generated = entries.getEntries();
            } else if (provider instanceof EnchantmentTagsProvider tagsProvider) {
                host.tags.putAll(tagsProvider.getTags());
            }
        }
        return host;
    }

    private static Set<String> declaredModIds(ClassLoader loader) throws Exception {
        Set<String> ids = new HashSet<>();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            try (InputStream in = url.openStream()) {
                List<Config> mods = new TomlParser().parse(in).getOrElse("mods", List.of());
                mods.forEach(mod -> ids.add(mod.get("modId")));
            }
        }
        return ids;
    }

    /** Each @EventBusSubscriber class in the mod's folder or jar goes on the bus that its events are posted on. */
    private static void registerSubscribers(Class<?> modClass, IEventBus modBus) throws Exception {
        Path location = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path root = Files.isDirectory(location) ? location : FileSystems.newFileSystem(location).getPath("/");
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path file : classFiles) {
            String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
            Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, modClass.getClassLoader());
            // Ignores modid and side; FML registers a subscriber only when its modid, defaulting
            // to the mod's own, matches and the running side is one it lists.
            if (type.isAnnotationPresent(EventBusSubscriber.class)) {
                boolean onModBus = Arrays.stream(type.getDeclaredMethods())
                        .filter(method -> method.isAnnotationPresent(SubscribeEvent.class))
                        .map(Method::getParameterTypes)
                        .anyMatch(parameters -> IModBusEvent.class.isAssignableFrom(parameters[0]));
                (onModBus ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
    }

    /**
     * Loads each registered config from config/modid-type.toml: writes the defaults where the file is missing, and
     * sets a value that is missing, not a number or out of its range back to its default, as NeoForge does.
     */
    public void loadConfigs() throws Exception {
        Files.createDirectories(configDir);
        for (ModConfig config : container.getConfigs()) {
            Path file = configDir.resolve(config.fileName());
            boolean existed = Files.exists(file);
            try (CommentedFileConfig toml = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().sync().build()) {
                if (existed) {
                    toml.load();
                }
                boolean corrected = !existed;
                // Reads only double values here; NeoForge specs also hold ints, booleans, strings,
                // enums and lists.
                for (ModConfigSpec.DoubleValue value : config.spec().getValues()) {
                    Object raw = toml.get(value.getPath());
                    if (raw instanceof Number number && value.isInRange(number.doubleValue())) {
                        value.set(number.doubleValue());
                        continue;
                    }
                    if (existed) {
                        LOGGER.warn("Config {}: {} is {}, not a number in its range; set back to its default {}",
                                file, value.getPath(), raw, value.getDefault());
                    }
                    value.set(value.getDefault());
                    toml.set(value.getPath(), value.getDefault());
                    toml.setComment(value.getPath(), value.getComment());
                    corrected = true;
                }
                if (corrected) {
                    toml.save();
                }
            }
        }
    }

    /** A world whose registries hold the generated entries, as the game's world sees them. */
    public ServerLevel createLevel() {
        return new ServerLevel(generated);
    }

    public RegistryAccess getRegistered() {
        return registered;
    }

    public Map<TagKey<Enchantment>, List<ResourceKey<Enchantment>>> getTags() {
        return tags;
    }

    public Path getConfigFile(ModConfig config) {
        return configDir.resolve(config.fileName());
    }

    public ModContainer getContainer() {
        return container;
    }

    /** Starts the mod class named by the first argument in the working folder and prints what it loaded. */
    public static void main(String[] args) throws Exception {
        StandInHost host = start(Class.forName(args[0]), Path.of(""));
        System.out.println("Mod: " + host.container.getModId());
        for (ModConfig config : host.container.getConfigs()) {
            System.out.println("Config: " + host.getConfigFile(config).toAbsolutePath());
            config.spec().getValues().forEach(value -> System.out.println("  " + value.getPath() + " = " + value.get()));
        }
        if (host.registered.has(Registries.MOB_EFFECT)) {
            host.registered.lookupOrThrow(Registries.MOB_EFFECT).listElements().forEach(effect ->
                    System.out.println("Effect: " + effect.key() + " (" + effect.value().getClass().getSimpleName() + ")"));
        }
        if (host.generated.has(Registries.ENCHANTMENT)) {
            host.generated.lookupOrThrow(Registries.ENCHANTMENT).listElements().forEach(enchantment -> {
                Enchantment.EnchantmentDefinition definition = enchantment.value().definition();
                System.out.printf("Enchantment: %s, weight %d, max level %d, slots %s, exclusive with %s%n", enchantment.key(),
                        definition.weight(), definition.maxLevel(), definition.slots(), enchantment.value().exclusiveSet());
            });
        }
        host.tags.forEach((tag, keys) -> System.out.println("Tag: " + tag + " (" + keys.size() + ") " + keys));
    }
}
