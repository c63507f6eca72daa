// Stands in for the device camera under Robolectric: the camera's capture session, which answers
// CameraX's requests with capture results and the JPEG the run supplies.
package com.lx.simplewatermarkcamera.standin;

import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCaptureSession.CaptureCallback;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.ImageReader;
import android.view.Surface;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for Robolectric's ShadowCameraCaptureSessionImpl (whose capture methods just return 1 and never call
 * back). The current repeating request produces completed TotalCaptureResults (3A converged, request keys echoed):
 * one at once, then one every 33 ms of real time, so CameraX's session-update futures (flash mode, torch, zoom,
 * exposure) and its 3A waits complete (auto focus reports focus locked). Focus triggers are logged. Every still
 * capture gets onCaptureStarted + onCaptureCompleted and a JPEG
 * image is queued into each JPEG ImageReader among the request's targets.
 */
@Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
public class StandInCaptureSession extends ShadowCameraCaptureSessionImpl {
  private static final long FRAME_INTERVAL_MS = 33;
  @RealObject private CameraCaptureSessionImpl session;
  private static final AtomicInteger sequenceIds = new AtomicInteger(1000);
  private static final AtomicLong frameNumbers = new AtomicLong(0);

  /** The current repeating request, re-delivered as frames by the ticker. */
  private volatile Runnable repeatingFrame;
  private ScheduledExecutorService ticker;

  @Implementation
  @Override
  protected int setSingleRepeatingRequest(CaptureRequest request, Executor executor, CaptureCallback callback) {
    int seq = sequenceIds.incrementAndGet();
    StandInCamera.log.add("repeating");
    startRepeating(() -> executor.execute(() -> complete(request, callback, seq, false)));
    return seq;
  }

  private synchronized void startRepeating(Runnable frame) {
    repeatingFrame = frame;
    frame.run(); // first frame right away
    if (ticker == null) {
      ticker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in-camera-frames");
        t.setDaemon(true);
        return t;
      });
      StandInCamera.tickers.add(ticker);
      ticker.scheduleAtFixedRate(() -> {
        Runnable f = repeatingFrame;
        if (f != null) {
          try {
            f.run();
          } catch (Throwable e) {
            stopTicker();
          }
        }
      }, FRAME_INTERVAL_MS, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }
  }

  private synchronized void stopTicker() {
    repeatingFrame = null;
    if (ticker != null) {
      ticker.shutdownNow();
      StandInCamera.tickers.remove(ticker);
      ticker = null;
    }
  }

  @Implementation
  @Override
  protected void close() {
    stopTicker();
    super.close();
  }

  @Implementation
  protected int captureBurstRequests(List<CaptureRequest> requests, Executor executor, CaptureCallback callback) {
    int seq = sequenceIds.incrementAndGet();
    for (CaptureRequest request : requests) {
      Integer afTrigger = request.get(CaptureRequest.CONTROL_AF_TRIGGER);
      if (afTrigger != null && afTrigger != CaptureRequest.CONTROL_AF_TRIGGER_IDLE) {
        StandInCamera.log.add(afTrigger == CaptureRequest.CONTROL_AF_TRIGGER_START ? "af-start" : "af-cancel");
      }
      executor.execute(() -> complete(request, callback, seq, true));
    }
    long last = frameNumbers.get();
    executor.execute(() -> callback.onCaptureSequenceCompleted(session, seq, last));
    return seq;
  }

  @Implementation
  @Override
  protected int captureSingleRequest(CaptureRequest request, Executor executor, CaptureCallback callback) {
    return captureBurstRequests(Collections.singletonList(request), executor, callback);
  }

  @Implementation
  protected void stopRepeating() {
    repeatingFrame = null;
  }

  /**
   * The platform session discards pending and in-flight captures as fast as it can, but this body
   * does nothing, so captures already handed to the executor still complete and queue their JPEGs.
   */
  @Implementation
  protected void abortCaptures() {}

  private void complete(CaptureRequest request, CaptureCallback callback, int seq, boolean still) {
    long ts = StandInCamera.nextTimestamp();
    long frame = frameNumbers.incrementAndGet();
    callback.onCaptureStarted(session, request, ts, frame);
    // On a real camera, AE searches before it converges, and AUTO focus stays inactive until a
    // trigger is sent. Here every result is converged at once and, in AUTO mode, reports focus
    // locked even with no trigger. Any other AF mode reports passive focused.
    TotalCaptureResultBuilder b = TotalCaptureResultBuilder.newBuilder()
        .setSequenceId(seq)
        .set(CaptureResult.SENSOR_TIMESTAMP, ts)
        .set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_CONVERGED)
        .set(CaptureResult.CONTROL_AF_STATE, Integer.valueOf(CaptureRequest.CONTROL_AF_MODE_AUTO).equals(
            request.get(CaptureRequest.CONTROL_AF_MODE)) ? CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
            : CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED)
        .set(CaptureResult.CONTROL_AWB_STATE, CaptureResult.CONTROL_AWB_STATE_CONVERGED);
    echo(b, request, CaptureRequest.FLASH_MODE, CaptureResult.FLASH_MODE);
    echo(b, request, CaptureRequest.CONTROL_AE_MODE, CaptureResult.CONTROL_AE_MODE);
    echo(b, request, CaptureRequest.CONTROL_AF_MODE, CaptureResult.CONTROL_AF_MODE);
    echo(b, request, CaptureRequest.CONTROL_AWB_MODE, CaptureResult.CONTROL_AWB_MODE);
    echo(b, request, CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION);
    echo(b, request, CaptureRequest.CONTROL_ZOOM_RATIO, CaptureResult.CONTROL_ZOOM_RATIO);
    echo(b, request, CaptureRequest.SCALER_CROP_REGION, CaptureResult.SCALER_CROP_REGION);
    echo(b, request, CaptureRequest.JPEG_ORIENTATION, CaptureResult.JPEG_ORIENTATION);
    TotalCaptureResult result = b.build();
    // CameraX matches results to requests through result.getRequest().getTag() (a TagBundle)
    ReflectionHelpers.setField(CaptureResult.class, result, "mRequest", request);
    callback.onCaptureCompleted(session, request, result);
    if (still) {
      for (Surface target : request.getTargets()) {
        ImageReader reader = imageReaderOf(target);
        if (reader != null && reader.getImageFormat() == ImageFormat.JPEG) {
          queueJpeg(reader, target, ts);
        }
      }
    }
  }

  private static <T> void echo(TotalCaptureResultBuilder b, CaptureRequest request,
      CaptureRequest.Key<T> requestKey, CaptureResult.Key<T> resultKey) {
    T value = request.get(requestKey);
    if (value != null) {
      b.set(resultKey, value);
    }
  }

  /** Robolectric's ImageReader surface is ShadowImageReader$FakeSurface, an inner class of the reader's shadow. */
  static ImageReader imageReaderOf(Surface surface) {
    if (!surface.getClass().getName().equals("org.robolectric.shadows.ShadowImageReader$FakeSurface")) {
      return null;
    }
    Object shadowReader = ReflectionHelpers.getField(surface, "this$0");
    return ReflectionHelpers.getField(shadowReader, "imageReader");
  }

  private static void queueJpeg(ImageReader reader, Surface surface, long ts) {
    byte[] jpeg = StandInCamera.jpegForSize == null ? null
        : StandInCamera.jpegForSize.apply(reader.getWidth(), reader.getHeight());
    if (jpeg == null) {
      return;
    }
    StandInCamera.jpegByTimestamp.put(ts, jpeg);
    StandInCamera.pendingImageTimestamps.computeIfAbsent(reader, r -> new ConcurrentLinkedQueue<>()).add(ts);
    // ShadowImageReader's FakeSurface: unlockCanvasAndPost makes a buffer available and posts onImageAvailable
    Canvas canvas = surface.lockCanvas(null);
    surface.unlockCanvasAndPost(canvas);
    StandInCamera.log.add("jpeg");
  }
}
