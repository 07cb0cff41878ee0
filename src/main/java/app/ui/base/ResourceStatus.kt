/*
 * The three states a Resource can report: success, error and loading.
 */
package app.ui.base

enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING,
}
