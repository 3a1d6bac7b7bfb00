package belrevia.core.utils.domain.models.my_profile.payments

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * One price of the invisible-member service as the server lists it: the service to buy, for how
 * many days, for how many coins. Passed to the confirm screen through Parceler.
 */
@Parcel(Parcel.Serialization.BEAN)
data class InvisibleCost @ParcelConstructor constructor(
    @SerializedName("service_id") val serviceId: String,
    @SerializedName("duration_days") val durationDays: Int,
    @SerializedName("coins") val coins: Int,
)
