package com.yahoo.ads

import com.yahoo.ads.utils.TextUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * A GPP consent object contains information pertaining to IAB Global Privacy Platform
 *
 * @see [Consent]
 */
class GppConsent protected constructor() : Consent(null) {
    private val privacy: String? = null
    private val gppSids: List<String> = emptyList()

    /**
     * Converts the consent object to a JSONObject.
     *
     * @throws JSONException
     */
    @Throws(JSONException::class)
    override fun b(): JSONObject {
        val json = JSONObject()
        if (!TextUtils.a(privacy)) {
            json.put(GPP_STRING, privacy)
        }
        // An empty sid list writes no gppSid key.
        if (gppSids.isNotEmpty()) {
            // joinToString uses ", " by default, so removing spaces gives "7,8" for ["7", "8"];
            // spaces inside a sid are stripped as well.
            json.put(GPP_SID, gppSids.joinToString().replace(" ", ""))
        }
        return json
    }

    fun c(): String? = privacy

    fun d(): List<String> = gppSids

    companion object {
        private const val GPP_STRING = "privacy"
        private const val GPP_SID = "gppSid"
    }
}
