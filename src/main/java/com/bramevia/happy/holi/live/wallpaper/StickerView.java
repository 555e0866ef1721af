package com.bramevia.happy.holi.live.wallpaper;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The stickers' shared base: a selected sticker shows a border (drawable sticker_border).
 */
public class StickerView extends FrameLayout {

    public StickerView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.sticker_border);
    }

    /**
     * Hides the border.
     */
    public void disableAll() {
        setSelected(false);
    }
}
