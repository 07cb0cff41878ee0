/*
 * Declares seven status constants, with no fields or behaviour attached.
 */
package app.nordavel

enum class HandRaiseStatus {
    HR_NONE, HR_REQ, HR_ACC, HR_REQ_WITHDRAW, HR_REQ_ACC_WITHDRAW, HR_REQ_REJ, NORDAVEL_DISABLED
}
