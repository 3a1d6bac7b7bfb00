package belrevia.core.utils.helpers

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * The View-based screens' plain dialogs.
 */
object DialogHelper {

    /** A message with an OK button; [onOk] runs on OK (null: it only closes). */
    @JvmStatic
    fun createMessageDialog(
        context: Context,
        title: String?,
        message: String?,
        onOk: DialogInterface.OnClickListener?,
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, onOk)
        .create()
}
