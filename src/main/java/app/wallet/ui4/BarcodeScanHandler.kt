/*
 * Collects "UR:TON-SIGNATURE/" QR codes from ML Kit scans, either as a single code or as numbered
 * parts kept in signatures across calls. It passes the assembled string to onResult and then sets
 * completed, after which every scan is ignored.
 */
package app.wallet.ui4

class BarcodeScanHandler(
    private val signatures: MutableMap<Int, String>,
    private val onResult: (String) -> Unit,
    private val completed: androidx.compose.runtime.MutableState<Boolean>,
    private val kind: Int,
) : (List<com.google.mlkit.vision.barcode.common.Barcode>) -> Unit {
    override fun invoke(barcodes: List<com.google.mlkit.vision.barcode.common.Barcode>) {
        val raw = barcodes.firstOrNull()?.rawValue ?: return
        if (completed.value) return
        if (!raw.uppercase().startsWith("UR:TON-SIGNATURE/")) return

        // The prefix is cut only by its exact lowercase or uppercase spelling. A mixed-case prefix
        // passes the check above but yields an empty payload, so it takes the single-code path.
        val payload = raw.substringAfter("ton-signature/", "").ifEmpty { raw.substringAfter("TON-SIGNATURE/", "") }
        val slash = payload.indexOf('/')
        // No "part-total/" header: the whole signature came in a single code
        if (slash <= 0) {
            completed.value = true
            onResult(raw.lowercase())
            return
        }

        val header = payload.substring(0, slash)
        val dash = header.indexOf('-')
        if (dash <= 0) return
        val part = header.substring(0, dash).toIntOrNull() ?: return
        val total = header.substring(dash + 1).toIntOrNull() ?: return
        val fragment = payload.substring(slash + 1)
        // A repeated part number overwrites its earlier fragment. Numbers outside 1..total are
        // stored but never merged.
        signatures[part] = fragment
        // Header "2-3" means part 2 of 3. Merging starts once every part number in 1..total is
        // stored.
        if ((1..total).all { signatures.containsKey(it) }) {
            // Example: fragment "AB" from header 1-2 and "CD" from 2-2 merge to
            // "ur:ton-signature/ABCD". Unlike the single-code path, the fragments keep their case.
            val merged = (1..total).joinToString("") {
                signatures[it] ?: ""
            }
            completed.value = true
            onResult("ur:ton-signature/$merged")
        }
    }
}
