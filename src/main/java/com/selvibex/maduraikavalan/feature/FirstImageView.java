/*
 * Sizes the image view so its height follows the drawable's aspect ratio at whatever width the
 * parent offers, and falls back to normal ImageView measuring when no usable drawable is set.
 */
package com.selvibex.maduraikavalan.feature;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class FirstImageView extends ImageView {

    public FirstImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public FirstImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FirstImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FirstImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    /**
     * Height is width × intrinsic height ÷ intrinsic width, so a 400×300 drawable offered 1080 px
     * gets 1080 × 300 / 400 = 810 px. The width is taken from the spec size whatever its mode, and
     * the width > 0 check keeps the division from ever dividing by zero.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Get the image
        Drawable image = getDrawable();

        // With no drawable, or one without an intrinsic size, there is no ratio, so the normal
        // ImageView measurement is used.
        if (image != null && image.getIntrinsicWidth() > 0 && image.getIntrinsicHeight() >= 0) {
            // Set the size of this ImageView
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width * image.getIntrinsicHeight() / image.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
