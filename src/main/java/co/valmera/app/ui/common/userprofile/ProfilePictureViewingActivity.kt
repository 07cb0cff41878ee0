/*
 * Plain AppCompatActivity, with no injection or presenter, that shows a user's name and loads
 * their picture from the intent extras.
 */
package co.valmera.app.ui.common.userprofile

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util.ViewUtils
import co.valmera.app.R

/** A profile picture (USER_PROFILE_IMAGE) full screen under its user's name (USER_NAME). */
class ProfilePictureViewingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_picture_viewing)
        findViewById<TextView>(R.id.tv_user_name).text = intent.getStringExtra("USER_NAME")
        // The URL string goes straight to ViewUtils.loadImage; a missing extra passes null.
        ViewUtils.loadImage(findViewById<ImageView>(R.id.iv_profile_image), intent.getStringExtra("USER_PROFILE_IMAGE"))
    }
}
