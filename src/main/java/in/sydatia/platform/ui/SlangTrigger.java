/*
 * An image view that gives itself a fixed id, so every instance can be found by
 * R.id.slang_button_v2.
 */
package in.sydatia.platform.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources.R;

/**
 * View that is used to trigger Slang.
 */
public class SlangTrigger extends AppCompatImageView {

    public SlangTrigger(Context context) {
        super(context, null, 0);
        this.setId(R.id.slang_button_v2);
    }

    public SlangTrigger(Context context, AttributeSet attrs) {
        // Set after super has applied any XML id, so this fixed id replaces it.
        super(context, attrs, 0);
        this.setId(R.id.slang_button_v2);
    }

    public SlangTrigger(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setId(R.id.slang_button_v2);
    }
}
