package com.bratevan.net.di.appscope.module

import android.content.Context
import belrevia.core.network.api.CoreNetworkApi
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaDataSource
import belrevia.feature.feature_my_photo.impl.data.upload_media.UploadMediaDataSourceImpl
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import dagger.Module
import dagger.Provides
import org.koin.core.context.GlobalContext
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

/**
 * The photo uploads' data source. The app graph keeps one, so that the upload worker and the
 * my-photos screen share its list of uploads.
 */
@Module
class UploadMediaModule {

    @Provides
    fun provideDataSource(context: Context, coreNetworkApi: CoreNetworkApi): UploadMediaDataSource =
        UploadMediaDataSourceImpl(context, coreNetworkApi.memberPhotosApiService(), lazyMyProfileDataSource())
}

/**
 * Koin's MyProfileDataSource, looked up on each call: the app graph builds the upload data source
 * and the chat's mapper with the worker factory while the Application starts, and the profile (with
 * the session flag it reads once) is made only when a screen or a worker first asks for it.
 */
fun lazyMyProfileDataSource(): MyProfileDataSource =
    Proxy.newProxyInstance(MyProfileDataSource::class.java.classLoader, arrayOf(MyProfileDataSource::class.java)) { _, method, args ->
        try {
            method.invoke(GlobalContext.get().get<MyProfileDataSource>(), *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    } as MyProfileDataSource
