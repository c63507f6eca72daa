/*
 * Two render modes, Preview and Photo. getEntries returns them as a cached list in declaration
 * order.
 */
package com.lx.simplewatermarkcamera.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RenderMode {
    Preview,
    Photo;
    private static final EnumEntries<RenderMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RenderMode> getEntries() {
        return $ENTRIES;
    }
}
