package com.bramevia.happy.holi.live.wallpaper;

import android.view.MotionEvent;
import android.view.View;

/**
 * A text sticker's touch listener: a touch selects the sticker, then it moves and scales as
 * MultiTouchListener2 moves any view.
 */
public class MultiTouchListener_image_text extends MultiTouchListener2 {

    private final StickerTextView sticker;

    public MultiTouchListener_image_text(StickerTextView sticker) {
        this.sticker = sticker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            sticker.select();
        }
        return super.onTouch(view, event);
    }
}
