/*
 * Holds one shared layout-params object that sizes a view to wrap its content in both width and
 * height; the class cannot be instantiated.
 */
package app.lambdas;

import android.view.ViewGroup;

/**
 * Layout of the activity's compose content view: it wraps its content, as setContent's default.
 */
public final class ContentLayoutDefaults {
    private ContentLayoutDefaults() {
    }

    public static final ViewGroup.LayoutParams LAYOUT_PARAMS =
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
}
