/*
 * Resets pagination params in place to the given offset, hasMore flag and items; null params are
 * left untouched.
 */
package app.test.list

fun resetParams(
    params:TestListPaginationParams?,
    offset:Int = 0,
    hasMore: Boolean = false,
    defDataSet:List<TestListItem> = mutableListOf()
) {
    if(params == null)  {
        return
    }
    params.run {
        this.offset = offset
        this.hasMore = hasMore
        this.dataSet.clear()
        this.dataSet.addAll(defDataSet)
    }
}
