package unnamed

/**
 * Runs one DAO operation for [url], chosen by [variant]: 0 deletes a saved page,
 * 1 looks an entry up, anything else toggles its favorite flag.
 */
class WikiDataCoroutine(
    private val variant: Byte,
    private val repository: WikiDataRepository,
    private val url: String,
) {
    suspend operator fun invoke(): Any? {
        return when (variant) {
            (0).toByte() -> {
                // Only deletion normalizes the URL; lookup and toggle pass it unchanged.
                repository.database.savedWikiPageDao().deleteByUrl(
                    WikiLinkParser.normalize(url)
                )
                // Deleting and toggling return Unit, so only the lookup yields a DAO result.
                Unit
            }
            (1).toByte() -> repository.database.isaacDao().findById(url)
            else -> {
                repository.database.isaacDao().toggleFavorite(url)
                Unit
            }
        }
    }
}
