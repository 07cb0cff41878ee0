package co.valmera.app.data.model.videostore.overview

class CourseCouponsModel(
    var data: CourseCouponsModel.Data? = null
) {
    class Data(
        var couponsList: ArrayList<CouponsModel>? = null
    )
}
