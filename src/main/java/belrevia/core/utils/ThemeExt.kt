package belrevia.core.utils

import android.content.Context
import android.content.res.Configuration

/**
 * True when [context] shows the dark theme (the night UI mode).
 */
fun isDarkTheme(context: Context): Boolean =
    context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
