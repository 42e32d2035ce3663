/*
 * Draws one translated line as a white box over its source line's bounding box, with the
 * translation written in black. The constructor sets up three paints and asks the overlay to
 * redraw. draw then maps the stored image-space rectangle through translateX and translateY, and
 * paints the outline, the fill and the text in that order.
 */
package com.fentevik.translateonscreen.vision.java.textdetector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.fentevik.translateonscreen.vision.GraphicOverlay;

public class TextGraphic extends GraphicOverlay.Graphic {

    private static final int TEXT_COLOR = Color.BLACK;
    private static final String TAG = "TextGraphic";
    private final Paint rectPaint;
    private final Paint textPaint;
    private final Paint labelPaint;
    private final String translatedText;
    private float textSize;
    private final Rect rect;
    private static final int MARKER_COLOR = Color.WHITE;
    private static final float STROKE_WIDTH = 4.0f;
    private static final String TEXT_WITH_LANGUAGE_TAG_FORMAT = "%s:%s";


    public TextGraphic(GraphicOverlay overlay, String translatedText ,Rect rect, int textSize) {
        super(overlay);

        this.translatedText = translatedText;
        this.rect = rect;
        this.textSize = textSize;

        rectPaint = new Paint();
        rectPaint.setColor(MARKER_COLOR);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(STROKE_WIDTH);

        textPaint = new Paint();
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(this.textSize);

        labelPaint = new Paint();
        labelPaint.setColor(Color.WHITE);
        labelPaint.setStyle(Paint.Style.FILL);

        // Redraw the overlay, as this graphic has been added.
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // A fresh RectF is built on each draw, so drawText can overwrite its edges without
        // changing the stored Rect.
        drawText(translatedText, new RectF(rect), canvas);
    }

    private void drawText(String text, RectF rect, Canvas canvas){
        // If the image is flipped, the left will be translated to right, and the right to left.
        float x0 = translateX(rect.left);
        float x1 = translateX(rect.right);
        // Sorting the mapped x values keeps left below right even when the mapping swaps them.
        rect.left = Math.min(x0, x1);
        rect.right = Math.max(x0, x1);
        rect.top = translateY(rect.top);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, rectPaint);
        // The fill is painted after the outline, covers the box and reaches STROKE_WIDTH further
        // left, giving the text a white background.
        canvas.drawRect(rect.left - STROKE_WIDTH, rect.top , rect.right , rect.bottom, labelPaint);
        // The bottom edge is used as the text baseline, so descenders can fall below the box.
        canvas.drawText(text, rect.left, rect.bottom, textPaint);
    }


}
