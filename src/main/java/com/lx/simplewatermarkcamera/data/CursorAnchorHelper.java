/*
 * Static helper that adds one visible line's left, top, right and bottom bounds to a
 * CursorAnchorInfo.Builder.
 */
package com.lx.simplewatermarkcamera.data;

import android.view.inputmethod.CursorAnchorInfo;

public abstract class CursorAnchorHelper {

    public static void addLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
