package belrevia.widget.new_members.impl.domain

import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.utils.domain.models.Gender
import belrevia.widget.new_members.impl.domain.models.NewMembersWidgetItem
import io.reactivex.Observable

/**
 * The newest members that match the member's search criteria, as the server finds them.
 */
interface NewMembersWidgetDataSource {

    fun observe(searchData: SearchData): Observable<EntityWrapper<List<NewMembersWidgetItem>>>

    /**
     * The criteria the search runs with; a null place or gender is not sent.
     */
    data class SearchData(
        val ageFrom: Int,
        val ageTo: Int,
        val countryId: Int?,
        val regionId: Int?,
        val cityId: Int?,
        val gender: Gender?
    )
}
