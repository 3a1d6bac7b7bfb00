package belrevia.core.profile.api.domain.models

/**
 * Profile and search properties, by the id the API gives them.
 */
enum class PropertyId(val id: String) {
    Gender("gender"),
    Height("height"),
    Weight("weight"),
    LookTarget("look_target"),
    GayLookTarget("gay_look_target"),
    GayHivStatus("gay_hiv_status"),
    CountryBorn("country_born"),
    Smoking("smoking"),
    FoodType("food_type"),
    Regime("regime"),
    Economic("economic"),
    Car("car"),
    LivingConditions("living_conditions"),
    Nationality("nationality"),
    ZodiacSign("zodiac_sign"),
    NameInternational("name_international"),
    AgreeLanguagesInternational("agree_languages_international"),
    Unimportant("unimportant"),
    Birthday("birthday"),
    Location("location"),
}

/**
 * An id the app does not know gives null.
 */
fun String?.toPropertyId(): PropertyId? = PropertyId.entries.find { it.id == this }
