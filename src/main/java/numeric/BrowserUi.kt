package numeric

import kotlin.math.sqrt

/** Compose's polynomial least-squares fit, as the velocity tracker calls it. */
object BrowserUi {
    /**
     * Fits y = c0 + c1 x + ... to the first [sampleCount] points, of the degree that [coefficients]
     * holds room for (less when there are fewer points), by a QR decomposition (Gram-Schmidt).
     * Throws IllegalArgumentException when the points give no unique fit.
     */
    @JvmStatic
    fun solveLeastSquares(x: FloatArray, y: FloatArray, sampleCount: Int, coefficients: FloatArray) {
        val degree = coefficients.size - 1
        require(degree >= 1) { "The degree must be at positive integer" }
        require(sampleCount > 0) { "At least one point must be provided" }
        val m = sampleCount
        val n = minOf(degree, sampleCount - 1) + 1
        val a = Array(n) { FloatArray(m) }
        for (h in 0 until m) {
            a[0][h] = 1f
            for (i in 1 until n) a[i][h] = a[i - 1][h] * x[h]
        }
        val q = Array(n) { FloatArray(m) }
        val r = Array(n) { FloatArray(n) }
        for (j in 0 until n) {
            val w = q[j]
            a[j].copyInto(w, 0, 0, m)
            for (i in 0 until j) {
                val d = dot(w, q[i], m)
                for (h in 0 until m) w[h] -= d * q[i][h]
            }
            val norm = sqrt(dot(w, w, m))
            require(norm >= 0.000001f) { "Vectors are linearly dependent or zero so no solution" }
            for (h in 0 until m) w[h] /= norm
            for (i in 0 until n) r[j][i] = if (i < j) 0f else dot(w, a[i], m)
        }
        for (i in n - 1 downTo 0) {
            var d = dot(q[i], y, m)
            for (j in n - 1 downTo i + 1) d -= r[i][j] * coefficients[j]
            coefficients[i] = d / r[i][i]
        }
    }

    private fun dot(u: FloatArray, v: FloatArray, size: Int): Float {
        var sum = 0f
        for (h in 0 until size) sum += u[h] * v[h]
        return sum
    }
}
