package co.valmera.app.data.model.offline

class ResData
