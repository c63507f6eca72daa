package input.rotary;

import J0.n_2;

import kotlin.jvm.functions.Function1;

import g1.l_2;

/**
 * Holds two mutable node references and has no logic of its own.
 */
public final class ViewNodeHolder extends n_2 implements l_2 {
    public Function1 contentNode;
    public Function1 overlayNode;
}
