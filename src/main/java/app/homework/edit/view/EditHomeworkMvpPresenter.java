/*
 * Contract for the edit screen's presenter: it keeps the homework id and batch code, loads the
 * homework and sends updates.
 */
package app.homework.edit.view;

import com.google.gson.JsonObject;
import app.ui.base.PresenterView;

public interface EditHomeworkMvpPresenter<V extends EditHomeworkMvpView> extends PresenterView<V> { 

	void setHomeworkId(int i);

	void fetchHomeworkDetails();

	String getBatchCode();

	void updateHomework(JsonObject rp);

	void setBatchCode(String batchCode);

}
