package co.valmera.app.data.model.homework;

import co.valmera.app.data.model.notices.history.Attachment;

import java.util.ArrayList;

/** One student's part of a homework item: its status and the files handed in (to the student, with the homework's topic, notes, deadline and files; to the tutor, with the student's name). */
public class AssignmentStudentDetail {
    private String topic;
    private String notes;
    private Long submissionDate;
    private ArrayList<Attachment> attachments;
    private String name;
    private String status;
    private ArrayList<SubmittedFile> submission;

    public String getTopic() {
        return topic;
    }

    public String getNotes() {
        return notes;
    }

    public Long getSubmissionDate() {
        return submissionDate;
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public String getName() {
        return name;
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
