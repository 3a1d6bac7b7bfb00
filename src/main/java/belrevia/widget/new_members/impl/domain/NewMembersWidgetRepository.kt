/*
 * Abstracts the widget's status stream and the stored last status and hash that the update worker
 * compares against.
 */
package belrevia.widget.new_members.impl.domain

import io.reactivex.Observable
import java.util.Locale

interface NewMembersWidgetRepository {
    fun prepare()
    fun observeWidgetStatus(): Observable<WidgetStatusWrapper>
    fun saveStatus(data: WidgetStatusWrapper)
    fun getLastStatus(): WidgetStatusWrapper

    fun getLocale(): Locale
    fun getLastHash(): String?
}
