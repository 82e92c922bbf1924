package unnamed

/** 将 event.c 包装为 rq0 后，连同 target 一起交给 action 处理。 */
suspend fun retryCoroutine(action: b30, target: ly0, event: lx0) {
    // action.c receives the wrapper built from event.c, never the event itself.
    val queueHolder = rq0(event.c)
    action.c(target, queueHolder)
}
