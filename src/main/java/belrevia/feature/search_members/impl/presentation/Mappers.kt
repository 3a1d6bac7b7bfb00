/*
 * Turns the search-members store state into the view model the screen renders. Filter data sets
 * the geo and activity selector indices, while members, loading flag and error together choose one
 * content type. Member rows are built in order, with a promo from the ad map placed ahead of the
 * member at its index.
 */
package belrevia.feature.search_members.impl.presentation

import android.content.res.Resources
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.presentation.common.parseGradientColors
import belrevia.feature.advertising.api.domain.models.AdGroupEntity
import belrevia.feature.advertising.impl.presentation.PromoBackground
import belrevia.feature.search_criteria.api.models.SearchFilterData
import belrevia.feature.search_criteria.api.models.SearchFilterData.GeoType
import belrevia.feature.search_members.R
import belrevia.feature.search_members.api.domain.SearchMembersStore.State

internal fun State.toModel(resources: Resources): SearchMembersView.Model {
    // A missing filter or any other geo type falls back to the region label, matching index 0
    // below.
    val cityTypeDescription = when (searchFilterData?.geoType) {
        GeoType.Region -> resources.getString(R.string.geo_type_region)
        GeoType.Location -> resources.getString(R.string.geo_type_location)
        else -> resources.getString(R.string.geo_type_region)
    }
    val cityTypeIndex = when (searchFilterData?.geoType) {
        GeoType.Region -> 0
        GeoType.Location -> 1
        else -> 0
    }
    val lastActiveIndex = when (searchFilterData?.userActivityType) {
        SearchFilterData.UserActivityType.All -> 0
        SearchFilterData.UserActivityType.Recently -> 1
        SearchFilterData.UserActivityType.Online -> 2
        else -> 0
    }
    val filterItemList = ArrayList(filterItems)
    val isRegionTypeVisible = !isLoading
    // Branch order sets priority: members already on screen win over an error, so a failure while
    // members exist keeps the list and only marks its status.
    val contentType = when {
        isLoading && members.isEmpty() -> {
            SearchMembersView.Model.ContentType.Loading
        }
        members.isNotEmpty() -> {
            val items = ArrayList<ItemUIData>()
            // The index counts members only, so with a promo at index 2 and three members the rows
            // are member0, member1, promo, member2.
            members.mapIndexed { index, member ->
                // A promo placed at this position goes before the member
                val ad = adItems?.get(index)?.type
                // Only Promo-type ads become rows; the index goes into the id so one ad at two
                // positions gets distinct keys, e.g. index 2 and ad id "a" give "promo_2_a".
                if (adItems?.containsKey(index) == true && ad is AdGroupEntity.Type.Promo) {
                    // A static icon fills only imageUrl and an animated one only lottieUrl,
                    // leaving the other empty.
                    items.add(
                        ItemUIData.Promo(
                            id = "${index}_${ad.id}",
                            target = ad.target,
                            imageUrl = (ad.icon as? AdGroupEntity.PromoIcon.Static)?.url ?: "",
                            lottieUrl = (ad.icon as? AdGroupEntity.PromoIcon.Animation)?.url ?: "",
                            text = ad.text,
                            promoBackground = PromoBackground(
                                mainColor = ad.backgroundColor,
                                gradientColors = parseGradientColors(ad.gradientColors)
                            )
                        )
                    )
                }
                // A member without photos still gets a one-item photo list holding the avatar URL,
                // and distance is shown only when searching by location.
                items.add(
                    ItemUIData.Member(
                        userId = member.userId,
                        placeholderSilhouetteResId = when (member.gender) {
                            Gender.Male -> R.drawable.placeholder_silhouette_male
                            Gender.Female -> R.drawable.placeholder_silhouette_female
                        },
                        gender = member.gender,
                        title = "${member.name}, ${member.age}",
                        photoUrls = if (member.hasPhotos) member.photoUrls else listOf(member.avatarUrl),
                        photoCounter = member.photoCount,
                        distance = if (searchFilterData?.geoType is GeoType.Location) member.distance else "",
                        isVerified = member.isVerified,
                        isFavorite = member.isFavorite,
                        isOnline = member.isOnline
                    )
                )
            }
            // Loading outranks an error, and other error kinds such as NoResult leave the list
            // Idle.
            val status = when {
                isLoading -> SearchMembersView.Model.ContentType.Members.Status.Loading
                error is State.Error.NetworkError ||
                        error is State.Error.ServiceError -> SearchMembersView.Model.ContentType.Members.Status.Error
                else -> SearchMembersView.Model.ContentType.Members.Status.Idle
            }
            SearchMembersView.Model.ContentType.Members(
                items = items,
                hasMoreItems = hasMoreItems,
                status = status
            )
        }
        // Reached only with no members and no load running, so the error replaces the whole
        // content.
        error != null -> {
            // NetworkError always uses the app's own string and LocationError only when its
            // message is empty; the other texted kinds show the state's message.
            when (val errorState = error) {
                State.Error.NetworkError ->
                    SearchMembersView.Model.ContentType.NetworkError(
                        text = resources.getString(R.string.network_error)
                    )

                is State.Error.NoResult ->
                    SearchMembersView.Model.ContentType.NoResult(
                        text = errorState.message
                    )

                is State.Error.ServiceError ->
                    SearchMembersView.Model.ContentType.ServiceError(
                        text = errorState.message
                    )
                is State.Error.NeedLocation -> SearchMembersView.Model.ContentType.NeedLocation
                is State.Error.LocationError ->
                    SearchMembersView.Model.ContentType.LocationError(
                        text = errorState.message.ifEmpty { resources.getString(R.string.location_error) }
                    )
                // error was read as non-null just above; this branch only makes the when
                // exhaustive over the nullable type.
                null -> throw NoWhenBranchMatchedException()
            }
        }
        else -> {
            // With no members, no load running and no error, the loading content is shown as well.
            SearchMembersView.Model.ContentType.Loading
        }
    }
    // No pending location request gives null rather than a request type.
    val requestLocationType = when (val requestLocation = requestLocation) {
        State.RequestLocation.Auto -> {
            SearchMembersView.Model.RequestLocationType.WithoutSettings
        }
        State.RequestLocation.Resolve -> {
            SearchMembersView.Model.RequestLocationType.WithSettings
        }
        null -> {
            null
        }
    }
    val searchServiceData = searchServiceData
    // Absent filter data counts as zero filters, so two set filters make the filter active and
    // none leave it off.
    val isFilterActive = (searchFilterData?.countFilters() ?: 0) > 0
    // Arguments are positional, so their order has to match the Model constructor's parameters.
    return SearchMembersView.Model(
        cityTypeDescription,
        cityTypeIndex,
        lastActiveIndex,
        filterItemList,
        isRegionTypeVisible,
        contentType,
        searchServiceData,
        requestLocationType,
        isFilterActive
    )
}
