/*
 * Runs the about-member screen as an MVICore actor and reducer. Each wish becomes a stream of
 * effects, the reducer folds those effects into State, and only CopyUserId is turned into News.
 * The server calls (restoring purchases, and preparing or running the profile deletion) first emit
 * Loading(true) and deliver their outcome on the main thread, where each outcome clears the
 * loading flag. The navigation wishes emit no effect. Deleting is two wishes: PrepareDeleteProfile
 * brings the server's warning, and DeleteProfile makes the call only when it is sent.
 */
package belrevia.feature.app_settings.impl.domain.about_member

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.member_profile.MemberProfileApiService
import belrevia.feature.app_settings.api.domain.AppSettingsDataSource
import belrevia.feature.app_settings.api.domain.about_member.AboutMemberGlobalRouting
import belrevia.feature.inapp_billing.api.domain.InAppBillingRepository
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.badoo.mvicore.feature.ActorReducerFeature
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.rx2.rxSingle

/**
 * About the member: the member's id to copy, purchases restored from the store, the profile
 * deleted (the server's warning confirmed first; then the session ends), the assist mode, and the
 * ways to the subscription and the coupons.
 */
internal class AboutMemberFeature(
    myProfileDataSource: MyProfileDataSource,
    inAppBillingRepository: InAppBillingRepository,
    memberProfileApiService: MemberProfileApiService,
    appSettingsDataSource: AppSettingsDataSource,
    routing: AboutMemberGlobalRouting,
) : ActorReducerFeature<Wish, Effect, AboutMemberFeature.State, News>(
    initialState = State(),
    actor = { _, wish ->
        when (wish) {
            // An empty Observable completes as soon as it is subscribed, so navigateBack runs at
            // once and the state is not touched. The ways to the subscription and the coupons
            // below work the same way.
            Wish.Close -> Observable.empty<Effect>().doOnComplete { routing.navigateBack() }
            // The reducer keeps the state for this effect, and newsPublisher turns it into
            // News.CopyUserId with the memberId as text; for example, 12345 becomes "12345".
            Wish.CopyUserId -> Observable.just(Effect.CopyUserId(myProfileDataSource.getMyProfile().memberId))
            // Loading(true) goes out first. A restored count of 3 then shows the message "3", and
            // a count of 0 or less sets isNothingToRestore. A ServiceError shows its message, and
            // any other result is a network error.
            Wish.RecoveryPurchases -> rxSingle { inAppBillingRepository.restorePurchases() }.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map { result ->
                    when (result) {
                        is ApiResult.Success -> if (result.data > 0) Effect.RecoveryPurchasesSuccess(result.data.toString()) else Effect.RecoveryPurchasesNotFound
                        is ApiResult.ServiceError -> Effect.RecoveryPurchasesError(result.message)
                        else -> Effect.NetworkError
                    }
                }
                .startWith(Effect.Loading(true))
            // Closes whatever dialog is showing; the reducer resets the same fields as for a
            // cancelled deletion.
            Wish.ClearDialogs -> Observable.just(Effect.ClearDialogs)
            Wish.NavigateToAboutSubscription -> Observable.empty<Effect>().doOnComplete { routing.openScreen() }
            Wish.NavigateToCoupons -> Observable.empty<Effect>().doOnComplete { routing.openCouponActivation() }
            // Only prepares the deletion. On success, the server's message (empty if absent)
            // becomes confirmDeleteMessage. A failed answer shows its error text, and a thrown
            // error becomes a network error.
            Wish.PrepareDeleteProfile -> memberProfileApiService.prepareDeleteProfile().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map<Effect> { if (it.isSuccess) Effect.NeedConfirmDeleteProfile(it.message.orEmpty()) else Effect.DeleteProfileError(it.error.orEmpty()) }
                .onErrorReturn { Effect.NetworkError }
                .startWith(Effect.Loading(true))
            // A deleted profile ends the session, which opens the sign-in.
            Wish.DeleteProfile -> memberProfileApiService.deleteProfile().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map<Effect> {
                    // setApplicationFlag runs inside map on the main thread, before ClearDialogs
                    // resets the loading and dialog fields.
                    if (it.isSuccess) {
                        routing.setApplicationFlag()
                        Effect.ClearDialogs
                    } else Effect.DeleteProfileError(it.error.orEmpty())
                }
                .onErrorReturn { Effect.NetworkError }
                .startWith(Effect.Loading(true))
            // No server call is made; dropping the deletion only clears the warning and the other
            // dialog fields.
            Wish.CancelDeleteProfile -> Observable.just(Effect.CancelDeleteProfile)
            is Wish.SwitchAssistMode -> appSettingsDataSource.setSettingState(ASSIST_MODE, wish.enabled)
                .observeOn(AndroidSchedulers.mainThread())
                .map<Effect> { if (it.state.isSuccess()) Effect.SwitchAssistMode(wish.enabled) else Effect.NetworkError }
        }
    },
    reducer = { state, effect ->
        when (effect) {
            is Effect.Loading -> state.copy(isLoading = effect.isLoading)
            // Both effects reset loading and every dialog field together, so no earlier message,
            // warning, empty restore or network error comes back; hasSubscription and isAssistMode
            // are kept.
            Effect.ClearDialogs, Effect.CancelDeleteProfile -> state.copy(isLoading = false, message = null, confirmDeleteMessage = null, isNothingToRestore = false, isNetworkError = false)
            is Effect.CopyUserId -> state
            // Sets the network flag and leaves message and confirmDeleteMessage as they were.
            Effect.NetworkError -> state.copy(isLoading = false, isNetworkError = true)
            is Effect.RecoveryPurchasesError -> state.copy(isLoading = false, message = effect.message)
            is Effect.RecoveryPurchasesSuccess -> state.copy(isLoading = false, message = effect.message)
            // Nothing to restore is its own flag, and message is left as it was.
            Effect.RecoveryPurchasesNotFound -> state.copy(isLoading = false, isNothingToRestore = true)
            is Effect.CheckSubscription -> state.copy(hasSubscription = effect.exist)
            is Effect.DeleteProfileError -> state.copy(isLoading = false, message = effect.message)
            is Effect.NeedConfirmDeleteProfile -> state.copy(isLoading = false, confirmDeleteMessage = effect.message)
            is Effect.SwitchAssistMode -> state.copy(isAssistMode = effect.enabled)
        }
    },
    newsPublisher = { _, effect, _ -> (effect as? Effect.CopyUserId)?.let { News.CopyUserId(it.userId.toString()) } },
) {
    /** What the screen shows: at most one dialog (a message, nothing to restore, a network error, the deletion's warning). */
    data class State(
        val isLoading: Boolean = false,
        val message: String? = null,
        val isNothingToRestore: Boolean = false,
        val isNetworkError: Boolean = false,
        val confirmDeleteMessage: String? = null,
        val hasSubscription: Boolean = false,
        val isAssistMode: Boolean = false,
    )

    // ASSIST_MODE is the id passed to setSettingState, so turning the mode on saves assist_mode as
    // 1 and turning it off saves it as 0. Only a successful save updates isAssistMode.
    private companion object {
        /** The server's setting of the assist mode. */
        const val ASSIST_MODE = "assist_mode"
    }
}
