/*
 * Checks a Div before it is shown. defaultVisit accepts every Div, and grids are the only type
 * overridden to be rejected when their items cannot be laid out. Grid items are packed in order
 * into columnCount columns, tracking the rows each column still has occupied. The grid fails on a
 * span past the last column, an overlap, a wrap-content side where every item matches parent, or
 * uneven column ends.
 */
package com.yandex.div.core.view2

import com.yandex.div.core.dagger.DivScope
import com.yandex.div.internal.Assert
import com.yandex.div.internal.core.DivVisitor
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div
import com.yandex.div2.DivSize
import javax.inject.Inject
import kotlin.math.max

@DivScope
internal open class DivValidator @Inject constructor() : DivVisitor<Boolean>() {

    fun validate(div: Div, resolver: ExpressionResolver) = visit(div, resolver)

    override fun defaultVisit(data: Div, resolver: ExpressionResolver) = true

    override fun visit(data: Div.Grid, resolver: ExpressionResolver): Boolean {
        val columnCount = data.value.columnCount.evaluate(resolver).toIntClamped()
        val grid = IntArray(columnCount)

        var matchParentInnerWidth = 0
        var matchParentInnerHeight = 0

        // grid holds the remaining row span of each column, and each item starts at the first
        // column holding the smallest span.
        for (item in data.value.items) {
            val minSpan = grid.minOrNull() ?: 0
            var offsetIndex = grid.indexOf(minSpan)

            // Moves to the row where the shortest span ends; for example, spans [2,1,3] become
            // [1,0,2], and the item starts at column 1.
            for (i in grid.indices) {
                grid[i] = max(0, grid[i] - minSpan)
            }

            val div = item.value()

            val columnSpan = div.columnSpan?.evaluate(resolver)?.toIntClamped() ?: 1
            val rowSpan = div.rowSpan?.evaluate(resolver)?.toIntClamped() ?: 1

            if (offsetIndex + columnSpan > grid.size) return false
            repeat(columnSpan) {
                // A column still busy from an earlier item means overlap.
                if (grid[offsetIndex] > 0) return false
                else grid[offsetIndex] = rowSpan
                offsetIndex += 1
            }

            if (div.width is DivSize.MatchParent) matchParentInnerWidth++
            if (div.height is DivSize.MatchParent) matchParentInnerHeight++
        }

        // With no items, both counts are 0 and equal the size, so a wrap-content side fails here
        // too.
        if (data.value.width is DivSize.WrapContent && matchParentInnerWidth == data.value.items.size) return false
        if (data.value.height is DivSize.WrapContent && matchParentInnerHeight == data.value.items.size) return false

        // All leftover spans must match the last column's, so the final rows end evenly.
        var allItemsInColumn = true
        for (i in grid.indices) {
            if (grid[i] != grid.last()) {
                allItemsInColumn = false
                break
            }
        }
        return allItemsInColumn
    }
}

/**
 * Converts to Int, clamping values outside the Int range and reporting them when assertions are enabled.
 */
private fun Long.toIntClamped(): Int {
    // The shift leaves 0 or -1 only for values inside the Int range; 2^31 shifts to 1 and is
    // clamped to Int.MAX_VALUE.
    val high = this shr 31
    if (high != 0L && high != -1L) {
        if (Assert.isEnabled()) {
            Assert.fail("Unable convert '$this' to Int")
        }
        return if (this > 0L) Int.MAX_VALUE else Int.MIN_VALUE
    }
    return toInt()
}
