package app.briveno.wallet.launcher

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ViewModelProvider
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.briveno.wallet.MainActivity
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.security.SecureItemStore
import app.briveno.wallet.core.services.WalletService
import app.briveno.wallet.core.storage.AppDatabase
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.AndroidKeyStoreStandIn
import standin.CameraStandIn
import standin.FcmStandIn
import standin.UserAuthStandIn
import stubs.network.NetworkStandIns
import java.awt.image.BufferedImage
import java.io.Closeable
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import util.AppUtils
import Z0.HdKeyUr
import java.math.BigInteger
import javax.imageio.ImageIO
import java.io.File
import java.security.Security
import java.time.Duration

/**
 * The start under Robolectric: the stand-ins from stubs/ (network server, keystore, user at the
 * prompt, FCM's token), the app's hosts pointed at them, the startup and Firebase providers, then MainActivity, driven by a
 * script of user steps with what the screen shows printed after each one.
 *
 * Script lines (# starts a comment): before the app starts, `state FILE` (the stand-ins' state
 * file), `phrase WORDS` (the next `wallet` is restored from that seed phrase), `wallet NAME PIN` (a wallet
 * with that PIN in the store), `enroll` (the device has biometrics); then `start`, `click TEXT`, `beside TEXT` (the
 * unlabelled control right of that text), `drag TEXT DX DY` (held near its left end, then moved by DX, DY dp), `type TEXT` (`type @N TEXT`: into the Nth field),
 * `clear` (empties the focused or the first text field), `enter` (the IME action, such as Go, of the focused or the first text field),
 * `started ACTION` (the run fails unless the next activity the app started has that action),
 * `back`, `wait MS`, `shot FILE`,
 * `auth ok|fail`, `background MS` (away for that long, then back), `restart`, `see TEXT` / `gone TEXT`
 * (the run fails unless the screen shows / no longer shows that text), `icon N` (the Nth control on
 * screen that shows neither text nor description, such as an icon button), `secure on|off` (the run fails
 * unless the window is / is not kept out of screenshots, FLAG_SECURE), `camera` (the camera
 * permission is granted), `permission allow|deny` (the user answers the permission dialog the app opened last), `scan TEXT` (the camera sees a QR code of TEXT), `photo FILE` (the photo picker
 * answers with that image), `dapp connect|send
 * NANOTON TO|gets connect|result|error|disconnect|paid ADDRESS NANOTON` (a dApp on the TON Connect
 * bridge, see [dApp]), `keystone account [N]|sign|show` (a Keystone device, see [keystone]). The app starts by itself at the first step that needs it.
 * `notifications [TEXT|no TEXT]`, `push KEY=VALUE ...`, `receive CHAIN FROM AMOUNT`, `registrations`: see [notifications] and [receive].
 * `clipboard [TEXT]` prints the clipboard's text and, with TEXT, fails unless it is that text.
 */
class Launcher(private val rule: ComposeTestRule, private val log: (String) -> Unit = ::println) : Closeable {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private var stateFile = File("stubs/network/state.json")
    var network: NetworkStandIns? = null
        private set
    private var scenario: ActivityScenario<MainActivity>? = null
    private var phrase: String? = null

    init {
        // Installed once: a store the app has opened keeps its key, as on a device.
        if (Security.getProvider("AndroidKeyStore") !== AndroidKeyStoreStandIn) AndroidKeyStoreStandIn.install()
        SecureItemStore.init(app)
        rule.mainClock.autoAdvance = false
    }

    fun play(script: File) = script.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach(::step)

    fun step(line: String) {
        val command = line.substringBefore(' ')
        val arg = line.substringAfter(' ', "")
        when (command) {
            "state" -> stateFile = File(arg)
            "phrase" -> phrase = arg
            "wallet" -> seedWallet(arg.substringBeforeLast(' '), arg.substringAfterLast(' '))
            "enroll" -> UserAuthStandIn.enroll(app)
            "camera" -> shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
            "permission" -> { start(); answerPermission(arg == "allow") }
            "start" -> start()
            "click" -> { start(); clickable(arg).performClick() }
            "beside" -> { start(); beside(arg) }
            "drag" -> { start(); arg.split(' ').let { drag(it.dropLast(2).joinToString(" "), it[it.size - 2].toFloat(), it.last().toFloat()) } }
            "clear" -> { start(); field().performTextClearance() }
            "enter" -> { start(); field().performImeAction() }
            "type" -> { start(); Regex("@(\\d+) (.*)").matchEntire(arg)?.let { typeInto(it.groupValues[2], it.groupValues[1].toInt()) } ?: typeInto(arg) }
            "back" -> { start(); scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() } }
            "wait" -> { start(); advance(arg.toLong()) }
            "shot" -> { start(); shot(File(arg)) }
            "auth" -> { start(); UserAuthStandIn.answer(arg == "ok") }
            "background" -> { start(); toBackground(); advance(arg.toLong()); toForeground() }
            "restart" -> { start(); restart() }
            "see" -> { start(); check(shows(arg)) { "not on screen: $arg\n" + screen() } }
            "gone" -> { start(); check(!shows(arg)) { "still on screen: $arg" } }
            "scan" -> { start(); scan(arg) }
            "photo" -> { start(); photo(File(arg)) }
            "dapp" -> { start(); dApp(arg) }
            "icon" -> { start(); icon(arg.toInt()) }
            "keystone" -> { start(); keystone(arg) }
            "secure" -> { start(); check(secure() == (arg == "on")) { "FLAG_SECURE is not $arg" } }
            "started" -> { start(); shadowOf(app).nextStartedActivity.let { i ->
                log("started ${i?.action}: ${i?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.getStringExtra(Intent.EXTRA_TEXT)}")
                check(i?.action == arg) { "no activity started with $arg" } } }
            "notifications" -> { start(); notifications(arg) }
            "push" -> { start(); FcmStandIn.deliver(app, arg.split(' ').associate { it.substringBefore('=') to it.substringAfter('=') }) }
            "clipboard" -> { start(); app.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text.let { log("clipboard: $it"); check(arg.isEmpty() || it == arg) { "clipboard holds $it" } } }
            "receive" -> { start(); arg.split(' ').let { receive(it[0], it[1], BigInteger(it[2])) } }
            "registrations" -> { start(); network!!.registrations.values.forEach { r ->
                log("registration ${r["token"].asString}: " + r["wallets"].asJsonArray.joinToString("; ") { it.asJsonObject["addresses"].toString() }) } }
            else -> error("unknown step: $line")
        }
        if (scenario != null) {
            advance(800)
            log("> $line\n" + screen().prependIndent("  "))
        }
    }

    /** Starts the stand-ins and MainActivity, once. */
    fun start(): Launcher {
        if (scenario != null) return this
        network = NetworkStandIns(stateFile).pointAppHere()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // App Startup runs each initializer once a JVM: a later test's application joins the process lifecycle here.
        if (lifecycleApp != null && lifecycleApp !== app) ProcessLifecycleInitializer().create(app)
        lifecycleApp = app
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // The view-model factory keeps the first Application of the JVM: an earlier test's, whose
        // files this run's view model would read.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // FCM assigns the app its token at the first start.
        FcmStandIn.newToken(app)
        advance(50)
        return this
    }

    /** The app closed and started again, as after its process ends. */
    fun restart(): Launcher {
        scenario!!.close()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        advance(50)
        return this
    }

    /** The app left for the home screen, and brought back. */
    fun toBackground() = scenario!!.moveToState(Lifecycle.State.CREATED).also { advance(1000) }

    fun toForeground() = scenario!!.moveToState(Lifecycle.State.RESUMED).also { advance(1000) }

    fun activity(): MainActivity {
        var activity: MainActivity? = null
        scenario!!.onActivity { activity = it }
        return activity!!
    }

    /** A wallet created (or restored from the script's phrase) through the app's own service, with [pin] as the app's PIN. */
    fun seedWallet(name: String, pin: String) {
        val service = WalletService(AppDatabase.getInstance(app))
        runBlocking { phrase?.let { service.restoreFromMnemonic(it, "", name, pin) } ?: service.createWallet(name, "", pin) }
    }

    /** Lets [ms] pass on the app's clocks, and as much real time for its background threads. */
    fun advance(ms: Long) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, 20L)
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            rule.mainClock.advanceTimeBy(step)
            left -= step
        }
    }

    /** The texts and controls on the screen, one a line, from the semantics of every window. */
    fun screen(): String {
        val lines = ArrayList<String>()
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { collect(it, lines) }
        return lines.joinToString("\n")
    }

    private fun collect(node: SemanticsNode, lines: MutableList<String>) {
        val config = node.config
        val label = listOfNotNull(
            config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
            config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        ).joinToString(" ").trim()
        val edit = config.getOrNull(SemanticsProperties.EditableText)?.text
        val toggle = config.getOrNull(SemanticsProperties.ToggleableState)
        when {
            edit != null -> lines += "[field] $label: $edit"
            toggle != null -> lines += "[toggle ${toggle.name.lowercase()}] $label"
            SemanticsActions.OnClick in config && label.isNotEmpty() -> lines += "[button] $label"
            label.isNotEmpty() -> lines += label
        }
        node.children.forEach { collect(it, lines) }
    }

    private fun node(matcher: SemanticsMatcher) = rule.onAllNodes(matcher)[0]

    /** The control showing [text]: a whole text before a part of one, a clickable node before another. */
    private fun clickable(text: String): SemanticsNodeInteraction {
        val matchers = listOf(false, true).flatMap { part ->
            val shows = hasText(text, substring = part) or hasContentDescription(text, substring = part)
            listOf(shows and hasClickAction(), shows)
        }
        return node(matchers.first { rule.onAllNodes(it).fetchSemanticsNodes().isNotEmpty() })
    }

    private fun shows(text: String) =
        rule.onAllNodes(hasText(text, substring = true) or hasContentDescription(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun icon(n: Int) = rule.onAllNodes(hasClickAction() and SemanticsMatcher("no label") {
        listOf(SemanticsProperties.Text, SemanticsProperties.ContentDescription, SemanticsProperties.EditableText).none { p -> p in it.config }
    })[n - 1].performClick()

    private fun typeInto(text: String, field: Int) = rule.onAllNodes(hasSetTextAction())[field - 1].performTextInput(text)

    private fun typeInto(text: String) {
        val focused = rule.onAllNodes(hasSetTextAction() and isFocused()).fetchSemanticsNodes()
        node(if (focused.isNotEmpty()) hasSetTextAction() and isFocused() else hasSetTextAction()).performTextInput(text)
    }

    /** The focused text field, or the first one. */
    private fun field() = (hasSetTextAction() and isFocused()).let { if (rule.onAllNodes(it).fetchSemanticsNodes().isNotEmpty()) node(it) else node(hasSetTextAction()) }

    private fun secure() = activity().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0

    /** Clicks the first control right of the text [text] on its line, in the same window. */
    private fun beside(text: String) {
        val at = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().first()
        fun root(n: SemanticsNode) = generateSequence(n) { it.parent }.last().id
        val box = at.boundsInRoot
        rule.onAllNodes(hasClickAction() and SemanticsMatcher("right of $text") {
            root(it) == root(at) && it.boundsInRoot.left >= box.right && box.center.y in it.boundsInRoot.top..it.boundsInRoot.bottom
        })[0].performClick()
    }

    /** Presses the control showing [text] 28 dp from its left end for a second, then moves it by [dx], [dy] dp and lets go. */
    private fun drag(text: String, dx: Float, dy: Float) {
        val target = node(hasText(text))
        target.performTouchInput { down(centerLeft + Offset(28.dp.toPx(), 0f)) }
        advance(1000)
        target.performTouchInput { repeat(10) { moveBy(Offset(dx.dp.toPx() / 10, dy.dp.toPx() / 10)) }; up() }
    }

    /** The activity's window and the windows over it (dialogs) drawn into a PNG. */
    fun shot(file: File) {
        scenario!!.onActivity {
            val view = it.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val global = Class.forName("android.view.WindowManagerGlobal")
            val views = global.getDeclaredField("mViews").apply { isAccessible = true }
                .get(global.getMethod("getInstance").invoke(null)) as List<*>
            for (window in views.filterIsInstance<View>().filter { w -> w.isShown }) {
                canvas.save()
                // Windows over the activity's (dialogs) are drawn centred, as they show.
                if (window !== view) canvas.translate((view.width - window.width) / 2f, (view.height - window.height) / 2f)
                window.draw(canvas)
                canvas.restore()
            }
            file.absoluteFile.parentFile?.mkdirs()
            file.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
    }

    /** The photo picker that the app opened last answers with the image in [file]. */
    private fun photo(file: File) = scenario!!.onActivity {
        val shadow = shadowOf(it)
        val picks = generateSequence { shadow.nextStartedActivityForResult }.filter { r -> r.intent.action == MediaStore.ACTION_PICK_IMAGES }
        shadow.receiveResult(picks.last().intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file.absoluteFile)))
    }

    /**
     * Answers the open permission dialog as the system does: Android keeps one open at a time and
     * cancels any other request meanwhile (so the unlock's notification prompt is answered first).
     */
    private fun answerPermission(allow: Boolean) {
        val request = shadowOf(activity()).lastRequestedPermission ?: error("no permission asked")
        if (allow) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val results = IntArray(request.requestedPermissions.size) { if (allow) 0 else -1 }
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)
        shadowOf(activity()).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data)
    }

    /** The camera (CameraStandIn) sees a QR code of each of [texts] in turn, one a frame. */
    private fun scan(vararg texts: String) {
        MlKitContext.initializeIfNeeded(app)
        val frames = texts.map { text ->
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
            val picture = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) picture.setRGB(x, y, if (matrix[x, y]) 0 else 0xffffff)
            File.createTempFile("frame", ".png").also { ImageIO.write(picture, "png", it); it.deleteOnExit() }
        }
        // The camera binds once its provider is ready; each frame goes to the scanner bound since the last one.
        var tries = 0
        while (runCatching { CameraStandIn.show(frames[0]) }.isFailure) { check(++tries < 100) { "no camera is bound" }; advance(100) }
        frames.drop(1).forEach { advance(500); CameraStandIn.show(it) }
        CameraStandIn.reset()
    }

    /**
     * The dApp side of TON Connect ([DAppSide]): `connect` shows the camera its connect link, `send
     * NANOTON TO` asks the wallet for a transfer, `gets connect|result|error` waits for the wallet's
     * answer (a connect must carry a valid ton_proof), `paid ADDRESS NANOTON` checks a TON balance
     * in the stand-in's ledger.
     */
    private fun dApp(arg: String) {
        val words = arg.split(' ')
        val side = dAppSide ?: DAppSide(network!!.base).also { dAppSide = it }
        when (words[0]) {
            "connect" -> scan(side.link)
            "send" -> side.send(words[1], words[2])
            "paid" -> network!!.ledger.chains.getValue("ton").balance(words[1]).let { check(it == BigInteger(words[2])) { "TON balance of ${words[1]}: $it" } }
            else -> {
                var got: JsonObject? = null
                for (i in 0 until 200) { got = side.answer() ?: null.also { advance(100) }; if (got != null) break }
                check(got != null && (got.has(words[1]) || got["event"]?.asString == words[1])) { "the dApp got ${got ?: "nothing"}, not ${words[1]}" }
                check(words[1] != "connect" || side.proofValid(got!!)) { "invalid ton_proof" }
            }
        }
    }

    /**
     * A Keystone device holding a test Ed25519 key: `account` shows the camera its account QR (a
     * crypto-hdkey UR; `account N` in N frames, "UR:CRYPTO-HDKEY/1-N/..." to "N-N/...", its bytewords
     * split in order), `sign` signs the ton-sign-request QR on screen (a transaction body's hash,
     * or a ton_proof message), `show` shows the camera the device's ton-signature QR.
     */
    private fun keystone(arg: String) {
        if (arg == "show") return scan(keystoneSignature!!)
        val key = Ed25519PrivateKeyParameters(ByteArray(32) { 7 }, 0)
        if (arg.startsWith("account")) {
            val origin = mapOf(1L to listOf(44L, true, 607L, true, 0L, true), 2L to 0x12345678L)
            val ur = HdKeyUr.encode("crypto-hdkey", mapOf(3L to key.generatePublicKey().encoded, 6L to origin, 9L to "Keystone"))
            val frames = arg.substringAfter(' ', "1").toInt()
            if (frames == 1) return scan(ur)
            val body = ur.substringAfter("CRYPTO-HDKEY/")
            val parts = body.chunked((body.length / 2 + frames - 1) / frames * 2)
            return scan(*parts.mapIndexed { i, part -> "UR:CRYPTO-HDKEY/${i + 1}-${parts.size}/$part" }.toTypedArray())
        }
        val shown = rule.onAllNodes(hasContentDescription("UR:TON-SIGN-REQUEST/", substring = true)).fetchSemanticsNodes()
            .single().config[SemanticsProperties.ContentDescription].single()
        val request = HdKeyUr.payload(shown, "ton-sign-request") as Map<*, *>
        val data = request[2L] as ByteArray
        fun sha256(vararg parts: ByteArray) = MessageDigest.getInstance("SHA-256").run { parts.forEach(::update); digest() }
        val signed = if (request[3L] == 1L) AppUtils.deserializeBoc(data).hash() else sha256(byteArrayOf(-1, -1), "ton-connect".toByteArray(), sha256(data))
        val signature = Ed25519Signer().run { init(true, key); update(signed, 0, signed.size); generateSignature() }
        val id = ByteBuffer.wrap(request[1L] as ByteArray).run { UUID(long, long) }
        keystoneSignature = HdKeyUr.encode("ton-signature", mapOf(1L to id, 2L to signature))
    }

    /**
     * Prints the title and text of each notification the app has posted, oldest first; with TEXT
     * the run fails unless one contains it, with `no TEXT` unless none does.
     */
    private fun notifications(arg: String) {
        val posted = app.getSystemService(NotificationManager::class.java)!!.activeNotifications.sortedBy { it.id }
            .map { it.notification.extras.run { "${getCharSequence(Notification.EXTRA_TITLE)} | ${getCharSequence(Notification.EXTRA_TEXT)}" } }
        log("notifications posted: ${posted.size}\n" + posted.joinToString("\n").prependIndent("  "))
        val text = arg.removePrefix("no ")
        check(arg.isEmpty() || posted.any { text in it } == (text == arg)) { "notifications: $arg" }
    }

    /** Someone outside sends [amount] (smallest unit) from [from] to the active wallet on [chain], a new entry of the ledger's history. */
    private fun receive(chain: String, from: String, amount: BigInteger) {
        val to = runBlocking { activity().appViewModel.walletService.getActive() }!!.address(Blockchain.entries.first { it.rawValue == chain })
        val id = UUID.randomUUID().toString().replace("-", "").repeat(2)
        network!!.ledger.transfer(chain, if (chain == "ethereum" || chain == "bnb") "0x$id" else id, from, to, amount)
    }

    private var keystoneSignature: String? = null

    private var dAppSide: DAppSide? = null

    private companion object {
        var lifecycleApp: Application? = null
    }

    override fun close() {
        scenario?.close()
        dAppSide?.close()
        // The process lifecycle (one for all tests) sends its delayed stop, so the next start is a fresh foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        network?.close()
    }
}
