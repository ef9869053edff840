/*
 * A TextView that sets its typeface from the font cache in Caches, with the font name hard-coded.
 * Every constructor calls the superclass first and then applies the font, so text inflated from a
 * layout gets the same typeface as text created in code.
 */
package com.syridor.ragajetdriver.CustomViews;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syridor.ragajetdriver.infrastructure.Caches;

public class IranSansTextView extends TextView {
    public IranSansTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public IranSansTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public IranSansTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    /**
     * This overload relies on a superclass constructor from API level 21, so it is only for
     * devices at that level or above.
     */
    @TargetApi(value = 21)
    public IranSansTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyFont(context);
    }

    /**
     * Goes through Caches with a fixed file name, so every instance shares one Typeface lookup.
     */
    private void applyFont(Context context){
        setTypeface(Caches.getTypeFace("iransans.ttf",context));
    }
}
