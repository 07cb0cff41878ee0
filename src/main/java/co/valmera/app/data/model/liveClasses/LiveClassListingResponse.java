package co.valmera.app.data.model.liveClasses;

import java.util.ArrayList;

public class LiveClassListingResponse {
    private Integer canGoLive;
    private Integer totalCount;
    private Integer totalStudents;
    private ArrayList<Object> list;

    public Integer getCanGoLive() {
        return canGoLive;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getTotalStudents() {
        return totalStudents;
    }

    public ArrayList<Object> getList() {
        return list;
    }
}
