/*
 * Keeps a list of Graphic objects and draws each in turn whenever the view draws. Graphics convert
 * image coordinates to view coordinates using the size set by setImageSourceInfo, so that call
 * must come before they draw. clear() empties the list and asks for a redraw; add() does not,
 * which leaves the redraw to the graphic's postInvalidate.
 */
package com.fentevik.translateonscreen.vision;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that draws graphics over the captured screen image. The image is scaled to the view's
 * size; it is never flipped here.
 */
public class GraphicOverlay extends View {

    private final List<Graphic> graphics = new ArrayList<>();
    private int imageWidth;
    private int imageHeight;

    /** Something drawn over the image, in image coordinates turned into view coordinates. */
    public abstract static class Graphic {

        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float translateX(float x) {
            // Example: x = 540 in a 1080-wide image on a 720-wide view gives 540 * 720 / 1080 =
            // 360.
            return x * overlay.getWidth() / overlay.imageWidth;
        }

        public float translateY(float y) {
            return y * overlay.getHeight() / overlay.imageHeight;
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The size of the image that the graphics' coordinates are in. */
    public void setImageSourceInfo(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public void clear() {
        graphics.clear();
        postInvalidate();
    }

    public void add(Graphic graphic) {
        graphics.add(graphic);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Graphic graphic : graphics) {
            graphic.draw(canvas);
        }
    }
}
