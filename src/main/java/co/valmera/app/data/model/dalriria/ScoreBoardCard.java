/*
 * Scoreboard card built from two FooterCard slots, cta and footer, two Info blocks and a
 * background URL string. Info is a nested group of an icon, a heading and a subheading.
 */
package co.valmera.app.data.model.dalriria;

public class ScoreBoardCard {
    private FooterCard cta;
    private FooterCard footer;
    private Info info;
    /**
     * Same Info type as info; the two are separate fields and share no state.
     */
    private Info info2;
    private String backgroundUrl;

    public FooterCard getCta() {
        return cta;
    }

    public FooterCard getFooter() {
        return footer;
    }

    public Info getInfo() {
        return info;
    }

    public Info getInfo2() {
        return info2;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public static class Info {
        private String icon;
        private String heading;
        private String subHeading;

        public String getIcon() {
            return icon;
        }

        public String getHeading() {
            return heading;
        }

        public String getSubHeading() {
            return subHeading;
        }
    }
}
