/*
 * Supplies the background I/O and UI schedulers through one injectable interface.
 */
package app.util

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun io(): Scheduler

    fun ui(): Scheduler
}
