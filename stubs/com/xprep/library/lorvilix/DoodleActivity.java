// Stand-in for the lorvilix doodle library (not a public library): the image editor screen the
// project opens (FILE_PATHS_LIST in); it hands the files back unedited as EDITED_IMAGE_PATHS.
package com.xprep.library.lorvilix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DoodleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("EDITED_IMAGE_PATHS",
                getIntent().getParcelableArrayListExtra("FILE_PATHS_LIST")));
        finish();
    }
}
