/*
 * Base fragment that tells its hosting activity when it attaches, starts and detaches, but only if
 * that activity implements ChainHolder; any other host gets no calls.
 */
package belrevia.core.utils.presentation

import android.content.Context
import androidx.fragment.app.Fragment
import belrevia.core.utils.presentation.common.ChainHolder

open class MviKotlinFragment : Fragment() {

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (activity is ChainHolder) {
			(activity as ChainHolder).onFragmentAttached(this)
		}
	}

	override fun onDetach() {
		// The detach notice goes out before super.onDetach(), while attach and start are reported
		// after their super calls.
		if (activity is ChainHolder) {
			(activity as ChainHolder).onFragmentDetached(this)
		}
		super.onDetach()
	}

	override fun onStart() {
		super.onStart()
		if (activity is ChainHolder) {
			(activity as ChainHolder).onFragmentStarted(this)
		}
	}

}
