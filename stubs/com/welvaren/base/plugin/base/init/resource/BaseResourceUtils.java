// Stand-in for the overseas login SDK's image loader: images by file name from the app's assets (folder welvaren_ui/).
package com.welvaren.base.plugin.base.init.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BaseResourceUtils {
    private static final String ASSET_DIR = "welvaren_ui/";
    private static Context sContext;

    /** Called by the SDK at start and by every login view base; keeps the application context. */
    public static void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            sContext = app != null ? app : context;
        }
    }

    /** The image asset with that file name, or null when it is missing or init has not run. */
    public static Drawable getDrawable(String name) {
        if (sContext == null || name == null) {
            return null;
        }
        try (InputStream in = sContext.getAssets().open(ASSET_DIR + name)) {
            return toDrawable(sContext, BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            return null;
        }
    }

    /** An image file on the device (e.g. a downloaded picture), or null when it cannot be read. */
    public static Drawable getDrawableFromFile(Context context, String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return toDrawable(context, BitmapFactory.decodeFile(path));
    }

    private static Drawable toDrawable(Context context, Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
