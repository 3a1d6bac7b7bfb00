package belrevia.feature.search_members.impl.presentation

import belrevia.feature.search_criteria.api.models.AdvancedFilterStatus

/**
 * An item of the members grid.
 */
typealias Item = ItemUIData

/**
 * What the members search screen shows; State.toModel builds it from the store's state.
 */
interface SearchMembersView {

    /**
     * title names the geo type searched in (the selected tab); canRefresh is false while a load
     * runs.
     */
    data class Model(
        val title: String,
        val selectedTabIndex: Int,
        val selectedActiveFilterIndex: Int,
        val chipsItems: List<String>,
        val canRefresh: Boolean,
        val contentType: ContentType,
        val searchServiceData: AdvancedFilterStatus?,
        val requestLocationType: RequestLocationType?,
        val isFilterActive: Boolean,
    ) {
        sealed class ContentType {
            data object Loading : ContentType()

            /**
             * columnCount is the grid's, 2 or 3, set from the column switcher.
             */
            data class Members(
                val items: List<ItemUIData>,
                val hasMoreItems: Boolean,
                val status: Status,
                val columnCount: Int = 2,
            ) : ContentType() {
                /** No further page to ask for. */
                val isPaginateRemoved: Boolean get() = !hasMoreItems

                sealed class Status {
                    data object Idle : Status()
                    data object Loading : Status()
                    data object Error : Status()
                }
            }

            data object NeedLocation : ContentType()
            data class NetworkError(val text: String) : ContentType()
            data class ServiceError(val text: String) : ContentType()
            data class NoResult(val text: String) : ContentType()
            data class LocationError(val text: String) : ContentType()
        }

        sealed class RequestLocationType {
            data object WithoutSettings : RequestLocationType()
            data object WithSettings : RequestLocationType()
        }
    }
}
