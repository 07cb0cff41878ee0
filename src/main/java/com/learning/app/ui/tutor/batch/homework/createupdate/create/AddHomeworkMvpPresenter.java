package com.learning.app.ui.tutor.batch.homework.createupdate.create;

import com.google.gson.JsonObject;
import app.ui.base.PresenterView;

/**
 * Presenter contract for creating homework in a batch.
 */
public interface AddHomeworkMvpPresenter<V extends AddHomeworkMvpView> extends PresenterView<V> { 

	/**
	 * Creates the homework under the batch with id batchId.
	 */
	void createHomework(int batchId, JsonObject requestParams);

}
