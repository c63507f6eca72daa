/*
 * Three app screens as an enum. getEntries returns them as a cached EnumEntries list in
 * declaration order: Camera, Settings, Preview.
 */
package com.lx.simplewatermarkcamera;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum Screen {
    Camera,
    Settings,
    Preview,
    ;
    private static final EnumEntries<Screen> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Screen> getEntries() {
        return $ENTRIES;
    }
}
