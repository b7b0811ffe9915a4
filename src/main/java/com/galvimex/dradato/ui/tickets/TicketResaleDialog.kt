/*
 * Shows a full-width dialog that cannot be cancelled, with a title, two messages and a confirm
 * button whose text is set by the caller. The texts travel through the fragment arguments and are
 * read lazily once the view exists. Confirm closes the dialog and then calls onConfirmListener,
 * while cancel only closes it. The view binding lives only between onCreateView and onDestroyView.
 */
package com.galvimex.dradato.ui.tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import databinding.DialogTicketResaleBinding

class TicketResaleDialog : DialogFragment() {

    companion object {

        /**
         * These keys tie newInstance to the lazy readers below, so a changed key must change in
         * both places.
         */
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_MESSAGE_1 = "KEY_MESSAGE_1"
        private const val KEY_MESSAGE_2 = "KEY_MESSAGE_2"
        private const val KEY_TEXT_BUTTON = "KEY_TEXT_BUTTON"

        /**
         * Use this factory rather than the constructor, because the readers below need the
         * arguments that it stores.
         */
        fun newInstance(
            title: String,
            message1: String,
            message2: String,
            textButton: String,
        ): TicketResaleDialog =
            TicketResaleDialog().apply {
                // Fragment arguments are kept when the system recreates the dialog, so the texts
                // survive things like rotation.
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_MESSAGE_1, message1)
                    putString(KEY_MESSAGE_2, message2)
                    putString(KEY_TEXT_BUTTON, textButton)
                }
            }
    }

    /**
     * requireArguments throws if the dialog was built without newInstance. A missing key gives
     * null, which leaves the text view empty.
     */
    private val title: String? by lazy { requireArguments().getString(KEY_TITLE) }
    private val message1: String? by lazy { requireArguments().getString(KEY_MESSAGE_1) }
    private val message2: String? by lazy { requireArguments().getString(KEY_MESSAGE_2) }
    private val textButton: String? by lazy { requireArguments().getString(KEY_TEXT_BUTTON) }

    /**
     * This stays null outside the view's lifetime, so the view is not kept after it is destroyed.
     */
    private var _binding: DialogTicketResaleBinding? = null
    /**
     * This throws if it is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * This is not stored in the arguments, so after the fragment is recreated it is null until the
     * caller sets it again.
     */
    var onConfirmListener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogTicketResaleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here drops the reference to the destroyed view, because the
        // fragment itself can outlive its view.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so this is where it is stretched to full width
        // while its height fits the content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
        )
        // Back presses and outside taps do nothing, which leaves the two buttons as the only way
        // to close the dialog.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The dialog closes before the listener runs, so the listener sees it already
            // dismissed.
            confirmButton.setOnClickListener {
                dismiss()
                onConfirmListener?.invoke()
            }

            cancelButton.setOnClickListener {
                dismiss()
            }

            titleText.text = title
            message1Text.text = message1
            message2Text.text = message2
            confirmButtonText.text = textButton
        }
    }
}
