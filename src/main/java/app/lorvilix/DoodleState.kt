package app.lorvilix

/** What the doodle canvas is doing: nothing, free drawing, or taking text. */
enum class DoodleState {
    STATE_IDLE,
    STATE_DRAW,
    STATE_TEXT
}
