package input.rotary;

import J0.n_2;

import Z2.c_2;

import g1.l_2;

/**
 * Holds two mutable node references and has no logic of its own.
 */
public final class ViewNodeHolder extends n_2 implements l_2 {
    public c_2 contentNode;
    public c_2 overlayNode;
}
