/*
 * Callbacks the delete-user presenter uses to show a page of users and the outcome of a deletion.
 */
package deleteuser;

import co.valmera.app.data.model.user.DeleteUserApiModel;

import app.ui.base.SessionView;

public interface DeleteUserMvpView extends SessionView {
  void showUsers(DeleteUserApiModel.DeleteUsersData body);

  void showDeleteSuccess();

  void showDeleteResult(boolean single);
}
