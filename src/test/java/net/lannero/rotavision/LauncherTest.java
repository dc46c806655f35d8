/*
 * Plays the mod end to end through Main's launcher and checks what it prints: loading, the R and H
 * keys, both commands, config files, server placement and the ghost render. boot runs once for the
 * class and its output is kept. join runs before each test, giving a new player UUID and an empty
 * world, after which the tests expect the rotation index to be 1.
 */
package net.lannero.rotavision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LauncherTest {
    private static String bootOutput;

    private interface Action { void run() throws Exception; }

    /**
     * System.out is restored in finally, so a failing action cannot leave later output going into
     * the buffer.
     */
    private static String capture(Action action) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(console);
        }
        return printed.toString();
    }

    /**
     * Main.run echoes each line as "> line" and prints a RuntimeException rather than throwing it,
     * so a failed line shows only in the returned text.
     */
    private static String play(String... lines) throws Exception {
        return capture(() -> { for (String line : lines) Main.run(line); });
    }

    private static UUID player() {
        return Minecraft.m_91087_().f_91074_.m_20148_();
    }

    private static int index() {
        return ClientEvents.ClientForgeEvents.rotationIndex;
    }

    /**
     * One line per block the server writes: a placed bed gives two, foot then head.
     */
    private static long blocksSet(String output) {
        return output.lines().filter(line -> line.startsWith("[server] set")).count();
    }

    @BeforeAll
    static void boot(@TempDir Path gameFolder) throws Exception {
        bootOutput = capture(() -> Main.boot(gameFolder));
    }

    @BeforeEach
    void join() {
        Main.join();
    }

    @Test
    void loadingLogsAndRegistersTheKeysAndCommands() {
        assertTrue(bootOutput.contains("RotaVision: Fully initialized"));
        assertTrue(bootOutput.contains("Keys: key.rotavision.rotate = R, key.rotavision.toggle = H"));
        assertTrue(bootOutput.contains("Commands: /rotavision, /rv"));
    }

    @Test
    void theConfigFileSetsTheDefaults(@TempDir Path gameFolder) throws Exception {
        Path file = Files.createDirectory(gameFolder.resolve("config")).resolve("rotavision-common.toml");
        try {
            // With defaultEnabled false the ghost starts off, so R shows no message, the index
            // stays 1 and use sets one block line. The next write replaces the whole file, so only
            // showRotationMessages is off and R turns the index to 2 silently.
            Files.writeString(file, "defaultEnabled = false\n");
            Main.loadConfigs(gameFolder);
            // Each load is followed by a join, so the checks run on a player who joined under the
            // new values.
            Main.join();
            String off = play("hold oak_stairs", "press R", "look 0 63 2 up", "use");
            assertFalse(off.contains("Rotated"));
            assertEquals(1, index());
            assertEquals(1, blocksSet(off));
            Files.writeString(file, "showRotationMessages = false\n");
            Main.loadConfigs(gameFolder);
            Main.join();
            assertFalse(play("hold oak_stairs", "press R").contains("Rotated"));
            assertEquals(2, index());
        } finally {
            // Removing the file and reloading brings the defaults back for the tests that share
            // this booted game.
            Files.delete(file);
            Main.loadConfigs(gameFolder);
        }
    }

    @Test
    void rTurnsRotatableBlocksOnlyAndTellsTheServer() throws Exception {
        assertTrue(play("hold oak_stairs", "press R").contains("[action bar] [RotaVision] Rotated"));
        assertEquals(2, index());
        assertEquals(2, RotaVision.PLAYER_ROTATIONS.get(player()));
        // Holding each new item resets the index to 1, and a refused R leaves it there.
        for (String block : List.of("stone", "lantern", "bell", "player_head")) {
            assertTrue(play("hold " + block, "press R").contains("This block cannot be rotated"), block);
            assertEquals(1, index());
        }
    }

    @Test
    void holdingAnotherItemOrJoiningResetsTheIndex() throws Exception {
        // The furnace resets the index from 3 to 1 on both sides; after one more R, join gives a
        // new player whose index and server entry are 1 again.
        play("hold oak_stairs", "press R", "press R", "hold furnace");
        assertEquals(1, index());
        assertEquals(1, RotaVision.PLAYER_ROTATIONS.get(player()));
        play("press R");
        Main.join();
        assertEquals(1, index());
        assertEquals(1, RotaVision.PLAYER_ROTATIONS.get(player()));
    }

    @Test
    void theServerPlacesBlocksTurnedAsChosenUnlessTheGhostIsOffOrAtZero() throws Exception {
        // The launcher first sets the stairs facing south, the way the player looks; the mod's
        // index 2 then overwrites them facing north.
        String stairs = play("hold oak_stairs", "press R", "look 0 63 2 up", "use");
        assertTrue(stairs.contains("[server] set 0 64 2 minecraft:oak_stairs[facing=south,half=bottom]\n"
                + "[server] set 0 64 2 minecraft:oak_stairs[facing=north,half=bottom]"));
        assertTrue(play("hold chest", "press R", "look 1 63 2 up", "use").contains("[server] set 1 64 2 minecraft:chest[facing=north,type=single]"));
        assertEquals(1, blocksSet(play("hold oak_log", "press H", "look 2 63 2 up", "use", "press H")));
        // Twenty-three more R presses bring the index round to 0, at which the server leaves the
        // log as placed, so again one set line.
        for (int i = 0; i < 23; i++) play("press R");
        assertEquals(0, index());
        assertEquals(1, blocksSet(play("look 3 63 2 up", "use")));
    }

    /**
     * Refuses any multi-block place event at z 11, the coordinate Main.look reads as z.
     */
    static class Claim {
        @SubscribeEvent
        void refuse(BlockEvent.EntityMultiPlaceEvent event) { event.setCanceled(event.getPos().m_123343_() == 11); }
    }

    @Test
    void bedsArePlacedWholeOrNotAtAll() throws Exception {
        // Facing north, the foot takes the aimed square at z 3 and the head the square north of it
        // at z 2, and one bed leaves the stack.
        String bed = play("hold red_bed", "press R", "look 0 63 3 up", "use");
        assertTrue(bed.contains("[server] set 0 64 3 minecraft:red_bed[facing=north,part=foot]\n"
                + "[server] set 0 64 2 minecraft:red_bed[facing=north,part=head]\n"
                + "[sound] minecraft:block.red_bed.place at 0 64 3, volume 1.0, pitch 0.8\n"
                + "Use: SUCCESS, 63 left in hand"));
        // The stone at 0 64 6 gives the only set line: the bed aimed at z 7 needs that square for
        // its head, so it fails and keeps all 64.
        String blocked = play("hold stone", "look 0 63 6 up", "use", "hold red_bed", "press R", "look 0 63 7 up", "use");
        assertTrue(blocked.endsWith("Use: FAIL, 64 left in hand\n"));
        assertEquals(1, blocksSet(blocked));
        MinecraftForge.EVENT_BUS.register(new Claim());
        // Aimed at z 11, the refused event ends with the head's square at z 10 set to air and the
        // stack kept.
        assertTrue(play("look 0 63 11 up", "use").endsWith("set 0 64 10 minecraft:air\nUse: FAIL, 64 left in hand\n"));
        Minecraft.m_91087_().serverPlayer.mayBuild = false;
        play("look 0 63 9 up");
        assertEquals("> use\nUse: FAIL, 64 left in hand\n", play("use"));
    }

    @Test
    void hSwitchesTheGhostForThePlayer() throws Exception {
        assertTrue(play("press H").contains("[action bar] [RotaVision] Ghost is now OFF"));
        assertFalse(RotaVision.isEnabledFor(player()));
        assertTrue(play("press H").contains("Ghost is now ON"));
        assertTrue(RotaVision.isEnabledFor(player()));
    }

    @Test
    void bothToggleCommandsSwitchTheGhostAndAnswer() throws Exception {
        assertTrue(play("/rotavision toggle").contains("[chat] [RotaVision] Ghost is now DISABLED for you."));
        assertFalse(RotaVision.isEnabledFor(player()));
        assertTrue(play("/rv toggle").contains("Ghost is now ENABLED for you."));
        assertTrue(RotaVision.isEnabledFor(player()));
    }

    @Test
    void theGhostShowsTheTurnedBlockWhereItWouldBePlaced() throws Exception {
        // The ghost's first vertex is the block at 0 64 2 minus the camera at 0.5 65.62 0.5,
        // giving -0.500 -1.620 1.500.
        assertTrue(play("hold oak_stairs", "press R", "look 0 63 2 up", "render").contains(
                "[frame] model of minecraft:oak_stairs[facing=north,half=bottom]\n[frame] entity_translucent_cull "
                + "minecraft:textures/atlas/blocks.png: 24 vertices, first at -0.500 -1.620 1.500, colour 255 255 255 128"));
        // Stone now fills the aimed square, so the same ghost is drawn red with alpha 160.
        assertTrue(play("hold stone", "use", "hold oak_stairs", "press R", "render").contains("first at -0.500 -1.620 1.500, colour 255 40 40 160"));
        assertTrue(play("hold chest", "look 1 63 2 up", "render").contains("[frame] entity_translucent minecraft:textures/atlas/chest.png: 24 vertices"));
        assertTrue(play("press H", "render").contains("[frame] nothing drawn"));
    }
}
