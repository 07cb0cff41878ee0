// Stand-in for the lorvilix doodle library (not a public library): the members the project calls.
package com.xprep.library.lorvilix.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DoodleView extends View {
    public enum Mode { NONE, DRAW, TEXT }

    private final List<Object[]> items = new ArrayList<>();
    private Mode mode = Mode.NONE;
    private int paintStrokeColor = 0xff000000;
    private float fontSize = 80f;
    private Bitmap backgroundImage;
    private Path currentPath;
    public boolean hasBackgroundImage;

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public int getPaintStrokeColor() {
        return paintStrokeColor;
    }

    public void setPaintStrokeColor(int color) {
        paintStrokeColor = color;
    }

    public void setFontSize(float size) {
        fontSize = size;
    }

    public int maxTextWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public void setText(String text) {
        items.add(new Object[] {text, paint(Paint.Style.FILL)});
        invalidate();
    }

    public void loadImage(Bitmap bitmap) {
        backgroundImage = bitmap;
        invalidate();
    }

    public void setCanvasSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    public boolean isEdited() {
        return !items.isEmpty();
    }

    public void undo() {
        if (!items.isEmpty()) {
            items.remove(items.size() - 1);
            invalidate();
        }
    }

    public void reset() {
        items.clear();
        invalidate();
    }

    public Bitmap getBitmap() {
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode != Mode.DRAW) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(event.getX(), event.getY());
                items.add(new Object[] {currentPath, paint(Paint.Style.STROKE)});
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(event.getX(), event.getY());
                }
                break;
            default:
                currentPath = null;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backgroundImage != null) {
            canvas.drawBitmap(backgroundImage, 0, 0, null);
        }
        for (Object[] item : items) {
            Paint paint = (Paint) item[1];
            if (item[0] instanceof Path) {
                canvas.drawPath((Path) item[0], paint);
            } else {
                float y = getHeight() / 2f;
                for (String line : ((String) item[0]).split("\n")) {
                    canvas.drawText(line, getWidth() / 2f, y, paint);
                    y += paint.getFontSpacing();
                }
            }
        }
    }

    private Paint paint(Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(paintStrokeColor);
        paint.setStyle(style);
        paint.setStrokeWidth(8f);
        paint.setTextSize(fontSize);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }
}
