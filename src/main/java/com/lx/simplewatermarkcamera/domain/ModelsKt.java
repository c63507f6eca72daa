/*
 * Two capture mode constants, 0 and 1, named for maximum quality and minimum latency.
 */
package com.lx.simplewatermarkcamera.domain;

public final class ModelsKt {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
}
