package callbacks

/** What a food view's edit or delete button does when tapped. */
fun interface ClickCallback {
    fun perform()
}
