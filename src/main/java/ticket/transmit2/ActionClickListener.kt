package ticket.transmit2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import com.galvimex.androlandgarros.R

/**
 * Click handler for the success dialog; action 0 marks the code as copied, any other value closes
 * the dialog.
 */
class ActionClickListener(val dialog: TransmitSuccessDialog, val action: Int) :
  View.OnClickListener {
  override fun onClick(view: View?) {
    when (action) {
      // 0: copy button, anything else: close button
      0 -> {
        with(dialog) {
          binding.copy.isSelected = true
          arguments?.getString("EXTRA_COPIED_VALUE")?.let { binding.copyValue.text = it }
          binding.copyIcon.setImageDrawable(
            requireContext().getDrawable(R.drawable.ticket_transmit_ic_copied)
          )

          // Lets the host fragment track the copy and put the code on the clipboard.
          setFragmentResult("REQUEST_CODE_COPY", Bundle.EMPTY)
        }
      }

      else -> {
        // Sent before dismissing, so the host finishes the activity.
        dialog.setFragmentResult("REQUEST_CODE_OK", Bundle.EMPTY)
        dialog.dismiss()
      }
    }
  }
}
