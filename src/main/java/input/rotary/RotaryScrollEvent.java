/*
 * Immutable value for one rotary scroll input. It holds the vertical and horizontal scroll amounts
 * in pixels, the input device ID and the event's uptime in milliseconds. equals, hashCode and
 * toString all use these four fields.
 */
package input.rotary;

import app.camera.ObjectHelpers;

public final class RotaryScrollEvent {
    public final float horizontalScrollPixels;
    public final float verticalScrollPixels;
    public final int deviceId;
    public final long uptimeMillis;

    /**
     * Arguments come in the order vertical, horizontal, deviceId, uptimeMillis. Callers must keep
     * this order because the two floats and the two numeric fields have compatible types.
     */
    public RotaryScrollEvent(float verticalScrollPixels, float horizontalScrollPixels, int deviceId, long uptimeMillis) {
        this.verticalScrollPixels = verticalScrollPixels;
        this.horizontalScrollPixels = horizontalScrollPixels;
        this.uptimeMillis = uptimeMillis;
        this.deviceId = deviceId;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj instanceof RotaryScrollEvent) {
            RotaryScrollEvent rotaryScrollEvent = (RotaryScrollEvent) obj;
            // Equal only when all four fields match. The floats are compared with ==.
            if (rotaryScrollEvent.verticalScrollPixels == this.verticalScrollPixels && rotaryScrollEvent.horizontalScrollPixels == this.horizontalScrollPixels && rotaryScrollEvent.uptimeMillis == this.uptimeMillis && rotaryScrollEvent.deviceId == this.deviceId) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Chains vertical, horizontal and uptime through the ObjectHelpers combiners, then adds
        // the deviceId hash.
        return Integer.hashCode(this.deviceId) + ObjectHelpers.combineHashLong(ObjectHelpers.combineHash(this.horizontalScrollPixels, Float.hashCode(this.verticalScrollPixels) * 31, 31), 31, this.uptimeMillis);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder("RotaryScrollEvent(verticalScrollPixels=");
        sb.append(this.verticalScrollPixels);
        sb.append(",horizontalScrollPixels=");
        sb.append(this.horizontalScrollPixels);
        sb.append(",uptimeMillis=");
        sb.append(this.uptimeMillis);
        sb.append(",deviceId=");
        return ObjectHelpers.finishToStringInt(sb, this.deviceId, ')');
    }
}
