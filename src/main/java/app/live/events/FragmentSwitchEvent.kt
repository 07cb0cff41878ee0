package app.live.events

import co.valmera.app.ui.meltedor.events.BaseSocketEvent

/**
 * Asks the live session screen to show the session menu's page fragmentId (0 the class chat, 1 the
 * room, 2 the settings) in containerId; source 1 when the room tab was selected again.
 */
class FragmentSwitchEvent(val containerId: Int, val fragmentId: Int, val source: Int) : BaseSocketEvent()
