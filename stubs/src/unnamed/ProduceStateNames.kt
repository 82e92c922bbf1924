// Stands in for androidx.compose.runtime's produceState scope (ProduceStateScopeImpl) under its minified names.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

typealias ChannelSink = MutableValue

/** The scope a produceState producer runs in: the state it sets, in the context of its effect. */
class ChannelSinkScope(source: ChannelSink, override val coroutineContext: CoroutineContext) :
    ChannelSink by source, CoroutineScope
