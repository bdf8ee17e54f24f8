// Stand-in for NeoForge's ModConfigSpec: named number values with a range, a default and a comment.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {
    private final List<DoubleValue> values;

    private ModConfigSpec(List<DoubleValue> values) {
        this.values = List.copyOf(values);
    }

    public List<DoubleValue> getValues() {
        return values;
    }

    public static class Builder {
        private final List<DoubleValue> values = new ArrayList<>();
        private String comment = "";

        /** The comment goes with the next value defined. */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(path, comment, defaultValue, min, max);
            values.add(value);
            comment = "";
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class DoubleValue {
        private final String path;
        private final String comment;
        private final double defaultValue;
        private final double min;
        private final double max;
        private double value;

        private DoubleValue(String path, String comment, double defaultValue, double min, double max) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.value = defaultValue;
        }

        public String getPath() {
            return path;
        }

        /** The comment written above the value, with its range. */
        public String getComment() {
            return comment + "\nRange: " + min + " ~ " + max;
        }

        public double getDefault() {
            return defaultValue;
        }

        public boolean isInRange(double candidate) {
            return candidate >= min && candidate <= max;
        }

        /** The loaded value; the default until a config file is loaded. */
        public Double get() {
            return value;
        }

        public void set(double value) {
            this.value = value;
        }
    }
}
