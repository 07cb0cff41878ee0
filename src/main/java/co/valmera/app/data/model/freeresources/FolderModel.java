/*
 * Describes one folder with id, name, creator's name, hidden flag and NameId tags.
 */
package co.valmera.app.data.model.freeresources;

import co.valmera.app.data.model.base.NameId;
import java.util.ArrayList;

public class FolderModel {
    private Integer id;
    private String name;
    private String createdByName;
    /**
     * Integer, not boolean; null when unset, so check before unboxing.
     */
    private Integer isHidden;
    private ArrayList<NameId> tags;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public Integer getIsHidden() {
        return isHidden;
    }

    public ArrayList<NameId> getTags() {
        return tags;
    }
}
