/*
 * Lists the three kinds a StudentErrorModel can carry in its type field.
 */
package co.valmera.app.data.model.student

enum class TYPE {
    PARENT, TUTOR, REVIEWLIST
}
