/*
 * Shows the photo screen without an XML layout: onCreateView builds a ComposeView on the
 * fragment's context and sets MyPhotoScreen as its content.
 */
package belrevia.feature.feature_my_photo.impl.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import belrevia.core.utils.presentation.common.BaseFragment

public class MyPhotoFragment : BaseFragment() {
  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = ComposeView(requireContext()).apply {
    setContent {
      MyPhotoScreen()
    }
  }
}
