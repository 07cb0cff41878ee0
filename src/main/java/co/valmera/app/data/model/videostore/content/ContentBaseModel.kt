package co.valmera.app.data.model.videostore.content

class ContentBaseModel
