/*
 * Sealed set of requests into the feature; every case except SwitchAssistMode is a singleton
 * object with no data, so only SwitchAssistMode carries a value.
 */
package belrevia.feature.app_settings.impl.domain.about_member

internal sealed class Wish {
    object Close : Wish()
    object CopyUserId : Wish()

    object RecoveryPurchases : Wish()
    object ClearDialogs : Wish()

    object NavigateToAboutSubscription : Wish()
    object NavigateToCoupons : Wish()

    object PrepareDeleteProfile : Wish()
    object DeleteProfile : Wish()
    object CancelDeleteProfile : Wish()

    data class SwitchAssistMode(val enabled: Boolean) : Wish()
}
