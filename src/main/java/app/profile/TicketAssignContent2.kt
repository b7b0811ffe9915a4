/*
 * Immutable screen state for the ticket-holder form, built from display-ready values: text and
 * color references for the gender choice, a FieldConfig for each of the four inputs, an optional
 * error, the validate button, an optional success popup and the gender-selection EventAdapter.
 * Because it is a data class, equality and copy() include every field, the EventAdapter among
 * them.
 */
package app.profile

import app.model6.ColorRef
import app.model6.OptionalText
import app.model6.StringValue
import app.model6.TicketButton
import app.tickets2.EventAdapter

/**
 * isMale is a nullable Boolean, so it can hold a third value besides true and false.
 */
internal data class TicketAssignContent2(
    val title: StringValue,
    val description: StringValue,
    val genderTitle: StringValue,
    val genderTitleColor: ColorRef,
    val maleHint: StringValue,
    val femaleHint: StringValue,
    val isMale: Boolean?,
    val genderValueBorderColor: ColorRef,
    val lastName: FieldConfig,
    val firstName: FieldConfig,
    val birthDate: FieldConfig,
    val birthDateCursor: Int,
    val birthDateStateChangeIdentifier: Int,
    val email: FieldConfig,
    val error: OptionalText?,
    val validateButton: TicketButton,
    val successPopup: SuccessPopup?,
    val onGenderSelected: EventAdapter
) : ScreenState {
    /**
     * Replaces the generated toString: the output starts with "Content(" and labels the adapter
     * "_onGenderSelected", so any text matching on logs must use these names.
     */
    override fun toString(): String =
        "Content(title=$title, description=$description, genderTitle=$genderTitle, " +
            "genderTitleColor=$genderTitleColor, maleHint=$maleHint, femaleHint=$femaleHint, " +
            "isMale=$isMale, genderValueBorderColor=$genderValueBorderColor, lastName=$lastName, " +
            "firstName=$firstName, birthDate=$birthDate, birthDateCursor=$birthDateCursor, " +
            "birthDateStateChangeIdentifier=$birthDateStateChangeIdentifier, email=$email, " +
            "error=$error, validateButton=$validateButton, successPopup=$successPopup, " +
            "_onGenderSelected=$onGenderSelected)"
}
