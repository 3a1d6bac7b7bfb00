/*
 * Closed set of entries for a message context menu; every entry is a singleton except CopyUserId,
 * which carries the user id to copy, and lists of these ride in News.ShowMessageContextMenu.
 */
package com.bratevan.net.features.main.chat.attached

internal sealed class ContextMenuItem {
    object ViewProfile : ContextMenuItem()
    data class CopyUserId(val userId: Int) : ContextMenuItem()
    object Like : ContextMenuItem()
    object Complain : ContextMenuItem()
    object Block : ContextMenuItem()
    object AddToFavorite : ContextMenuItem()
    object RemoveFromFavorite : ContextMenuItem()
    object SendGift : ContextMenuItem()
    object MessageFilter : ContextMenuItem()
    object Cancel : ContextMenuItem()
    object ShowImageMessages : ContextMenuItem()
}
