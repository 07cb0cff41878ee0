package co.valmera.app.data.model.homework;

import java.util.ArrayList;

/** One student's part of a homework item: its status and the files handed in. */
public class AssignmentStudentDetail {
    private String status;
    private ArrayList<SubmittedFile> submission;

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
