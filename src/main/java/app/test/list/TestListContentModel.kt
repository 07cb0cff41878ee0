/*
 * Content row item wrapping one test model, drawn by TestContentViewHolder.
 */
package app.test.list

import co.valmera.app.data.model.base.TestBaseModel

data class TestListContentModel(val data: TestBaseModel):
    TestListItem(TestViewType.Content)
