/*
 * Converts `User` profiles to and from JSON objects with Moshi, mapping snake_case keys to the
 * `User` constructor's parameters in one fixed order. The constructor looks up one delegate
 * adapter per value type, and both directions reuse them. `fromJson` reads each key into a local
 * and clears that key's bit in one of three masks. When every key was seen, it calls `User`'s
 * primary constructor directly. Otherwise it calls a constructor found by reflection that takes
 * the masks, so missing keys get `User`'s defaults; that constructor is cached in the one mutable
 * field. `toJson` writes every property back under the same keys in the same order.
 */
package belrevia.core.utils.domain.models.my_profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import belrevia.core.network.api.common.Gender
import belrevia.core.utils.domain.models.Photo
import belrevia.core.utils.domain.models.my_profile.automobile.Car
import belrevia.core.utils.domain.models.my_profile.gifts.Gift
import belrevia.core.utils.domain.models.popups.models.PopupItemNetwork
import java.lang.reflect.Constructor

/**
 * All delegate adapters are resolved once, from the `Moshi` passed in, and then shared by every
 * `fromJson` and `toJson` call. After construction, the only field that changes is
 * `cachedConstructor`.
 */
class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

    @Volatile
    private var cachedConstructor: Constructor<User>? = null

    /**
     * Each name's position is the index that `selectName` returns and the `when` branch in
     * `fromJson` that handles it. It also fixes the key's mask and bit: options 0–31 use `mask1`,
     * 32–63 use `mask2` and 64–74 use `mask3`. Adding or reordering a key means changing the
     * branch, the bit, both constructor calls and `toJson` together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "member_id", "status", "username", "name", "dob", "age",
        "gender", "height", "weight", "online_ago", "online", "bold",
        "bold_title", "bold_till_timestamp", "bold_for_hours", "bold_in_past", "invisible", "invisible_title",
        "invisible_till_timestamp", "invisible_for_hours", "advanced_search_till_timestamp", "total_photos",
        "location", "look", "main_photo", "email", "email_change", "balance", "search_position", "flags",
        "smart_assistant_status", "search_position_title", "search_position_country_title", "profile_progress",
        "abonement_status", "abonement_paid_till", "app_default_screen", "app_default_search_cols",
        "default_search_with_photo", "about_yourself", "photos", "bold_photos", "country_born", "car",
        "ext_params", "member_owner_contact", "user_owner_contact", "like_status", "favorite_status",
        "received_like_status", "can_send_gift", "share_to_friend", "gifts_from", "distance",
        "distance_short", "role", "profile_verified", "profile_verified_details", "units", "gender_can_change",
        "dob_can_change", "messages_images", "messages_voices", "service_chat_for_coins", "profile_template",
        "welcome_message", "marketing_offer", "button_membership", "messages_voices_duration", "rewarded_video",
        "country_code", "quarantine", "agree_languages_international", "name_international", "days_from_signup"
    )

    /**
     * Shared by every non-null `Int` field, not only member_id: status, age, online, balance,
     * profile_verified and the rest all read and write through it. The "memberId" label only names
     * the lookup in Moshi's error messages.
     */
    private val memberIdAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "memberId")
    /**
     * Shared by every non-null `String` field: username, name, dob, online_ago, distance and
     * others. On read, each caller follows it with `?: throw`, so a JSON null for these keys fails
     * the whole parse.
     */
    private val usernameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "username")
    private val genderAdapter: JsonAdapter<Gender> =
        moshi.adapter(Gender::class.java, emptySet(), "gender")
    /**
     * Uses the boxed `Integer` type, so null is a legal value in both directions. It is shared by
     * height, weight and days_from_signup, whose locals start as null rather than 0.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "height")
    /**
     * Has the same `String` type as `usernameAdapter`. It is kept separate for the keys whose
     * callers accept null (bold_title, email, role, units, country_code and others), which store
     * the result without a check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "boldTitle")
    /**
     * Primitive `boolean`, used only for bold_in_past, whose caller throws on null. The nullable
     * quarantine flag uses `booleanNullAdapter` instead.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "boldInPast")
    private val locationAdapter: JsonAdapter<Location> =
        moshi.adapter(Location::class.java, emptySet(), "location")
    private val lookAdapter: JsonAdapter<Look> =
        moshi.adapter(Look::class.java, emptySet(), "look")
    private val mainPhotoAdapter: JsonAdapter<Photo> =
        moshi.adapter(Photo::class.java, emptySet(), "mainPhoto")
    private val flagsAdapter: JsonAdapter<Flags> =
        moshi.adapter(Flags::class.java, emptySet(), "flags")
    private val aboutYourselfAdapter: JsonAdapter<AboutYourself> =
        moshi.adapter(AboutYourself::class.java, emptySet(), "aboutYourself")
    /**
     * Built from the parameterized `List<Photo>` type, so Moshi supplies a list adapter whose
     * elements go through the `Photo` adapter. Both photos and bold_photos use it.
     */
    private val listOfPhotoAdapter: JsonAdapter<List<Photo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Photo::class.java), emptySet(), "photos")
    /**
     * Reads and writes country_born only, and null is rejected on read.
     * `listOfPropertyListAdapter1` below has the identical type but serves gender_can_change.
     */
    private val listOfPropertyListAdapter: JsonAdapter<List<PropertyList>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PropertyList::class.java
            ), emptySet(), "countryBorn"
        )
    private val carAdapter: JsonAdapter<Car> =
        moshi.adapter(Car::class.java, emptySet(), "car")
    private val listOfExtParamAdapter: JsonAdapter<List<ExtParam>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ExtParam::class.java
            ), emptySet(), "extParams"
        )
    private val shareToFriendAdapter: JsonAdapter<ShareToFriend> =
        moshi.adapter(ShareToFriend::class.java, emptySet(), "shareToFriend")
    private val listOfGiftAdapter: JsonAdapter<List<Gift>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Gift::class.java), emptySet(), "giftsFrom")
    /**
     * Declared with a nullable type, matching the profile_verified_details local, which is stored
     * without a null check.
     */
    private val profileVerifiedDetailsAdapter: JsonAdapter<ProfileVerifiedDetails?> =
        moshi.adapter(ProfileVerifiedDetails::class.java, emptySet(), "profileVerifiedDetails")
    /**
     * Pairs with option 59 (gender_can_change) in `fromJson` and with the `genderCanChange`
     * property in `toJson`. Unlike `countryBorn`, its result is stored even when null.
     */
    private val listOfPropertyListAdapter1: JsonAdapter<List<PropertyList>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PropertyList::class.java
            ), emptySet(), "genderCanChange"
        )
    private val profileTemplateAdapter: JsonAdapter<ProfileTemplate?> =
        moshi.adapter(ProfileTemplate::class.java, emptySet(), "profileTemplate")
    private val welcomeMessageAdapter: JsonAdapter<WelcomeMessage?> =
        moshi.adapter(
            WelcomeMessage::class.java,
            emptySet(), "welcomeMessage"
        )
    /**
     * Reads the marketing_offer key into the `popupItem` local. `toJson` writes the `trialTariff`
     * property back under the same key, so the key survives a round trip.
     */
    private val popupItemAdapter: JsonAdapter<PopupItemNetwork> =
        moshi.adapter(PopupItemNetwork::class.java, emptySet(), "trialTariff")
    /**
     * Boxed `Boolean`, so quarantine may be null both when read and when written.
     */
    private val booleanNullAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "quarantine")
    private val agreeLanguagesInternationalAdapter: JsonAdapter<AgreeLanguagesInternational?> =
        moshi.adapter(
            AgreeLanguagesInternational::class.java,
            emptySet(), "agreeLanguagesInternational"
        )

    /**
     * Reads one JSON object into a `User`. Unknown keys are skipped. A repeated key overwrites the
     * earlier value, and clearing its bit again changes nothing. Non-null fields turn a JSON null
     * into the exception from `Util.unexpectedNull`, which names both the property and the JSON
     * key. Once the object is closed, the masks decide between a direct call and the reflective
     * default-filling constructor.
     */
    override fun fromJson(reader: JsonReader): User {
        reader.beginObject()
        // Locals bound for primitive parameters start at 0 (and `boldInPast` at false), not null.
        // On the default path, `newInstance` unboxes them into `int` or `boolean` parameters, and
        // a null there would fail even though the default replaces the value.
        var status: Int? = 0
        var username: String? = null
        var name: String? = null
        var dob: String? = null
        var age: Int? = 0
        var memberId: Int? = 0
        var gender: Gender? = null
        // `height`, `weight` and `daysFromSignup` start as null because their constructor
        // parameters are boxed `Integer`, which accepts null.
        var height: Int? = null
        var weight: Int? = null
        var onlineAgo: String? = null
        var online: Int? = 0
        var bold: Int? = 0
        var boldTitle: String? = null
        var boldTillTimestamp: String? = null
        var boldForHours: Int? = 0
        var boldInPast: Boolean? = false
        var invisible: Int? = 0
        var invisibleTitle: String? = null
        var invisibleTillTimestamp: String? = null
        var invisibleForHours: Int? = 0
        var advancedSearchTillTimestamp: String? = null
        var totalPhotos: Int? = 0
        var location: Location? = null
        var look: Look? = null
        var mainPhoto: Photo? = null
        var email: String? = null
        var emailChange: Int? = 0
        var balance: Int? = 0
        var searchPosition: Int? = 0
        var flags: Flags? = null
        var smartAssistantStatus: Int? = 0
        var searchPositionTitle: String? = null
        var searchPositionCountryTitle: String? = null
        var profileProgress: Int? = 0
        var abonementStatus: String? = null
        var abonementPaidTill: String? = null
        var appDefaultScreen: String? = null
        var appDefaultSearchCols: Int? = 0
        var defaultSearchWithPhoto: Int? = 0
        var aboutYourself: AboutYourself? = null
        var photos: List<Photo>? = null
        var boldPhotos: List<Photo>? = null
        var countryBorn: List<PropertyList>? = null
        var car: Car? = null
        var listOfExtParam: List<ExtParam>? = null
        var memberOwnerContact: String? = null
        var userOwnerContactStatus: String? = null
        var likeStatus: String? = null
        var favoriteStatus: Int? = 0
        var receivedLikeStatus: String? = null
        var canSendGift: Int? = 0
        var shareToFriend: ShareToFriend? = null
        var giftsFrom: List<Gift>? = null
        var distance: String? = null
        var distanceShort: String? = null
        var role: String? = null
        var profileVerified: Int? = 0
        var profileVerifiedDetails: ProfileVerifiedDetails? = null
        var units: String? = null
        var listOfPropertyList: List<PropertyList>? = null
        var dobCanChange: Int? = 0
        var messagesImages: String? = null
        var messagesVoices: String? = null
        var serviceChatForCoins: String? = null
        var profileTemplate: ProfileTemplate? = null
        var welcomeMessage: WelcomeMessage? = null
        var popupItem: PopupItemNetwork? = null
        var buttonMembershipFree: String? = null
        var messagesVoicesDuration: Int? = 0
        var rewardedVideo: String? = null
        var countryCode: String? = null
        // `quarantine` is a boxed `Boolean` parameter, so null is a valid placeholder here.
        var quarantine: Boolean? = null
        var agreeLanguagesInternational: AgreeLanguagesInternational? = null
        var nameInternational: String? = null
        var daysFromSignup: Int? = null

        // All 32 bits of each mask start set, meaning the key has not been seen. After a complete
        // object, `mask1` and `mask2` reach 0 and `mask3` reaches 0xFFFFF800, because only its low
        // 11 bits belong to keys. For example, an object lacking only "weight" (option 8) leaves
        // `mask1` = 256, so the default path runs and weight takes `User`'s default.
        var mask1 = 0.inv()
        var mask2 = 0.inv()
        var mask3 = 0.inv()

        // Reads name/value pairs until the closing brace; each pass consumes exactly one pair.
        while (reader.hasNext()) {
            // `selectName` matches the next name against the pre-encoded `options` and returns its
            // index. For a name not in the list it returns -1 and leaves the name unconsumed.
            when (reader.selectName(options)) {
                -1 -> {
                    // `skipName` must come first because `selectName` did not consume the name.
                    // `skipValue` then skips the whole value, nested objects and arrays included.
                    // The masks are not touched. With `failOnUnknown` set on the reader, Moshi
                    // throws here instead.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    memberId = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("memberId", "member_id", reader)
                    // Bit n of `mask1` belongs to option n: member_id is option 0, so `1.inv()`
                    // clears bit 0. The clear runs only after a successful read, since a throw
                    // above skips it.
                    mask1 = mask1 and (1.inv())
                }

                1 -> {
                    status = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask1 = mask1 and (2.inv())
                }

                2 -> {
                    username = usernameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("username", "username", reader)
                    mask1 = mask1 and (4.inv())
                }

                3 -> {
                    name = usernameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask1 = mask1 and (8.inv())
                }

                4 -> {
                    dob = usernameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dob", "dob", reader)
                    mask1 = mask1 and (16.inv())
                }

                5 -> {
                    age = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("age", "age", reader)
                    mask1 = mask1 and (32.inv())
                }

                // `gender` has no null check. A JSON null still counts as present and clears bit 6
                // (value 64), so null is passed to `User` instead of its default.
                6 -> {
                    gender = genderAdapter.fromJson(reader)
                    mask1 = mask1 and (64.inv())
                }

                7 -> {
                    // A null height is accepted and still clears its bit, so an explicit null
                    // beats `User`'s default for height.
                    height = integerAdapter.fromJson(reader)
                    mask1 = mask1 and (128.inv())
                }

                8 -> {
                    weight = integerAdapter.fromJson(reader)
                    mask1 = mask1 and (256.inv())
                }

                9 -> {
                    onlineAgo = usernameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("onlineAgo", "online_ago", reader)
                    mask1 = mask1 and (512.inv())
                }

                10 -> {
                    online = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("online", "online", reader)
                    mask1 = mask1 and (1024.inv())
                }

                11 -> {
                    bold = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bold", "bold", reader)
                    mask1 = mask1 and (2048.inv())
                }

                12 -> {
                    boldTitle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (4096.inv())
                }

                13 -> {
                    boldTillTimestamp = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (8192.inv())
                }

                14 -> {
                    boldForHours = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("boldForHours", "bold_for_hours", reader)
                    mask1 = mask1 and (16384.inv())
                }

                // Because `booleanAdapter` is primitive, only a real true or false is stored. A
                // null result ends the parse through `Util.unexpectedNull`.
                15 -> {
                    boldInPast = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "boldInPast",
                        "bold_in_past", reader
                    )
                    // -32769 equals `(1 shl 15).inv()`, clearing bit 15 for option 15. From here
                    // on, the constants are written as their negative `Int` values rather than
                    // with `.inv()`.
                    mask1 = mask1 and (-32769)
                }

                16 -> {
                    invisible = memberIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "invisible",
                        "invisible", reader
                    )
                    mask1 = mask1 and (-65537)
                }

                17 -> {
                    invisibleTitle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (-131073)
                }

                18 -> {
                    invisibleTillTimestamp = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (-262145)
                }

                19 -> {
                    invisibleForHours = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "invisibleForHours",
                            "invisible_for_hours", reader
                        )
                    mask1 = mask1 and (-524289)
                }

                20 -> {
                    advancedSearchTillTimestamp = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (-1048577)
                }

                21 -> {
                    totalPhotos = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "totalPhotos",
                            "total_photos", reader
                        )
                    mask1 = mask1 and (-2097153)
                }

                22 -> {
                    // Location, look and main_photo are stored without a null check, so a JSON
                    // null reaches `User` as null rather than as a default.
                    location = locationAdapter.fromJson(reader)
                    mask1 = mask1 and (-4194305)
                }

                23 -> {
                    look = lookAdapter.fromJson(reader)
                    mask1 = mask1 and (-8388609)
                }

                24 -> {
                    mainPhoto = mainPhotoAdapter.fromJson(reader)
                    mask1 = mask1 and (-16777217)
                }

                25 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and (-33554433)
                }

                26 -> {
                    emailChange = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "emailChange",
                            "email_change", reader
                        )
                    mask1 = mask1 and (-67108865)
                }

                27 -> {
                    balance = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("balance", "balance", reader)
                    mask1 = mask1 and (-134217729)
                }

                28 -> {
                    searchPosition = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("searchPosition", "search_position", reader)
                    mask1 = mask1 and (-268435457)
                }

                29 -> {
                    // Flags are required to be non-null when present: a JSON null throws, although
                    // a missing flags key is allowed and left to `User`'s default.
                    flags = flagsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("flags", "flags", reader)
                    mask1 = mask1 and (-536870913)
                }

                30 -> {
                    smartAssistantStatus = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("smartAssistantStatus", "smart_assistant_status", reader)
                    mask1 = mask1 and (-1073741825)
                }

                31 -> {
                    searchPositionTitle = usernameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("searchPositionTitle", "search_position_title", reader)
                    // 0x7fffffff clears bit 31, the sign bit, for option 31. Once options 0–31
                    // have all been seen, `mask1` equals 0.
                    mask1 = mask1 and (0x7fffffff)
                }

                32 -> {
                    searchPositionCountryTitle = usernameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "searchPositionCountryTitle",
                            "search_position_country_title", reader
                        )
                    // Option 32 starts `mask2` at bit 0, so for this mask the bit index is the
                    // option minus 32.
                    mask2 = mask2 and (1.inv())
                }

                33 -> {
                    profileProgress = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("profileProgress", "profile_progress", reader)
                    mask2 = mask2 and (2.inv())
                }

                34 -> {
                    abonementStatus = usernameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("abonementStatus", "abonement_status", reader)
                    mask2 = mask2 and (4.inv())
                }

                35 -> {
                    abonementPaidTill = usernameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("abonementPaidTill", "abonement_paid_till", reader)
                    mask2 = mask2 and (8.inv())
                }

                36 -> {
                    appDefaultScreen = usernameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appDefaultScreen", "app_default_screen", reader)
                    mask2 = mask2 and (16.inv())
                }

                37 -> {
                    appDefaultSearchCols = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appDefaultSearchCols", "app_default_search_cols", reader)
                    mask2 = mask2 and (32.inv())
                }

                38 -> {
                    defaultSearchWithPhoto = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("defaultSearchWithPhoto", "default_search_with_photo", reader)
                    mask2 = mask2 and (64.inv())
                }

                39 -> {
                    aboutYourself = aboutYourselfAdapter.fromJson(reader)
                    mask2 = mask2 and (128.inv())
                }

                40 -> {
                    photos = listOfPhotoAdapter.fromJson(reader)
                    mask2 = mask2 and (256.inv())
                }

                41 -> {
                    boldPhotos = listOfPhotoAdapter.fromJson(reader)
                    mask2 = mask2 and (512.inv())
                }

                // country_born must not be null, though an empty array is accepted and stored as
                // an empty list.
                42 -> {
                    countryBorn = listOfPropertyListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("countryBorn", "country_born", reader)
                    mask2 = mask2 and (1024.inv())
                }

                43 -> {
                    car = carAdapter.fromJson(reader)
                    mask2 = mask2 and (2048.inv())
                }

                44 -> {
                    listOfExtParam = listOfExtParamAdapter.fromJson(reader)
                    mask2 = mask2 and (4096.inv())
                }

                45 -> {
                    memberOwnerContact = usernameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("memberOwnerContact", "member_owner_contact", reader)
                    mask2 = mask2 and (8192.inv())
                }

                46 -> {
                    userOwnerContactStatus = usernameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userOwnerContactStatus", "user_owner_contact", reader)
                    mask2 = mask2 and (16384.inv())
                }

                47 -> {
                    likeStatus = usernameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("likeStatus", "like_status", reader)
                    mask2 = mask2 and (-32769)
                }

                48 -> {
                    favoriteStatus = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("favoriteStatus", "favorite_status", reader)
                    mask2 = mask2 and (-65537)
                }

                49 -> {
                    // received_like_status accepts null, unlike like_status above, which uses the
                    // throwing pattern.
                    receivedLikeStatus = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and (-131073)
                }

                50 -> {
                    canSendGift = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("canSendGift", "can_send_gift", reader)
                    mask2 = mask2 and (-262145)
                }

                51 -> {
                    shareToFriend = shareToFriendAdapter.fromJson(reader)
                    mask2 = mask2 and (-524289)
                }

                52 -> {
                    // gifts_from rejects null the same way as country_born, since the primary call
                    // later casts it to `List<Gift>`.
                    giftsFrom = listOfGiftAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("giftsFrom", "gifts_from", reader)
                    mask2 = mask2 and (-1048577)
                }

                53 -> {
                    distance = usernameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("distance", "distance", reader)
                    mask2 = mask2 and (-2097153)
                }

                54 -> {
                    distanceShort = usernameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("distanceShort", "distance_short", reader)
                    mask2 = mask2 and (-4194305)
                }

                55 -> {
                    role = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and (-8388609)
                }

                56 -> {
                    profileVerified = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("profileVerified", "profile_verified", reader)
                    mask2 = mask2 and (-16777217)
                }

                57 -> {
                    profileVerifiedDetails = profileVerifiedDetailsAdapter.fromJson(reader)
                    mask2 = mask2 and (-33554433)
                }

                58 -> {
                    units = nullableStringAdapter.fromJson(reader)
                    // `0xfbffffff` is a `Long` literal because it exceeds `Int.MAX_VALUE`;
                    // `toInt()` keeps its low 32 bits, giving `(1 shl 26).inv()`. Option 58 minus
                    // 32 is 26.
                    mask2 = mask2 and (0xfbffffff.toInt())
                }

                59 -> {
                    // Stored into `listOfPropertyList`, which is passed in the `genderCanChange`
                    // parameter position on both constructor paths.
                    listOfPropertyList = listOfPropertyListAdapter1.fromJson(reader)
                    mask2 = mask2 and (0xf7ffffff.toInt())
                }

                60 -> {
                    dobCanChange = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dobCanChange", "dob_can_change", reader)
                    mask2 = mask2 and (0xefffffff.toInt())
                }

                61 -> {
                    messagesImages = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and (0xdfffffff.toInt())
                }

                62 -> {
                    messagesVoices = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and (0xbfffffff.toInt())
                }

                63 -> {
                    serviceChatForCoins = nullableStringAdapter.fromJson(reader)
                    // Clears the sign bit for option 63. After options 32–63 have all been seen,
                    // `mask2` equals 0.
                    mask2 = mask2 and (0x7fffffff)
                }

                // From option 64 on, bits go into `mask3` at the option minus 64. `.also` runs on
                // the value `fromJson` returned, before the assignment, so the bit clears only
                // when the read returns normally, as in the block branches.
                64 -> profileTemplate = profileTemplateAdapter.fromJson(reader)
                    .also { mask3 = mask3 and (1.inv()) }

                65 -> welcomeMessage = welcomeMessageAdapter.fromJson(reader)
                    .also { mask3 = mask3 and (2.inv()) }

                66 -> popupItem = popupItemAdapter.fromJson(reader)
                    .also { mask3 = mask3 and (4.inv()) }

                67 -> buttonMembershipFree = nullableStringAdapter.fromJson(reader)
                    .also { mask3 = mask3 and (8.inv()) }

                // messages_voices_duration is the only key in `mask3` that rejects null. It binds
                // to a primitive `int` parameter, which is why its local starts at 0.
                68 -> {
                    messagesVoicesDuration = memberIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("messagesVoicesDuration", "messages_voices_duration", reader)
                    mask3 = mask3 and (0x10.inv())
                }

                69 -> rewardedVideo = nullableStringAdapter.fromJson(reader)
                    .also { mask3 = mask3 and (0x20.inv()) }

                70 -> countryCode = nullableStringAdapter.fromJson(reader)
                    .also { mask3 = mask3 and (0x40.inv()) }

                // Boxed `Boolean`, so a JSON null is stored as is.
                71 -> quarantine = booleanNullAdapter.fromJson(reader)
                    .also { mask3 = mask3 and (0x80.inv()) }

                72 -> agreeLanguagesInternational = agreeLanguagesInternationalAdapter.fromJson(reader)
                    .also { mask3 = mask3 and (0x100.inv()) }

                73 -> nameInternational = nullableStringAdapter.fromJson(reader)
                    .also { mask3 = mask3 and (0x200.inv()) }

                // days_from_signup is the last option, 74, and owns bit 10 (0x400), the highest
                // bit any key clears. That is why a complete object leaves `mask3` at 0xFFFFF800,
                // with bits 0–10 clear and bits 11–31 still set.
                74 -> daysFromSignup = integerAdapter.fromJson(reader)
                    .also { mask3 = mask3 and (0x400.inv()) }
            }
        }
        // Consumes the closing brace. This leaves the reader positioned after this object, so an
        // enclosing adapter can go on reading.
        reader.endObject()

        // A set bit marks a property missing from the JSON; the synthetic constructor then applies its default.
        if (mask1 != 0 || mask2 != 0 || mask3 != 0xFFFFF800.toInt()) {
            // Reads the volatile field once, so the null test and the later use see the same
            // reference.
            val localConstructor: Constructor<User>? = cachedConstructor
            // The types mirror `User`'s parameters in declared order: `Integer.TYPE` for `Int`,
            // boxed `Integer`/`Boolean` for nullable ones, and `MutableList` for lists. They are
            // followed by three `Integer.TYPE` mask parameters and the marker class. Any mismatch
            // makes `getDeclaredConstructor` throw `NoSuchMethodException` on the first object
            // that lacks a key.
            val constructor = localConstructor ?: User::class.java.getDeclaredConstructor(
                Integer.TYPE, Integer.TYPE, String::class.java,
                String::class.java, String::class.java, Integer.TYPE,
                Gender::class.java, Integer::class.java, Integer::class.java, String::class.java,
                Integer.TYPE, Integer.TYPE, String::class.java,
                String::class.java, Integer.TYPE, java.lang.Boolean.TYPE,
                Integer.TYPE, String::class.java, String::class.java,
                Integer.TYPE, String::class.java, Integer.TYPE, Location::class.java,
                Look::class.java, Photo::class.java, String::class.java,
                Integer.TYPE, Integer.TYPE, Integer.TYPE, Flags::class.java,
                Integer.TYPE, String::class.java, String::class.java,
                Integer.TYPE, String::class.java, String::class.java,
                String::class.java, Integer.TYPE, Integer.TYPE, AboutYourself::class.java,
                MutableList::class.java, MutableList::class.java, MutableList::class.java, Car::class.java,
                MutableList::class.java, String::class.java, String::class.java, String::class.java,
                Integer.TYPE, String::class.java, Integer.TYPE, ShareToFriend::class.java,
                MutableList::class.java, String::class.java, String::class.java, String::class.java,
                Integer.TYPE, ProfileVerifiedDetails::class.java, String::class.java,
                MutableList::class.java, Integer.TYPE, String::class.java, String::class.java,
                String::class.java, ProfileTemplate::class.java, WelcomeMessage::class.java,
                PopupItemNetwork::class.java, String::class.java, Integer.TYPE,
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                AgreeLanguagesInternational::class.java, String::class.java, Integer::class.javaObjectType,
                Integer.TYPE, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // Runs on every default-path call, reassigning the same reference when it came from
            // the cache.
            cachedConstructor = constructor

            // Arguments follow the parameter types above one for one. The three masks are boxed
            // for reflection, and the trailing null fills the marker parameter. An exception
            // thrown inside `User`'s constructor reaches the caller wrapped in
            // `InvocationTargetException`.
            return constructor.newInstance(
                memberId, status, username, name, dob, age,
                gender, height, weight, onlineAgo, online,
                bold, boldTitle, boldTillTimestamp, boldForHours,
                boldInPast, invisible, invisibleTitle, invisibleTillTimestamp,
                invisibleForHours, advancedSearchTillTimestamp, totalPhotos,
                location, look, mainPhoto, email, emailChange, balance, searchPosition,
                flags, smartAssistantStatus, searchPositionTitle,
                searchPositionCountryTitle, profileProgress, abonementStatus,
                abonementPaidTill, appDefaultScreen, appDefaultSearchCols,
                defaultSearchWithPhoto, aboutYourself, photos, boldPhotos,
                countryBorn, car, listOfExtParam, memberOwnerContact,
                userOwnerContactStatus, likeStatus, favoriteStatus, receivedLikeStatus,
                canSendGift, shareToFriend, giftsFrom, distance,
                distanceShort, role, profileVerified,
                profileVerifiedDetails, units, listOfPropertyList, dobCanChange,
                messagesImages, messagesVoices, serviceChatForCoins,
                profileTemplate, welcomeMessage, popupItem, buttonMembershipFree,
                messagesVoicesDuration, rewardedVideo, countryCode, quarantine, agreeLanguagesInternational,
                nameInternational, daysFromSignup, Integer(mask1), Integer(mask2), Integer(mask3),
                null
            )
        } else {
            // Runs only when every key was seen. Each non-null local was then assigned by a branch
            // that throws on null, and the primitive ones started at 0, so every `!!` and `as`
            // cast holds. This path skips reflection entirely.
            return User(
                memberId!!,
                status!!,
                username as String,
                name as String,
                dob as String,
                age!!,
                gender,
                height,
                weight,
                onlineAgo as String,
                online!!,
                bold!!,
                boldTitle,
                boldTillTimestamp,
                boldForHours!!,
                boldInPast!!,
                invisible!!,
                invisibleTitle,
                invisibleTillTimestamp,
                invisibleForHours!!,
                advancedSearchTillTimestamp,
                totalPhotos!!,
                location,
                look,
                mainPhoto,
                email,
                emailChange!!,
                balance!!,
                searchPosition!!,
                flags as Flags,
                smartAssistantStatus!!,
                searchPositionTitle as String,
                searchPositionCountryTitle as String,
                profileProgress!!,
                abonementStatus as String,
                abonementPaidTill as String,
                appDefaultScreen as String,
                appDefaultSearchCols!!,
                defaultSearchWithPhoto!!,
                aboutYourself,
                photos,
                boldPhotos,
                countryBorn as List<PropertyList>,
                car,
                listOfExtParam,
                memberOwnerContact as String,
                userOwnerContactStatus as String,
                likeStatus as String,
                favoriteStatus!!,
                receivedLikeStatus,
                canSendGift!!,
                shareToFriend,
                giftsFrom as List<Gift>,
                distance as String,
                distanceShort as String,
                role,
                profileVerified!!,
                profileVerifiedDetails,
                units,
                listOfPropertyList,
                dobCanChange!!,
                messagesImages,
                messagesVoices,
                serviceChatForCoins,
                profileTemplate,
                welcomeMessage,
                popupItem,
                buttonMembershipFree,
                messagesVoicesDuration!!,
                rewardedVideo,
                countryCode,
                quarantine,
                agreeLanguagesInternational,
                nameInternational,
                daysFromSignup
            )
        }
    }

    /**
     * Writes every property of a non-null `User` as one JSON object. The keys follow the `options`
     * order, so output from this method reads back through `fromJson` key for key.
     */
    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each value goes through the same delegate adapter `fromJson` uses for that key. For a
        // null value with `serializeNulls` off, Moshi's writer drops the pending name. Reading
        // that output back then finds the key missing, and `User`'s default applies instead of
        // null.
        writer.beginObject()
        writer.name("member_id")
        memberIdAdapter.toJson(writer, value_.memberId)
        writer.name("status")
        memberIdAdapter.toJson(writer, value_.status)
        writer.name("username")
        usernameAdapter.toJson(writer, value_.username)
        writer.name("name")
        usernameAdapter.toJson(writer, value_.name)
        writer.name("dob")
        usernameAdapter.toJson(writer, value_.dob)
        writer.name("age")
        memberIdAdapter.toJson(writer, value_.age)
        writer.name("gender")
        // gender may be null here. How it appears depends on `genderAdapter` and the writer's null
        // setting.
        genderAdapter.toJson(writer, value_.gender)
        writer.name("height")
        integerAdapter.toJson(writer, value_.height)
        writer.name("weight")
        integerAdapter.toJson(writer, value_.weight)
        writer.name("online_ago")
        usernameAdapter.toJson(writer, value_.onlineAgo)
        writer.name("online")
        memberIdAdapter.toJson(writer, value_.online)
        writer.name("bold")
        memberIdAdapter.toJson(writer, value_.bold)
        writer.name("bold_title")
        nullableStringAdapter.toJson(writer, value_.boldTitle)
        writer.name("bold_till_timestamp")
        nullableStringAdapter.toJson(writer, value_.boldTillTimestamp)
        writer.name("bold_for_hours")
        memberIdAdapter.toJson(writer, value_.boldForHours)
        writer.name("bold_in_past")
        booleanAdapter.toJson(writer, value_.boldInPast)
        writer.name("invisible")
        memberIdAdapter.toJson(writer, value_.invisible)
        writer.name("invisible_title")
        nullableStringAdapter.toJson(writer, value_.invisibleTitle)
        writer.name("invisible_till_timestamp")
        nullableStringAdapter.toJson(writer, value_.invisibleTillTimestamp)
        writer.name("invisible_for_hours")
        memberIdAdapter.toJson(writer, value_.invisibleForHours)
        writer.name("advanced_search_till_timestamp")
        nullableStringAdapter.toJson(writer, value_.advancedSearchTillTimestamp)
        writer.name("total_photos")
        memberIdAdapter.toJson(writer, value_.totalPhotos)
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.name("look")
        lookAdapter.toJson(writer, value_.look)
        writer.name("main_photo")
        mainPhotoAdapter.toJson(writer, value_.mainPhoto)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("email_change")
        memberIdAdapter.toJson(writer, value_.emailChange)
        writer.name("balance")
        memberIdAdapter.toJson(writer, value_.balance)
        writer.name("search_position")
        memberIdAdapter.toJson(writer, value_.searchPosition)
        writer.name("flags")
        // Flags go through `flagsAdapter`, the same adapter `fromJson` uses, where a null flags
        // value is rejected on read.
        flagsAdapter.toJson(writer, value_.flags)
        writer.name("smart_assistant_status")
        memberIdAdapter.toJson(writer, value_.smartAssistantStatus)
        writer.name("search_position_title")
        usernameAdapter.toJson(writer, value_.searchPositionTitle)
        writer.name("search_position_country_title")
        usernameAdapter.toJson(writer, value_.searchPositionCountryTitle)
        writer.name("profile_progress")
        memberIdAdapter.toJson(writer, value_.profileProgress)
        writer.name("abonement_status")
        usernameAdapter.toJson(writer, value_.abonementStatus)
        writer.name("abonement_paid_till")
        usernameAdapter.toJson(writer, value_.abonementPaidTill)
        writer.name("app_default_screen")
        usernameAdapter.toJson(writer, value_.appDefaultScreen)
        writer.name("app_default_search_cols")
        memberIdAdapter.toJson(writer, value_.appDefaultSearchCols)
        writer.name("default_search_with_photo")
        memberIdAdapter.toJson(writer, value_.defaultSearchWithPhoto)
        writer.name("about_yourself")
        aboutYourselfAdapter.toJson(writer, value_.aboutYourself)
        writer.name("photos")
        // Both photo lists share `listOfPhotoAdapter`, matching the read side.
        listOfPhotoAdapter.toJson(writer, value_.photos)
        writer.name("bold_photos")
        listOfPhotoAdapter.toJson(writer, value_.boldPhotos)
        writer.name("country_born")
        listOfPropertyListAdapter.toJson(writer, value_.countryBorn)
        writer.name("car")
        carAdapter.toJson(writer, value_.car)
        writer.name("ext_params")
        listOfExtParamAdapter.toJson(writer, value_.extParams)
        writer.name("member_owner_contact")
        usernameAdapter.toJson(writer, value_.memberOwnerContact)
        writer.name("user_owner_contact")
        usernameAdapter.toJson(writer, value_.userOwnerContactStatus)
        writer.name("like_status")
        usernameAdapter.toJson(writer, value_.likeStatus)
        writer.name("favorite_status")
        memberIdAdapter.toJson(writer, value_.favoriteStatus)
        writer.name("received_like_status")
        nullableStringAdapter.toJson(writer, value_.receivedLikeStatus)
        writer.name("can_send_gift")
        memberIdAdapter.toJson(writer, value_.canSendGift)
        writer.name("share_to_friend")
        shareToFriendAdapter.toJson(writer, value_.shareToFriend)
        writer.name("gifts_from")
        listOfGiftAdapter.toJson(writer, value_.giftsFrom)
        writer.name("distance")
        usernameAdapter.toJson(writer, value_.distance)
        writer.name("distance_short")
        usernameAdapter.toJson(writer, value_.distanceShort)
        writer.name("role")
        nullableStringAdapter.toJson(writer, value_.role)
        writer.name("profile_verified")
        memberIdAdapter.toJson(writer, value_.profileVerified)
        writer.name("profile_verified_details")
        profileVerifiedDetailsAdapter.toJson(writer, value_.profileVerifiedDetails)
        writer.name("units")
        nullableStringAdapter.toJson(writer, value_.units)
        writer.name("gender_can_change")
        // The `genderCanChange` property is written with `listOfPropertyListAdapter1`, pairing
        // with option 59 on the read side.
        listOfPropertyListAdapter1.toJson(writer, value_.genderCanChange)
        writer.name("dob_can_change")
        memberIdAdapter.toJson(writer, value_.dobCanChange)
        writer.name("messages_images")
        nullableStringAdapter.toJson(writer, value_.messagesImages)
        writer.name("messages_voices")
        nullableStringAdapter.toJson(writer, value_.messagesVoices)
        writer.name("service_chat_for_coins")
        nullableStringAdapter.toJson(writer, value_.serviceChatForCoins)
        writer.name("profile_template")
        profileTemplateAdapter.toJson(writer, value_.profileTemplate)
        writer.name("welcome_message")
        welcomeMessageAdapter.toJson(writer, value_.welcomeMessage)
        writer.name("marketing_offer")
        // The `trialTariff` property goes out under marketing_offer, the key `fromJson` reads into
        // `popupItem`.
        popupItemAdapter.toJson(writer, value_.trialTariff)
        writer.name("button_membership")
        nullableStringAdapter.toJson(writer, value_.buttonMembershipFree)
        writer.name("messages_voices_duration")
        memberIdAdapter.toJson(writer, value_.messagesVoicesDuration)
        writer.name("rewarded_video")
        nullableStringAdapter.toJson(writer, value_.rewardedVideo)
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("quarantine")
        booleanNullAdapter.toJson(writer, value_.quarantine)
        writer.name("agree_languages_international")
        agreeLanguagesInternationalAdapter.toJson(writer, value_.agreeLanguagesInternational)
        writer.name("name_international")
        nullableStringAdapter.toJson(writer, value_.nameInternational)
        writer.name("days_from_signup")
        // Written through the boxed `integerAdapter`, so a null days-from-signup value is handed
        // to the writer as null.
        integerAdapter.toJson(writer, value_.daysFromSignUp)
        // Closes the object opened at the top. Every `beginObject` must be matched before the
        // writer accepts the next value.
        writer.endObject()
    }

    /**
     * The capacity 26 matches the result exactly: "GeneratedJsonAdapter(" is 21 characters, "User"
     * is 4 and ")" is 1, so the builder never resizes.
     */
    override fun toString(): String {
        val sb = StringBuilder(26)
        sb.append("GeneratedJsonAdapter(")
        sb.append("User")
        sb.append(')')
        return sb.toString()
    }

}
