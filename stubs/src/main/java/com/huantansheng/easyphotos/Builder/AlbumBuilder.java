// Stand-in for EasyPhotos' AlbumBuilder (com.huantansheng.easyphotos.Builder.AlbumBuilder): sets up
// and starts the picker (ui.EasyPhotosActivity).
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {
    private final Activity activity;
    private final ImageEngine engine;
    private final boolean onlyScreenshots;

    private AlbumBuilder(Activity activity, ImageEngine engine, boolean onlyScreenshots) {
        this.activity = activity;
        this.engine = engine;
        this.onlyScreenshots = onlyScreenshots;
    }

    /**
     * A picker over the device's images; onlyScreenshots limits it to the screenshots.
     */
    public static AlbumBuilder createAlbum(Activity activity, ImageEngine engine, boolean onlyScreenshots) {
        return new AlbumBuilder(activity, engine, onlyScreenshots);
    }

    /**
     * An option call whose constant argument the app's build removed; the option it set belongs to
     * the full picker's extra menus, which this picker does not have.
     */
    public AlbumBuilder setExtraMenuOption() {
        return this;
    }

    /**
     * Opens the picker; the callback gets the chosen photos, or onCancel when the user backs out.
     */
    public void start(SelectCallback callback) {
        EasyPhotosActivity.start(activity, engine, onlyScreenshots, callback);
    }
}
