/*
 * Wraps a suspend block as a coroutine body, handing it a ChannelSinkScope built from source and
 * the launching scope's context.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CollectCoroutine(
    val block: suspend (ChannelSinkScope) -> Unit,
    val source: ChannelSink,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(owner: CoroutineScope) {
        val ty = ChannelSinkScope(source, owner.coroutineContext)
        block(ty)
    }
}
