/*
 * Static caches shared across the process for fonts loaded from assets/fonts, map bitmap
 * descriptors and drawables, each keyed by name or resource id and filled on first request. The
 * maps are plain HashMaps with no locking or eviction, so entries stay for the life of the
 * process.
 */
package com.syridor.ragajetdriver.infrastructure;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.HashMap;

public class Caches {
    private static HashMap<String,Typeface> fontCache = new HashMap<>();
    private static HashMap<Integer, BitmapDescriptor> bitmapCache = new HashMap<>();
    private static HashMap<Integer, Drawable> drawableCaches = new HashMap<>();
    public static Typeface getTypeFace(String fontName, Context context){
        Typeface tf = fontCache.get(fontName);
        if(tf == null){
            try {
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            }catch (Exception e){
                // A font that fails to load returns null and is not cached, so the next call tries
                // the asset again.
                return tf;
            }
            fontCache.put(fontName,tf);
        }
        return tf;
    }

    public static BitmapDescriptor getBitmapDescriptor(int resourceId){
        BitmapDescriptor bitmap = bitmapCache.get(resourceId);
        if(bitmap == null){
            bitmap =  BitmapDescriptorFactory.fromResource(resourceId);
            bitmapCache.put(resourceId,bitmap);
        }
        return bitmap;
    }

    public static Drawable getDrawable(int resourceId, Context context){
        Drawable drawable = drawableCaches.get(resourceId);
        if(drawable == null){
            // The same Drawable instance is handed to every caller, so state set on it, such as
            // bounds or tint, is shared.
            drawable =  ContextCompat.getDrawable(context,resourceId);
            drawableCaches.put(resourceId,drawable);
        }
        return drawable;
    }
}
