package belrevia.feature.telegram_auth.api

/**
 * Starts the Telegram sign-in: the auth page opens outside the app, which comes back through its
 * link with the result.
 */
interface TelegramAuthStarter {
    fun start(authUrl: String)
}
