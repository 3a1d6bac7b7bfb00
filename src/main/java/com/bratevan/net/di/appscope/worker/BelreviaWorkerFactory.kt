package com.bratevan.net.di.appscope.worker

import androidx.work.DelegatingWorkerFactory
import belrevia.feature.widget_favorite_members.api.FavoriteMembersWidgetApi
import belrevia.widget.new_members.api.NewMembersWidgetApi

/**
 * The app's WorkManager factory: each module's workers are made by that module's factory (the
 * widgets' update workers with their repositories); a worker no module makes is made as WorkManager
 * makes it by default.
 */
class BelreviaWorkerFactory(
    newMembersWidgetApi: NewMembersWidgetApi,
    favoriteMembersWidgetApi: FavoriteMembersWidgetApi,
) : DelegatingWorkerFactory() {
    init {
        addFactory(newMembersWidgetApi.workerFactory())
        addFactory(favoriteMembersWidgetApi.workerFactory())
    }
}
