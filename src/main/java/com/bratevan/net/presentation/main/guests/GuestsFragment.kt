/*
 * Shows the guests list through binder bindings rather than by observing the feature directly.
 * Injection in onCreate makes BindingsFactory, and making it wires feature states through
 * ViewModelTransformer to this fragment's views, its UI events to wishes, and its news back here.
 * The Compose content renders the ViewModel from views, while row clicks and onStart emit UIEvents
 * through onUiEvent. Each piece of news either opens a guest's profile or shows a toast.
 */
package com.bratevan.net.presentation.main.guests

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
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.di.general.FragmentModule
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.core.utils.presentation.common.ComposeObservableSourceFragment
import belrevia.core.utils.presentation.common.profile.ProfileInitialData
import belrevia.feature.advertising.api.domain.PromoRouter
import belrevia.feature.popups.api.domain.PopupStarter
import com.bratevan.net.di.featuresscope.guests.GuestsScopedComponent
import com.bratevan.net.di.main.guests.DaggerGuestsUIComponent
import com.bratevan.net.di.main.guests.GuestsUIModule
import com.bratevan.net.features.main.guests.GuestsFeature
import gayfriendly.gay.dating.app.R
import javax.inject.Inject

/**
 * The members who visited the signed-in member's profile (the guests route), last visit first,
 * from the server; a guest opens that member's profile.
 */
class GuestsFragment : ComposeObservableSourceFragment<UIEvent, ViewModel, GuestsFeature.News>() {

    /**
     * Making this factory during inject is what wires the fragment to the guests feature.
     */
    @Inject
    lateinit var bindingsFactory: BindingsFactory

    @Inject
    lateinit var popupStarter: PopupStarter

    @Inject
    lateinit var appRouting: GlobalRouting

    @Inject
    lateinit var promoRouter: PromoRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the fields and bindings exist before the base
        // fragment's own onCreate work.
        DaggerGuestsUIComponent.builder()
            .setFragmentModule(FragmentModule(this))
            .setGuestsUIModule(GuestsUIModule(this))
            .setGuestsComponent(GuestsScopedComponent.get())
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        // A chosen guest opens their profile with only the id and name filled from the guest. A
        // failure shows its message, or the fallback text when the message is null.
        observableSource.subscribe { news ->
            when (news) {
                is GuestsFeature.News.ShowProfile ->
                    appRouting.openProfile(ProfileInitialData(news.guest.id, news.guest.name, 0, false, null, null))
                is GuestsFeature.News.Failed ->
                    Toast.makeText(requireContext(), news.message ?: getString(R.string.guests_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                BelreviaTheme {
                    // Starts from an empty ViewModel, so the first frame shows no guests and no
                    // spinner until the bindings emit.
                    val model by views.subscribeAsState(initial = ViewModel())
                    Column(Modifier.fillMaxSize()) {
                        Text(stringResource(R.string.guests_title), Modifier.padding(16.dp), style = MaterialTheme.typography.h6)
                        // The transformer nulls emptyText while loading, so the spinner and the
                        // empty text never show together.
                        if (model.isLoading) CircularProgressIndicator(Modifier.padding(16.dp))
                        model.emptyText?.let { Text(it, Modifier.padding(16.dp)) }
                        LazyColumn {
                            // A click sends only the guest's id, and BindingsFactory looks that
                            // guest up in the feature's current state; an id no longer in the
                            // state sends no wish.
                            items(model.guests) { guest ->
                                Column(
                                    Modifier.fillMaxWidth()
                                        .clickable { onUiEvent(UIEvent.ClickGuest(guest.id)) }
                                        .padding(horizontal = 16.dp, vertical = 8.dp)
                                ) {
                                    Text(stringResource(R.string.guests_row, guest.name, guest.age))
                                    if (guest.location.isNotEmpty()) Text(guest.location, style = MaterialTheme.typography.caption)
                                    if (guest.isOnline) Text(stringResource(R.string.guests_online), color = MaterialTheme.colors.primary)
                                }
                            }
                        }
                    }
                }
            }
        }

    override fun onStart() {
        // onStart runs each time the screen becomes visible again, not only on first creation.
        super.onStart()
        // the server's list as it is when the screen shows
        onUiEvent(UIEvent.Refresh)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list's scope (and its feature) goes with the screen, not with a recreated view.
        if (isRemovedPermanently(this)) GuestsScopedComponent.release()
    }
}
