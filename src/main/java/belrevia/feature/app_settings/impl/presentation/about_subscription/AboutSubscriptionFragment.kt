/*
 * Shows whether a paid subscription runs, with a close button and, when none runs, a button to get
 * one. onCreate attaches the scoped feature component and injects this fragment. Injection builds
 * BindingsFactory, and through it feature states go to views, UI events go to wishes and news come
 * back here. The Compose content draws from views. onDestroy releases the scoped component only
 * when the fragment is removed for good.
 */
package belrevia.feature.app_settings.impl.presentation.about_subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import belrevia.core.resources.textPrimary
import belrevia.core.utils.di.general.componentDependencies
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.core.utils.presentation.common.ComposeObservableSourceFragment
import belrevia.feature.app_settings.impl.domain.about_subscription.AboutSubscriptionFeature
import belrevia.feature.app_settings.impl.domain.about_subscription.di.AboutSubscriptionFeatureDependencies
import belrevia.feature.app_settings.impl.domain.about_subscription.di.AboutSubscriptionFeatureScopedComponent
import belrevia.feature.app_settings.impl.presentation.about_subscription.di.AboutSubscriptionUIModule
import belrevia.feature.app_settings.impl.presentation.about_subscription.di.DaggerAboutSubscriptionUIComponent
import gayfriendly.gay.dating.app.R
import javax.inject.Inject

/**
 * About the member's subscription (about member's way to it): whether one runs, and the way to
 * the subscription's plans.
 */
class AboutSubscriptionFragment : ComposeObservableSourceFragment<UIEvent, ViewModel, AboutSubscriptionFeature.News>() {

    @Inject
    lateinit var bindingsFactory: BindingsFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so bindingsFactory, whose construction sets up the
        // bindings, exists by then. The cast of the dependencies throws ClassCastException if they
        // are of another type.
        DaggerAboutSubscriptionUIComponent.builder()
            .aboutSubscriptionUIModule(AboutSubscriptionUIModule(this))
            .aboutSubscriptionFeatureComponent(
                AboutSubscriptionFeatureScopedComponent.attach(
                    requireContext().componentDependencies()
                        .getDependencies(AboutSubscriptionFeatureDependencies::class.java) as AboutSubscriptionFeatureDependencies
                )
            )
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        // A Failed news shows a short toast, and a null message gives an empty toast. Other news
        // is ignored here.
        observableSource.subscribe { news ->
            if (news is AboutSubscriptionFeature.News.Failed) Toast.makeText(requireContext(), news.message.orEmpty(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                BelreviaTheme {
                    // Starts from an empty ViewModel, so nothing shows except the close button and
                    // the title until the first state arrives.
                    val model by views.subscribeAsState(initial = ViewModel())
                    Column(Modifier.fillMaxSize()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Becomes Wish.Close through toWish, which calls routing.navigateBack.
                            IconButton(onClick = { onUiEvent(UIEvent.ClickNavigationButton) }) {
                                Icon(Icons.Filled.Close, contentDescription = null, tint = MaterialTheme.colors.textPrimary)
                            }
                            Text(stringResource(R.string.about_member_subscription), color = MaterialTheme.colors.textPrimary)
                        }
                        // The text appears once the subscription has been read; for example,
                        // isActive false shows the about_subscription_none string.
                        model.statusText?.let { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colors.textPrimary) }
                        // True only when a subscription was read and is inactive; an unread or
                        // active one hides the button.
                        if (model.canGetSubscription) {
                            // Becomes Wish.GetSubscription, which opens the plans through
                            // routing.openAbonement.
                            TextButton(onClick = { onUiEvent(UIEvent.ClickGetSubscriptionButton) }) {
                                Text(stringResource(R.string.about_subscription_get))
                            }
                        }
                    }
                }
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Only a permanent removal releases the scoped component; any other destroy leaves it
        // attached.
        if (isRemovedPermanently(this)) AboutSubscriptionFeatureScopedComponent.release()
    }
}
