/*
 * Three image enhancement presets, each pairing a saturation factor and a contrast factor with a
 * display label. Off uses 1.0 for both, so multiplying by it leaves a value unchanged.
 */
package com.lx.simplewatermarkcamera.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EnhanceLevel {
    Off(1.0f, 1.0f, "关"),
    Standard(1.15f, 1.05f, "标准"),
    Strong(1.28f, 1.12f, "强");
    private static final EnumEntries<EnhanceLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final float contrast;
    private final String label;
    private final float saturation;

    /**
     * The constructor takes saturation before contrast. For example, Standard means saturation
     * 1.15 and contrast 1.05, and Strong means 1.28 and 1.12.
     */
    EnhanceLevel(float saturation, float contrast, String label) {
        this.saturation = saturation;
        this.contrast = contrast;
        this.label = label;
    }

    public static EnumEntries<EnhanceLevel> getEntries() {
        return $ENTRIES;
    }

    public final float getContrast() {
        return this.contrast;
    }

    public final String getLabel() {
        return this.label;
    }

    public final float getSaturation() {
        return this.saturation;
    }
}
