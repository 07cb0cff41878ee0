/*
 * Receives each page of options, where clear marks a restarted list.
 */
package e.a.a.w.c.q0.filter

import app.ui.base.SessionView
import co.valmera.app.data.model.base.NameId

interface FilterViewContract : SessionView {
    fun showFilters(clear:Boolean,it:ArrayList<NameId>)
}
