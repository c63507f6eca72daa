package com.lx.simplewatermarkcamera.domain;

import b3.a_2;

public enum RenderMode {
    Preview,
    Photo;
    /**
     * Built once at class load from values().
     */
    private static final T2.a_2 $ENTRIES = a_2.w(values());

    public static T2.a_2 getEntries() {
        return $ENTRIES;
    }
}
