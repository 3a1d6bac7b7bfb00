/*
 * Reads and writes Gender as a JSON object with "id" and "title" keys, handing each value to a
 * Moshi adapter fetched once at construction. fromJson notes which keys appeared in a bit mask.
 * When both appeared it calls the Kotlin constructor directly. Otherwise it reflectively calls the
 * defaults-aware constructor, passing the mask so absent parameters take their declared defaults.
 * That constructor is looked up on first need and kept in a volatile cache that later calls share.
 */
package belrevia.core.network.api.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GenderJsonAdapter(moshi: Moshi) : JsonAdapter<Gender>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "id")

    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    @Volatile
    private var constructorCache: Constructor<Gender>? = null

    override fun fromJson(reader: JsonReader): Gender {
        var id: Int? = null
        var title: String? = null
        // Every bit starts set; reading id clears bit 0 and reading title clears bit 1, and a
        // repeated key just clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    title = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has only bits 0 and 1 cleared, so this holds just when both keys were read;
        // with only id read the mask is -2 and the reflective path runs.
        if (mask0 == 0xfffffffc.toInt()) {
            return Gender(
                id = id,
                title = title
            )
        } else {
            // Concurrent first calls may each look the constructor up, which only repeats the
            // lookup.
            val localConstructor: Constructor<Gender> = this.constructorCache ?:
                    Gender::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorCache = it }
            return localConstructor.newInstance(
                id,
                title,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Gender?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Gender").append(')') }
}
