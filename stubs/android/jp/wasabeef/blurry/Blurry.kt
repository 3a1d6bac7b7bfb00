/*
 * Stand-in for Blurry (jp.wasabeef.blurry, a JitPack-era library not served here): the members the
 * game of sympathy's match popup calls. Own code: onto() lays a translucent dimming layer over the
 * view (no real blur), delete() takes it away again.
 */
package jp.wasabeef.blurry

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

object Blurry {
    private const val TAG = "blurry_layer"

    @JvmStatic
    fun with(context: Context): Composer = Composer(context)

    @JvmStatic
    fun delete(target: ViewGroup) {
        target.findViewWithTag<View>(TAG)?.let { target.removeView(it) }
    }

    /** The layer's settings; radius and sampling have no effect here, color tints the layer. */
    class Composer(private val context: Context) {
        private var color = Color.TRANSPARENT

        fun radius(radius: Int): Composer = this

        fun sampling(sampling: Int): Composer = this

        fun color(color: Int): Composer = apply { this.color = color }

        fun onto(target: ViewGroup) {
            delete(target)
            target.addView(View(context).apply {
                tag = TAG
                // at least a light dimming when the colour given is almost transparent
                setBackgroundColor(if (Color.alpha(color) > 0x40) color else Color.argb(0x80, 0, 0, 0))
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }
}
