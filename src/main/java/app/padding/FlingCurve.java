/*
 * Precomputes a 101-entry lookup table for a cubic curve and lets callers interpolate it. For each
 * target i/100, the static block bisects for the parameter t at which the first cubic reaches the
 * target within 1e-5. It then stores the second cubic's value at that t. A mirrored bisection
 * fills a local inverse table that is then dropped. sampleCoefficients clamps a fraction, finds
 * its interval and returns the interpolated value with that interval's slope.
 */
package app.padding;

import b3.a_2;

public abstract class FlingCurve {

    public static final float[] samples = new float[101];

    static {
        // Values of the inverse curve; computed but not kept.
        float[] inverseSamples = new float[101];
        // Both lower bounds carry over from one sample to the next.
        float low = 0.0f;
        float inverseLow = 0.0f;
        // Fills only indices 0 to 99. Index 100 is set to exactly 1 after the loop, which keeps
        // the end of the table free of bisection error.
        for (int i = 0; i < 100; i++) {
            float target = i / 100.0f;
            float high = 1.0f;
            float t;
            float oneMinusT;
            float weight;
            float cube;
            while (true) {
                // Bisection step: the midpoint of the current bracket. The bracket narrows until
                // the estimate is within 1e-5 of the target.
                t = ((high - low) / 2.0f) + low;
                oneMinusT = 1.0f - t;
                weight = t * 3.0f * oneMinusT;
                cube = t * t * t;
                float estimate = (((t * 0.35000002f) + (oneMinusT * 0.175f)) * weight) + cube;
                if (Math.abs(estimate - target) < 1.0E-5d) {
                    break;
                } else if (estimate > target) {
                    high = t;
                } else {
                    low = t;
                }
            }
            // Evaluates the second cubic at the t just found, so samples[i] maps x = i/100 to that
            // curve's y value.
            samples[i] = (((oneMinusT * 0.5f) + t) * weight) + cube;
            float inverseHigh = 1.0f;
            float s;
            float oneMinusS;
            float inverseWeight;
            float inverseCube;
            while (true) {
                s = ((inverseHigh - inverseLow) / 2.0f) + inverseLow;
                oneMinusS = 1.0f - s;
                inverseWeight = s * 3.0f * oneMinusS;
                inverseCube = s * s * s;
                float estimate = (((oneMinusS * 0.5f) + s) * inverseWeight) + inverseCube;
                if (Math.abs(estimate - target) < 1.0E-5d) {
                    break;
                } else if (estimate > target) {
                    inverseHigh = s;
                } else {
                    inverseLow = s;
                }
            }
            inverseSamples[i] = (((s * 0.35000002f) + (oneMinusS * 0.175f)) * inverseWeight) + inverseCube;
        }
        inverseSamples[100] = 1.0f;
        samples[100] = 1.0f;
    }

    public static FlingResult sampleCoefficients(float fraction) {
        float velocityCoefficient;
        float distanceCoefficient = 1.0f;
        // Out-of-range input is clamped, so -0.5 behaves as 0 and 1.7 behaves as 1.
        float clamp = a_2.coerceIn(fraction, 0.0f, 1.0f);
        // Truncates to the interval start. For example, 0.255 gives index 25, covering x from 0.25
        // to 0.26.
        int index = (int) (100 * clamp);
        if (index < 100) {
            float start = index / 100.0f;
            int next = index + 1;
            float[] values = samples;
            float startValue = values[index];
            // Slope of the table segment. For index 25 this is (samples[26] - samples[25]) / 0.01.
            velocityCoefficient = (values[next] - startValue) / ((next / 100.0f) - start);
            // Linear interpolation from the segment start. For 0.255 this adds half the segment's
            // rise to samples[25].
            distanceCoefficient = (velocityCoefficient * (clamp - start)) + startValue;
        } else {
            // Only a clamped fraction of 1 reaches here, since index 100 has no next entry. The
            // distance keeps its default of 1 and the velocity is 0.
            velocityCoefficient = 0.0f;
        }
        return new FlingResult(distanceCoefficient, velocityCoefficient);
    }
}
