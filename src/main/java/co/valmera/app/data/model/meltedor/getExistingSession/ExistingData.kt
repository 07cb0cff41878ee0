package co.valmera.app.data.model.meltedor.getExistingSession

class ExistingData
