package co.valmera.app.data.model.leaderboard;

public class Leaderboard {
}
