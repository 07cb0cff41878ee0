package co.valmera.app.data.model.payments.feerecord

class FeeRecordInstalment
