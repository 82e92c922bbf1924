// Stands in for androidx.activity (ComponentActivity, SystemBarStyle, EdgeToEdge, DefaultActivityContentLayoutParams), the view-tree owner lookups, and the tab, web and search icons.
package unnamed

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import com.mivivan.wiki.R

/** ComponentActivity: holds the view models of its screen, kept across configuration changes. */
open class ComposeActivity : Activity() {
    lateinit var viewModelStore: HashMap<String, Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        viewModelStore = lastNonConfigurationInstance as HashMap<String, Any>? ?: HashMap()
        super.onCreate(savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onRetainNonConfigurationInstance(): Any = viewModelStore

    /** OnBackPressedDispatcher: the newest handler in the composition takes the back key; with none, the activity's. */
    @JvmField val backHandlers = ArrayList<BackHandler>()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        @Suppress("DEPRECATION")
        backHandlers.lastOrNull()?.onBack?.invoke() ?: super.onBackPressed()
    }
}

/** BackHandler(onBack): while it stays in the composition, the back key runs onBack. */
class BackHandler(private val activity: ComposeActivity) : RememberObserver {
    @JvmField var onBack: () -> Unit = {}

    override fun onRemembered() {
        activity.backHandlers.add(this)
    }

    override fun onForgotten() {
        activity.backHandlers.remove(this)
    }

    companion object {
        fun register(onBack: () -> Unit, composer: Composer) {
            val activity = composer.consume(LocalContext.current) as ComposeActivity
            composer.cache(false) { BackHandler(activity) }.onBack = onBack
        }
    }
}

/** SystemBarStyle.auto's detectDarkMode: whether the resources are in night mode. */
class NightModeCheck {
    fun isNightMode(resources: Resources): Any =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    companion object {
        @JvmField val w = NightModeCheck()
    }
}

/** SystemBarStyle.auto(lightScrim, darkScrim): its night mode follows the system (MODE_NIGHT_AUTO). */
class SystemBarStyle(@JvmField val lightScrim: Int, @JvmField val darkScrim: Int, @JvmField val detectDarkMode: NightModeCheck) {
    @JvmField val nightMode = 0

    fun getScrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim

    fun getScrimWithEnforcedContrast(isDark: Boolean): Int = if (nightMode == 0) 0 else getScrim(isDark)
}

@Suppress("DEPRECATION")
private fun drawBehindBars(window: Window, view: View) {
    if (Build.VERSION.SDK_INT >= 30) window.setDecorFitsSystemWindows(false)
    else view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

/** Dark icons on light bars; navigation null leaves the navigation bar alone. */
@Suppress("DEPRECATION")
private fun lightBars(window: Window, view: View, status: Boolean, navigation: Boolean?) {
    if (Build.VERSION.SDK_INT >= 30) {
        val controller = window.insetsController ?: return
        controller.setSystemBarsAppearance(if (status) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        if (navigation != null) controller.setSystemBarsAppearance(if (navigation) WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS else 0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
        return
    }
    var flags = view.systemUiVisibility
    flags = if (status) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    if (navigation != null) flags = if (navigation) flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
    view.systemUiVisibility = flags
}

/** EdgeToEdgeApi23: the content draws behind the bars, the status bar gets its scrim. */
@Suppress("DEPRECATION")
open class EdgeToEdgeApi21 : SpacerComposable() {
    override fun apply(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        drawBehindBars(window, view)
        window.statusBarColor = statusBarStyle.getScrim(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.darkScrim
        lightBars(window, view, !statusBarIsDark, null)
    }
}

@Suppress("DEPRECATION")
open class EdgeToEdgeApi26 : EdgeToEdgeApi21() {
    override fun apply(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        drawBehindBars(window, view)
        window.statusBarColor = statusBarStyle.getScrim(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.getScrim(navigationBarIsDark)
        lightBars(window, view, !statusBarIsDark, !navigationBarIsDark)
    }
}

open class EdgeToEdgeApi28 : EdgeToEdgeApi26() {
    override fun configureWindow(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

/** From 29 the system keeps contrast: transparent bars, contrast enforced on the navigation bar of an automatic style. */
@Suppress("DEPRECATION")
open class EdgeToEdgeApi29 : EdgeToEdgeApi28() {
    override fun apply(statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        drawBehindBars(window, view)
        window.statusBarColor = statusBarStyle.getScrimWithEnforcedContrast(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.getScrimWithEnforcedContrast(navigationBarIsDark)
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = navigationBarStyle.nightMode == 0
        lightBars(window, view, !statusBarIsDark, !navigationBarIsDark)
    }
}

open class EdgeToEdgeApi30 : EdgeToEdgeApi29() {
    override fun configureWindow(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}

/** The owner set on view or the nearest parent under the tag key. */
private fun viewTreeOwner(view: View, key: Int): Any? {
    var current: View? = view
    while (current != null) {
        current.getTag(key)?.let { return it }
        current = current.parent as? View
    }
    return null
}

object NodeUtils {
    private val web by lazy { materialIcon("Filled.Public") }
    private val searchIcon by lazy { materialIcon("Filled.Search") }

    /** ViewTreeLifecycleOwner.get */
    @JvmStatic fun o(view: View): Any? = viewTreeOwner(view, R.id.view_tree_lifecycle_owner)
    @JvmStatic fun getIcon(): ImageVector = web
    @JvmStatic fun getSearch(): ImageVector = searchIcon

    /** SemanticsNode(layoutNode, mergingEnabled): the node of its first semantics modifier. */
    @JvmStatic fun createTraversal(entry: ModifierNodeEntry, mergingEnabled: Boolean): TraversalNode =
        TraversalNode(entry.aggregateMask.head!!, mergingEnabled, entry, entry.nodeState!!)

    /** outerMergingSemantics: the semantics modifier node when the node merges its descendants. */
    @JvmStatic fun getOwner(entry: ModifierNodeEntry): OwnerRef? =
        if (entry.nodeState?.isBoundary == true) entry.aggregateMask.head else null
}

object ViewModelStoreOwners {
    /** ViewTreeViewModelStoreOwner.get */
    @JvmStatic fun r(view: View): Any? = viewTreeOwner(view, R.id.view_tree_view_model_store_owner)
}

object OutlineResult {
    /** Spacer(modifier): an empty box. */
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = Box(modifier, composer) {}

    /** ViewTreeSavedStateRegistryOwner.get */
    @JvmStatic fun y(view: View): Any? = viewTreeOwner(view, R.id.view_tree_saved_state_registry_owner)

    /** findRootCoordinates */
    @JvmStatic fun layoutOf(coordinator: Coordinator): LayoutResult = coordinator.root()

    /** boundsInWindow: the root sits at its own bounds' corner in the window. */
    @JvmStatic fun windowBoundsOf(coordinator: Coordinator): Bounds {
        val root = coordinator.root()
        return root.boundsOf(coordinator, true).offset(root.bounds.left, root.bounds.top)
    }
}

object StringResources {
    /** DefaultActivityContentLayoutParams */
    @JvmField val a = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    private val codex by lazy { materialIcon("Filled.List") }

    @JvmStatic fun getIcon(): ImageVector = codex
}
