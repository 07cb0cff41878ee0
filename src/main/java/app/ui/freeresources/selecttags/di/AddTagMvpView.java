/*
 * View contract that receives a tag once the server has created it.
 */
package app.ui.freeresources.selecttags.di;

import app.ui.base.SessionView;

import co.valmera.app.data.model.base.NameId;

public interface AddTagMvpView extends SessionView {

    public void showAddedTag(NameId tag);
}
