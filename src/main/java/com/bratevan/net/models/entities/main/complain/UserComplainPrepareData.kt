/*
 * Holds the complaint choices (each with an id and a title) plus an optional phone country code
 * and phone number.
 */
package com.bratevan.net.models.entities.main.complain

class UserComplainPrepareData(
    val complaints: List<UserComplaint>,
    val countryPhoneCode: String?,
    val phone: String?
) {
    class UserComplaint(
        val id: Int,
        val title: String
    )
}
