/*
 * Keeps each registered Fresco MemoryTrimmable in a list and, on trimAll, hands one trim type to
 * each in registration order. Registering and trimming lock the same instance.
 */
package com.bratevan.net

import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import java.util.LinkedList

class CustomFrescoMemoryTrimmableRegistry : MemoryTrimmableRegistry {

    private val trimmables: MutableList<MemoryTrimmable> = LinkedList()

    @Synchronized
    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        trimmables.add(trimmable)
    }

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) = Unit

    @Synchronized
    fun trimAll(trimType: MemoryTrimType) {
        for (i in trimmables) {
            i.trim(trimType)
        }
    }
}
