package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.c

/**
 * What the minifier merged into one class: the mutable state that mutableStateOf makes (a write recomposes), the
 * app's root screen, clip, and the cache of the delete icon.
 */
class StateHolder @JvmOverloads constructor(private var current: Any? = null) : MutableValue {
    override fun getValue(): Any? = current

    override fun setValue(value: Any?) {
        if (current != value) {
            current = value
            Composer.invalidateAll()
        }
    }

    companion object {
        @JvmField var deleteOutline: ImageVector? = null

        /** clip(shape): a view keeps its children inside its bounds already, and no shape is drawn here. */
        @JvmStatic
        fun n(modifier: Modifier, shape: Shape): Modifier = modifier

        /**
         * The app: the selected tab's title on top, its screen below, the snackbar of its messages, and the bar of the four
         * tabs at the bottom; a tap on a tab selects it. Tab i takes its icon and label from ScreenLambda kinds 2 + 2i and 3 + 2i.
         */
        @JvmStatic
        fun content(changed: Int, composer: Composer) {
            composer.X(-1409346017)
            if (composer.shouldExecute(changed and 1, changed != 0)) {
                val selectedTab = composer.cache(false) { RememberState.stateOf(0) }
                val selected = selectedTab.getValue() as Int
                val snackbarHost = composer.cache(false) { SnackbarHostState() }
                Column(c.FillWholeMaxSize, composer) {
                    val title = ComposableLambda(1530960442, false, ScreenLambda((3 + 2 * selected).toByte()))
                    ItemDetailsComposable.render(Modifiers.companion, title, null, null, null, 64f, null, null, composer, 0)
                    Box(c.a.d(LayoutWeightElement(1f)), composer) {
                        when (selected) {
                            0 -> ScreenHelper.render(false, composer, 48)
                            1 -> ScreenHelper.render(true, composer, 48)
                            2 -> WikiScreen.render(snackbarHost, composer, 0)
                            3 -> OfflineShelf.render(snackbarHost, composer, 0)
                        }
                    }
                    SnackbarHost(snackbarHost, composer)
                    NavigationBar(Modifiers.companion, composer) {
                        for (tab in 0 until 4) {
                            val icon = ComposableLambda(-2040651290, false, ScreenLambda((2 + 2 * tab).toByte()))
                            val label = ComposableLambda(-589327001, false, ScreenLambda((3 + 2 * tab).toByte()))
                            NavigationBarItem(selected == tab, { selectedTab.setValue(tab) }, icon, label, composer)
                        }
                    }
                }
            } else {
                composer.skipToGroupEnd()
            }
            composer.s()?.d = ScreenLambda(changed)
        }
    }
}
