/*
 * Shows a live clock of the current time in the Europe/Paris zone, adjusted by a millisecond
 * correction, as separate day, hour and minute fields that each animate through a TextSwitcher.
 * Construction inflates the layout, checks that all six switchers exist and gives each one a
 * TextView factory. A coroutine on the main thread runs once per second, formats the time, splits
 * it and updates only the fields whose text changed. That coroutine lives in a replaceable scope,
 * which attaching to the window and setting the correction restart, and which detaching and the
 * lifecycle's destroy event cancel.
 */
package com.galvimex.dradato.ui.tickets.details.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.galvimex.dradato.R

import databinding.TicketDetailsTimerBinding

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import kotlin.time.Duration.Companion.seconds

class TicketDetailsTimerView : LinearLayout {

    /**
     * Replaced rather than reused after each cancel, because a cancelled scope cannot launch new
     * coroutines.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    val binding: TicketDetailsTimerBinding
    private val cetAllYear by lazy {
        ZoneId.of("Europe/Paris")
    }
    private val formatter by lazy {
        // D is the day of the year, so 1 February at 14:05:09 formats as "32:14:05:09", which the
        // tick loop splits into four parts.
        DateTimeFormatter.ofPattern("D:HH:mm:ss")
    }

    var currentTimeCorrection: Long = 0L
        set(value) {
            field = value
            // Cancels the running ticker so that two loops never update the fields at once.
            scope.cancel()
            scope = CoroutineScope(Dispatchers.Main)
            // While detached, no loop is started; onAttachedToWindow later starts one that reads
            // the new value.
            if (!isAttachedToWindow) return
            scope.launch {
                while (isActive) {
                    val parts = formatTime(currentTimeCorrection).split(":")
                    setTextIfChanged(binding.dayDaysTv, parts[0])
                    setTextIfChanged(binding.dayHoursTv, parts[1])
                    setTextIfChanged(binding.dayMinutesTv, parts[2])
                    delay(1.seconds.inWholeMilliseconds)
                }
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        LayoutInflater.from(context).inflate(R.layout.ticket_details_timer, this)
        val daysContainer = requireSwitcher(R.id.day_days_container)
        val hoursContainer = requireSwitcher(R.id.day_hours_container)
        val minutesContainer = requireSwitcher(R.id.day_minutes_container)
        val daysTv = requireSwitcher(R.id.day_days_tv)
        val hoursTv = requireSwitcher(R.id.day_hours_tv)
        val minutesTv = requireSwitcher(R.id.day_minutes_tv)
        binding =
            TicketDetailsTimerBinding(
                this,
                daysContainer,
                hoursContainer,
                minutesContainer,
                daysTv,
                hoursTv,
                minutesTv
            )
        orientation = HORIZONTAL
        setup(daysContainer)
        setup(hoursContainer)
        setup(minutesContainer)
        setup(daysTv)
        setup(hoursTv)
        setup(minutesTv)
        // Registered only if a lifecycle owner is found during construction; it cancels the ticker
        // when that owner is destroyed.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                scope.cancel()
            }
        })
    }

    /**
     * Used for the containers and the text ids alike, so each of the six ids must resolve to a
     * TextSwitcher; a missing view fails with its resource name.
     */
    private fun requireSwitcher(id: Int): TextSwitcher =
        findViewById(id) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancels any loop left from an earlier attach or a correction change before starting a
        // fresh one.
        scope.cancel()
        scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            while (isActive) {
                val parts = formatTime(currentTimeCorrection).split(":")
                setTextIfChanged(binding.dayDaysTv, parts[0])
                setTextIfChanged(binding.dayHoursTv, parts[1])
                setTextIfChanged(binding.dayMinutesTv, parts[2])
                delay(1.seconds.inWholeMilliseconds)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

    // Formats the current time, shifted back by the given milliseconds, in the CET zone.
    private fun formatTime(correction: Long): String =
        formatter.format(
            LocalDateTime.ofInstant(
                Instant.ofEpochMilli(System.currentTimeMillis() - correction),
                cetAllYear
            )
        )

    private fun setup(switcher: TextSwitcher) {
        // The switcher asks this factory for both views it alternates between, each styled as a
        // headline that fills the switcher's height.
        switcher.setFactory {
            val textView = TextView(context, null, 0, R.style.Headline1Theme)
            textView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            textView
        }
    }

    // Only switches (and animates) when the shown text actually changes.
    private fun setTextIfChanged(textSwitcher: TextSwitcher, strTime: String) {
        if ((textSwitcher.currentView as? TextView)?.text != strTime) {
            textSwitcher.setText(strTime)
        }
    }
}
