package co.valmera.app.data.model.signups

class CountryResponse
