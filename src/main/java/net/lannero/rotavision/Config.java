/*
 * Defines two boolean options in a Forge config spec and copies their values into public static
 * fields each time a config event fires, so other code such as ClientEvents reads plain fields.
 */
package net.lannero.rotavision;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "rotavision", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Every option must be defined on the builder before SPEC is built from it below.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.BooleanValue DEFAULT_ENABLED = BUILDER
            .comment("Should RotaVision be enabled by default when a player joins?")
            .define("defaultEnabled", true);

    private static final ForgeConfigSpec.BooleanValue SHOW_MESSAGES = BUILDER
            .comment("Should the 'Rotated' action bar message be shown?")
            .define("showRotationMessages", true);

    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * These stay false, whatever their configured defaults, until onLoad first runs.
     */
    public static boolean defaultEnabled;
    public static boolean showRotationMessages;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // Runs on any ModConfigEvent, so a reload also refreshes both fields.
        defaultEnabled = DEFAULT_ENABLED.get();
        showRotationMessages = SHOW_MESSAGES.get();
    }
}
