/*
 * Mutable notification data whose defaulted parameters give the no-argument constructor that the
 * Parcelable reader uses to build instances.
 */
package com.bratevan.net.models.entities.innernotifications

import androidx.compose.runtime.internal.StabilityInferred

import org.parceler.Parcel

@Parcel
@StabilityInferred(parameters = 0)
class InnerNotification constructor(
    var pictureUrl: String = "",
    var text: String = "",
    var type: InnerNotificationType? = null,
    var genderType: GenderType? = null,
    var memberId: Int = 0,
)
