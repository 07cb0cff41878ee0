/*
 * Row kinds; each order is the adapter's RecyclerView view type, so orders must differ.
 */
package app.test.list

enum class TestViewType(val order:Int) {
    Header(1),
    Content(2)
}
