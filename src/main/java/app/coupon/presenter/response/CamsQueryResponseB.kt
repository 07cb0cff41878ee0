package app.coupon.presenter.response

class CamsQueryResponseB
