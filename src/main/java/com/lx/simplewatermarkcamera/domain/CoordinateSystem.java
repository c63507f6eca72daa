package com.lx.simplewatermarkcamera.domain;

import b3.a_2;

public enum CoordinateSystem {
    WGS84("WGS84坐标系"),
    GCJ02("GCJ02坐标系"),
    BD09("BD09坐标系");
    private static final T2.a_2 $ENTRIES = a_2.w(values());
    /**
     * This is display text only. The constant, not its label, identifies the system.
     */
    private final String label;

    CoordinateSystem(String label) {
        this.label = label;
    }

    public static T2.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
