/*
 * Shows the validation success popup, filled from its arguments bundle. It cannot be cancelled, so
 * it ends only through its close button, which ActionClickListener handles. The copy button swaps
 * in the copied label and icon.
 */
package ticket.transmit2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseDialogFragment
import com.galvimex.androlandgarros.databinding.TicketTransmitSuccessDialogBinding

class TransmitSuccessDialog : BaseDialogFragment() {
  private var _binding: TicketTransmitSuccessDialogBinding? = null
  /**
   * Throws if read before onCreateView has inflated the layout.
   */
  val binding: TicketTransmitSuccessDialogBinding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    _binding = TicketTransmitSuccessDialogBinding.inflate(inflater, null, false)
    // Back presses and taps outside do not dismiss the dialog.
    isCancelable = false
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.let { binding ->
      binding.title.text = arguments?.getString("EXTRA_TITLE")
      binding.description.text = arguments?.getCharSequence("EXTRA_PARAGRAPH")
      binding.ok.text = arguments?.getString("EXTRA_CLOSE_LABEL")

      binding.codeTitle.text = arguments?.getString("EXTRA_CODE_TITLE")
      binding.codeValue.text = arguments?.getString("EXTRA_CODE_VALUE")
      binding.copyValue.text = arguments?.getString("EXTRA_COPY_VALUE")
      // The copy button starts unselected each time the view is built; a copy click selects it.
      binding.copy.isSelected = false

      // Action 0 is the copy handler; any other value, here 1, is the close handler.
      binding.copy.setOnClickListener(ActionClickListener(this, 0))
      binding.ok.setOnClickListener(ActionClickListener(this, 1))
    }
  }
}
