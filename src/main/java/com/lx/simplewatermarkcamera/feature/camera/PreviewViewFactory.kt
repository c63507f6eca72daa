/*
 * Builds the preview view with fill-centre scaling, attaches the shared camera controller, and
 * publishes the view through previewView so other code, such as tap focus, can read it.
 */
package com.lx.simplewatermarkcamera.feature.camera

import X.d_2
import X.n_2
import android.content.Context
import androidx.camera.view.PreviewView.ScaleType
import x0.W_2

class PreviewViewFactory(
    private val cameraController: d_2,
    private val previewView: W_2,
) : (Context) -> n_2 {
    override fun invoke(ctx: Context): n_2 {
        val view = n_2(ctx).apply {
            setScaleType(ScaleType.FILL_CENTER)
            setController(cameraController)
        }
        previewView.value = view
        return view
    }
}
