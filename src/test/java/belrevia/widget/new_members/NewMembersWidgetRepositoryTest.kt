/*
 * Checks how the new members widget repository reports, saves and reads back the widget's status.
 * Its collaborators are fakes: a fixed English locale, a data source that emits one successful
 * list with a single member, no search criteria, and an intent factory. Status is kept in a
 * private SharedPreferences file. The test reads the whole status stream, saves the final status,
 * reads it back along with its hash, and then corrupts the stored value to see what a read
 * returns.
 */
package belrevia.widget.new_members

import android.content.Context
import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.md5
import belrevia.feature.app_events.impl.data.GlobalNewsDataSourceImpl
import belrevia.feature.change_app_locale.api.domain.AppLocaleDataSource
import belrevia.feature.my_profile_api.domain.models.entity.SearchCriteriaData
import belrevia.feature.search_criteria.api.SearchCriteriaDataSource
import belrevia.widget.new_members.api.NewMembersWidgetUpdateIntentFabric
import belrevia.widget.new_members.impl.data.NewMembersWidgetRepositoryImpl
import belrevia.widget.new_members.impl.domain.NewMembersWidgetDataSource
import belrevia.widget.new_members.impl.domain.WidgetStatusWrapper
import belrevia.widget.new_members.impl.domain.models.NewMembersWidgetItem
import android.content.Intent
import io.reactivex.Observable
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/**
 * The widget's status survives as JSON with the hash the update worker compares; a member without
 * a photo gets no local path; an unreadable saved status reads as Loading.
 */
@RunWith(RobolectricTestRunner::class)
class NewMembersWidgetRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A separate preferences file, so the test never reads or writes the app's real widget data.
     */
    private val prefs = context.getSharedPreferences("widget_test", Context.MODE_PRIVATE)
    private val member = NewMembersWidgetItem("7", "Ann", 25, Gender.Female)

    private val repository = NewMembersWidgetRepositoryImpl(
        context,
        object : AppLocaleDataSource { override fun getLocale() = Locale.ENGLISH },
        prefs,
        object : NewMembersWidgetDataSource {
            // Emits one Success wrapper holding the single member, whatever search data is passed
            // in.
            override fun observe(searchData: NewMembersWidgetDataSource.SearchData) =
                Observable.just(EntityWrapper(EntityWrapper.State.Success, listOf(member)))
        },
        object : SearchCriteriaDataSource {
            // No search criteria exist, so the repository must build its request without saved
            // criteria.
            override fun getSearchCriteriaDataFlow() = flowOf<SearchCriteriaData?>(null)
            override fun getSearchCriteriaData(): SearchCriteriaData? = null
            override fun setSearchCriteriaData(data: SearchCriteriaData) = Unit
        },
        GlobalNewsDataSourceImpl(),
        object : NewMembersWidgetUpdateIntentFabric {
            override fun createIntent(context: Context) = Intent("reload")
        }
    )

    @Test
    fun statusIsLoadedSavedAndReadBack() {
        // toList().blockingGet() blocks until the status stream completes and returns every
        // emission in order; the first is expected to be Loading and the last Success with the
        // member.
        val statuses = repository.observeWidgetStatus().toList().blockingGet()
        assertEquals(WidgetStatusWrapper(WidgetStatusWrapper.Status.Loading), statuses.first())
        val success = statuses.last()
        assertEquals(WidgetStatusWrapper(WidgetStatusWrapper.Status.Success(listOf(member))), success)

        // The saved status is stored as a string under "widget_new_members_data".
        repository.saveStatus(success)
        assertEquals(success, repository.getLastStatus())
        // The stored hash must equal the md5 of that exact stored string, so any change to how the
        // status is written also changes the hash.
        assertEquals(prefs.getString("widget_new_members_data", null)!!.md5(), repository.getLastHash())

        // apply() updates the in-memory preferences at once, so the read on the next line already
        // sees the corrupt value.
        prefs.edit().putString("widget_new_members_data", "{broken").apply()
        // A stored value that cannot be parsed reads back as Loading instead of throwing.
        assertEquals(WidgetStatusWrapper(WidgetStatusWrapper.Status.Loading), repository.getLastStatus())
    }
}
