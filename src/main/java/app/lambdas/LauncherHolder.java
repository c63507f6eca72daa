package app.lambdas;

import M2.n_2;

import java.io.Serializable;

public final class LauncherHolder {

    public e.c_2 launcher;

    /**
     * Forwards to the current launcher. Throws IllegalStateException while launcher is still null,
     * because result stays null then.
     */
    public final void launch(Serializable serializable) {
        n_2 result;
        e.c_2 current = this.launcher;
        if (current != null) {
            current.a(serializable);
            result = n_2.a;
        } else {
            result = null;
        }
        if (result == null) {
            throw new IllegalStateException("Launcher has not been initialized".toString());
        }
    }
}
