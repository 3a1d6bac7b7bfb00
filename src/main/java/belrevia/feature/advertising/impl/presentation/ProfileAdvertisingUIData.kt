package belrevia.feature.advertising.impl.presentation

import belrevia.feature.advertising.api.domain.models.AdGroupEntity

/**
 * Profile ad UI state; by default there is no ad item and it is not closeable.
 */
data class ProfileAdvertisingUIData(
    val adItem: AdGroupEntity.Item? = null,
    private val closeable: Boolean = false
)
