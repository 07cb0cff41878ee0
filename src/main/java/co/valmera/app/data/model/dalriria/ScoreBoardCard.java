package co.valmera.app.data.model.dalriria;

public class ScoreBoardCard {
    private FooterCard cta;
    private FooterCard footer;

    public FooterCard getCta() {
        return cta;
    }

    public FooterCard getFooter() {
        return footer;
    }
}
