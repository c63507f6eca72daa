package com.lx.simplewatermarkcamera.domain;

import b3.a_2;

public enum OpacityLevel {
    Full(1.0f, "100%"),
    High(0.85f, "85%"),
    Medium(0.7f, "70%"),
    Low(0.55f, "55%");
    private static final T2.a_2 $ENTRIES = a_2.w(values());
    private final float alpha;
    private final String label;

    /**
     * The label is the alpha shown as a percentage, for example 0.85 as "85%". Edit both together.
     */
    OpacityLevel(float alpha, String label) {
        this.alpha = alpha;
        this.label = label;
    }

    public static T2.a_2 getEntries() {
        return $ENTRIES;
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final String getLabel() {
        return this.label;
    }
}
