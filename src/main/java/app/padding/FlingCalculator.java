/*
 * Estimates how far and how long a fling travels from its start velocity. The constructor fixes
 * decelerationFactor from screen density. computeLogDistance turns a velocity into ln(|v| * 0.35 /
 * (velocityScale * decelerationFactor)). computeFling raises e to multiples of that log, using
 * FlingDecay.rate, to get a distance and a duration in milliseconds.
 */
package app.padding;

public final class FlingCalculator {
    public final float decelerationFactor;

    public final float velocityScale;

    public FlingCalculator(float velocityScale, B1.b_2 density) {
        this.velocityScale = velocityScale;
        float densityValue = density.getDensity();
        float unusedRate = FlingDecay.rate;
        // Depends only on density. For example, density 2 gives 2 * 386.0878 * 160 * 0.84, about
        // 103,780.
        this.decelerationFactor = densityValue * 386.0878f * 160.0f * 0.84f;
    }

    public final FlingInfo computeFling(float velocity) {
        double computeLogDistance = computeLogDistance(velocity);
        double rate = FlingDecay.rate;
        double rateMinusOne = rate - 1.0d;
        double scale = this.velocityScale * this.decelerationFactor;
        // Distance is scale * exp(rate / (rate - 1) * logDistance), so it grows as a power of
        // |velocity|.
        float distance = (float) (Math.exp((rate / rateMinusOne) * computeLogDistance) * scale);
        // The exponential gives seconds, and multiplying by 1000 before truncating to long yields
        // whole milliseconds.
        long duration = (long) (Math.exp(computeLogDistance / rateMinusOne) * 1000.0d);
        return new FlingInfo(velocity, distance, duration);
    }

    public final double computeLogDistance(float velocity) {
        float[] unusedSamples = FlingCurve.samples;
        float scale = this.velocityScale * this.decelerationFactor;
        // Uses the absolute value, so velocities of -500 and 500 give the same log distance and
        // therefore the same distance and duration.
        return Math.log((double) (Math.abs(velocity) * 0.35f) / scale);
    }
}
