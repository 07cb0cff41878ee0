/*
 * Header row item whose integer picks a TestDateType constant by ordinal.
 */
package app.test.list

data class TestListHeaderModel(val headerEnumOrdinal:Int):
    TestListItem(TestViewType.Header)
