package in.sydatia.platform.ui;

import android.content.Context;
import android.util.AttributeSet;

import b.a.e.t;

import app.sdk.resources.ResourceIds;

/**
 * View that is used to trigger Slang.
 */
public class SlangTrigger extends t {

    public SlangTrigger(Context context) {
        super(context, null, 0);
        // This runs after super, so it replaces any android:id set in XML, and every instance
        // carries this same id.
        this.setId(ResourceIds.slang_button_v2);
    }

    public SlangTrigger(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.setId(ResourceIds.slang_button_v2);
    }

    public SlangTrigger(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setId(ResourceIds.slang_button_v2);
    }
}
