// Stands in for androidx.compose.ui.graphics.vector (ImageVector, its Builder, PathBuilder, SolidColor) and the material-icons getters; vectors are kept, never drawn.
package unnamed

class ImageVector(@JvmField val name: String, @JvmField val autoMirror: Boolean, @JvmField val paths: List<List<PathNode>>)

/** One path command: its letter (lower case: relative) and its numbers. */
class PathNode(@JvmField val command: Char, @JvmField val args: FloatArray)

/** SolidColor */
class BorderBrush(@JvmField val color: Long)

class ImageVectorBuilder(
    private val name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, private val autoMirror: Boolean, mask: Int
) {
    private val paths = ArrayList<List<PathNode>>()

    fun build(): ImageVector = ImageVector(name, autoMirror, paths)

    companion object {
        /** addPath(pathData, fill = brush) with its other arguments defaulted. */
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, nodes: ArrayList<PathNode>, fill: BorderBrush) {
            builder.paths.add(nodes)
        }
    }
}

class PathBuilder(kind: Byte) {
    @JvmField val nodes = ArrayList<PathNode>()

    private fun add(command: Char, vararg args: Float) {
        nodes.add(PathNode(command, args))
    }

    fun moveTo(x: Float, y: Float) = add('M', x, y)
    fun lineTo(x: Float, y: Float) = add('L', x, y)
    fun lineToRelative(dx: Float, dy: Float) = add('l', dx, dy)
    fun horizontalLineTo(x: Float) = add('H', x)
    fun horizontalLineToRelative(dx: Float) = add('h', dx)
    fun verticalLineTo(y: Float) = add('V', y)
    fun verticalLineToRelative(dy: Float) = add('v', dy)
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = add('C', x1, y1, x2, y2, x3, y3)
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = add('c', dx1, dy1, dx2, dy2, dx3, dy3)
    fun close() = add('Z')
}

object ElevationValue {
    /** Color.Black */
    @JvmField val fillColor: Long = ComposeUtils.colorOf(0xFF000000)
}

object DefaultsHolder {
    /** The default path fill type, NonZero. */
    @JvmField val DefaultBlendMode = 0
}

/** A material icon by name; its path is not needed where nothing is drawn. */
fun materialIcon(name: String, autoMirror: Boolean = false): ImageVector =
    ImageVectorBuilder(name, 24f, 24f, 24f, 24f, 0L, 0, autoMirror, 96).build()

/** Icon caches of the icons the app builds itself. */
object AnimationSpec {
    @JvmField var arrowForward: ImageVector? = null
    @JvmField var home: ImageVector? = null
}

object FlowUtils {
    private val clear by lazy { materialIcon("Filled.Clear") }
    private val back by lazy { materialIcon("AutoMirrored.Filled.ArrowBack", true) }

    @JvmStatic fun getClearIcon(): ImageVector = clear
    @JvmStatic fun getBackIcon(): ImageVector = back
}

object LayoutUtils {
    private val refresh by lazy { materialIcon("Filled.Refresh") }

    @JvmStatic fun getRefreshIcon(): ImageVector = refresh
}
