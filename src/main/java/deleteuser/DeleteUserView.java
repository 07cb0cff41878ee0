/*
 * Presenter contract for the delete-user screen: paged user loading, search, offset reset and
 * deleting a list of ids.
 */
package deleteuser;

import app.ui.base.PresenterView;

import java.util.ArrayList;

public interface DeleteUserView<V extends DeleteUserMvpView> extends PresenterView<V> {

  void deleteUsers(ArrayList<Integer> userIds);

  boolean isLoading();

  boolean hasMoreUsers();

  void resetOffset();

  void setSearchQuery(String string);

  void loadUsers(String type);
}
