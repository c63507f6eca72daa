package app.lambdas;

import b.q_2;

import x0.M0_2;
import x0.W_2;

public final class LazyBackCallback extends q_2 {
    public final M0_2 callbackProvider;

    public LazyBackCallback(boolean z, W_2 callbackProvider) {
        super(z);
        this.callbackProvider = callbackProvider;
    }

    /**
     * Reads the provider's value on every call instead of keeping it from construction.
     */
    @Override // b.q_2
    public final void a() {
        ((Z2.a_2) this.callbackProvider.getValue()).invoke();
    }
}
