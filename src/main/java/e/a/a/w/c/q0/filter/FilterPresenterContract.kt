/*
 * Lets a view start paged filter fetches and read the paging state.
 */
package e.a.a.w.c.q0.filter

import app.ui.base.PresenterView

interface FilterPresenterContract<V:FilterViewContract>:PresenterView<V> {
    fun fetchFilters(clear:Boolean,query:String?,typeId:Int?)
    fun isLoading():Boolean
    fun hasMoreData():Boolean
}
