package com.bramevia.happy.holi.live.wallpaper;

import android.content.Context;

/**
 * A sticker kind that MainLayout_touch deselects; nothing creates one.
 */
public class StickerView1 extends StickerView {

    public StickerView1(Context context) {
        super(context);
    }
}
