/*
 * Declares no members, so an instance carries only its type.
 */
package co.valmera.app.data.model.notifications.landing

class LandingScreenResponseModel
