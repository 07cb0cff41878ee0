/*
 * View callbacks for the free-resources screen: the presenter pushes the tag list and one video's
 * resource status into them.
 */
package app.ui.freeresources.di;

import app.ui.base.SessionView;

import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel;

import java.util.ArrayList;

public interface FreeResourcesMvpView extends SessionView {
    void showTags(ArrayList<NameId> tagList);

    void showResourceStatus(ResourceStatusResponseModel statusResponseModel);
}
