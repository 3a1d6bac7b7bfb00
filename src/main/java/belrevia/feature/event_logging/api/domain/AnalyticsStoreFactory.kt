/*
 * Builds a store with Unit state, no intents and no labels. Its bootstrapper dispatches Start
 * once, and the executor answers Start by collecting the news bus for as long as the store lives.
 * The returned object delegates all of Store to the created store.
 */
package belrevia.feature.event_logging.api.domain

import belrevia.core.utils.DispatchersProvider
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.PurchaseNews
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineBootstrapper
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Builds the AnalyticsStore: each purchase the app announces on the news bus goes to the trackers.
 */
class AnalyticsStoreFactory(
    private val storeFactory: StoreFactory,
    private val eventTrackerDataSource: EventTrackerDataSource,
    private val globalNewsDataSource: GlobalNewsDataSource,
    private val dispatchersProvider: DispatchersProvider,
) {

    /**
     * The only action; because it is private, only this factory's bootstrapper can send it.
     */
    private data object Start

    fun create(): AnalyticsStore = object : AnalyticsStore, Store<Nothing, Unit, Nothing> by storeFactory.create(
        name = "AnalyticsStore",
        initialState = Unit,
        bootstrapper = coroutineBootstrapper(dispatchersProvider.main) { dispatch(Start) },
        executorFactory = coroutineExecutorFactory<Nothing, Start, Unit, Nothing, Nothing>(dispatchersProvider.main) {
            onAction<Start> {
                launch {
                    // News of other types are skipped. Each PurchaseNews passes its six fields in
                    // the order logPurchase takes them.
                    globalNewsDataSource.observeNews().filterIsInstance<PurchaseNews>().collect {
                        eventTrackerDataSource.logPurchase(
                            it.price, it.contentType, it.contentId, it.purchaseOrderId, it.currency, it.receiptId
                        )
                    }
                }
            }
        },
    ) {}
}
