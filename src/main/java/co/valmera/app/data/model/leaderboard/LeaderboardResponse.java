package co.valmera.app.data.model.leaderboard;

import co.valmera.app.data.model.base.BaseResponseModel;

public class LeaderboardResponse extends BaseResponseModel {
}
