package belrevia.core.utils.domain

/**
 * Values the app keeps for itself on the device: the id of the last long-polling event the inner
 * notifications handled, so that a restart goes on from there.
 */
interface PrivateApplicationSettingsRepository {
    /** 0 before any event was handled. */
    fun getLongPollingLastId(): Long

    fun setLongPollingLastId(id: Long)
}
