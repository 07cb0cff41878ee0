package co.valmera.app.data.model.liveClasses;

public class LiveSession {
    /** The user id of the class's tutor, to whom raised hands go and whose permission messages count. */
    private Integer tutorId;

    public Integer getTutorId() {
        return tutorId;
    }
}
