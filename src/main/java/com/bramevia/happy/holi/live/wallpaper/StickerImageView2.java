package com.bramevia.happy.holi.live.wallpaper;

import android.content.Context;

/**
 * A sticker kind that MainLayout_touch deselects; nothing creates one.
 */
public class StickerImageView2 extends StickerView {

    public StickerImageView2(Context context) {
        super(context);
    }
}
