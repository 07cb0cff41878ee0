/*
 * Declares a class with no members, and its instances hold no data.
 */
package co.valmera.app.data.model.student

class AddStudentErrorModel
