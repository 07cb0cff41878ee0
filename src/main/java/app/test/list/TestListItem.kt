/*
 * Base for list rows; its view type picks the adapter's holder.
 */
package app.test.list

abstract class TestListItem(val viewType: TestViewType)
