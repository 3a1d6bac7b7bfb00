package belrevia.core.utils.helpers

import android.content.Context
import android.provider.Settings

/**
 * The device's id as the API's client_udid takes it: Android's ANDROID_ID.
 */
object DeviceInfoHelper {
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
