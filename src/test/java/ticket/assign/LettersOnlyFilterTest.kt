/*
 * Checks LettersOnlyFilter on an EditText: it drops the digits, the @ and the ! and keeps accented
 * letters, spaces, hyphens and both the straight and the curly apostrophe.
 */
package ticket.assign

import android.text.InputFilter
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LettersOnlyFilterTest {
    @Test
    fun nameFieldKeepsLettersSpacesHyphensAndApostrophesOnly() {
        val field = EditText(ApplicationProvider.getApplicationContext())
        field.filters = arrayOf<InputFilter>(LettersOnlyFilter())
        field.setText("Jean-Luc O'Néil’s 2nd@home!")
        assertEquals("Jean-Luc O'Néil’s ndhome", field.text.toString())
    }
}
