package app.tutor.feemanagement.record

class FeeRecordResponse
