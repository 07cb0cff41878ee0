package co.valmera.app.data.model.liveClasses;

import co.valmera.app.data.model.wellenia.CTAModel;

public class CreditsExhaustedMessage {
    private String title;
    private String text;
    private String message;
    private String buttonText;
    private CTAModel rechargeCta;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getMessage() {
        return message;
    }

    public String getButtonText() {
        return buttonText;
    }

    public CTAModel getRechargeCta() {
        return rechargeCta;
    }
}
