/*
 * One leaderboard row: name, image url, rank, scored marks and accuracy as Doubles, and duration
 * kept as a String rather than a number.
 */
package co.valmera.app.data.model.leaderboard;

public class Leaderboard {
    private String name;
    private String imageUrl;
    private Integer rank;
    private Double scoredMarks;
    private Double accuracy;
    private String duration;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getRank() {
        return rank;
    }

    public Double getScoredMarks() {
        return scoredMarks;
    }

    public Double getAccuracy() {
        return accuracy;
    }

    public String getDuration() {
        return duration;
    }
}
