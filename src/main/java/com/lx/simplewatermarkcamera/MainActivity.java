package com.lx.simplewatermarkcamera;

import B3.l_2;

import Z2.e_2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Y_2;

import app.lambdas.ContentLayoutDefaults;

import b.o_2;

import h1.m0_2;

public final class MainActivity extends o_2 {
    public static final int $stable = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        e_2 content = ComposableSingletons$MainActivityKt.INSTANCE.getLambda_2$app_release();
        ViewGroup.LayoutParams layoutParams = ContentLayoutDefaults.LAYOUT_PARAMS;
        // Takes the first child of the content root. If it is already a compose view, only its
        // content is replaced.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        m0_2 existingView;
        if (childAt instanceof m0_2) {
            existingView = (m0_2) childAt;
        } else {
            existingView = null;
        }
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
        } else {
            m0_2 composeView = new m0_2(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            View decorView = getWindow().getDecorView();
            // Each owner is attached to the decor view only when it is absent, so ones set earlier
            // are kept.
            if (Y_2.e(decorView) == null) {
                Y_2.j(decorView, this);
            }
            if (Y_2.f(decorView) == null) {
                decorView.setTag(2131230913, this);
            }
            if (l_2.r(decorView) == null) {
                l_2.E(decorView, this);
            }
            // Runs only after the owners are in place on the decor view.
            setContentView(composeView, ContentLayoutDefaults.LAYOUT_PARAMS);
        }
    }
}
