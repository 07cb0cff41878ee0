package co.valmera.app.ui.tutor.couponManagement.couponModels

/**
 * A course entry in a redemption, holding only its nullable name.
 */
class CourseAttributesModel(
    var name: String? = null
)
