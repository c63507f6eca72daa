/*
 * Four opacity presets, each pairing an alpha from 1.0 down to 0.55 with a percent label.
 * getEntries lists them from most to least opaque.
 */
package com.lx.simplewatermarkcamera.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OpacityLevel {
    /**
     * Each label is a separate literal, so changing an alpha means updating its label by hand.
     */
    Full(1.0f, "100%"),
    High(0.85f, "85%"),
    Medium(0.7f, "70%"),
    Low(0.55f, "55%");
    private static final EnumEntries<OpacityLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final float alpha;
    private final String label;

    OpacityLevel(float alpha, String label) {
        this.alpha = alpha;
        this.label = label;
    }

    public static EnumEntries<OpacityLevel> getEntries() {
        return $ENTRIES;
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final String getLabel() {
        return this.label;
    }
}
