/*
 * A no-argument predicate that is true when the fragment's search-query state differs from
 * expected.
 */
package app.test.list

class SearchTextCheck(
    private val fragment: BatchTestsFragment,
    private val expected: Boolean
) : () -> Boolean {
    override fun invoke(): Boolean {
        return fragment.hasSearchQuery() != expected
    }
}
