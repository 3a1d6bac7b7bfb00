package com.bratevan.net.data.main.profile

/**
 * The labels of a member's profile parameters, in the device's language. It keeps the profile's
 * data layer free of Android resources, so a mapper can name the rows without a Context.
 */
interface ProfileStringResourcesProvider {
    fun getGender(): String
    fun getHeight(): String
    fun getCountryBorn(): String
    fun getWeight(): String
    fun getAcquaintance(): String
}
