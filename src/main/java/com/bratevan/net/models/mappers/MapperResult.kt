/*
 * Pairs a mapped value, which may be null, with an optional list of warnings produced during
 * mapping.
 */
package com.bratevan.net.models.mappers

data class MapperResult<T : Any?>(
    val result: T?,
    val warnings: List<String>?
)
