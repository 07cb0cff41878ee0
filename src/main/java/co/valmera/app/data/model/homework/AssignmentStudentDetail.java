package co.valmera.app.data.model.homework;

import java.util.ArrayList;

/** One student's part of a homework item: its status and the files handed in (to the student, with the homework's topic and notes). */
public class AssignmentStudentDetail {
    private String topic;
    private String notes;
    private String status;
    private ArrayList<SubmittedFile> submission;

    public String getTopic() {
        return topic;
    }

    public String getNotes() {
        return notes;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<SubmittedFile> getSubmission() {
        return submission;
    }

    /** A file the student handed in. */
    public static class SubmittedFile {
        private String attachment;
        private String filename;

        public String getAttachment() {
            return attachment;
        }

        public String getFilename() {
            return filename;
        }
    }
}
