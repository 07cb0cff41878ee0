package app.meltedor.session.viewmodels

import c.r.d0

/**
 * Empty view model with no state of its own.
 */
class SettingsViewModel : d0() {}
