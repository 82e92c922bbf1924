// Stands in for kotlinx's Flow and Channel and Compose's ProduceStateScope under the names PageLoadCoroutine shares with other files (lib's ProduceStateNames.kt declares ChannelSinkScope the same way), and holds DragScrollState's place until its first-commit file is back.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

typealias ValueSource = Flow<Any?>
typealias EventChannel = Channel<Any?>

/** The scope a produceState producer runs in: the state it sets, in the context of its effect. */
class ChannelSinkScope(source: MutableValue, override val coroutineContext: CoroutineContext) : MutableValue by source, CoroutineScope

/** In place of the first-commit DragScrollState.kt (helper lib's); drop this when it is back. */
class DragScrollState
