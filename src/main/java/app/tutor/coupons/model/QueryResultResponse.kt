package app.tutor.coupons.model

class QueryResultResponse
