/*
 * Turns one FavoritesWidgetStatus into the large widget's Glance content and ties each state's tap
 * to an action on FavoriteMembersLargeWidget. renderContent reads the Glance context, picks one
 * branch by status, and hands a message, the item list or a click lambda to Error, Loading or
 * Auth. The widget instance supplies authorization, reload and app-start actions, plus the source
 * used when a member is opened.
 */
package belrevia.feature.widget_favorite_members.impl.presentation.large

import androidx.compose.runtime.Composable
import androidx.glance.LocalContext

import belrevia.feature.widget_favorite_members.R
import belrevia.feature.widget_favorite_members.api.domain.models.FavoritesWidgetStatus
import belrevia.feature.widget_favorite_members.impl.presentation.common.openApplication
import belrevia.feature.widget_favorite_members.impl.presentation.common.openMember
import belrevia.feature.widget_favorite_members.impl.presentation.large.auth.Auth
import belrevia.feature.widget_favorite_members.impl.presentation.large.error.Error
import belrevia.feature.widget_favorite_members.impl.presentation.large.loading.Loading

class FavoriteMembersLargeWidgetContent(
    private val status: FavoritesWidgetStatus,
    private val widget: FavoriteMembersLargeWidget,
) {

    @Composable
    fun renderContent() {
        val context = LocalContext.current

        // NeedAuth and Loading are matched by equality, the others by type, which smart-casts
        // status so message and items can be read; a status matching no branch renders nothing.
        when {
            status == FavoritesWidgetStatus.NeedAuth -> {
                val message = context.getString(R.string.favorite_members_need_auth)
                Error(message, { widget.openAuthorization(context) })
            }

            status == FavoritesWidgetStatus.Loading -> {
                Loading({ widget.reload(context) })
            }

            // An empty message falls back to the no-result string, so "" never shows as a blank
            // error; tapping retries via reload.
            status is FavoritesWidgetStatus.NotResult -> {
                Error(
                    status.message.ifEmpty { context.getString(R.string.favorite_members_no_result) },
                    { widget.reload(context) }
                )
            }

            // Unlike NotResult, a tap here opens the application rather than reloading.
            status is FavoritesWidgetStatus.ServiceError -> {
                Error(
                    status.message.ifEmpty { context.getString(R.string.favorite_members_service_error) },
                    { openApplication(context) }
                )
            }

            // Tapping the widget background starts the app, while tapping an item passes its
            // member id to openMember with widget.source and widget::onMemberOpened.
            status is FavoritesWidgetStatus.Success -> {
                Auth(
                    items = status.items,
                    onClickWidget = { widget.startApplication(context) },
                    onClickItem = { memberId -> openMember(context, widget.source, memberId, widget::onMemberOpened) }
                )
            }
        }
    }
}
