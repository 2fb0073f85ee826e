/*
 * Mutable pair of a time and a value that VelocityTracker keeps in its ring buffer and overwrites
 * in place; equality and hashing cover both fields.
 */
package app.velocity;

import util.HashUtil;

/**
 * A float on the time axis.
 */
public final class DataPointAtTime {
    public long    time      = 0;
    public float   dataPoint = 0f;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime point = (DataPointAtTime) other;

        if (time != point.time) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(dataPoint, point.dataPoint) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(time) * 31;
        return Float.hashCode(dataPoint) + result;
    }

    @Override
    public final String toString() {
        return HashUtil.appendAndClose(new StringBuilder("DataPointAtTime(time=").append(time).append(", dataPoint="), dataPoint, ')');
    }
}
