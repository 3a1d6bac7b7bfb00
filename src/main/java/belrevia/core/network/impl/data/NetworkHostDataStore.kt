/*
 * Holds which API host the app talks to and builds endpoint URLs from it. The choice is kept in
 * private SharedPreferences, so every instance and every restart sees the same host. The
 * candidates are the default host plus the build-time debug hosts. Switching between the default
 * and a debug host broadcasts the new mode through the global news source.
 */
package belrevia.core.network.impl.data

import android.content.Context
import android.content.SharedPreferences

import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.BuildConfig
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.ChangeDebugMode

class NetworkHostDataStore(
    context: Context,
    buildConfigDataSource: BuildConfigDataSource,
    globalNewsDataSource: GlobalNewsDataSource,
) {
    private val buildConfig = buildConfigDataSource
    private val globalNews = globalNewsDataSource

    /**
     * Built once from the build-config host when the store is constructed, so later host switches
     * never change it.
     */
    private val telegramAuthUrl = "https://" + buildConfigDataSource.getHost() +
            "/?action=telegram_auth_webview"

    companion object {
        private val uploadTasks = arrayOf(
            "AddPhoto",
            "AddVideo",
            "AddUrlPhoto",
            "CropPhoto",
            "RotatePhoto",
            "GetChatImage"
        )

        /**
         * Held in the companion, so it is built once and shared by all instances. Index 0 is the
         * default host, and toggleDebugMode treats index 1 as the first debug host.
         */
        private val hostList = mutableListOf<String>().apply {
            add("https://api.service.example")
            addAll(BuildConfig.DEBUG_HOSTS)
        }
    }

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("host_prefs", Context.MODE_PRIVATE)

    fun getCurrentHost(): String {
        return prefs.getString("current_host", "https://api.service.example") ?: "https://api.service.example"
    }

    fun getUploadUrl(): String {
        return getCurrentHost() + "/api-upload/get_rest.upload"
    }

    fun getApiUrl(): String {
        return getCurrentHost() + "/api/get_rest.php"
    }

    fun getHosts(): List<String> {
        return hostList
    }

    /**
     * The match is exact and case-sensitive. For example, "AddPhoto" goes to the upload endpoint,
     * while "addphoto" or any unlisted name goes to the regular API endpoint.
     */
    fun getUrlForTask(task: String): String {
        return if (uploadTasks.contains(task)) getUploadUrl() else getApiUrl()
    }

    fun isCustomHost(): Boolean {
        return getCurrentHost() != "https://api.service.example"
    }
    
    fun isDefaultHost(): Boolean {
        return getCurrentHost() == "https://api.service.example"
    }

    /**
     * The default host is never written as last_debug_host, so switching back to debug mode can
     * restore the previous debug host.
     */
    fun setCurrentHost(host: String) {
        prefs.edit().putString("current_host", host).apply()
        // запоминаем отладочный хост
        if (host != "https://api.service.example") {
            prefs.edit().putString("last_debug_host", host).apply()
        }
    }
    fun selectHost(index: Int) {
        if (hostList.size > index) {
            val host = hostList[index]
            setCurrentHost(host)
        }
    }
    
    /**
     * Example: if the current host is debug host D, the default is stored. The next call reads
     * last_debug_host D and restores it. If no debug host was ever stored, index 1 is used. If
     * there are no debug hosts at all, index 0 is the default itself, so the mode stays off.
     */
    fun toggleDebugMode() {
        if (isCustomHost()) {
            setCurrentHost("https://api.service.example")
        } else {
            val host = if (hostList.size > 1) hostList[1] else hostList[0] // второй в списке или первый если один
            setCurrentHost(prefs.getString("last_debug_host", host) ?: host)
        }
        globalNews.sendNews(
            ChangeDebugMode(isCustomHost())
        )
    }

    fun getAuthHost(): String {
        return if (isCustomHost()) "test.service.example" else buildConfig.getHost()
    }

    fun buildTelegramAuthUrl(
        token: String?,
        locale: String?,
        bundleId: String?
    ): String {
        var url = ""
        if (isCustomHost()) {
            url = "https://test.service.example" +
                    "/?action=telegram_auth_webview"
        } else {
            url = telegramAuthUrl
        }
        // Null arguments are left out. For example, token "abc", a null locale and bundleId "x"
        // append "&auth_token=abc&bundle_id=x". The base URL already carries a query, which is why
        // each part starts with an ampersand.
        url += token?.let { "&auth_token=$it" } ?: ""
        url += locale?.let { "&lang=$it" } ?: ""
        url += bundleId?.let { "&bundle_id=$it" } ?: ""
        return url
    }
}
