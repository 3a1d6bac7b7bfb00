/*
 * Shows the member's gifts with Compose: a tab for each filter direction, driven by a GiftsFeature
 * from a scoped component. The feature's news is subscribed while the composition holds the
 * feature and leads to a profile, back navigation or a toast. Two effects send wishes: a viewing
 * report when the received tab has new gifts, and the next portion when the last row is composed
 * while more pages remain and nothing is loading. A tapped row sends a ShowProfile wish, and the
 * profile opens only when the matching news comes back.
 */
package com.bratevan.net.presentation.main.gifts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.core.utils.presentation.common.profile.ProfileInitialData
import com.bratevan.net.di.featuresscope.gifts.GiftsScopedComponent
import com.bratevan.net.features.main.gifts.GiftsFeature
import com.bratevan.net.features.main.gifts.State
import gayfriendly.gay.dating.app.R
import io.reactivex.Observable
import org.koin.core.context.GlobalContext

/**
 * The member's gifts (the route of GlobalRouting.openGifts): received or sent, from the server a
 * portion at a time (more on reaching the end); showing the received ones marks them read; a
 * gift opens the other member's profile.
 */
class GiftsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val feature = GiftsScopedComponent.get().giftsFeature()
            setContent {
                BelreviaTheme {
                    val state by Observable.wrap(feature).subscribeAsState(feature.state)
                    // Keyed on the feature, this subscribes once per composition and disposes when
                    // the content leaves, so a rebuilt view does not add a second news
                    // subscription.
                    DisposableEffect(feature) {
                        // ShowProfile passes only the id and name from the news; the other profile
                        // arguments are fixed values.
                        val news = Observable.wrap(feature.news).subscribe { news ->
                            when (news) {
                                is GiftsFeature.News.ShowProfile -> routing().openProfile(ProfileInitialData(news.userId, news.name, 0, false, null, null))
                                GiftsFeature.News.Exit -> routing().goBack()
                                is GiftsFeature.News.Failed -> Toast.makeText(context, news.message ?: getString(R.string.gifts_failed), Toast.LENGTH_SHORT).show()
                            }
                        }
                        onDispose { news.dispose() }
                    }
                    // Reports only on the received tab while some gift is new. Keyed on the list,
                    // it fires once per distinct list, so a newly loaded list with new gifts
                    // reports again.
                    if (state.filterValue == State.GiftsFilterByDirection.Received && state.gifts.any { it.isNew }) {
                        LaunchedEffect(state.gifts) { feature.accept(GiftsFeature.Wish.ReportGiftsViewing) }
                    }
                    Column(Modifier.fillMaxSize()) {
                        // Tabs are built in values() order and the selected index is the filter's
                        // ordinal, so the highlighted tab is always the current filter.
                        TabRow(selectedTabIndex = state.filterValue.ordinal) {
                            State.GiftsFilterByDirection.values().forEach { filter ->
                                Tab(
                                    selected = filter == state.filterValue,
                                    onClick = { feature.accept(GiftsFeature.Wish.ApplyFilter(filter)) },
                                    text = { Text(stringResource(if (filter == State.GiftsFilterByDirection.Sent) R.string.gifts_sent else R.string.gifts_received)) },
                                )
                            }
                        }
                        // The empty text waits until loading ends, so an empty list that is still
                        // loading shows only the tabs.
                        if (state.gifts.isEmpty() && !state.isLoading) Text(stringResource(R.string.gifts_empty), Modifier.padding(16.dp))
                        LazyColumn {
                            // With 20 gifts, composing row index 19 while not on the last page and
                            // not loading asks for the next portion. Keyed on size 20, it fires
                            // once until the size changes.
                            itemsIndexed(state.gifts) { index, gift ->
                                if (index == state.gifts.lastIndex && !state.isLastPage && !state.isLoading) {
                                    LaunchedEffect(state.gifts.size) { feature.accept(GiftsFeature.Wish.NextPortion) }
                                }
                                // A gift with a null name is sent, and shown, with an empty name.
                                Column(
                                    Modifier.fillMaxWidth()
                                        .clickable { feature.accept(GiftsFeature.Wish.ShowProfile(gift.userId, gift.name.orEmpty())) }
                                        .padding(horizontal = 16.dp, vertical = 8.dp)
                                ) {
                                    Text(stringResource(R.string.gifts_row, gift.id, gift.name.orEmpty()))
                                    if (gift.isNew) Text(stringResource(R.string.gifts_new), color = MaterialTheme.colors.primary)
                                    if (gift.isPrivate) Text(stringResource(R.string.gifts_private), style = MaterialTheme.typography.caption)
                                }
                            }
                        }
                    }
                }
            }
        }

    private fun routing(): GlobalRouting = GlobalContext.get().get()

    override fun onDestroy() {
        super.onDestroy()
        // The list's scope (and its feature) goes with the screen, not with a recreated view.
        if (isRemoving || activity?.isFinishing == true) GiftsScopedComponent.release()
    }
}
