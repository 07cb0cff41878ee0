package app.util

object AppConstants {
    enum class RemoveFlag(val value: Int) { NO(0), YES(1) }
}
