package belrevia.core.utils.presentation.common

import belrevia.core.utils.presentation.MviKotlinFragment
import androidx.fragment.app.Fragment
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Consumer

/**
 * A Compose fragment joined to an MVICore feature: it is the source of the UI events, takes the
 * view models to render (views), and passes the feature's news on to its content
 * (observableSource).
 */
abstract class ComposeObservableSourceFragment<UiEvent : Any, ViewModel : Any, News : Any> :
    MviKotlinFragment(), ObservableSource<UiEvent>, Consumer<ViewModel> {

    private val uiEvents = PublishRelay.create<UiEvent>()
    private val viewModels = BehaviorRelay.create<ViewModel>()
    private val newsRelay = PublishRelay.create<News>()

    /** The view models to render; the latest one at once on subscription. */
    val views: Observable<ViewModel>
        get() = viewModels

    /** The feature's one-shot news while the content listens. */
    val observableSource: Observable<News>
        get() = newsRelay

    fun onUiEvent(event: UiEvent) = uiEvents.accept(event)

    /** Hands a news to the content. */
    fun onNews(news: News) = newsRelay.accept(news)

    override fun subscribe(observer: Observer<in UiEvent>) = uiEvents.subscribe(observer)

    override fun accept(viewModel: ViewModel) = viewModels.accept(viewModel)

    /**
     * Whether the fragment goes for good (removed, or its activity finishing), not only for a
     * configuration change.
     */
    fun isRemovedPermanently(fragment: Fragment): Boolean =
        fragment.isRemoving || fragment.activity?.isFinishing == true ||
            (fragment.parentFragment?.let { isRemovedPermanently(it) } ?: false)
}
