package unnamed

/** The app's composable singletons, merged by the minifier: content is what MainActivity shows. */
object TextCardDefaults {
    @JvmField val content = ComposableLambda(-1000540398, false, ScreenLambda(10.toByte()))
}
