/*
 * Binds TelegramAuthStarter to TelegramAuthStarterImpl, built from the graph's Context; unscoped,
 * so each request gets a new instance.
 */
package belrevia.feature.telegram_auth.impl.di

import android.content.Context
import belrevia.feature.telegram_auth.api.TelegramAuthStarter
import belrevia.feature.telegram_auth.impl.data.TelegramAuthStarterImpl
import dagger.Module
import dagger.Provides

@Module
class TelegramAuthFeatureModule {
    @Provides
    fun provideTelegramAuthStarter(context: Context): TelegramAuthStarter = TelegramAuthStarterImpl(context)
}
