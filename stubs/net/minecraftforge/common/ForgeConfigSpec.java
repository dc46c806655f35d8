// Stand-in for Forge's ForgeConfigSpec: boolean values read from a TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    private final List<BooleanValue> values;

    private ForgeConfigSpec(List<BooleanValue> values) { this.values = values; }

    public void load(Path file) {
        Config config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        for (BooleanValue value : values) value.value = config.getOrElse(value.key, value.defaultValue);
    }

    public static class Builder {
        private final List<BooleanValue> values = new ArrayList<>();

        /**
         * The comment is dropped here, while Forge writes it above the next defined value in the
         * config file.
         */
        public Builder comment(String comment) { return this; }

        public BooleanValue define(String key, boolean defaultValue) {
            BooleanValue value = new BooleanValue(key, defaultValue);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }

    public static class BooleanValue {
        private final String key;
        private final boolean defaultValue;
        private boolean value;

        private BooleanValue(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public boolean get() { return value; }
    }
}
