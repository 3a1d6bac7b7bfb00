package belrevia.feature.profile.impl.presentation.profile

/**
 * What the profile sections report to the binder.
 */
sealed class ProfileViewEvent {
    data object OnClickWriteMessageButton : ProfileViewEvent()
    data object OnPollsClick : ProfileViewEvent()
    /** A tap on an answered poll: more of them are loaded. */
    data object OnAnswerClick : ProfileViewEvent()
    data object OnShareButtonClick : ProfileViewEvent()
}
