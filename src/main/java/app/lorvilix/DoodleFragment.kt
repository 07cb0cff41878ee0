/*
 * Hosts a doodle editor over a background image. It decodes the page file from its arguments off
 * the main thread, scales it onto the DoodleView, and then switches between idle, draw and text
 * states on request. DoodleViewModel holds the state, the selected file and the text being
 * wrapped, and each state change is passed to the attached StateListener. Leaving draw mode or
 * finishing editing copies the canvas bitmap into the activity-scoped ParentViewModel, which other
 * screens of the activity can read.
 */
package app.lorvilix

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.xprep.library.lorvilix.DoodleActivity
import co.valmera.app.R
import com.xprep.library.lorvilix.models.SelectedFile
import com.xprep.library.lorvilix.views.DoodleEditText
import com.xprep.library.lorvilix.views.DoodleView
import app.lorvilix.databinding.DoodleBinding
import app.lorvilix.model.ColorItem
import app.lorvilix.viewmodel.ParentViewModel
import app.util.FileUtils
import kotlinx.android.synthetic.main.fragment_doodle.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DoodleFragment : Fragment(), ColorAdapter.ColorPickListener {

    private lateinit var viewModel: DoodleViewModel
    private lateinit var parentViewModel: ParentViewModel
    /**
     * Stays null unless the host is a DoodleActivity that also implements StateListener, in which
     * case state changes reach no one.
     */
    private var listener: StateListener? = null
    private lateinit var binding: DoodleBinding
    /**
     * Holds the decode started by setImageToCanvas so that onDestroyView can cancel it before it
     * writes to views that are gone.
     */
    private var imageJob: Job? = null

    interface StateListener {
        fun onStateChanged(state: DoodleState)
    }

    companion object Factory {

        /**
         * The file is stored under "PAGE_FILE", and onCreate reads it back with that same key, so
         * both places must change together.
         */
        fun newInstance(file: SelectedFile): DoodleFragment {
            val fragment = DoodleFragment()
            val args = Bundle()
            args.putParcelable("PAGE_FILE", file)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Reports the new state before the input is shown, so the host sees STATE_TEXT even if no text
     * is ever committed.
     */
    fun enterTextMode() {
        viewModel.state = DoodleState.STATE_TEXT
        listener?.onStateChanged(viewModel.state)

        showTextInput()
    }

    /**
     * Each colour string becomes a 25 by 25 oval drawable. Color.parseColor throws on a malformed
     * entry, and first() throws if the array is empty.
     */
    fun populateColorPalette() {
        val colors = resources.getStringArray(R.array.color_list)
        val colorList = ArrayList<ColorItem>()

        for (color in colors) {
            val shapeDrawable = ShapeDrawable(OvalShape())
            shapeDrawable.paint.color = Color.parseColor(color)
            shapeDrawable.intrinsicWidth = 25
            shapeDrawable.intrinsicHeight = 25

            val colorItem = ColorItem(shapeDrawable)
            colorList.add(colorItem)
        }

        // The first swatch starts selected, and its colour is applied as the stroke colour so the
        // canvas and the palette agree before any pick.
        colorList.first().setSelected(true)

        canvas.setPaintStrokeColor(colorList[0].drawable.paint.color)

        rvColors.adapter = ColorAdapter(colorList, this)
    }

    /**
     * Commits only when the canvas is in NONE mode. Unlike the IME listener, it commits even when
     * the field is empty.
     */
    fun finishTextInput() {
        if (canvas.getMode() == DoodleView.Mode.NONE) {
            canvas.setMode(DoodleView.Mode.TEXT)
            canvas.setText(wrapText(etText.text.toString(), ImageUtils.maxCharsPerLine(requireContext(), canvas.maxTextWidth())))
            // wrapText accumulates into viewModel.text, so clearing it here makes the next wrap
            // start from empty rather than from this text.
            viewModel.text = ""

            canvas.setFontSize(etText.textSize)

            etText.setText("")
            etText.visibility = View.GONE
        }

        // The Handler is bound to the calling thread's looper. hidePanels runs 100 ms later in
        // every case, even when nothing was committed, and it leaves the canvas in NONE mode.
        val handler = Handler()
        handler.postDelayed({
            hidePanels()
        }, 100)
    }

    fun finishEditing() {
        viewModel.state = DoodleState.STATE_IDLE
        listener?.onStateChanged(viewModel.state)

        // The text is committed before the bitmap is read, so any text placed on the canvas is
        // present when the copy is taken.
        etText.clearFocus()
        finishTextInput()

        parentViewModel.bitmap = getCanvasBitmap()
    }

    fun resetCanvas() {
        canvas.reset()
    }

    override fun onColorSelected(color: Int) {
        canvas.setPaintStrokeColor(color)

        etText.setTextColor(color)
    }

    fun showTextInput() {
        rvColors.visibility = View.VISIBLE
        seekBarRotator.visibility = View.VISIBLE

        etText.visibility = View.VISIBLE
        etText.requestFocus()
        etText.setFocusableInTouchMode(true)

        etText.setTextColor(canvas.paintStrokeColor)

        toggleKeyboard(true)
    }

    /**
     * Works on whichever view currently has focus in the activity. When nothing is focused, the
     * keyboard is neither shown nor hidden.
     */
    fun toggleKeyboard(show: Boolean) {
        val view = requireActivity().getCurrentFocus()

        if (view != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            if (show) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            } else {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
            }
        }
    }

    fun getCanvasBitmap(): Bitmap? {
        return canvas.bitmap
    }

    /**
     * Decoding runs on the IO dispatcher, and the result resumes on the caller's context, which
     * for setImageToCanvas is Main.
     */
    private suspend fun decodeBitmap(path: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            BitmapFactory.decodeFile(path)
        }
    }

    fun getState(): DoodleState {
        // Returns STATE_IDLE when called before onCreate has created the view model.
        return if (::viewModel.isInitialized) viewModel.state else DoodleState.STATE_IDLE
    }

    // Breaks the text into lines of at most n characters, appending them to viewModel.text.
    private fun wrapText(text: String, n: Int): String {
        // For example, with "abcdefg" and n = 3, the first pass takes "abc" plus a newline, then
        // "def" plus a newline, and the final "g" fits. The result is "abc\ndef\ng". This assumes
        // n is positive, because with 0 the remainder never gets shorter.
        if (text.length > n) {
            var buff = text.substring(0, n)
            var remainder = ""
            // A newline inside the first n characters ends the line early. For "ab\ncdef" with n =
            // 3, "ab\n" is kept and "cdef" is wrapped next.
            if (buff.contains("\n")) {
                remainder = text.substring(text.indexOf("\n") + 1, text.length)
                buff = text.substring(0, text.indexOf("\n") + 1)
                viewModel.text = viewModel.text + buff
            } else {
                remainder = text.substring(n, text.length)
                // When the character right after the cut is already a newline, no extra one is
                // added. "abc\ndef" with n = 3 stays "abc\ndef".
                viewModel.text = if (text[n] == '\n') viewModel.text + buff
                else viewModel.text + buff + '\n'
            }
            wrapText(remainder, n)
        } else {
            viewModel.text = viewModel.text + text
        }
        return viewModel.text
    }

    fun hasDrawing(): Boolean {
        return canvas.isEdited()
    }

    /**
     * Hides the keyboard before the panels go, and leaves the canvas in NONE mode, which is the
     * condition finishTextInput checks before committing.
     */
    fun hidePanels() {
        toggleKeyboard(false)
        rvColors.visibility = View.GONE
        seekBarRotator.visibility = View.GONE

        canvas.setMode(DoodleView.Mode.NONE)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This view model is scoped to the activity, so the bitmap written by finishEditing and
        // exitDrawMode outlives this fragment. Those methods need it set first.
        parentViewModel = ViewModelProvider(requireActivity()).get(ParentViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DoodleActivity) {
            listener = context as? StateListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(DoodleViewModel::class.java)

        arguments?.let {
            // Rereads the file from the arguments on every onCreate, which replaces any file
            // chosen earlier through onImagePicked.
            viewModel.selectedFile = it.getParcelable("PAGE_FILE")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = DoodleBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The palette sets the initial stroke colour, and the seek bar listener is attached before
        // any text can be typed.
        setImageToCanvas()
        populateColorPalette()
        setupTextSizeSeekBar()

        etText.setKeyImeChangeListener(object : DoodleEditText.KeyImeChangeListener {
            override fun onKeyIme(keyCode: Int, event: KeyEvent) {
                // Ignores the key while the canvas is already in TEXT mode, and ignores it when
                // the field is empty, so an empty commit never happens through the IME.
                if (canvas.getMode() == DoodleView.Mode.TEXT) return

                if (!etText.text.isNullOrEmpty()) {
                    canvas.setMode(DoodleView.Mode.TEXT)
                    canvas.setText(wrapText(etText.text.toString(), ImageUtils.maxCharsPerLine(requireContext(), canvas.maxTextWidth())))
                    viewModel.text = ""

                    canvas.setFontSize(etText.textSize)

                    etText.setText("")
                    etText.visibility = View.GONE
                }
            }
        })
    }

    override fun onDestroyView() {
        // Cancelling stops a decode that is still running from touching the canvas after the view
        // is destroyed.
        imageJob?.cancel()
        imageJob = null
        super.onDestroyView()
    }

    fun enterDrawMode() {
        viewModel.state = DoodleState.STATE_DRAW
        listener?.onStateChanged(viewModel.state)

        rvColors.visibility = View.VISIBLE

        // Only the palette is shown for drawing. The rotator and the text field stay as they were.
        canvas.setMode(DoodleView.Mode.DRAW)
    }

    fun exitDrawMode() {
        viewModel.state = DoodleState.STATE_IDLE
        listener?.onStateChanged(viewModel.state)

        rvColors.visibility = View.GONE

        canvas.setMode(DoodleView.Mode.NONE)

        // Copies the canvas bitmap out only when leaving draw mode, so strokes made in draw mode
        // reach the parent view model at this point.
        parentViewModel.bitmap = getCanvasBitmap()
    }

    private fun setCanvasImage(bitmap: Bitmap) {
        // The canvas is resized to the scaled bitmap, not to its own bounds, so the drawing area
        // matches the image.
        val processedBitmap = ImageUtils.scaleBitmap(bitmap, canvas.width, canvas.height)
        canvas.setCanvasSize(processedBitmap.width, processedBitmap.height)
        canvas.hasBackgroundImage = true
        canvas.loadImage(processedBitmap)
    }

    fun setImageToCanvas() {
        viewModel.selectedFile?.let { image ->
            imageJob = CoroutineScope(Dispatchers.Main).launch {
                var bitmap = decodeBitmap(image.b())
                bitmap?.let {
                    setCanvasImage(it)
                }
            }
        }
    }

    private fun setupTextSizeSeekBar() {
        textSizeSeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Text size in pixels, starting at 80
                val successiveProgress = 80 + (progress * 1.25)
                if (canvas.getMode() == DoodleView.Mode.TEXT) {
                    canvas.setFontSize(successiveProgress.toFloat())
                }

                etText.setTextSize(TypedValue.COMPLEX_UNIT_PX, successiveProgress.toFloat())
            }
        })
    }

    fun undo() {
        canvas.undo()
    }

    fun onImagePicked(uri: Uri?) {
        // The URI is resolved to a file path for decoding (a content URI's path is not one). A
        // null URI leaves the path null, and decoding that path fails.
        viewModel.selectedFile = SelectedFile(uri?.let { FileUtils.resolveLocalPath(requireContext(), it.toString()) }, uri)
        // Starts a new decode for the picked file and stores it in imageJob in place of the
        // previous reference.
        setImageToCanvas()
    }

}
