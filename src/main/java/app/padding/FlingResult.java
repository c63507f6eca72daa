/*
 * Immutable pair that FlingCurve.sampleCoefficients returns. distanceCoefficient is the
 * interpolated curve value at the clamped fraction, and velocityCoefficient is the slope of the
 * table segment holding it. At a fraction of 1 the pair is (1, 0). equals and hashCode compare
 * both floats with Float semantics.
 */
package app.padding;

import app.camera.ObjectHelpers;

public final class FlingResult {

    public final float distanceCoefficient;

    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlingResult)) {
            return false;
        }
        FlingResult flingResult = (FlingResult) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the Float.hashCode values in hashCode.
        return Float.compare(this.distanceCoefficient, flingResult.distanceCoefficient) == 0 && Float.compare(this.velocityCoefficient, flingResult.velocityCoefficient) == 0;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Computes 31 * hash(distance) + hash(velocity). The order matters, so swapping the two
        // values normally changes the hash.
        return Float.hashCode(this.velocityCoefficient) + (Float.hashCode(this.distanceCoefficient) * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder("FlingResult(distanceCoefficient=");
        sb.append(this.distanceCoefficient);
        sb.append(", velocityCoefficient=");
        return ObjectHelpers.finishToString(sb, this.velocityCoefficient, ')');
    }
}
