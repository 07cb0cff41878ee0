/*
 * Declares the view callback that receives the loaded chapters as NameId entries, on top of the
 * SessionView contract.
 */
package app.createtest.selectchapter;

import co.valmera.app.data.model.base.NameId;

import app.ui.base.SessionView;

import java.util.ArrayList;

public interface SelectChapterMvpView extends SessionView {
    void showChapters(ArrayList<NameId> chaptersList);
}
