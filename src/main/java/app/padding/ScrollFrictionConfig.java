/*
 * Reads the platform scroll friction once, at class initialization, and keeps it.
 */
package app.padding;

import android.view.ViewConfiguration;

public abstract class ScrollFrictionConfig {

    public static final float scrollFriction = ViewConfiguration.getScrollFriction();
}
