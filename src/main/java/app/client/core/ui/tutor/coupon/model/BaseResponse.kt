package app.client.core.ui.tutor.coupon.model

open class BaseResponse
