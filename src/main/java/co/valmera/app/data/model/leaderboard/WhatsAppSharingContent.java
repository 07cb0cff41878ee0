package co.valmera.app.data.model.leaderboard;

import android.graphics.Bitmap;

public class WhatsAppSharingContent {
    private Bitmap bitmap;
    private String shareText;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getShareText() {
        return shareText;
    }
}
