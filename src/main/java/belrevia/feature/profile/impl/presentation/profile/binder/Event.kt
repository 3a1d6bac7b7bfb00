/*
 * The toolbar, menu and dialogs report these events to the binder as plain objects. Only complaint
 * details carries data.
 */
package belrevia.feature.profile.impl.presentation.profile.binder

/**
 * What the profile screen's toolbar, menu and dialogs report to the binder.
 */
sealed class Event {
    data object ClickNavigationButton : Event()
    data object ClickContextMenuButton : Event()
    data object HideContextMenu : Event()
    data object ClickShareButton : Event()
    data object ClickComplaintButton : Event()
    /**
     * photoId may be null, and then the complaint names no photo.
     */
    data class ClickComplaintDetailsButton(val photoId: Int?) : Event()
    data object ClickBlockUserButton : Event()
    data object ClickUnblockUserButton : Event()
    data object ClickConfirmBlockUserButton : Event()
    data object ClickCancelBlockUserButton : Event()
    data object ClickCopyUserIdButton : Event()
    data object ClickFavoriteButton : Event()
    data object Refresh : Event()
}
