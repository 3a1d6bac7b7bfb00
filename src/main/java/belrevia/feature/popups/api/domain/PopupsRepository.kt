package belrevia.feature.popups.api.domain

/**
 * Whether popups may be shown now.
 */
interface PopupsRepository {
    fun isPopupsEnabled(): Boolean
}
