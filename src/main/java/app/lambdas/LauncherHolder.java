/*
 * Keeps a settable launcher reference and sends launch calls to it, throwing when none has been
 * assigned yet.
 */
package app.lambdas;

import kotlin.Unit;

import java.io.Serializable;

public final class LauncherHolder {

    public e.c_2 launcher;

    public final void launch(Serializable serializable) {
        Unit result;
        e.c_2 current = this.launcher;
        if (current != null) {
            current.launch(serializable);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        // result is null only when launcher was null, so a launch before launcher is set ends
        // here.
        if (result == null) {
            throw new IllegalStateException("Launcher has not been initialized".toString());
        }
    }
}
