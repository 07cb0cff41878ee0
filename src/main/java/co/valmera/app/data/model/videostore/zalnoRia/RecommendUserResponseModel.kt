package co.valmera.app.data.model.videostore.zalnoRia

class RecommendUserResponseModel
