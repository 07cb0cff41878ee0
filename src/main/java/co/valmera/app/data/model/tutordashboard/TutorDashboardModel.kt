/*
 * Declares a class with no members, so an instance carries nothing.
 */
package co.valmera.app.data.model.tutordashboard

class TutorDashboardModel
