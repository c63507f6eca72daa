/*
 * Adapts a LauncherHolder to the e.c_2 launcher type: launch passes the argument to the holder,
 * which sends it to whatever launcher it holds at that moment, while unregister always throws.
 */
package app.lambdas;

import java.io.Serializable;

public final class LauncherForwarder extends e.c_2 {

    public final LauncherHolder holder;

    public LauncherForwarder(LauncherHolder launcherHolder) {
        this.holder = launcherHolder;
    }

    @Override // e.c_2
    public final void launch(Serializable serializable) {
        this.holder.launch(serializable);
    }

    @Override // e.c_2
    public final void unregister() {
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
