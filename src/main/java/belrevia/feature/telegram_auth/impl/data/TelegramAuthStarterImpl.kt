package belrevia.feature.telegram_auth.impl.data

import android.content.Context
import android.content.Intent
import android.net.Uri
import belrevia.feature.telegram_auth.api.TelegramAuthStarter

/**
 * Opens the auth page in the browser (or the Telegram app, when it handles the link).
 */
class TelegramAuthStarterImpl(private val context: Context) : TelegramAuthStarter {
    override fun start(authUrl: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(authUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
