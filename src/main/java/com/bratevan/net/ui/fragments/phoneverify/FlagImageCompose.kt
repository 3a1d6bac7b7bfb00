/*
 * Sets a ComposeView's content to one flag image of 32 by 23 dp, loaded from the given address by
 * Coil's async painter; each call replaces what the view showed before.
 */
package com.bratevan.net.ui.fragments.phoneverify

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

/** Shows the country's flag (loaded by Coil) in the phone page's compose view. */
fun setFlag(view: ComposeView, flagUrl: String?) {
    view.setContent {
        Image(
            painter = rememberAsyncImagePainter(flagUrl),
            contentDescription = null,
            modifier = Modifier.size(32.dp, 23.dp),
            contentScale = ContentScale.Crop,
        )
    }
}
