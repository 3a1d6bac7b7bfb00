package com.bratevan.net.impl.presentation

import android.content.Intent
import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import belrevia.core.utils.domain.models.ChatInitialData
import belrevia.core.utils.presentation.common.BelreviaTheme
import coil.compose.AsyncImage
import com.bratevan.net.BrateVanApplication
import com.bratevan.net.models.entities.innernotifications.InnerNotification
import com.bratevan.net.models.entities.innernotifications.InnerNotificationType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import org.parceler.Parcels

/** How long a banner stays over the screen unless tapped. */
private const val BANNER_MILLIS = 8000L

/**
 * The inner notifications run while a member is signed in: the long poll starts on sign-in and
 * stops on sign-out (and when the activity finishes, stopServices).
 */
fun switchInnerNotifications(isAuthorized: Boolean) {
    val interactor = BrateVanApplication.getAppComponent().innerNotificationsInteractor()
    if (isAuthorized) interactor.start() else interactor.stop()
}

/** The long poll's banners. */
fun innerNotifications(): Flow<InnerNotification> =
    BrateVanApplication.getAppComponent().innerNotificationsInteractor().observeInnerNotifications().asFlow()

/**
 * Shows the banner over the current screen (AppActivity's compose overlay) for BANNER_MILLIS; a
 * tap hides it and opens what it tells of: a new message opens that member's chat.
 */
fun AppActivity.showInnerNotification(notification: InnerNotification) {
    val banner = GlobalScreenController.GlobalComponent {
        InnerNotificationBanner(notification) {
            composeState.value = null
            if (notification.type == InnerNotificationType.NewMessage) {
                globalRouting.openChat(ChatInitialData(userId = notification.memberId, imageUrl = notification.pictureUrl))
            }
        }
    }
    composeState.value = banner
    lifecycleScope.launch {
        delay(BANNER_MILLIS)
        if (composeState.value === banner) composeState.value = null
    }
}

/** An intent's banner (extra "inner_notification", Parceler-wrapped) is shown. */
fun AppActivity.showInnerNotification(intent: Intent?) {
    intent?.extras?.getParcelable<Parcelable>("inner_notification")
        ?.let { Parcels.unwrap<InnerNotification>(it) }
        ?.let { showInnerNotification(it) }
}

@Composable
private fun InnerNotificationBanner(notification: InnerNotification, onClick: () -> Unit) = BelreviaTheme(true) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        AsyncImage(
            model = notification.pictureUrl,
            contentDescription = null,
            modifier = Modifier.size(40.dp).clip(CircleShape),
        )
        Text(text = notification.text, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 2)
    }
}
