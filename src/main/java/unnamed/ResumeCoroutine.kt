package unnamed

/** Runs one of two suspending refresh calls on the owner's services, chosen by [variant]. */
class ResumeCoroutine(private val variant: Byte, private val owner: OwnerHolder) {
    suspend operator fun invoke() {
        // Only variant 0 refreshes options; every other byte, including negatives, refreshes
        // focus.
        when (variant) {
            (0).toByte() -> {
                owner.services.optionManager.refresh()
            }
            else -> {
                owner.services.focusRepository.refresh()
            }
        }
    }
}
