/*
 * Immutable record of one fling estimate: initial velocity, distance and duration in milliseconds,
 * as computeFling builds it. equals and hashCode cover all three fields, and toString prints them
 * in a fixed readable form.
 */
package app.padding;

import app.camera.ObjectHelpers;

public final class FlingInfo {

    public final float distance;

    public final long duration;

    public final float initialVelocity;

    public FlingInfo(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlingInfo)) {
            return false;
        }
        FlingInfo flingInfo = (FlingInfo) obj;
        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0.
        // This keeps equals consistent with the Float.hashCode values used in hashCode.
        return Float.compare(this.initialVelocity, flingInfo.initialVelocity) == 0 && Float.compare(this.distance, flingInfo.distance) == 0 && this.duration == flingInfo.duration;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the same three fields that equals compares, with duration added last.
        return Long.hashCode(this.duration) + ObjectHelpers.combineHash(this.distance, Float.hashCode(this.initialVelocity) * 31, 31);
    }

    @Override // java.lang.Object
    public String toString() {
        return "FlingInfo(initialVelocity=" + this.initialVelocity + ", distance=" + this.distance + ", duration=" + this.duration + ")";
    }
}
