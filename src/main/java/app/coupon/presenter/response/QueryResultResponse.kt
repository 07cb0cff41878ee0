package app.coupon.presenter.response

/** Answer of the coupon query endpoint (/cams/graph-api). */
class QueryResultResponse
