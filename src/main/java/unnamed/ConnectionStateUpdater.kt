/*
 * Copies the selected text of controller's current value to its clipboard, then, when
 * cancelSelection is true, collapses the selection and hides the handles. A collapsed selection
 * ends the lambda before anything is copied or changed. On resume the copy is treated as done and
 * only the collapse step runs.
 */
package unnamed

class ConnectionStateUpdater(
    @JvmField val controller: TextFieldController,
    @JvmField val cancelSelection: Boolean,
    completion: ContinuationHandle
) : SuspendLambdaBase(2, completion), TwoArgFunction {
    @JvmField var label = false

    /**
     * The coroutine scope argument is not kept; only controller and cancelSelection are carried
     * into the fresh instance.
     */
    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        return ConnectionStateUpdater(controller, cancelSelection, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScopeHandle, p2 as ContinuationHandle) as ConnectionStateUpdater)
            .invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val resumed = label
        val unit = Unit
        if (resumed) {
            KtUtils.throwOnFailure(result)
        } else {
            KtUtils.throwOnFailure(result)
            // nothing to copy while the selection is collapsed
            if (TextRanges.isCollapsed(controller.currentValue().selection)) {
                return unit
            }
            val clipboard = controller.clipboard
            // With no clipboard nothing is copied, but the collapse step below still runs.
            if (clipboard != null) {
                val entry = ClipEntries.toClipEntry(TextValues.selectedText(controller.currentValue()))
                label = true
                (clipboard as AndroidClipboardHandle).setClipEntry(entry)
            }
        }
        if (cancelSelection) {
            // collapse the selection to its end
            val end = TextRanges.max(controller.currentValue().selection)
            // The text is kept unchanged and the selection becomes an empty range at its end:
            // selection 3..8 becomes 8..8.
            val collapsed = TextFieldController.createValue(
                controller.currentValue().text,
                KtUtils.textRange(end, end)
            )
            controller.onValueChange.invoke(collapsed)
            // Handles are hidden after the new value is delivered through onValueChange.
            controller.setHandleState(HandleState.None)
            return unit
        }
        return unit
    }
}
