package app.wellenia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Ticks once after initialDelay; with a positive interval keeps ticking while the scope is active.
class TimerTickCoroutine(
    private val initialDelay: Long,
    private val intervalMs: Long,
    private val onTick: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * A non-positive interval means a single tick; the loop below is never entered.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(initialDelay)
        if (intervalMs <= 0L) {
            onTick()
            return
        }
        // Stops on cancellation of the given scope; a tick already started still completes.
        while (scope.isActive) {
            onTick()
            // Delay comes after the tick, so ticks are spaced intervalMs apart following
            // initialDelay.
            delay(intervalMs)
        }
    }
}
