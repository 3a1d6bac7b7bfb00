/*
 * Shows a full-screen match dialog that cannot be cancelled, over a blurred view of the host
 * activity. The caller sets data and listener before showing it. onCreateView blurs the activity
 * root and inflates the binding. onViewCreated fills both photos, starts a pulsing heart and wires
 * the buttons, and after layout the photo block is sized from the heart's width. Continue
 * dismisses the dialog and notifies the listener, while close only notifies it. onDismiss removes
 * the blur and onDestroyView releases the binding.
 */
package com.bratevan.net.presentation.main.gameofsympathy

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.bratevan.net.databinding.FragmentDialogGameOfSympathyMatchBinding
import com.bratevan.net.ui.drawables.PulseHeartDrawable
import gayfriendly.gay.dating.app.R
import jp.wasabeef.blurry.Blurry

class SympathyMatchDialogFragment : DialogFragment() {
    /**
     * These are plain fields kept in neither arguments nor saved state, so a recreated fragment
     * starts with no listener and no data.
     */
    var listener: OnActions? = null
    var data: Data? = null
    private var blurTarget: ViewGroup? = null

    private var binding: FragmentDialogGameOfSympathyMatchBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, while binding is null.
     */
    private val requireBinding: FragmentDialogGameOfSympathyMatchBinding
        get() = binding!!

    override fun onStart() {
        super.onStart()

        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )

        // Back presses and outside touches no longer close the dialog, so only the two buttons
        // lead out.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(), R.color.color_black_background_alpha_5)
            )
        )

        data?.run {
            requireBinding.myPhoto.setPhoto(myPhotoUrl, myIsMale)
            requireBinding.anotherUserPhoto.setPhoto(anotherUserPhotoUrl, anotherUserIsMale)
        }

        requireBinding.continueButton.apply {
            setIcon(R.mipmap.ic_next)
            setText(R.string.game_of_sympathy_match_continue_game)
        }

        val drawable = PulseHeartDrawable(context)
        // The ImageView is set as the callback so the animated drawable's invalidations redraw it.
        drawable.callback = requireBinding.heartImage
        drawable.start()
        requireBinding.heartImage.setImageDrawable(drawable)

        // Posted because the heart's width stays 0 until the first layout pass.
        requireBinding.heartImage.post { adjustPhotoWidth() }

        requireBinding.closeButton.setOnClickListener(::onCloseClicked)
        requireBinding.continueButton.setOnClickListener(::onContinueClicked)
    }

    // Sizes the photo block to 70% of the measured heart width.
    private fun adjustPhotoWidth() {
        val photoParams = requireBinding.photoContainer.layoutParams

        // For example, a heart 400 px wide gives a container 280 px wide.
        photoParams.width = (requireBinding.heartImage.width * 0.7f).toInt()
        requireBinding.photoContainer.layoutParams = photoParams
    }

    private fun onCloseClicked(view: View) {
        // Does not dismiss, so the dialog stays open unless the listener closes it.
        listener?.onClose()
    }

    private fun onContinueClicked(view: View) {
        dismiss()
        listener?.onContinue()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Removes the blur overlay that onCreateView drew onto the activity root.
        blurTarget?.let { Blurry.delete(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Blur the activity content behind the dialog.
        blurTarget = activity?.window?.decorView?.rootView as ViewGroup
        // The blur is drawn onto the root as an overlay and stays until Blurry.delete runs in
        // onDismiss.
        blurTarget?.let { target ->
            Blurry.with(requireContext())
                .radius(10)
                .sampling(5)
                .color(50)
                .onto(target)
        }

        binding = FragmentDialogGameOfSympathyMatchBinding.inflate(inflater, container, false)

        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view reference after destruction. From here requireBinding throws until the
        // view is created again.
        binding = null
    }

    /**
     * Both URLs may be null and are passed to setPhoto unchanged, together with each user's gender
     * flag.
     */
    data class Data(
        val myPhotoUrl: String?,
        val anotherUserPhotoUrl: String?,
        val myIsMale: Boolean,
        val anotherUserIsMale: Boolean,
    )

    interface OnActions {
        fun onContinue()
        fun onClose()
    }
}
