/*
 * Registers the in-app billing bindings with Koin: one PlayBillingClient and one
 * InAppBillingRepository for the app, and a GetCoinsStore built anew on each request. The store's
 * helpers are adapted on the spot from MyProfileDataSource, the core network API and Android's
 * log.
 */
package belrevia.feature.inapp_billing.impl.di

import android.util.Log
import belrevia.core.network.api.CoreNetworkApi
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.inapp_billing.api.domain.PlayBillingClient
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsAnalytics
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsApiHelper
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsStore
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsStoreFactory
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsStoreProvider
import belrevia.feature.inapp_billing.api.domain.coins.RewardedAdConfig
import belrevia.feature.inapp_billing.impl.data.FreeCoinsRepositoryImpl
import belrevia.feature.inapp_billing.api.domain.InAppBillingRepository
import belrevia.feature.inapp_billing.impl.data.InAppBillingRepositoryImpl
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.koin.dsl.module
import standin.billing.PlayBillingStandIn

/**
 * Google Play's billing is not on this host: its stand-in answers every purchase unpaid. The
 * get-coins store works on the member's profile, the server's coin calls and that billing.
 */
val inAppBillingModule = module {
    single<PlayBillingClient> { PlayBillingStandIn() }
    // The outer get() calls resolve the PlayBillingClient above and a GlobalNewsDataSource bound
    // elsewhere, while the coin API comes from CoreNetworkApi.
    single<InAppBillingRepository> { InAppBillingRepositoryImpl(get(), get<CoreNetworkApi>().memberGetCoinsApi(), get()) }
    factory<GetCoinsStore> {
        val myProfile = get<MyProfileDataSource>()
        // The coin API is fetched once here, and the free-coin repository built below from it
        // serves this store only.
        val api = get<CoreNetworkApi>().memberGetCoinsApi()
        // Chat status is always false here and a missing coin count becomes 0, so ChangeChatStatus
        // actions always carry false.
        fun MyProfile.userData() = GetCoinsApiHelper.UserData(memberId, gender, false, coins ?: 0)
        // balanceRefresher is given as a lambda for the fun interface, reloading the profile.
        GetCoinsStoreFactory(
            storeFactory = DefaultStoreFactory(),
            apiHelper = object : GetCoinsApiHelper {
                // This is a getter, so each read fetches the current profile instead of keeping
                // the one from store creation.
                override val userData get() = myProfile.getMyProfile().userData()
                // Null profiles are filtered out rather than mapped.
                override fun userDataFlow() = myProfile.myProfileFlow().filterNotNull().map { it.userData() }
            },
            storeProvider = object : GetCoinsStoreProvider {
                // An empty flow completes at once, so the bootstrapper's update collector ends
                // without dispatching anything.
                override fun freeCoinsPaywaysUpdates() = emptyFlow<Unit>()
            },
            dispatcherProvider = get<DispatchersProvider>(),
            repository = get(),
            freeCoinsRepository = FreeCoinsRepositoryImpl(api),
            router = get(),
            balanceRefresher = { myProfile.updateMyProfile() },
            analytics = object : GetCoinsAnalytics {
                // Ad watch and close events go only to Logcat under the GetCoins tag.
                override fun reportWatching(adType: String) { Log.i("GetCoins", "watching $adType") }
                override fun reportClosed(adType: String) { Log.i("GetCoins", "closed $adType") }
            },
            adConfig = RewardedAdConfig("GetCoins"),
            adSource = "get_coins",
        ).create()
    }
}
