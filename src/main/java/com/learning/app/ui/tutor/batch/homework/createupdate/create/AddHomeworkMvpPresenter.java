package com.learning.app.ui.tutor.batch.homework.createupdate.create;

import com.google.gson.JsonObject;
import app.ui.base.PresenterView;

/**
 * Presenter contract for creating homework in a batch.
 */
public interface AddHomeworkMvpPresenter<V extends AddHomeworkMvpView> extends PresenterView<V> { 

	/**
	 * The int is the batch id the homework is created under.
	 */
	void createHomework(int i, JsonObject requestParams);

}
