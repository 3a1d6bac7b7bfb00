package belrevia.core.utils.domain

/**
 * Values the app keeps for itself on the device: the id of the last long-polling event the inner
 * notifications handled, so that a restart goes on from there; the end of the member's highlight.
 */
interface PrivateApplicationSettingsRepository {
    /** 0 before any event was handled. */
    fun getLongPollingLastId(): Long

    fun setLongPollingLastId(id: Long)

    /** The end (ms) of the highlight (bold member) the server last told of; 0 when none. */
    fun getHighlightedTill(): Long

    fun setHighlightedTill(till: Long)
}
