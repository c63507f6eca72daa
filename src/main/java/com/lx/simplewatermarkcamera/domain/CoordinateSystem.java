/*
 * Three coordinate systems, each holding a fixed display label that getLabel returns. getEntries
 * lists them in declaration order: WGS84, GCJ02, BD09.
 */
package com.lx.simplewatermarkcamera.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CoordinateSystem {
    WGS84("WGS84坐标系"),
    GCJ02("GCJ02坐标系"),
    BD09("BD09坐标系");
    private static final EnumEntries<CoordinateSystem> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    CoordinateSystem(String label) {
        this.label = label;
    }

    public static EnumEntries<CoordinateSystem> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
