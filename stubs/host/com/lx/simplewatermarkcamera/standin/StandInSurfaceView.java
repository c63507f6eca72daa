// Stands in for the device camera under Robolectric: the preview surface that PreviewView's
// SurfaceView gets from the system.
package com.lx.simplewatermarkcamera.standin;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Robolectric's SurfaceView holder has getSurface() == null and never calls surfaceCreated/surfaceChanged, so
 * PreviewView (PERFORMANCE mode = SurfaceView) never provides the Preview surface and CameraX never configures a
 * capture session ("Unable to configure camera ... not done within 5000 ms"). This holder has a Surface and, like
 * the system, reports surfaceCreated + surfaceChanged(w, h) after setFixedSize(w, h).
 * The Surface says it is valid in both graphics modes: under NATIVE graphics Robolectric gives a SurfaceTexture's
 * Surface no native object, and CameraX's SurfaceRequest turns an invalid Surface away (RESULT_INVALID_SURFACE).
 * Nothing is drawn into it; the stand-in session only needs it as a target.
 */
@Implements(SurfaceView.class)
public class StandInSurfaceView extends ShadowSurfaceView {
  private final Holder holder = new Holder();

  @Implementation
  @Override
  protected SurfaceHolder getHolder() {
    return holder;
  }

  public static class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
    private Surface surface;

    @Override
    public synchronized Surface getSurface() {
      if (surface == null) {
        surface = new Surface() {
          @Override
          public boolean isValid() {
            return true;
          }
        };
      }
      return surface;
    }

    @Override
    public void setFixedSize(int width, int height) {
      // Each call posts surfaceCreated again before surfaceChanged, always with RGBA_8888 whatever
      // format was set, whereas Android reports surfaceCreated once per surface and passes the
      // holder's own format.
      new Handler(Looper.getMainLooper()).post(() -> {
        for (Callback cb : new ArrayList<>(getCallbacks())) {
          cb.surfaceCreated(this);
          cb.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
        }
      });
    }
  }
}
