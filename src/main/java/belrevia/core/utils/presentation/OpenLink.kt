/*
 * Opens web links and the app's store page from a Context, Activity or Fragment. openLink first
 * tries a Custom Tab with a themed toolbar color. If that throws, it falls back to a plain
 * ACTION_VIEW intent and ignores any failure there too. openStorePage tries a market: URI first
 * and then the store's https page.
 */
package belrevia.core.utils.presentation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import belrevia.core.utils.R
import belrevia.core.utils.isDarkTheme

fun Activity.openLinkFromActivity(url: CharSequence) {
    openLink(url)
}

fun Context.openLink(url: CharSequence) {
    val link = if (url.startsWith("https://") || url.startsWith("http://")) url else "http://$url"
    try {
        val builder = CustomTabsIntent.Builder()
        val colorSchemeParams =
            CustomTabColorSchemeParams.Builder().setToolbarColor(getColor(R.color.custom_tabs_color)).build()
        // The toolbar params are registered only for the scheme that matches the current theme.
        val colorScheme = if (isDarkTheme(this))
            CustomTabsIntent.COLOR_SCHEME_DARK else
            CustomTabsIntent.COLOR_SCHEME_LIGHT

        builder.setColorSchemeParams(colorScheme, colorSchemeParams)
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, Uri.parse(link.toString()))
    } catch (ex: Exception) {
        // Reached on any exception from the Custom Tab path, not only when Custom Tabs are
        // missing.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link.toString())
            this@openLink.startActivity(intent)
        } catch (exNoBrowser: Exception) {
        }
    }
}

/**
 * The app's page in the store: the store app's, else (no store app) the store's web page.
 */
fun Context.openStorePage() {
    try {
        startActivity(storeIntent("market://details?id=$packageName"))
    } catch (e: ActivityNotFoundException) {
        // This second startActivity has no guard, so if nothing handles it the exception reaches
        // the caller.
        startActivity(storeIntent("https://play.google.com/store/apps/details?id=$packageName"))
    }
}

/**
 * FLAG_ACTIVITY_NEW_TASK lets startActivity work when the Context is not an Activity.
 */
private fun storeIntent(uri: String): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

fun Fragment.openLinkFromFragment(url: CharSequence) {
    // Does nothing while the fragment is not attached and context is null.
    this.context?.openLink(url)
}
