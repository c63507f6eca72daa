/*
 * Three states for where weather data came from: Network, Cache or Unavailable. getEntries returns
 * them in that order.
 */
package com.lx.simplewatermarkcamera.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WeatherSource {
    Network,
    Cache,
    Unavailable;

    private static final EnumEntries<WeatherSource> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WeatherSource> getEntries() {
        return $ENTRIES;
    }
}
