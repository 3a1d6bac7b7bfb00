/*
 * Declares, as a Dagger module, how the widget's repository is built. The constructor takes the
 * app context, the locale source, the widget's preferences, its favourites data source, the global
 * news source and the reload-intent maker, in that order.
 */
package belrevia.feature.widget_favorite_members.impl.di

import android.content.Context
import android.content.SharedPreferences
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.change_app_locale.api.domain.AppLocaleDataSource
import belrevia.feature.widget_favorite_members.api.FavoriteMembersWidgetUpdateIntentFabric
import belrevia.feature.widget_favorite_members.impl.data.FavoriteMembersWidgetRepositoryImpl
import belrevia.feature.widget_favorite_members.impl.domain.FavoriteMembersWidgetDataSource
import belrevia.feature.widget_favorite_members.impl.domain.FavoriteMembersWidgetRepository
import dagger.Module
import dagger.Provides

/** The favourite-members widget's repository over the widget's data source and preferences. */
@Module
class FavoriteMembersWidgetModule {
    /**
     * FavoriteMembersWidgetComponent calls this through a generated factory and passes its
     * arguments by position. Any change to this parameter list must be matched there.
     */
    @Provides
    fun provideFavoriteMembersWidgetRepository(
        context: Context,
        appLocaleDataSource: AppLocaleDataSource,
        sharedPreferences: SharedPreferences,
        favoriteMembersWidgetDataSource: FavoriteMembersWidgetDataSource,
        globalNewsDataSource: GlobalNewsDataSource,
        updateIntentFabric: FavoriteMembersWidgetUpdateIntentFabric,
    ): FavoriteMembersWidgetRepository = FavoriteMembersWidgetRepositoryImpl(
        context, appLocaleDataSource, sharedPreferences, favoriteMembersWidgetDataSource, globalNewsDataSource, updateIntentFabric
    )
}
