package com.bratevan.net.di.appscope.module

import android.content.Context
import belrevia.core.network.api.CoreNetworkApi
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaDataSource
import belrevia.feature.feature_my_photo.impl.data.upload_media.UploadMediaDataSourceImpl
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import dagger.Module
import dagger.Provides
import org.koin.core.context.GlobalContext

/**
 * The photo uploads' data source. The app graph keeps one, so that the upload worker and the
 * my-photos screen share its list of uploads.
 */
@Module
class UploadMediaModule {

    @Provides
    fun provideDataSource(context: Context, coreNetworkApi: CoreNetworkApi): UploadMediaDataSource =
        UploadMediaDataSourceImpl(context, coreNetworkApi.memberPhotosApiService(), GlobalContext.get().get<MyProfileDataSource>())
}
