package belrevia.core.network.impl.retrofit

/**
 * Form fields for a @FieldMap: a list value becomes one "key[i]" field per element (an empty
 * list one empty "key" field), any other value its text.
 */
fun Map<String, Any?>.toRequestFields(): Map<String, String> = buildMap {
    this@toRequestFields.forEach { (key, value) ->
        when {
            value is List<*> && value.isEmpty() -> put(key, "")
            value is List<*> -> value.forEachIndexed { i, item -> put("$key[$i]", item.toString()) }
            value != null -> put(key, value.toString())
        }
    }
}
