/*
 * Supplies user-level dependencies from three sources: static accessors and instance properties of
 * BrateVanApplication, objects built here, and Koin's global container, which yields
 * ImagesCacheRepository and MyProfileDataSource. The gift and chat methods combine an argument
 * passed in with Koin lookups. The ChatImageUrlFactory made by createChatImageUrlFactory is the
 * input that providePortionMessagesMapper expects.
 */
package com.bratevan.net.di.appscope.module

import android.content.Context

import com.bratevan.net.BrateVanApplication
import com.bratevan.net.data.chat.ChatImageUrlFactory
import com.bratevan.net.data.chat.ChatImageUrlFactoryImpl
import com.bratevan.net.data.main.common.SubscriptionButtonDynamicTitleDataSource
import com.bratevan.net.data.main.gifts.GiftApiService
import com.bratevan.net.data.main.gifts.GiftDataSource
import com.bratevan.net.data.main.gifts.GiftDataSourceImpl
import com.bratevan.net.models.mappers.main.chat.PortionMessagesMapper
import com.bratevan.net.models.mappers.main.gifts.GiftPriceMapper
import com.bratevan.net.utils.command.UserCommand
import com.bratevan.net.utils.prefs.UserPreferences_

import belrevia.core.utils.data.hosts.NetworkHostDataStore
import belrevia.core.utils.domain.ImagesCacheRepository
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.old.SearchFilterData
import belrevia.feature.my_profile_impl.data.old.SearchFilterDataImpl
import belrevia.feature.popups.api.domain.PopupDataStore

import dagger.Module

import org.koin.core.context.GlobalContext

/**
 * Hands objects owned by BrateVanApplication and by Koin to Dagger, so the application and Koin
 * must be set up before any of these methods runs.
 */
@Module
class UserModule {

    /**
     * Static accessors, so no application argument is needed; the result is whatever the
     * application holds at call time.
     */
    fun provideUserPreferences(): UserPreferences_ =
        BrateVanApplication.getUserPreferences()

    fun provideUserCommand(): UserCommand =
        BrateVanApplication.getUserCommand()

    /**
     * Reads a property of the passed application instance instead of building a new store.
     */
    fun providePopupDataStore(application: BrateVanApplication): PopupDataStore =
        application.popupDataStore

    fun provideSubscriptionButtonDynamicTitleDataSource(application: BrateVanApplication): SubscriptionButtonDynamicTitleDataSource =
        application.subscriptionButtonDynamicTitleDataSource

    fun provideSearchFilterData(context: Context): SearchFilterData = SearchFilterDataImpl(context)

    /**
     * GlobalContext.get() throws IllegalStateException if Koin has not been started, and get<T>()
     * throws if no definition for T is registered; each call creates a new GiftPriceMapper.
     */
    fun createGiftDataSource(giftApiService: GiftApiService): GiftDataSource {
        return GiftDataSourceImpl(
            giftApiService = giftApiService,
            giftPriceMapper = GiftPriceMapper(),
            imagesCacheRepository = GlobalContext.get().get<ImagesCacheRepository>(),
            myProfileDataSource = GlobalContext.get().get<MyProfileDataSource>(),
        )
    }

    /**
     * Only MyProfileDataSource is looked up in Koin; the url factory is the one passed in.
     */
    fun providePortionMessagesMapper(
        chatImageUrlFactory: ChatImageUrlFactory
    ): PortionMessagesMapper {
        return PortionMessagesMapper(
            myProfileDataSource = GlobalContext.get().get<MyProfileDataSource>(),
            chatImageUrlFactory
        )
    }

    fun createChatImageUrlFactory(networkHostDataStore: NetworkHostDataStore): ChatImageUrlFactory {
        return ChatImageUrlFactoryImpl(
            networkHostDataStore
        )
    }
}
