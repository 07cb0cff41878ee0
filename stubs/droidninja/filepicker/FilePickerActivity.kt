// Stand-in for the droidninja FilePicker library's picker screen: opens the platform's content chooser and hands the
// picked files back as the library does (SELECTED_PHOTOS or SELECTED_DOCS).
package droidninja.filepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class FilePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) startActivityForResult(intent.getParcelableExtra(EXTRA_CHOOSER), 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picked = ArrayList<Uri>()
        data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) picked.add(clip.getItemAt(i).uri) }
        if (picked.isEmpty()) data?.data?.let { picked.add(it) }
        if (resultCode == RESULT_OK && picked.isNotEmpty())
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra(intent.getStringExtra(EXTRA_KEY), picked))
        finish()
    }

    companion object {
        const val EXTRA_CHOOSER = "chooser"
        const val EXTRA_KEY = "key"
    }
}
