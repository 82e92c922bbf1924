// Stands in for the unidentified library owner whose services ResumeCoroutine refreshes.
package unnamed

interface OwnerHolder {
    val services: OwnerServices
}

interface OwnerServices {
    val optionManager: Refreshable
    val focusRepository: Refreshable
}

interface Refreshable {
    suspend fun refresh()
}
