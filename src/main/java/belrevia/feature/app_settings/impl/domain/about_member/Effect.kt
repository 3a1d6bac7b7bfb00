/*
 * Sealed set of results the feature can emit, each case carrying at most one value: a loading
 * flag, a user id, a message or a boolean; a `when` over it can cover every case without an else
 * branch.
 */
package belrevia.feature.app_settings.impl.domain.about_member

internal sealed class Effect {
    data class Loading(val isLoading: Boolean) : Effect()
    object ClearDialogs : Effect()

    data class CopyUserId(val userId: Int) : Effect()

    object NetworkError : Effect()

    data class RecoveryPurchasesError(val message: String) : Effect()
    data class RecoveryPurchasesSuccess(val message: String) : Effect()
    object RecoveryPurchasesNotFound : Effect()

    data class CheckSubscription(val exist: Boolean) : Effect()

    data class DeleteProfileError(val message: String) : Effect()
    data class NeedConfirmDeleteProfile(val message: String) : Effect()

    object CancelDeleteProfile : Effect()
    data class SwitchAssistMode(val enabled: Boolean) : Effect()

}
