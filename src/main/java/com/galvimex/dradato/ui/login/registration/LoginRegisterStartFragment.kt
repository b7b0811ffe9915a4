/*
 * Shows the first registration form (gender, first and last name, email, date) and passes its raw
 * values to a presenter, which validates them and calls back into the error, loading and
 * navigation methods below. Fields can be prefilled through fillDefaultParams. The chosen date
 * lives in selectedDate rather than only in the view, so onViewCreated can redraw it when the view
 * is rebuilt. Gender labels shown to the user are turned into the codes "M" and "MME" by position
 * in genderList, so that list's order must match the picker's item order.
 */
package com.galvimex.dradato.ui.login.registration

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.login.BaseLoginFragment
import com.galvimex.dradato.ui.login.LoginRegistrationStartContracts
import com.galvimex.dradato.utils.NetworkManager
import kotlinx.android.synthetic.main.fragment_login_register.*
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

open class LoginRegisterStartFragment : BaseLoginFragment<LoginRegistrationStartContracts.Presenter>(), LoginRegistrationStartContracts.View {

    /**
     * Null until a date is picked or prefilled; onNextClick then sends 0 in its place.
     */
    private var selectedDate: Date? = null
    /**
     * Lazy because getString needs an attached context; position 0 is the "M" label and position 1
     * the "MME" label, matching the order given to gender.data.
     */
    private val genderList by lazy {
        listOf(getString(R.string.login_register_gender_male) to "M", getString(R.string.login_register_gender_female) to "MME")
    }

    override fun getLayoutId() = R.layout.fragment_login_register

    override fun initPresenter(context: Context) {
        LoginRegistrationStartPresenter(this, NetworkManager(context))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        gender.emptyText = view.context.getString(R.string.login_register_placeholder_gender)
        gender.data = genderList.map { it.first }
        // The dialog opens on the previously chosen date, or on today when none is set.
        date.setOnClickListener { showCalendarDialog(selectedDate?.time ?: System.currentTimeMillis()) }
        later.setOnClickListener { loginListener?.later() }
        next.setOnClickListener {
            onNextClick()
            UIUtil.hideKeyboard(requireActivity())
        }

        // Redraws the stored date after the view is recreated, since the text view starts empty.
        selectedDate?.let { onDateChanged(it) }
    }

    override fun fillDefaultParams(userParams: UserParams) {
        val gender = userParams.gender
        if (!gender.isNullOrEmpty()) {
            this.gender.showEmptyValue = false
            // Finds the code's position among the codes, e.g. "MME" gives 1, which selects the
            // second label; the placeholder is switched off first.
            this.gender.selectedItem = genderList.map { it.second }.indexOf(gender)
        }

        this.email.setText(userParams.email)
        this.firstName.setText(userParams.firstName)
        this.lastName.setText(userParams.lastName)

        userParams.date?.also { selectedDate ->
            onDateChanged(selectedDate)
        }
    }

    protected fun onNextClick() {
        // A selection outside the list, such as nothing picked, becomes an empty code that the
        // presenter can reject through genderEmptyError.
        val gender = genderList.getOrNull(gender.selectedItem)?.second ?: ""
        presenter?.onNextClick(gender, lastName.text.toString(), firstName.text.toString(), selectedDate?.time
            ?: 0, email.text.toString())
    }

    /**
     * Collects the current inputs with the same gender mapping as onNextClick, so the
     * forgot-password screen can be prefilled from them.
     */
    private fun buildDefaultUserParams(): UserParams {
        val gender = genderList.getOrNull(gender.selectedItem)?.second ?: ""
        return UserParams(gender, firstName.text.toString(), lastName.text.toString(), email.text.toString(), selectedDate)
    }

    private fun showCalendarDialog(date: Long) {
        val currentCalendar = Calendar.getInstance().apply { timeInMillis = date }
        // The picker's maximum is set to now, so future dates cannot be chosen.
        DatePickerDialog(requireContext(),
            { _, year, monthOfYear, dayOfMonth ->
                val newCalendar = Calendar.getInstance()
                // Starts from the current instant and then overwrites only the date fields, so the
                // result keeps today's time of day.
                newCalendar.timeInMillis = System.currentTimeMillis()
                newCalendar.set(Calendar.YEAR, year)
                newCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                newCalendar.set(Calendar.MONTH, monthOfYear)
                onDateChanged(newCalendar.time)
            }, currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH),
            currentCalendar.get(Calendar.DAY_OF_MONTH)).apply { datePicker.maxDate = System.currentTimeMillis() }.show()
    }

    /**
     * Clears any earlier empty-date error, then shows the date as dd-MM-yyyy; for example, 5 March
     * 2001 is shown as "05-03-2001".
     */
    private fun onDateChanged(date: Date) {
        this.date.error = null
        this.selectedDate = date
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        selectedDate?.let {
            this.date.text = sdf.format(it)
        }
    }

    override fun setLoading(isLoading: Boolean) {
        loginListener?.setLoading(isLoading)
    }

    override fun showYouHaveAccountDialog() {
        // The positive button opens password recovery with the current inputs; cancel only closes
        // the dialog.
        AlertDialog.Builder(context).setMessage(R.string.login_error_user_exists)
            .setPositiveButton(R.string.login_reset_pass_button_title) { _, _ ->
                loginListener?.openForgotPasswordScreen(buildDefaultUserParams())
            }
            .setNegativeButton(R.string.alert_button_cancel) { _, _ -> }
            .show()
    }

    override fun openNextScreen(idCrm: String) {
        loginListener?.openRegistrationEndScreen(idCrm)
    }

    /**
     * These error setters are called by the presenter when a field fails validation.
     */
    override fun genderEmptyError() {
        gender.errorMessage = emptyFieldMessage
    }

    override fun lastNameEmptyError() {
        lastName.error = emptyFieldMessage
    }

    override fun firstNameEmptyError() {
        firstName.error = emptyFieldMessage
    }

    override fun dateEmptyError() {
        date.error = emptyFieldMessage
    }

    override fun emailError() {
        email.error = getString(R.string.login_error_email_format)
    }

    override fun emailEmptyError() {
        email.error = emptyFieldMessage
    }

    override fun onPwdReset(message: String?) {
        // The view may already be gone when this result arrives; a null message falls back to the
        // default success text.
        view?.also { view ->
            Snackbar.make(view, message ?: getString(R.string.login_reset_pass_success_alert), Snackbar.LENGTH_LONG).show()
        }
    }
}
