// Stands in for the device camera under Robolectric: the JPEG plane of a camera image, which
// Robolectric's ImageReader leaves out.
package com.lx.simplewatermarkcamera.standin;

import android.media.ImageReader;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.Queue;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;

/**
 * Extends Robolectric's ShadowSurfaceImage (ShadowImageReader casts to it) with what it lacks for JPEG:
 * getPlanes() (native nativeCreatePlanes, null under Robolectric, so Image.getPlanes() NPEs) returns one plane
 * holding the JPEG bytes queued by StandInCaptureSession, and the image timestamp is the capture result's
 * SENSOR_TIMESTAMP (CameraX's MetadataImageReader pairs images and results by timestamp).
 */
@Implements(className = "android.media.ImageReader$SurfaceImage")
public class StandInSurfaceImage extends ShadowImageReader.ShadowSurfaceImage {
  @RealObject private Object image;

  @Override
  public void setTimeStamp(long imageCount) {
    ImageReader reader = ReflectionHelpers.getField(image, "this$0");
    Queue<Long> q = StandInCamera.pendingImageTimestamps.get(reader);
    Long ts = q == null ? null : q.poll();
    super.setTimeStamp(ts != null ? ts : imageCount);
  }

  /**
   * Ignores its arguments and always returns one plane, where Android's native code builds
   * numPlanes planes from the image buffer; with no JPEG queued for the timestamp, the plane wraps
   * zero bytes.
   */
  @Implementation
  protected Object nativeCreatePlanes(int numPlanes, int hardwareBufferFormat, long readerUsage) throws Exception {
    long ts = ReflectionHelpers.getField(image, "mTimestamp");
    byte[] jpeg = StandInCamera.jpegByTimestamp.get(ts);
    if (jpeg == null) {
      jpeg = new byte[0];
    }
    Class<?> planeClass = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane", false,
        image.getClass().getClassLoader());
    Constructor<?> ctor = planeClass.getDeclaredConstructor(image.getClass(), int.class, int.class, ByteBuffer.class);
    ctor.setAccessible(true);
    Object planes = Array.newInstance(planeClass, 1);
    // JPEG: a single plane, row/pixel stride 0
    Array.set(planes, 0, ctor.newInstance(image, 0, 0, ByteBuffer.wrap(jpeg)));
    return planes;
  }
}
