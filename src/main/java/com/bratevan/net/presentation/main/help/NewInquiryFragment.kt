/*
 * Lets the member write a support inquiry and send it, with the fields and the button bound to a
 * feature from NewInquiryScopedComponent. Each edit goes to the feature as a wish and comes back
 * as its state, so the shown subject and text are always the feature's copy. One-off results
 * arrive on the feature's news stream rather than in its state. A sent inquiry shows a toast and
 * goes back, and a failure shows a toast and stays. The component is released only when the
 * fragment is removed or the activity finishes.
 */
package com.bratevan.net.presentation.main.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import belrevia.core.utils.presentation.common.BelreviaTheme
import com.bratevan.net.di.featuresscope.help.newinquiry.NewInquiryScopedComponent
import com.bratevan.net.features.main.help.NewInquiryFeature
import gayfriendly.gay.dating.app.R
import io.reactivex.Observable

/**
 * A new inquiry to the support: subject and text, sent to the server; once sent, back to help.
 */
class NewInquiryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val feature = NewInquiryScopedComponent.get().newInquiryFeature()
            setContent {
                BelreviaTheme {
                    val state by Observable.wrap(feature).subscribeAsState(feature.state)
                    // Keyed on the feature, the news subscription is made once while this content
                    // is composed and disposed with it, so recompositions add no subscribers that
                    // would toast or go back twice.
                    DisposableEffect(feature) {
                        val news = Observable.wrap(feature.news).subscribe { news ->
                            when (news) {
                                NewInquiryFeature.News.Sent -> {
                                    Toast.makeText(context, R.string.new_inquiry_sent, Toast.LENGTH_SHORT).show()
                                    // Going back through the dispatcher returns to the previous
                                    // screen. When that is the help screen, its resume refreshes
                                    // the list.
                                    requireActivity().onBackPressedDispatcher.onBackPressed()
                                }
                                is NewInquiryFeature.News.Failed ->
                                    Toast.makeText(context, news.message ?: getString(R.string.new_inquiry_failed), Toast.LENGTH_SHORT).show()
                            }
                        }
                        onDispose { news.dispose() }
                    }
                    Column(Modifier.fillMaxSize().padding(16.dp)) {
                        Text(stringResource(R.string.help_new_inquiry), style = MaterialTheme.typography.h6)
                        // Each keystroke is sent as ChangeSubject, and the field changes only once
                        // the feature's new state arrives.
                        OutlinedTextField(
                            value = state.subject,
                            onValueChange = { feature.accept(NewInquiryFeature.Wish.ChangeSubject(it)) },
                            label = { Text(stringResource(R.string.new_inquiry_subject)) },
                            modifier = Modifier.fillMaxWidth(),
                        )
                        OutlinedTextField(
                            value = state.text,
                            onValueChange = { feature.accept(NewInquiryFeature.Wish.ChangeText(it)) },
                            label = { Text(stringResource(R.string.new_inquiry_text)) },
                            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                        )
                        // The feature decides through canSend when sending is allowed, and the
                        // button only mirrors it.
                        Button(onClick = { feature.accept(NewInquiryFeature.Wish.Send) }, enabled = state.canSend, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(R.string.new_inquiry_send))
                        }
                    }
                }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Released only on final removal or when the activity finishes, so a rotation keeps the
        // typed subject and text.
        if (isRemoving || activity?.isFinishing == true) NewInquiryScopedComponent.release()
    }
}
