/*
 * Pairs a title string with one ScoreBoardCard; both stay null unless filled in.
 */
package co.valmera.app.data.model.dalriria;

public class ScoreBoardSummary {
    private String title;
    private ScoreBoardCard scoreboardCard;

    public String getTitle() {
        return title;
    }

    public ScoreBoardCard getScoreboardCard() {
        return scoreboardCard;
    }
}
