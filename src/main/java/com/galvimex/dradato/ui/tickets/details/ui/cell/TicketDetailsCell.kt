/*
 * Shows one ticket's details as a list cell that copies a TicketDetailsUi onto an inflated
 * TicketDetailsBinding. createViewBinding only inflates the layout, and onBindViewHolder then
 * writes the data into the views. The QR code comes from QrCodeLoader, which is given the image
 * view's setter and a second callback that clears the image. The label-and-value blocks go through
 * the setValue extension, which fills each block's label and value.
 */
package com.galvimex.dradato.ui.tickets.details.ui.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import r7.BaseCell
import r7.CellViewHolder
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.tickets.details.ui.TicketDetailsUi
import databinding.TicketDetailsBinding
import viewholder.context
import qrcode.QrCodeLoader
import views.bindBackground
import views.bindImageUrl
import app.ui.text.bindText

internal class TicketDetailsCell(
    override val data: TicketDetailsUi,
) : BaseCell<TicketDetailsUi, TicketDetailsBinding>() {

    override val uniqueId: String = data.id

    /**
     * The layout resource serves as the view type, so every ticket details cell reports the same
     * type.
     */
    override val viewType: Int = R.layout.ticket_details_item

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        position: Int,
    ): TicketDetailsBinding {
        // Passing false leaves attaching the view to the parent to the caller.
        return TicketDetailsBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: CellViewHolder<TicketDetailsBinding>, position: Int) {
        holder.binding.apply {
            // Clears the image left from an earlier bind so an old QR code is not shown while the
            // new one loads.
            qrCode.setImageDrawable(null)
            QrCodeLoader.load(
                holder.context,
                data.qrCode,
                qrCode::setImageDrawable,
                {
                    // This second callback also empties the view, so it never keeps another
                    // ticket's QR code.
                    qrCode.setImageDrawable(null)
                }
            )
            timer.currentTimeCorrection = data.currentTimeCorrection
            qrCodeBackground.bindBackground(data.colorBanner)

            tag.bindText(data.tag)
            identity.bindText(data.owner)
            birthday.bindText(data.birthday)

            // Each setValue call writes both the label and the value of one block.
            gatesInfoContainer.setValue(data.gatesInfo)
            gatesTimeContainer.setValue(data.gatesOpening)
            partner1.bindImageUrl(data.partner1)
            partner2.bindImageUrl(data.partner2)

            orderBlock.setValue(data.orderId)
            ticketIdBlock.setValue(data.ticketId)
            barcodeIdBlock.setValue(data.barcodeId)
            ticketAmountBlock.setValue(data.ticketAmount)
            buyerIdentityBlock.setValue(data.buyerIdentity)

            seatingInfo.setInfo(data.seatingInfo)

            courtName.bindText(data.courtName)
            accessTime.bindText(data.accessTime)
            accessValue.bindText(data.accessValue)

            timer.currentTimeCorrection = data.currentTimeCorrection
        }
    }

}
