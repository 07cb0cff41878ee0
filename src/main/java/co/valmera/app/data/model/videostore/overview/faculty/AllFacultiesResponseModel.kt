/*
 * Outer wrapper holding one optional AllFacultiesModel, null by default.
 */
package co.valmera.app.data.model.videostore.overview.faculty

class AllFacultiesResponseModel(
    var allFacultiesModel: AllFacultiesModel? = null
)
