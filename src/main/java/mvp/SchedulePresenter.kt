package mvp

/** The presenter of the older order of play of one day (ScheduleFragment). */
interface SchedulePresenter {
    fun start()
    fun pause()
    fun destroy()

    /** The screen is shown again; [isEmpty] says that its list holds nothing yet. */
    fun onVisible(isEmpty: Boolean)
}
