/*
 * Mutable paging state: offset, whether more pages exist, and the items loaded so far.
 */
package app.test.list

data class TestListPaginationParams(
    var offset: Int = 0,
    var hasMore: Boolean = false,
    val dataSet: MutableList<TestListItem> = mutableListOf()
)
