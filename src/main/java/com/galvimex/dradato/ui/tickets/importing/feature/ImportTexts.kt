/*
 * Maps the import-screen fields of the stored ticket configuration to the short names the import
 * mapper reads. Most of them turn a null text into an empty string.
 */
package com.galvimex.dradato.ui.tickets.importing.feature

import j9.TicketConfig

// The ticket import screen's texts of the stored ticket configuration, under the names its mapper reads.
fun TicketConfig.title(): String = ticketImportTitle.orEmpty()
fun TicketConfig.subtitle(): String = ticketImportSubtitle.orEmpty()
fun TicketConfig.description(): String = ticketImportExplanatoryText.toString()
/**
 * The text about code usage is the error shown by default when validation fails.
 */
fun TicketConfig.validateDefaultError(): String = ticketImportCodeUsageText.orEmpty()
fun TicketConfig.codeLabel(): String = ticketImportCodeEntryFieldPlaceholder.orEmpty()
fun TicketConfig.validateLabel(): String = ticketImportValidationButton.orEmpty()
/**
 * This and the next two are the texts of the popup shown after a successful import.
 */
fun TicketConfig.popupTitle(): String = ticketImportSuccessPopinTitle.orEmpty()
fun TicketConfig.viewMyTicketsLabel(): String = ticketImportSuccessPopinViewTicketsButtonLabel.orEmpty()
fun TicketConfig.importOtherTicketsLabel(): String = ticketImportSuccessPopinImportTicketsButtonLabel.orEmpty()
