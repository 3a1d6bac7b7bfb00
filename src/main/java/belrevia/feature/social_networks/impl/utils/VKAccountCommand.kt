/*
 * Fetches a VK user's profile and latest profile photo as one API command. onExecute builds two
 * method calls with the manager's configured version and runs them one after another, account
 * first, each through its own JSON parser. The account parser maps sex and birth date into typed
 * fields and keeps the caller's user id and email. The photo parser picks one URL from the first
 * photo's sizes. Both results are wrapped in VKAccountData.
 */
package belrevia.feature.social_networks.impl.utils

import android.util.Log
import com.vk.api.sdk.VKApiJSONResponseParser
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKMethodCall
import com.vk.api.sdk.exceptions.VKApiIllegalResponseException
import com.vk.api.sdk.internal.ApiCommand
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class VKAccountCommand(
    private val userId: Long,
    private val email: String?
) : ApiCommand<VKAccountCommand.VKAccountData>() {

    override fun onExecute(manager: VKApiManager): VKAccountData {
        val accountInfoCall = VKMethodCall.Builder()
            .method("account.getProfileInfo")
            .version(manager.config.version)
            .build()

        val albumsCall = VKMethodCall.Builder()
            .method("photos.get")
            .args("album_id", "profile")
            .args("rev", "1")
            .version(manager.config.version)
            .build()

        // An exception from the account call stops the command before the photos are requested.
        return VKAccountData(
            manager.execute(accountInfoCall, AccountResponseApiParser(userId, email)),
            manager.execute(albumsCall, PhotosResponseApiParser())
        )
    }

    private class AccountResponseApiParser(
        private val userId: Long, private val email: String?
    ) : VKApiJSONResponseParser<VKAccountData.Account> {
        /**
         * Returns epoch millis for a dd.MM.yyyy string in the default locale, or null when parsing
         * throws, as it does for a missing field or for a value such as 12.05 with no year.
         */
        private fun parseBirthDate(dateString: String): Long? {
            val dateFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

            return try {
                val date: Date? = dateFormat.parse(dateString)
                return date?.time
            } catch (e: Exception) {
                e.printStackTrace()

                return null
            }
        }

        override fun parse(ja: JSONObject): VKAccountData.Account {
            // This is read outside the try, so a missing response object surfaces as a plain
            // JSONException.
            val response = ja.getJSONObject("response")

            return try {
                val sex = response.optInt("sex")
                val firstName = response.optString("first_name")
                val birthDateString = response.optString("bdate")

                // Only 1 and 2 map to a gender; 0, a missing field or any other value gives null.
                val vkGender = when (sex) {
                    1 -> VKAccountData.Account.VKGender.Female
                    2 -> VKAccountData.Account.VKGender.Male
                    else -> null
                }
                val birthDateMillis = parseBirthDate(birthDateString)

                VKAccountData.Account(userId, firstName, vkGender, birthDateMillis, email)
            } catch (e: JSONException) {
                throw VKApiIllegalResponseException(e)
            }
        }
    }

    private class PhotosResponseApiParser : VKApiJSONResponseParser<VKAccountData.Photos> {
        override fun parse(ja: JSONObject): VKAccountData.Photos {
            val desirablePhotoHeight1 = 1280
            val desirablePhotoHeight2 = 807
            val desirablePhotoHeight3 = 604

            Log.e("VKAccountCommand", "response $ja")

            return try {
                // Only the first item's sizes are used. An empty items array makes
                // getJSONObject(0) throw, which ends in Photos(null) below.
                val size = ja.optJSONObject("response")?.optJSONArray("items")?.getJSONObject(0)?.optJSONArray("sizes")
                if (size != null && size.length() > 0) {
                    val map = HashMap<Int, String>()
                    for (i in 0 until size.length()) {
                        val height = size.getJSONObject(i).optInt("height")
                        val url = size.getJSONObject(i).optString("url")

                        // Keeps only sizes that have a positive height, a URL and one of the three
                        // listed heights. If a height repeats, the last URL is kept.
                        if (height > 0 && url.isNotEmpty()) {
                            if (height == desirablePhotoHeight1 || height == desirablePhotoHeight2 || height == desirablePhotoHeight3) {
                                map[height] = url
                            }
                        }
                    }

                    // Picks by fixed preference, not by largest found: with heights 604 and 807
                    // present, 807 wins, and with none of the three, url is null.
                    val foundUrl = when {
                        map.containsKey(desirablePhotoHeight1) -> map[desirablePhotoHeight1]
                        map.containsKey(desirablePhotoHeight2) -> map[desirablePhotoHeight2]
                        map.containsKey(desirablePhotoHeight3) -> map[desirablePhotoHeight3]
                        else -> null
                    }

                    VKAccountData.Photos(foundUrl)
                } else VKAccountData.Photos(null)
            } catch (e: JSONException) {
                e.printStackTrace()

                VKAccountData.Photos(null)
            }
        }
    }

    data class VKAccountData(
        val account: Account, val photos: Photos
    ) {
        /**
         * url is null when no matching photo size was found.
         */
        data class Photos(val url: String?)

        data class Account(
            val userId: Long, val firstName: String, val gender: VKGender?, val birthDate: Long?, val email: String?
        ) {
            sealed class VKGender {
                data object Male : VKGender()

                data object Female : VKGender()
            }

        }
    }
}
