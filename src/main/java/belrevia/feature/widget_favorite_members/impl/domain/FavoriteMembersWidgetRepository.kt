/*
 * Abstracts the widget's data source: callers read or save a status wrapper, watch it through an
 * Rx Observable, and request refreshes.
 */
package belrevia.feature.widget_favorite_members.impl.domain

import io.reactivex.Observable

import java.util.Locale

interface FavoriteMembersWidgetRepository {
    fun getStatus(): WidgetStatusWrapper
    fun saveStatus(data: WidgetStatusWrapper)
    fun getLocale(): Locale
    fun getStatusHash(): String
    fun observeWidgetStatus(): Observable<*>
    fun refresh()
}
