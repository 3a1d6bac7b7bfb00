package com.bratevan.net.ui.views

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import gayfriendly.gay.dating.app.R

/**
 * A round member photo of the match popup; without a photo, the placeholder of the member's gender.
 */
class MatchPhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SimpleDraweeView(context, attrs) {

    init {
        hierarchy.roundingParams = RoundingParams.asCircle()
    }

    fun setPhoto(url: String?, isMale: Boolean) {
        hierarchy.setPlaceholderImage(if (isMale) R.drawable.match_photo_male else R.drawable.match_photo_female)
        setImageURI(url.takeUnless { it.isNullOrEmpty() })
    }
}
