/*
 * Tells Dagger how to build the new-members repository: the provider takes every collaborator as a
 * parameter and passes them straight to NewMembersWidgetRepositoryImpl in the same order.
 * NewMembersWidgetComponent calls the generated factory for it directly, with values from the
 * app's dependencies.
 */
package belrevia.widget.new_members.impl.di

import android.content.Context
import android.content.SharedPreferences
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.change_app_locale.api.domain.AppLocaleDataSource
import belrevia.feature.search_criteria.api.SearchCriteriaDataSource
import belrevia.widget.new_members.api.NewMembersWidgetUpdateIntentFabric
import belrevia.widget.new_members.impl.data.NewMembersWidgetRepositoryImpl
import belrevia.widget.new_members.impl.domain.NewMembersWidgetDataSource
import belrevia.widget.new_members.impl.domain.NewMembersWidgetRepository
import dagger.Module
import dagger.Provides

/** The new-members widget's repository over the widget's data source and preferences. */
@Module
class NewMembersWidgetModule {
    /**
     * There is no scope annotation, so each call builds a new repository. The component keeps the
     * single one it creates.
     */
    @Provides
    fun provideNewMembersWidgetRepository(
        context: Context,
        appLocaleDataSource: AppLocaleDataSource,
        sharedPreferences: SharedPreferences,
        newMembersWidgetDataSource: NewMembersWidgetDataSource,
        searchCriteriaDataSource: SearchCriteriaDataSource,
        globalNewsDataSource: GlobalNewsDataSource,
        updateIntentFabric: NewMembersWidgetUpdateIntentFabric,
    ): NewMembersWidgetRepository = NewMembersWidgetRepositoryImpl(
        context, appLocaleDataSource, sharedPreferences, newMembersWidgetDataSource,
        searchCriteriaDataSource, globalNewsDataSource, updateIntentFabric
    )
}
