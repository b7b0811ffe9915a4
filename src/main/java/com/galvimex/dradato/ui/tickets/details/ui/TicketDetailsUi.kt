/*
 * Holds the ready-to-display values for one ticket's detail view as an immutable data class. Texts
 * are LocalizedText and labelled rows are LabelValue pairs.
 */
package com.galvimex.dradato.ui.tickets.details.ui

import uimodel.ColorUI
import uimodel.LocalizedText
import uimodel.PartnerLogoUi

/**
 * Only tag, birthday, accessTime and accessValue are nullable, so those may be absent; every other
 * field must be supplied.
 */
internal data class TicketDetailsUi(
    val id: String,
    val selectedIndex: Int,

    val orderLabel: LocalizedText,
    val qrCode: String,
    val colorBanner: ColorUI,
    val tag: LocalizedText?,
    val owner: LocalizedText,
    val birthday: LocalizedText?,
    val gatesInfo: LabelValue,
    val gatesOpening: LabelValue,
    val partner1: PartnerLogoUi,
    val partner2: PartnerLogoUi,
    val orderId: LabelValue,
    val ticketId: LabelValue,
    val barcodeId: LabelValue,
    val ticketAmount: LabelValue,
    val buyerIdentity: LabelValue,
    val courtName: LocalizedText,
    val accessTime: LocalizedText?,
    val accessValue: LocalizedText?,
    val currentTimeCorrection: Long,
    val seatingInfo: SeatingInfoUI
)
