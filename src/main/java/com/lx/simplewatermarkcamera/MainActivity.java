/*
 * Activity whose whole screen is a Compose UI. On creation it checks whether the content frame's
 * first child is already a ComposeView. If so, it hands that view the shared composable lambda.
 * Otherwise it builds a new ComposeView with that content. It then registers itself on the decor
 * view as lifecycle, ViewModel store and saved-state owner where none is set, and installs the
 * view with setContentView.
 */
package com.lx.simplewatermarkcamera;

import kotlin.jvm.functions.Function2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import app.lambdas.ContentLayoutDefaults;

public final class MainActivity extends ComponentActivity {
    public static final int $stable = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Function2 content = ComposableSingletons$MainActivityKt.INSTANCE.getLambda_2$app_release();
        ViewGroup.LayoutParams layoutParams = ContentLayoutDefaults.LAYOUT_PARAMS;
        // Only the first child of android.R.id.content is checked, so a ComposeView at any other
        // position is not reused.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView;
        if (childAt instanceof ComposeView) {
            existingView = (ComposeView) childAt;
        } else {
            existingView = null;
        }
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            // Replaces the content of the existing view. The owner registration below is skipped
            // on this path.
            existingView.setContent(content);
        } else {
            ComposeView composeView = new ComposeView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            View decorView = getWindow().getDecorView();
            // Each owner is set only if missing, so owners already on the decor view are kept.
            // This must happen before setContentView attaches the ComposeView, which looks these
            // owners up through the view tree.
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                ViewTreeLifecycleOwner.set(decorView, this);
            }
            if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
                ViewTreeViewModelStoreOwner.set(decorView, this);
            }
            if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
                ViewTreeSavedStateRegistryOwner.set(decorView, this);
            }
            setContentView(composeView, ContentLayoutDefaults.LAYOUT_PARAMS);
        }
    }
}
