/*
 * Wraps BatchStats, which defaults to an empty student list.
 */
package co.valmera.app.data.model.tests.stats

class BatchStatsModel(
    var batchStats: BatchStats = BatchStats()
)
