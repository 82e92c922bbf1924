// Stands in for the phone: boots MainActivity under Robolectric, prints its screen and takes commands from standard input.
package device

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Checkable
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Runs the device: JUnit starts the Robolectric sandbox, the device reads standard input inside it. */
fun main() {
    val result = JUnitCore().run(Device::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceWebView::class])
class Device {
    private lateinit var activity: Activity
    private var lastNetwork: NetworkInfo? = null

    @Test
    fun run() {
        val main = try {
            Class.forName("com.mivivan.wiki.MainActivity")
        } catch (e: ClassNotFoundException) {
            println("com.mivivan.wiki.MainActivity is not built yet: it still waits under pending/.")
            return
        }
        network(true)
        @Suppress("UNCHECKED_CAST")
        activity = Robolectric.buildActivity(main as Class<Activity>).setup().get()
        // A phone's screen is in touch mode: only views focusable in touch mode keep or take the focus.
        val root = ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView, "getViewRootImpl")
        ReflectionHelpers.callInstanceMethod<Any>(root, "ensureTouchModeLocally", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        show(settle(BUDGET))
        val echo = System.console() == null
        while (true) {
            val line = readlnOrNull()?.trim() ?: break
            if (line.isEmpty()) continue
            if (echo) println("> $line")
            val command = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "").trim()
            when (command) {
                "quit" -> break
                "tap" -> tap(arg)
                "type" -> type(arg)
                "back" -> back()
                "link" -> link(arg)
                "network" -> if (arg == "on" || arg == "off") network(arg == "on") else println("[network on|off]")
                "wait", "screen" -> {}
                else -> println("[commands: tap TEXT, type TEXT, back, link URL, network on|off, wait, screen, quit]")
            }
            val screen = settle(if (command == "wait") WAIT else BUDGET)
            if (activity.isFinishing || activity.isDestroyed) {
                println("[the app has closed]")
                break
            }
            show(screen)
        }
    }

    private fun show(screen: String) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        generateSequence { app.nextStartedActivity }.forEach { println("[opened: ${it.dataString ?: it}]") }
        println(screen)
    }

    /** The screen as one line a view that has something to say, indented by depth. */
    private fun screen(): String =
        render(activity.window.decorView).joinToString("\n") { "  ".repeat(it.first) + it.second }

    private fun render(v: View): List<Pair<Int, String>> {
        if (v.visibility != View.VISIBLE) return emptyList()
        val kids = if (v is ViewGroup && v !is WebView) (0 until v.childCount).flatMap { render(v.getChildAt(it)) } else emptyList()
        val own = say(v)
        // A parent's selected state reaches its children: it prints on the parent only.
        val flags = (if (v.isSelected && (v.parent as? View)?.isSelected != true) " [selected]" else "") +
            (if (v.isFocused) " [focused]" else "") + (if (v is Checkable && v.isChecked) " [checked]" else "")
        val row = v is LinearLayout && v.orientation == LinearLayout.HORIZONTAL
        return when {
            own.isNotEmpty() -> listOf(0 to own + flags) + kids.map { it.first + 1 to it.second }
            // A row reads as one line, "name | ID", and so does a small clickable group, "(icon) label".
            kids.isNotEmpty() && kids.all { it.first == 0 } && (row || v.isClickable && kids.size <= 3) ->
                listOf(0 to kids.joinToString(if (row) " | " else " ") { it.second } + flags)
            flags.isNotEmpty() -> listOf(0 to flags.trim()) + kids.map { it.first + 1 to it.second }
            else -> kids
        }
    }

    private fun say(v: View): String {
        val parts = mutableListOf<String>()
        when (v) {
            is WebView -> parts += "[web: ${v.url ?: ""} | ${v.title ?: ""}]"
            is EditText -> parts += if (v.text.isNullOrEmpty()) "[field] hint: ${v.hint ?: ""}" else "[field] ${v.text}"
            is TextView -> if (!v.text.isNullOrEmpty()) parts += v.text.toString()
        }
        val description = v.contentDescription?.toString()
        if (!description.isNullOrEmpty() && (v !is TextView || description != v.text.toString())) parts += "($description)"
        return parts.joinToString(" ").replace("\n", " / ")
    }

    private fun views(v: View): Sequence<View> = sequence {
        if (v.visibility != View.VISIBLE) return@sequence
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    /** The first view named TEXT that is clickable itself or inside a clickable parent gets the click. */
    private fun tap(text: String) {
        val target = views(activity.window.decorView).filter { v ->
            (v as? TextView)?.text?.toString() == text || v.contentDescription?.toString() == text ||
                (v as? EditText)?.hint?.toString() == text
        }.mapNotNull { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable || it.hasOnClickListeners() } }
            .firstOrNull() ?: return println("[nothing to tap named: $text]")
        if (target.isFocusableInTouchMode) target.requestFocus()
        target.performClick()
    }

    /** The back key, pressed and let go, as the window hands it on: to the focused view, then to the activity. */
    private fun back() {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    private fun type(text: String) {
        val field = activity.window.decorView.findFocus() as? EditText
            ?: views(activity.window.decorView).filterIsInstance<EditText>().firstOrNull()
            ?: return println("[no text field on the screen]")
        field.requestFocus()
        field.text.append(text)
    }

    /** A tap on a link in the open page: the page's WebViewClient decides; if it lets it be, the page loads it. */
    private fun link(url: String) {
        val web = views(activity.window.decorView).filterIsInstance<WebView>().firstOrNull()
            ?: return println("[no web page on the screen]")
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        val client = Shadow.extract<DeviceWebView>(web).webViewClient
        if (client == null || !client.shouldOverrideUrlLoading(web, request)) web.loadUrl(url)
    }

    /** What ConnectivityManager reports: the active network (with internet) or none; registered callbacks hear of it. */
    private fun network(on: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val shadow = shadowOf(manager)
        if (on) {
            lastNetwork?.let { shadow.setActiveNetworkInfo(it) }
            val network = manager.activeNetwork ?: return
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadow.setNetworkCapabilities(network, capabilities)
            shadow.networkCallbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, capabilities) }
        } else {
            val network = manager.activeNetwork ?: return
            lastNetwork = manager.activeNetworkInfo
            shadow.setActiveNetworkInfo(null)
            shadow.networkCallbacks.forEach { it.onLost(network) }
        }
    }

    /**
     * Lets the app settle: runs the main looper until it is idle, while no coroutine worker thread is running and the
     * screen stays the same; looper tasks due within [budget] ms of the device's clock are run too (debounces, callbacks
     * posted with a delay). Gives up after a few seconds of real time.
     */
    private fun settle(budget: Long): String {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.nanoTime() + 5_000_000_000L
        var spent = 0L
        var last = ""
        var stable = 0
        while (System.nanoTime() < deadline) {
            looper.idle()
            val now = screen()
            stable = if (now == last && looper.isIdle && !workersBusy()) stable + 1 else 0
            last = now
            if (stable >= 3) {
                val next = looper.nextScheduledTaskTime.toMillis() - android.os.SystemClock.uptimeMillis()
                if (next <= 0 || spent + next > budget) break
                looper.idleFor(Duration.ofMillis(next))
                spent += next
                stable = 0
            }
            Thread.sleep(10)
        }
        return last
    }

    /** A worker of Dispatchers.Default/IO is running a task (rather than parked waiting for one). */
    private fun workersBusy() = Thread.getAllStackTraces().any { (thread, stack) ->
        thread.name.startsWith("DefaultDispatcher-worker") && stack.any { it.methodName == "runSafely" }
    }

    private companion object {
        const val BUDGET = 1_000L
        const val WAIT = 5_000L
    }
}
