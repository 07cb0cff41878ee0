package co.valmera.app.ui.parent.home

import co.valmera.app.ui.tutor.home.HomeActivity

/** The parent's home: the same shell and card feed as the tutor's. */
class ParentHomeActivity : HomeActivity() {

    override fun inject() {
        activityComponent.injectParentHomeActivity(this)
    }
}
