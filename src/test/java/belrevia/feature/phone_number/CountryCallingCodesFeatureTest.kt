/*
 * Checks CountryCallingCodesFeature against a repository whose load blocks on a latch, so the
 * search wish arrives while the codes are still loading. Counting down the latch releases the
 * load; the test then waits until a filtered list exists and expects only France for "fra".
 */
package belrevia.feature.phone_number

import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.feature.phone_number.api.domain.CountryCallingCodesRepository
import belrevia.feature.phone_number.api.domain.business.CountryCallingCodesFeature
import belrevia.feature.phone_number.api.domain.models.CountryPhoneCode
import belrevia.feature.phone_number.api.domain.models.GetCountryCallingCodesResult
import io.reactivex.Observable
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/** The dial codes of the confirm-phone popup: a search typed while the codes load filters them once loaded. */
@RunWith(RobolectricTestRunner::class)
class CountryCallingCodesFeatureTest {
    @Test
    fun aSearchTypedWhileTheCodesLoadFiltersThemOnceLoaded() {
        val germany = CountryPhoneCode("DE", "Germany", "+49", "")
        val france = CountryPhoneCode("FR", "France", "+33", "")
        // Held closed until the search has been sent, so the wish is always handled before the
        // codes arrive.
        val loading = CountDownLatch(1)
        val feature = CountryCallingCodesFeature(object : CountryCallingCodesRepository {
            override fun getCountryCallingCodes() = Observable.fromCallable {
                loading.await()
                // Germany is the second argument of the result.
                EntityWrapper(EntityWrapper.State.Success, GetCountryCallingCodesResult(listOf(germany, france), germany))
            }
        })
        // Sent while the load is still blocked.
        feature.accept(CountryCallingCodesFeature.Wish.GetFilteredCallingCodes("fra"))
        loading.countDown()
        // The filtered list is null until the feature has applied the earlier search to the loaded
        // codes.
        StartApp.idleUntil { feature.state.callingCodesFiltered != null }
        assertEquals(listOf(france), feature.state.callingCodesFiltered)
    }
}
