/*
 * Loads an image URL into a SimpleDraweeView, parsing an empty string when the URL is null.
 */
package com.bratevan.net.presentation.myprofile.avatars

import android.net.Uri
import com.facebook.drawee.view.SimpleDraweeView

fun loadAvatar(simpleDraweeView: SimpleDraweeView, url: String?) {
    simpleDraweeView.setImageURI(Uri.parse(url ?: ""), simpleDraweeView.context)
}
