/*
 * Shows the dialogs list with Compose, driven by a DialogsFeature taken from a scoped component.
 * The content subscribes to the feature's state and renders a header with a mark-all-read action,
 * then a spinner, an empty note or one row per dialog. Rows send delete wishes to the feature and
 * open chats through the global routing, which is looked up on each use. onDestroy releases the
 * scope only when the screen itself is going away.
 */
package com.bratevan.net.presentation.main.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.domain.models.ChatInitialData
import belrevia.core.utils.presentation.common.BelreviaTheme
import com.bratevan.net.di.featuresscope.dialogs.DialogsScopedComponent
import com.bratevan.net.features.main.dialogs.DialogsFeature
import gayfriendly.gay.dating.app.R
import io.reactivex.Observable
import org.koin.core.context.GlobalContext

/**
 * The dialogs list (the route of GlobalRouting.openMessages): the member's dialogs from the
 * server with their unread counts; a dialog opens its chat, and can be deleted; all can be marked
 * read.
 */
class DialogsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The feature comes from the scoped component, which onDestroy releases only when the
            // screen goes, so a recreated view gets the feature that the scope still holds.
            val feature = DialogsScopedComponent.get().dialogsFeature()
            setContent {
                BelreviaTheme {
                    // Observable.wrap turns the feature, a source of states, into an Observable,
                    // and feature.state seeds the first composition so the content renders before
                    // any emission.
                    val state by Observable.wrap(feature).subscribeAsState(feature.state)
                    Column(Modifier.fillMaxSize()) {
                        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(stringResource(R.string.section_messages), Modifier.weight(1f), style = MaterialTheme.typography.h6)
                            TextButton(onClick = { feature.accept(DialogsFeature.Wish.MarkAllRead) }) {
                                Text(stringResource(R.string.dialogs_mark_all_read))
                            }
                        }
                        val dialogs = state.dialogs
                        when {
                            // With no list yet, a spinner shows only while loading; a null list
                            // while not loading leaves nothing under the header. A non-null empty
                            // list gets the empty text instead.
                            dialogs == null -> if (state.isLoading) CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
                            dialogs.isEmpty() -> Text(stringResource(R.string.dialogs_empty), Modifier.padding(16.dp))
                            else -> LazyColumn {
                                // Keying rows by userId keeps each row's composition tied to its
                                // dialog when the list shifts, for example after a dialog is
                                // deleted.
                                items(dialogs, key = { it.userId }) { dialog -> DialogRow(feature, dialog) }
                            }
                        }
                    }
                }
            }
        }

    @androidx.compose.runtime.Composable
    private fun DialogRow(feature: DialogsFeature, dialog: DialogsFeature.Dialog) {
        // The whole row opens the chat with the dialog's userId, name and photo URL; the delete
        // button at its end takes its own clicks.
        Row(
            Modifier.fillMaxWidth()
                .clickable { routing().openChat(ChatInitialData(userId = dialog.userId, name = dialog.name, imageUrl = dialog.photoUrl)) }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text("${dialog.name}, ${dialog.age}")
                // The unread line shows only for a positive count, so a dialog with 0 unread shows
                // the name and age alone.
                if (dialog.unread > 0) {
                    Text(stringResource(R.string.dialogs_unread, dialog.unread), color = MaterialTheme.colors.primary)
                }
            }
            // Delete only sends a wish with the userId, and the row stays until a new state's list
            // no longer has that dialog.
            TextButton(onClick = { feature.accept(DialogsFeature.Wish.Delete(dialog.userId)) }) {
                Text(stringResource(R.string.dialogs_delete))
            }
        }
    }

    /**
     * Resolved from the global Koin container on each call rather than held in a field.
     */
    private fun routing(): GlobalRouting = GlobalContext.get().get()

    override fun onDestroy() {
        super.onDestroy()
        // The list's scope (and its feature) goes with the screen, not with a recreated view.
        if (isRemoving || activity?.isFinishing == true) DialogsScopedComponent.release()
    }
}
