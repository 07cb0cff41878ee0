package co.valmera.app.data.model.grow.videos

open class VideoTemplates
