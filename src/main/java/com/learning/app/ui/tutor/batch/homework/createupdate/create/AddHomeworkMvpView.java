/*
 * Callbacks after creating a homework: confirmation first, then its sharing data when the response
 * carries any.
 */
package com.learning.app.ui.tutor.batch.homework.createupdate.create;

import co.valmera.app.ui.common.appWelronix.data.AppSharingData;

import app.ui.base.SessionView;

public interface AddHomeworkMvpView extends SessionView { 

	void showShareability(AppSharingData appSharingData);

	void showHomeworkCreated();

}
