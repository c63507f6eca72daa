/*
 * Three text size presets, each pairing a scale factor with a display label. Medium is 1.0, so a
 * size of 20 multiplied by scale becomes 15.6 at Small and 25.6 at Large.
 */
package com.lx.simplewatermarkcamera.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FontSizeLevel {
    Small(0.78f, "小"),
    Medium(1.0f, "标准"),
    Large(1.28f, "大");
    private static final EnumEntries<FontSizeLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;
    private final float scale;

    FontSizeLevel(float scale, String label) {
        this.scale = scale;
        this.label = label;
    }

    public static EnumEntries<FontSizeLevel> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }

    public final float getScale() {
        return this.scale;
    }
}
