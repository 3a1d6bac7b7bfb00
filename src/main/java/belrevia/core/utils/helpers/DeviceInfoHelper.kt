package belrevia.core.utils.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** This device's id, as the server knows the client by. */
object DeviceInfoHelper {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
