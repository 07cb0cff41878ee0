/*
 * Displays a PDF as a scrolling list of page bitmaps using Android's PdfRenderer. onCreate picks a
 * local file, else a URL, else closes. For a URL, fetch first downloads it on a background thread
 * into the cache. Both paths reach open, which opens the file and installs PageAdapter. A failed
 * download or open goes to onFailed, which shows a toast and closes the screen. The renderer and
 * its descriptor are closed in onDestroy.
 */
package co.valmera.app.ui.common.pdfview

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Shows a PDF page by page inside the app: a file on the device (PARAM_DOC_FILE) or one fetched
 * from PARAM_DOC_URL into the cache first; PARAM_DOC_NAME is the title, PARAM_DOC_DESCRIPTION
 * shows above the pages.
 */
class PdfViewerActivity : BaseActivity() {

    /**
     * Set only by open, and null until a file has opened.
     */
    private var renderer: PdfRenderer? = null
    private var descriptor: ParcelFileDescriptor? = null
    private lateinit var progress: ProgressBar
    private lateinit var pages: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        title = intent.getStringExtra("PARAM_DOC_NAME")
        findViewById<TextView>(R.id.tv_description)!!.apply {
            text = intent.getStringExtra("PARAM_DOC_DESCRIPTION")
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        progress = findViewById(R.id.progress_bar)!!
        pages = findViewById(R.id.rv_pages)!!
        pages.layoutManager = LinearLayoutManager(this)
        val file = intent.getStringExtra("PARAM_DOC_FILE")
        val url = intent.getStringExtra("PARAM_DOC_URL")
        // A file extra wins over a URL; with neither there is nothing to show.
        when {
            file != null -> open(File(file))
            url != null -> fetch(url)
            else -> finish()
        }
    }

    private fun fetch(url: String) {
        progress.visibility = View.VISIBLE
        Thread {
            // The cache name comes from the URL's hashCode, so reopening one URL overwrites the
            // same file. For example, a hash of -42 gives pdf_-42.pdf.
            val target = File(cacheDir, "pdf_" + url.hashCode() + ".pdf")
            // Each failure makes ok false instead of escaping the thread: a non-2xx status turned
            // into an exception by error, a network error, a null body or a write error.
            val ok = runCatching {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) error("HTTP ${response.code}")
                    target.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                }
            }.isSuccess
            // Views change only on the main thread, and a screen that is already finishing is left
            // alone.
            runOnUiThread {
                if (isFinishing) return@runOnUiThread
                if (ok) open(target) else onFailed()
            }
        }.start()
    }

    private fun open(file: File) {
        progress.visibility = View.GONE
        // A missing file makes the open fail, and the PdfRenderer constructor throws for data that
        // is not a readable PDF. runCatching turns either into a failure.
        val opened = runCatching {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            renderer = PdfRenderer(descriptor!!)
        }.isSuccess
        if (!opened) return onFailed()
        pages.adapter = PageAdapter(renderer!!)
    }

    private fun onFailed() {
        progress.visibility = View.GONE
        showToast(getString(R.string.downloading_failed_try_again))
        finish()
    }

    override fun onDestroy() {
        renderer?.close()
        descriptor?.close()
        super.onDestroy()
    }

    private inner class PageAdapter(private val pdf: PdfRenderer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * One row per page of the document.
         */
        override fun getItemCount() = pdf.pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                adjustViewBounds = true
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // use closes each page after rendering. PdfRenderer allows only one open page at a
            // time, so a page left open would make the next openPage throw.
            pdf.openPage(position).use { page ->
                val width = resources.displayMetrics.widthPixels
                // Pages fill the screen width and keep their aspect ratio with integer math: a 612
                // by 792 page on a 1080 pixel screen gives a 1080 by 1397 bitmap.
                val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                // A new ARGB bitmap is transparent; painting it white gives a white sheet to pages
                // that draw no background.
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                (holder.itemView as ImageView).setImageBitmap(bitmap)
            }
        }
    }
}
