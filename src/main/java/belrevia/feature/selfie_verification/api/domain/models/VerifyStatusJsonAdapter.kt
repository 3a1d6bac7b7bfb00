package belrevia.feature.selfie_verification.api.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi's adapter of VerifyStatus, in the form its code generator gives (found by name for the
 * @JsonClass type): the answer's "verify_status"; an unknown or missing one reads as NotPass.
 */
class VerifyStatusJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<VerifyStatus>() {

    override fun fromJson(reader: JsonReader): VerifyStatus {
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.nextName() == "verify_status" && reader.peek() == JsonReader.Token.STRING) value = reader.nextString()
            else reader.skipValue()
        }
        reader.endObject()
        return VerifyStatus.Status.entries.firstOrNull { it.value == value } ?: VerifyStatus.Status.NotPass
    }

    override fun toJson(writer: JsonWriter, value: VerifyStatus?) {
        writer.beginObject().name("verify_status").value((value as? VerifyStatus.Status)?.value).endObject()
    }
}
