package co.valmera.app.data.model.bundlerecommendation

open class SignedPayloadData
