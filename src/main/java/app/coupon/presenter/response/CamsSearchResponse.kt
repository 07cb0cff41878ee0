package app.coupon.presenter.response

class CamsSearchResponse
