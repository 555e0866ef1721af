package com.bramevia.happy.holi.live.wallpaper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text sticker on the editor's picture. Selecting it deselects the other text stickers of its
 * MainLayout_touch.
 */
public class StickerTextView extends StickerView {

    private final TextView textView;
    private final MainLayout_touch mainLayout;

    public StickerTextView(Context context, MainLayout_touch mainLayout) {
        super(context);
        this.mainLayout = mainLayout;
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(30);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /**
     * Deselects the other text stickers and shows this one's border.
     */
    void select() {
        mainLayout.disableanotherall_text();
        setSelected(true);
    }
}
