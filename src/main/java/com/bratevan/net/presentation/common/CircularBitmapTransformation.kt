/*
 * Fresco transformation that cuts the decoded bitmap to a circle in place, reporting that it
 * changes transparency because the corners turn transparent.
 */
package com.bratevan.net.presentation.common

import android.graphics.Bitmap
import com.facebook.imagepipeline.nativecode.NativeRoundingFilter
import com.facebook.imagepipeline.transformation.BitmapTransformation

class CircularBitmapTransformation : BitmapTransformation {

    override fun modifiesTransparency(): Boolean {
        return true
    }

    override fun transform(bitmap: Bitmap) {
        NativeRoundingFilter.toCircle(bitmap)
    }
}
