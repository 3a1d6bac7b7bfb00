/*
 * Reads the match screen's two required photo URL arguments from a Bundle. fromBundle sets the
 * class loader, then checks each key for both presence and a non-null value. Either failure throws
 * IllegalArgumentException, so any instance it returns holds two non-null strings.
 */
package com.bratevan.net.presentation.main.gameofsympathy

import android.os.Bundle
import androidx.navigation.NavArgs

data class SympathyMatchDialogFragmentArgs(
  public val myPhotoUrl: String,
  public val anotherUserPhotoUrl: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SympathyMatchDialogFragmentArgs {
      // Set before any read so the bundle unparcels its contents with this class's loader.
      bundle.setClassLoader(SympathyMatchDialogFragmentArgs::class.java.classLoader)
      val __myPhotoUrl : String?
      if (bundle.containsKey("myPhotoUrl")) {
        __myPhotoUrl = bundle.getString("myPhotoUrl")
        // containsKey is true even when the key maps to null, so a null value needs its own check.
        if (__myPhotoUrl == null) {
          throw IllegalArgumentException("Argument \"myPhotoUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"myPhotoUrl\" is missing and does not have an android:defaultValue")
      }
      val __anotherUserPhotoUrl : String?
      if (bundle.containsKey("anotherUserPhotoUrl")) {
        __anotherUserPhotoUrl = bundle.getString("anotherUserPhotoUrl")
        if (__anotherUserPhotoUrl == null) {
          throw IllegalArgumentException("Argument \"anotherUserPhotoUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"anotherUserPhotoUrl\" is missing and does not have an android:defaultValue")
      }
      return SympathyMatchDialogFragmentArgs(__myPhotoUrl, __anotherUserPhotoUrl)
    }
  }
}
