package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The wiki tab's one-shot message: each new one is shown in host's snackbar and then cleared from the page state
 * (ResumableLambda 22, an effect keyed on the message).
 */
@Suppress("UNCHECKED_CAST")
fun MessageSnackbar(viewModel: PageViewModel, host: SnackbarHostState, composer: Composer) {
    composer.startReplaceGroup(-1208437325)
    val uiState = composer.cache(false) { RememberState.stateOf(viewModel.state.value) }
    LaunchedEffect(viewModel, { viewModel.state.collect(uiState::setValue) }, composer, 0)
    val message = (uiState.getValue() as PageUiState).message
    val consume = ResumableLambda(host, viewModel, uiState, null, 22.toByte())
    LaunchedEffect(message, consume as suspend CoroutineScope.() -> Unit, composer, 0)
    composer.endReplaceGroup(false)
}
