// Stand-in for the game and Forge's loader: loads RotaVision as Forge does, then plays the player's part, one typed line at a time.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.lannero.rotavision.RotaVision;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    private static final FMLJavaModLoadingContext CONTEXT = new FMLJavaModLoadingContext();
    private static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    private static final List<KeyMapping> KEYS = new ArrayList<>();
    private static final Map<Block, BlockItem> ITEMS = new HashMap<>();
    private static final Minecraft GAME = Minecraft.m_91087_();

    /**
     * The game's entry point parses launch options and opens a window; this one ignores its
     * arguments, boots in the current folder and runs each line read from standard input.
     */
    public static void main(String[] args) throws Exception {
        boot(Path.of("."));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) run(line);
    }

    public static void boot(Path gameFolder) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        new RotaVision(CONTEXT);
        // Forge finds subscribers from its scan of the mod file; here only class files in
        // RotaVision's package folder are checked, and only client ones are registered.
        try (Stream<Path> files = Files.list(Path.of(RotaVision.class.getResource("RotaVision.class").toURI()).getParent())) {
            for (Path file : files.sorted().toList()) {
                Class<?> type = Class.forName(RotaVision.class.getPackageName() + "." + file.getFileName().toString().replace(".class", ""));
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? CONTEXT.getModEventBus() : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        }
        loadConfigs(gameFolder);
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        CONTEXT.getModEventBus().post(keys);
        KEYS.addAll(keys.mappings);
        System.out.println("Keys: " + KEYS.stream().map(key -> key.name + " = " + (char) key.key).collect(Collectors.joining(", ")));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
        System.out.println("Commands: /" + String.join(", /", COMMANDS.roots.keySet()));
        join();
    }

    public static void loadConfigs(Path gameFolder) {
        String modId = RotaVision.class.getAnnotation(Mod.class).value();
        for (ModConfig config : ModLoadingContext.get().configs) {
            config.spec().load(gameFolder.resolve("config").resolve(modId + "-" + config.type().name().toLowerCase(Locale.ROOT) + ".toml"));
            CONTEXT.getModEventBus().post(new ModConfigEvent());
        }
    }

    public static void join() {
        Map<BlockPos, BlockState> blocks = new HashMap<>();
        UUID id = UUID.randomUUID();
        // Client and server levels share one block map, so server writes show on the client at
        // once, with none of the game's syncing.
        GAME.f_91073_ = new Level(true, blocks);
        GAME.f_91074_ = new Player(id, GAME.f_91073_);
        GAME.serverPlayer = new ServerPlayer(id, new Level(false, blocks));
        GAME.f_91077_ = null;
        GAME.f_91063_.m_109153_().position = new Vec3(0.5, 65.62, 0.5);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(GAME.f_91074_, GAME.f_91073_));
    }

    public static void run(String line) {
        if (line.isBlank()) return;
        String[] words = line.trim().split(" +");
        System.out.println("> " + line);
        try {
            switch (words[0]) {
                case "hold" -> hold(words[1]);
                case "look" -> look(new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])),
                        Direction.valueOf(words[4].toUpperCase(Locale.ROOT)));
                case "press" -> press(words[1]);
                case "use" -> use();
                case "render" -> render();
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException("not a line this launcher knows");
                    COMMANDS.execute(line.substring(1), new CommandSourceStack(GAME.serverPlayer));
                }
            }
        } catch (RuntimeException e) {
            System.out.println("Cannot do '" + line + "': " + e.getMessage());
        }
    }

    /**
     * The game ticks continuously; here one START and one END tick run only after a hold or press
     * line.
     */
    private static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private static void hold(String name) {
        Block block = Blocks.BY_NAME.get(name);
        if (block == null) throw new IllegalArgumentException("no block called " + name);
        GAME.f_91074_.mainHand = GAME.serverPlayer.mainHand = new ItemStack(ITEMS.computeIfAbsent(block, BlockItem::new), 64);
        tick();
    }

    private static void look(BlockPos pos, Direction face) {
        GAME.f_91077_ = new BlockHitResult(pos, face);
        Vec3 eye = GAME.f_91063_.m_109153_().m_90583_();
        double dx = pos.m_123341_() + 0.5 - eye.f_82479_, dz = pos.m_123343_() + 0.5 - eye.f_82481_;
        // The game takes facing from the player's yaw; here it comes from the larger horizontal
        // offset from eye to block centre: look 0 63 2 gives dx 0 and dz 2, so SOUTH.
        GAME.f_91074_.facing = GAME.serverPlayer.facing = Math.abs(dx) > Math.abs(dz)
                ? (dx > 0 ? Direction.EAST : Direction.WEST) : (dz > 0 ? Direction.SOUTH : Direction.NORTH);
    }

    private static void press(String key) {
        KeyMapping mapping = KEYS.stream().filter(k -> String.valueOf((char) k.key).equalsIgnoreCase(key)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no key mapping on " + key));
        mapping.press();
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
        tick();
    }

    private static void use() {
        if (!(GAME.f_91077_ instanceof BlockHitResult hit)) throw new IllegalStateException("nothing is aimed at");
        ServerPlayer player = GAME.serverPlayer;
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(GAME.f_91074_, InteractionHand.MAIN_HAND, hit));
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, hit);
        ItemStack stack = player.m_21205_();
        if (MinecraftForge.EVENT_BUS.post(event)) {
            System.out.println("Use: " + event.getCancellationResult() + ", " + stack.count + " left in hand");
            return;
        }
        Level level = player.m_9236_();
        BlockPlaceContext context = new BlockPlaceContext(player, InteractionHand.MAIN_HAND, stack, hit);
        BlockPos pos = context.m_8083_();
        BlockState state = stack.m_41720_() instanceof BlockItem item && !stack.m_41619_() ? item.m_40614_().m_5573_(context) : null;
        if (state == null || !level.m_8055_(pos).m_60629_(context) || !player.m_36204_(pos, hit.m_82434_(), stack)) {
            System.out.println("Use: nothing placed");
            return;
        }
        BlockSnapshot snapshot = BlockSnapshot.create(level.m_46472_(), level, pos);
        level.m_7731_(pos, state, 11);
        // The result is ignored, so a cancelled place event leaves the block set, whereas Forge's
        // item placement restores the snapshot.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(snapshot, player));
        stack.m_41774_(1);
        System.out.println("Use: placed, " + stack.count + " left in hand");
    }

    private static void render() {
        MultiBufferSource.BufferSource buffers = GAME.m_91269_().m_110104_();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES, new PoseStack(), 0.0F));
        buffers.m_109911_();
        if (buffers.drawn.isEmpty()) System.out.println("[frame] nothing drawn");
        buffers.drawn.forEach((type, vertices) -> {
            float[] v = vertices.get(0);
            System.out.printf(Locale.ROOT, "[frame] %s %s: %d vertices, first at %.3f %.3f %.3f, colour %d %d %d %d%n", type.name(),
                    type.state().textureState().texture().map(Object::toString).orElse("(no texture)"), vertices.size(),
                    v[0], v[1], v[2], (int) v[3], (int) v[4], (int) v[5], (int) v[6]);
        });
        buffers.drawn.clear();
    }
}
