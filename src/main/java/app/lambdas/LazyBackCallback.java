/*
 * Back-press callback that, on each back press, reads the current value of callbackProvider, casts
 * it to Function0 and invokes it, so the action run is whatever the provider holds at that moment.
 */
package app.lambdas;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function0;

import x0.M0_2;
import x0.W_2;

public final class LazyBackCallback extends OnBackPressedCallback {
    public final M0_2 callbackProvider;

    public LazyBackCallback(boolean enabled, W_2 callbackProvider) {
        super(enabled);
        this.callbackProvider = callbackProvider;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        ((Function0) this.callbackProvider.getValue()).invoke();
    }
}
