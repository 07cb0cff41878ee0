/*
 * An empty Kotlin class with no properties or members.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

class CouponHistoryBaseModel
