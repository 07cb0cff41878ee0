/*
 * View contract for the fee record screen; it adds nothing to SessionView.
 */
package app.ui.tutor.feerecord;

import app.ui.base.SessionView;

public interface FeeRecordMvpView extends SessionView {}
