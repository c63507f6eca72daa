// Stands in for the device camera under Robolectric: shared state of the camera stand-in shadows
// (StandInCaptureSession, StandInSurfaceImage, StandInSurfaceView) and of FakeCamera.
package com.lx.simplewatermarkcamera.standin;

import android.media.ImageReader;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiFunction;

/**
 * The run sets {@link #jpegForSize}; the shadows record in {@link #log} what the camera was asked to do.
 */
public final class StandInCamera {
  private StandInCamera() {}

  /** Makes the JPEG bytes a still capture "produces" for an ImageReader of the given size. */
  public static volatile BiFunction<Integer, Integer, byte[]> jpegForSize = null;

  static final Set<ScheduledExecutorService> tickers = ConcurrentHashMap.newKeySet();

  /** Fake sensor clock (ns). Every delivered capture result / image takes the next value. */
  private static final AtomicLong clock = new AtomicLong(1_000_000_000L);

  static final Map<ImageReader, Queue<Long>> pendingImageTimestamps = new ConcurrentHashMap<>();
  static final Map<Long, byte[]> jpegByTimestamp = new ConcurrentHashMap<>();

  /** "repeating" once the capture session runs its preview request, "jpeg" per still image. */
  public static final List<String> log = new CopyOnWriteArrayList<>();

  static long nextTimestamp() {
    return clock.addAndGet(33_000_000L);
  }

  public static void reset() {
    for (ScheduledExecutorService t : tickers) {
      t.shutdownNow();
    }
    tickers.clear();
    jpegForSize = null;
    pendingImageTimestamps.clear();
    jpegByTimestamp.clear();
    log.clear();
  }
}
