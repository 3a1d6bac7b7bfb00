package com.bratevan.net.models.entities.innernotifications

/**
 * The gender of the banner's member, for the placeholder shown while the picture loads.
 */
enum class GenderType {
    Male,
    Female,
}
