/*
 * Estimates a velocity in units per second from timestamped float samples. addDataPoint writes
 * into a ring of 20 reused DataPointAtTime slots and keeps index on the newest one.
 * calculateVelocity walks the ring backwards into the shared positions and times arrays, passes
 * the count to the impulse or least-squares estimator, and clamps the result to the given maximum.
 */
package app.velocity;

import com.google.crypto.tink.shaded.protobuf.o0;

import errors.BugException;

import format.TemplateFormat;

import numeric.BrowserUi;

import ranges.BitcoinAddressDeriver;

public final class VelocityTracker {
    public VelocityTracker() {
        negate = false;
        strategy = 1;
        // Case 0 of the strategy's ordinal needs 3 samples and case 1 needs 2; any other ordinal
        // throws BugException.
        minPoints = switch (TemplateFormat.ordinalOf(strategy)) {
            case 0 -> 3;
            case 1 -> 2;
            default -> throw new BugException(0);
        };
        dataPoints = new DataPointAtTime[20];
        positions = new float[20];
        times = new float[20];
        coefficients = new float[3];
    }

    public final void addDataPoint(float dataPoint, long time) {
        // Advancing before the write keeps index on the newest sample. From the initial 0 the
        // first sample lands in slot 1, and slot 19 wraps to 0.
        index = (index + 1) % 20;
        DataPointAtTime[] dataPoints = this.dataPoints;
        DataPointAtTime dataPointAtTime = dataPoints[index];
        // Slots are created on first use and reused afterwards, so adding samples stops allocating
        // once the ring has filled.
        if (dataPointAtTime == null) {
            final DataPointAtTime p = new DataPointAtTime();
            p.time = time;
            p.dataPoint = dataPoint;

            dataPoints[index] = p;
        } else {
            dataPointAtTime.time = time;
            dataPointAtTime.dataPoint = dataPoint;
        }
    }

    public final float calculateVelocity(float maximumVelocity) {
        // The negated test also rejects NaN, not just zero and negative values.
        if (!(maximumVelocity > 0f)) {
            o0.d0("maximumVelocity should be a positive value. "
                    + "You specified=" + maximumVelocity);
            throw null;
        }

        float velocity = 0f;
        int index = this.index;
        DataPointAtTime[] dataPoints = this.dataPoints;
        // A null newest slot means nothing was added yet, so velocity stays 0.
        DataPointAtTime newestSample = dataPoints[index];
        if (newestSample != null) {
            int sampleCount = 0;
            DataPointAtTime previousSample = newestSample;

            // Walk the ring buffer backwards from the newest sample.
            do {
                final DataPointAtTime sample = dataPoints[index];
                if (sample == null) {
                    break;
                }
                // age is measured from the newest sample, and delta is the gap to the sample
                // visited just before this one.
                float age = newestSample.time - sample.time;
                float delta = Math.abs(sample.time - previousSample.time);
                // With strategy 1, which the constructor sets, previousSample follows each visited
                // sample, so delta is the gap between neighbouring samples.
                previousSample = strategy != 1 && !negate ? newestSample : sample;

                // Take a newest sample at 1000 ms and older samples at 990, 950 and 900. The walk
                // keeps 1000, 990 and 950, because a gap of 40 is not above 40. It stops at 900,
                // whose gap is 50; a sample more than 100 ms older than the newest would also stop
                // it.
                if (age > ASSUME_POINTER_MOVE_STOPPED_MILLISECONDS
                        || delta > ASSUME_POINTER_STILL_BETWEEN_SEQUENTIAL_MOVES_MILLISECONDS) {
                    break;
                }
                positions[sampleCount] = sample.dataPoint;
                // Times are stored as negative offsets, so the newest sample sits at 0 and older
                // ones at earlier times.
                times[sampleCount] = -age;

                index = (index == 0 ? 20 : index) - 1;
            } while (++sampleCount < 20);

            // With fewer samples than minPoints, velocity stays 0.
            if (sampleCount >= minPoints) {
                float velocityPerMillisecond;
                switch (TemplateFormat.ordinalOf(strategy)) {
                    case 0 -> velocityPerMillisecond = calculateVelocityLeastSquares(sampleCount);
                    case 1 -> velocityPerMillisecond = calculateVelocityImpulse(sampleCount);
                    default -> throw new BugException(0);
                }
                // Sample times are in milliseconds, so multiplying by 1000 gives units per second.
                velocity = velocityPerMillisecond * 1000;
            }
        }

        // NaN becomes 0. Otherwise the sign is kept and the magnitude capped: with a maximum of
        // 8000, 9500 becomes 8000 and -9500 becomes -8000.
        if (velocity == 0f || Float.isNaN(velocity)) {
            velocity = 0f;
        } else if (velocity > 0f) {
            velocity = BitcoinAddressDeriver.coerceAtMost(velocity, maximumVelocity);
        } else {
            velocity = BitcoinAddressDeriver.coerceAtLeast(velocity, -maximumVelocity);
        }

        return velocity;
    }

    /**
     * Treats the samples as impulses on a unit mass. It walks from the oldest sample (last)
     * towards the newest (index 0). Each segment's slope adds |m| times its excess over the
     * velocity implied by the energy so far, and the oldest segment's energy is halved. Segments
     * with equal timestamps are skipped, which avoids a zero divisor. The energy converts back as
     * sign(work) times sqrt(2 times |work|), so work 8 gives 4.
     */
    private float calculateVelocityImpulse(int sampleCount) {
        float[] times = this.times;
        float[] positions = this.positions;
        int last = sampleCount - 1;
        float currentTime = times[last];
        float work = 0f;

        for (int start = last; start > 0; start--) {
            int prev = start - 1;
            float previousTime = times[prev];

            if (currentTime != previousTime) {
                float m = (negate ? -positions[prev] : positions[start] - positions[prev])
                        / (currentTime - previousTime);
                float limitedM = m - Math.signum(work) * (float) Math.sqrt(Math.abs(work) * 2);

                work += Math.abs(m) * limitedM;
                if (start == last) {
                    work *= 0.5F;
                }
            }
            currentTime = previousTime;
        }

        // Convert the accumulated kinetic energy back to a velocity.
        return Math.signum(work) * (float) Math.sqrt(Math.abs(work) * 2);
    }

    /**
     * Fits the collected samples with BrowserUi.solveLeastSquares into three coefficients and
     * returns the second one as the per-millisecond value. An IllegalArgumentException from the
     * solver gives 0.
     */
    private float calculateVelocityLeastSquares(int sampleCount) {
        float time = 0f;
        try {
            final float[] coefficients = this.coefficients;
            BrowserUi.solveLeastSquares(times, positions, sampleCount, coefficients);
            time = coefficients[1];
        } catch (IllegalArgumentException e) { }
        return time;
    }

    private static final float ASSUME_POINTER_STILL_BETWEEN_SEQUENTIAL_MOVES_MILLISECONDS = 40f;
    private static final float ASSUME_POINTER_MOVE_STOPPED_MILLISECONDS                   = 100.0f;
    public int     index;
    public final boolean negate;
    public final int strategy;
    public final int minPoints;
    public final DataPointAtTime[] dataPoints;
    public final float[] positions;
    public final float[] times;
    public final float[] coefficients;
}
