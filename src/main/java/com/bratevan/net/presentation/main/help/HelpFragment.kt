/*
 * Shows the member's support inquiries on a Compose screen driven by a help feature taken from
 * HelpScopedComponent. Loading, error, empty and the list all come from that one feature state,
 * and taps only navigate. Each resume asks the feature to refresh unless a load is running, so the
 * list reloads when the member comes back from the new-inquiry screen. The scoped component is
 * released only when the fragment leaves for good, so the same feature and its state outlive a
 * re-created view.
 */
package com.bratevan.net.presentation.main.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import belrevia.core.utils.presentation.common.BelreviaTheme
import com.bratevan.net.di.featuresscope.help.HelpScopedComponent
import com.bratevan.net.features.main.help.HelpFeature
import com.bratevan.net.presentation.main.Screens
import com.github.terrakok.cicerone.Router
import gayfriendly.gay.dating.app.R
import io.reactivex.Observable
import org.koin.core.context.GlobalContext

/**
 * Help (the help route): the member's inquiries to the support with their answers, from the
 * server; a new inquiry opens NewInquiryFragment, and back here the list is asked again.
 */
class HelpFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val feature = HelpScopedComponent.get().helpFeature()
            setContent {
                BelreviaTheme {
                    // Starts from the feature's current state, so the first frame already shows a
                    // loaded list instead of an empty default, then follows each new state.
                    val state by Observable.wrap(feature).subscribeAsState(feature.state)
                    Column(Modifier.fillMaxSize().padding(16.dp)) {
                        Text(stringResource(R.string.help_title), style = MaterialTheme.typography.h6)
                        Button(onClick = { router().navigateTo(Screens.newInquiry()) }, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                            Text(stringResource(R.string.help_new_inquiry))
                        }
                        when {
                            // Only the first matching case shows. While loading, a spinner shows
                            // even if an error is set. An empty error string falls back to the
                            // generic failure text. The empty note needs no error and no
                            // inquiries. The list below renders in every case.
                            state.isLoading -> CircularProgressIndicator()
                            state.error != null -> Text(state.error!!.ifEmpty { stringResource(R.string.help_failed) }, color = MaterialTheme.colors.error)
                            state.inquiries.isEmpty() -> Text(stringResource(R.string.help_empty))
                        }
                        LazyColumn {
                            items(state.inquiries) { inquiry ->
                                Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                                    Text(inquiry.subject.orEmpty(), style = MaterialTheme.typography.subtitle1)
                                    Text(inquiry.text.orEmpty())
                                    // An inquiry that has no answer yet shows the placeholder
                                    // caption instead.
                                    Text(inquiry.answer ?: stringResource(R.string.help_no_answer), style = MaterialTheme.typography.caption)
                                }
                            }
                        }
                    }
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Skipping the wish while loading avoids sending a second Refresh while one is already
        // running.
        if (!HelpScopedComponent.get().helpFeature().state.isLoading) HelpScopedComponent.get().helpFeature().accept(HelpFeature.Wish.Refresh)
    }

    private fun router(): Router = GlobalContext.get().get<com.github.terrakok.cicerone.Cicerone<Router>>().router

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change destroys the fragment with neither isRemoving nor isFinishing
        // set, so the component and its state are kept for the new instance.
        if (isRemoving || activity?.isFinishing == true) HelpScopedComponent.release()
    }
}
