package app.padding;

import Q0.q_2;

import d0.A_2;
import d0.l0_2;
import d0.m0_2;

import x0.M0_2;
import x0.m_2;
import x0.n_2;

public abstract class ColorAnimations {

    public static final M0_2 rememberColorAnimation(long color, A_2 animationSpec, n_2 composer) {
        R0.c_2 colorSpace = q_2.f(color);
        x0.q_2 composerImpl = (x0.q_2) composer;
        boolean changed = composerImpl.g(colorSpace);
        Object remembered = composerImpl.N();
        // The converter is rebuilt only when the color space changed or nothing is remembered yet.
        // Otherwise the stored one is reused.
        if (changed || remembered == m_2.a) {
            R0.c_2 targetColorSpace = q_2.f(color);
            ColorConversions forward = ColorConversions.FORWARD;
            E1.d_2 backward = new E1.d_2(11, targetColorSpace);
            l0_2 unusedConverter = m0_2.a;
            l0_2 newConverter = new l0_2(forward, backward);
            composerImpl.g0(newConverter);
            remembered = newConverter;
        }
        l0_2 converter = (l0_2) remembered;
        return d0.h_2.a(new q_2(color), converter, animationSpec, "ColorAnimation", null, composerImpl, 384);
    }
}
