/*
 * Presenter contract for the profile screen: holds the user, name, mobile and batch code, updates
 * the profile and removes a student's parent.
 */
package midetor;

import co.valmera.app.data.model.base.UserBaseModel;

import app.ui.base.PresenterView;

public interface MideTorView<V extends MideTorMvpView> extends PresenterView<V> {

  void deleteParent(int studentId, int parentId);

  void setUser(UserBaseModel user);

  void setName(String name);

  UserBaseModel getUser();

  void setBatchCode(String code);

  void setMobile(String mobile);

  void updateProfile();
}
