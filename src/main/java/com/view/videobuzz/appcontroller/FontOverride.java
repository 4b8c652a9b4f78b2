package com.view.videobuzz.appcontroller;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default faces with a font from the assets.
 */
public class FontOverride {

    /**
     * staticTypefaceFieldName is the name of the static field in Typeface: "DEFAULT",
     * "MONOSPACE", "SERIF" or "SANS_SERIF".
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        // The font is loaded before the field lookup, so if loading fails every default face is
        // left unchanged.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            // The target is null because the field is static.
            field.set(null, typeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A wrong field name or a refused write is only logged. The caller gets no sign that
            // it failed.
            e.printStackTrace();
        }
    }
}
