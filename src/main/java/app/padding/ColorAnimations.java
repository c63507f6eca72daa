/*
 * Animates a packed color value in a composition. It reads the color's ColorSpace and keeps a
 * TwoWayConverter in the composer's remembered slot. The converter is built from
 * ColorConversions.FORWARD and a backward conversion tied to that color space. The converter, the
 * target color and the given spec then go to d0.h_2.animateValueAsState under the label
 * "ColorAnimation", and the method returns the resulting value.
 */
package app.padding;

import Q0.q_2;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.ui.graphics.colorspace.ColorSpace;

import x0.M0_2;
import x0.m_2;
import x0.n_2;

public abstract class ColorAnimations {

    public static final M0_2 rememberColorAnimation(long color, AnimationSpec animationSpec, n_2 composer) {
        ColorSpace colorSpace = q_2.colorSpace(color);
        x0.q_2 composerImpl = (x0.q_2) composer;
        boolean changed = composerImpl.changed(colorSpace);
        Object remembered = composerImpl.rememberedValue();
        // The converter is rebuilt only when the color space differs from the last composition or
        // nothing is remembered yet. A new color in the same space reuses the cached converter.
        if (changed || remembered == m_2.Empty) {
            ColorSpace targetColorSpace = q_2.colorSpace(color);
            ColorConversions forward = ColorConversions.FORWARD;
            E1.d_2 backward = new E1.d_2(11, targetColorSpace);
            TwoWayConverter newConverter = VectorConvertersKt.TwoWayConverter(forward, backward);
            composerImpl.updateRememberedValue(newConverter);
            remembered = newConverter;
        }
        TwoWayConverter converter = (TwoWayConverter) remembered;
        return d0.h_2.animateValueAsState(new q_2(color), converter, animationSpec, "ColorAnimation", null, composerImpl, 384);
    }
}
