package com.obdalor.mcshippers.mcsp.screens.feedback.service.model;

/**
 * One feedback message, pushed as it is to the realtime database under
 * feedbacks/<uid>/apps/mcsp/messages, where it becomes {"subject": ..., "message": ...}.
 */
public class Feedback {
    private String subject;
    private String message;

    public Feedback() {
        // Needed by the realtime database mapper.
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
