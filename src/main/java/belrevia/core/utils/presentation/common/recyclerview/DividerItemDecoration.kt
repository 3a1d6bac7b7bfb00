package belrevia.core.utils.presentation.common.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import belrevia.core.utils.R

/**
 * Thin lines in the divider colour between a vertical list's items, [inset] pixels in from both
 * sides; with [outerLines] also above the first item and below the last.
 */
abstract class LineItemDecoration(
    context: Context,
    private val inset: Int,
    private val outerLines: Boolean,
) : RecyclerView.ItemDecoration() {

    private val thickness = (context.resources.displayMetrics.density + 0.5f).toInt().coerceAtLeast(1)
    private val paint = Paint().apply { color = ContextCompat.getColor(context, R.color.color_divider) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (outerLines && position == 0) outRect.top = thickness
        if (position < last || outerLines) outRect.bottom = thickness
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + inset.toFloat()
        val right = parent.width - parent.paddingRight - inset.toFloat()
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (outerLines && position == 0) {
                canvas.drawRect(left, child.top - thickness.toFloat(), right, child.top.toFloat(), paint)
            }
            if (position < last || outerLines) {
                canvas.drawRect(left, child.bottom.toFloat(), right, child.bottom + thickness.toFloat(), paint)
            }
        }
    }
}

/**
 * Lines between the items, 16 dp in from both sides.
 */
class ShortDividerItemDecoration(context: Context) :
    LineItemDecoration(context, (16 * context.resources.displayMetrics.density).toInt(), outerLines = false)

/**
 * Full-width lines between the items and at the list's start and end.
 */
class StartEndFullDividerItemDecoration(context: Context) : LineItemDecoration(context, 0, outerLines = true)
