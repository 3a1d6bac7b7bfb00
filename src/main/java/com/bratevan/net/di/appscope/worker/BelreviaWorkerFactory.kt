package com.bratevan.net.di.appscope.worker

import android.content.Context
import androidx.work.DelegatingWorkerFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import belrevia.core.utils.domain.ImagesCacheRepository
import belrevia.feature.feature_my_photo.domain.upload_media.UploadMediaDataSource
import belrevia.feature.feature_my_photo.impl.presentation.UploadMyPhotoWorker
import belrevia.feature.selfie_verification.api.SelfieVerificationFeatureApi
import belrevia.feature.selfie_verification.impl.data.UploadSelfieWorker
import belrevia.feature.widget_favorite_members.api.FavoriteMembersWidgetApi
import belrevia.widget.new_members.api.NewMembersWidgetApi
import org.koin.core.context.GlobalContext

/**
 * The app's WorkManager factory: each module's workers are made by that module's factory (the
 * widgets' update workers with their repositories), the photo and selfie uploads with the data
 * sources their screens watch; a worker no module makes is made as WorkManager makes it by default.
 */
class BelreviaWorkerFactory(
    newMembersWidgetApi: NewMembersWidgetApi,
    favoriteMembersWidgetApi: FavoriteMembersWidgetApi,
    uploadMediaDataSource: UploadMediaDataSource,
    selfieVerificationFeatureApi: SelfieVerificationFeatureApi,
) : DelegatingWorkerFactory() {
    init {
        addFactory(newMembersWidgetApi.workerFactory())
        addFactory(favoriteMembersWidgetApi.workerFactory())
        addFactory(object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                when (workerClassName) {
                    UploadMyPhotoWorker::class.java.name -> UploadMyPhotoWorker(
                        appContext, uploadMediaDataSource, GlobalContext.get().get<ImagesCacheRepository>(), workerParameters
                    )
                    UploadSelfieWorker::class.java.name -> UploadSelfieWorker(
                        appContext, selfieVerificationFeatureApi.getSelfieVerificationDataSource(), workerParameters
                    )
                    else -> null
                }
        })
    }
}
