/*
 * Lets the user type text, pick one of eight bundled fonts from a grid and a colour from a
 * seek-bar picker, and see the result live in a preview before adding it as a text sticker. The
 * int field font (1 to 8) is the single record of the chosen font; the text watcher, the grid
 * click handler and the OK handler each turn it into a fonts/font<N>.ttf asset. The colour lives
 * in the static textColors, set by the picker and read wherever text is styled. On OK the text
 * becomes a StickerTextView added to screenshoteditor.main_relative, which must already be set
 * before this screen opens, and the screen then finishes.
 */
package com.bramevia.happy.holi.live.wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class TextActivity extends AppCompatActivity {


    public static TextView textview;
    public static TextView textimage;
    public static MainLayout_touch main1,main2,main3;
    public static int text_clk;
    public static int textclksave;
    private EditText text_enter;
    private TextView preview1;
    /**
     * Stays true until the first global layout pass of the grid has highlighted cell 0, so later
     * layout passes leave the highlight alone.
     */
    private boolean highlightFirstFont = true;
    /**
     * Chosen font number, always grid position plus one, so position 4 selects font 5 and
     * fonts/font5.ttf.
     */
    private int font=1;
    /**
     * Last typeface loaded from assets; the grid adapter also writes it while drawing cells, so at
     * any moment it may hold any of the eight fonts.
     */
    Typeface mFont;
    String[] fontValues;
    static String sometext="";
    /**
     * Grid position that carries the highlight colour; a click repaints this cell back before
     * highlighting the new one.
     */
    public int lastPos = 0;
    RelativeLayout.LayoutParams lParams;
    private static int count;
    static ImageView okButton;
    static int textColors = Color.BLACK;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws when
        // the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cus_text1);
        // Installs the toolbar as the support action bar, which the getSupportActionBar calls
        // below depend on, so this must run before them.
        setToolbar();

        setTitle("Enter Text");
        lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Eight identical labels, one per font; each grid cell draws its label in its own font so
        // the cell works as a sample.
        fontValues = new String[]{"ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC", "ABC"};

        highlightFirstFont=true;
        font=1;
        text_enter = findViewById(R.id.text_enter);
        preview1=findViewById(R.id.preview);

        text_enter.setText("Sample");
        // Moves the cursor to the end of the preset text, e.g. position 6 for "Sample", so typing
        // appends.
        int pos = text_enter.getText().length();
        text_enter.setSelection(pos);
        // font was just set to 1, so the preview always starts in font1.ttf.
        if (font == 1) {
            mFont = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
            preview1.setTypeface(mFont);
        }


        ColorPickerSeekBar horizontalPicker = findViewById(R.id.picker123);
        // Without a picker in the layout no colour callbacks arrive and the text keeps the current
        // textColors.
        if (horizontalPicker != null) {
            horizontalPicker.setOnColorSeekbarChangeListener(new ColorPickerSeekBar.OnColorSeekBarChangeListener() {
                @Override
                public void onColorChanged(SeekBar seekBar, int color, boolean b) {
                    // Stored statically so the OK handler and later text changes use the colour
                    // last reported by the picker.
                    textColors=color;
                    preview1.setTextColor(textColors);

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {


                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {


                }
            });
        }

        text_enter.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The preview is rebuilt from the whole field on every change rather than from the
                // changed slice, and the font and colour are applied again each time.
                preview1.setText("");
                preview1.setText(text_enter.getText().toString());
                // Chooses the asset from font, so typing keeps whichever font the grid last
                // selected.
                if (font == 1) {
                    mFont = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
                    preview1.setTypeface(mFont);
                } else if (font == 2) {
                    mFont = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
                    preview1.setTypeface(mFont);
                } else if (font == 3) {
                    mFont = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
                    preview1.setTypeface(mFont);
                } else if (font == 4) {
                    mFont = Typeface.createFromAsset(getAssets(), "fonts/font4.ttf");
                    preview1.setTypeface(mFont);
                } else if (font == 5) {
                    mFont = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");
                    preview1.setTypeface(mFont);
                } else if (font == 6) {
                    mFont = Typeface.createFromAsset(getAssets(), "fonts/font6.ttf");
                    preview1.setTypeface(mFont);
                } else if (font == 7) {
                    mFont = Typeface.createFromAsset(getAssets(), "fonts/font7.ttf");
                    preview1.setTypeface(mFont);
                } else if (font == 8) {
                    mFont = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
                    preview1.setTypeface(mFont);
                }
                // textColors is black, the colour at the picker's start, until the picker first
                // reports a colour; afterwards it keeps the last colour across instances of this
                // screen.
                preview1.setTextColor(textColors);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final GridView fontGrid = findViewById(R.id.gridView);
        // A layout without the grid leaves font at 1 and skips highlighting and font choice.
        if (fontGrid != null) {

            fontGrid.setAdapter(new MyAdapter_For_Font_Style(getApplicationContext(),
                    R.layout.custom_spinner, fontValues));
            fontGrid.setSelected(true);

            // Highlight the first font once the grid has been laid out
            fontGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener stays registered and fires on every layout pass; the flag
                    // limits the highlight to the first pass, when child 0 exists.
                    if (highlightFirstFont) {
                        // Keeps lastPos consistent with the highlighted cell, so the first click
                        // clears cell 0.
                        lastPos = 0;
                        fontGrid.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.bg_screen1));
                        highlightFirstFont = false;
                    }
                }
            });
            fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Un-highlights the previous cell before lastPos moves on, so only one cell is
                    // highlighted at a time.
                    fontGrid.getChildAt(lastPos).setBackgroundColor(getResources().getColor(R.color.DodgerBlue));
                    lastPos = position;
                    fontGrid.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.bg_screen1));
                    // Each branch loads fonts/font<position+1>.ttf and records position+1 in font,
                    // e.g. position 7 gives font8.ttf and font 8.
                    if (position == 0) {
                        mFont = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
                        preview1.setTypeface(mFont);
                        font = 1;
                    } else if (position == 1) {
                        mFont = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
                        preview1.setTypeface(mFont);
                        font = 2;
                    } else if (position == 2) {
                        mFont = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
                        preview1.setTypeface(mFont);
                        font = 3;
                    } else if (position == 3) {
                        mFont = Typeface.createFromAsset(getAssets(), "fonts/font4.ttf");
                        preview1.setTypeface(mFont);
                        font = 4;
                    } else if (position == 4) {
                        mFont = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");
                        preview1.setTypeface(mFont);
                        font = 5;
                    } else if (position == 5) {
                        mFont = Typeface.createFromAsset(getAssets(), "fonts/font6.ttf");
                        preview1.setTypeface(mFont);
                        font = 6;
                    } else if (position == 6) {
                        mFont = Typeface.createFromAsset(getAssets(), "fonts/font7.ttf");
                        preview1.setTypeface(mFont);
                        font = 7;
                    } else if (position == 7) {
                        mFont = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
                        preview1.setTypeface(mFont);
                        font = 8;
                    }


                    // Colour is reapplied with the new typeface so the preview shows both current
                    // choices; invalidate forces a redraw.
                    preview1.setTextColor(textColors);
                    preview1.invalidate();
                }
            });
        }


        // main2 and the stickers live on in the editor's layout, so they take the editor's context,
        // not this screen's.
        main2 =new MainLayout_touch(screenshoteditor.main_relative.getContext(),screenshoteditor.main_relative);
        View customView = LayoutInflater.from(this).inflate(R.layout.cust_action, null);
        getSupportActionBar().setCustomView(customView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The OK control sits in the custom action bar view inflated just above, so it is looked
        // up there, not in the activity layout.
        okButton = customView.findViewById(R.id.oktextn);
        okButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    // The tint set on press is removed in the cancel branch, which the release
                    // also reaches.
                    case MotionEvent.ACTION_DOWN:
                        // Darken the button while pressed
                        okButton.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    // This case has no break and falls through into ACTION_CANCEL, so the press
                    // tint is cleared after every release, whether a sticker was added or the
                    // empty-text message was shown.
                    case MotionEvent.ACTION_UP: {
                        hideSoftKeyboard();
                        if (textclksave == 1) {
                        }
                        if (textclksave == 2) {
                        }
                        // The entered text is kept in the static sometext, which outlives this
                        // screen.
                        sometext = text_enter.getText().toString();

                        // Only an empty field is refused; text of spaces alone is not empty and
                        // still becomes a sticker.
                        if (sometext.equals( "")) {
                            Toast.makeText(TextActivity.this, "Please enter some text", Toast.LENGTH_SHORT).show();

                        } else   if(!sometext.equals("")){

                            // The typeface is reloaded from font because the grid adapter may have
                            // left mFont holding a different font while drawing cells.
                            if (font == 1) {
                                mFont = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");

                            } else if (font== 2) {
                                mFont = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");

                            } else if (font== 3) {
                                mFont = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");

                            } else if (font== 4) {
                                mFont = Typeface.createFromAsset(getAssets(), "fonts/font4.ttf");

                            } else if (font== 5) {
                                mFont = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");

                            } else if (font== 6) {
                                mFont = Typeface.createFromAsset(getAssets(), "fonts/font6.ttf");

                            } else if (font== 7) {
                                mFont = Typeface.createFromAsset(getAssets(), "fonts/font7.ttf");

                            } else if (font== 8) {
                                mFont = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
                            }


                            textimage = new TextView(getApplicationContext());
                            textimage.setText(text_enter.getText().toString());
                            textimage.setOnTouchListener(new MultiTouchListener2());
                            textimage.setTextColor(textColors);
                            textimage.setTypeface(mFont);
                            // text_clk is static and set to 3 just before the sticker is built.
                            text_clk = 3;
                            // The sticker is built with the editor layout's context and main2,
                            // matching the layout it is added to.
                            StickerTextView ca = new StickerTextView(screenshoteditor.main_relative.getContext(),main2);
                            // Fixed 300 by 300 pixel box centred in the editor layout, independent
                            // of the text length.
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(300,
                                    300);

                            layoutParams.gravity = Gravity.CENTER;
                            stickersadd(ca, textColors, mFont, text_enter.getText().toString(), layoutParams);
                            // Finishing only after the sticker is added returns the user to the
                            // editor with the new text visible.
                            finish();
                        }




                    }
                    // Reached on a cancelled gesture and, through fall-through, after every
                    // release; it always ends the tint.
                    case MotionEvent.ACTION_CANCEL: {
                        okButton.getDrawable().clearColorFilter();

                        break;
                    }

                }
                // Returning true claims the whole gesture, so the button acts only through this
                // listener.
                return true;
            }
        });
        lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Returning false leaves the touch to other handlers; this only deselects the text
        // stickers through main2 first. A lambda, so the listener that stays on the editor's
        // layout holds no reference to this screen.
        screenshoteditor.main_relative.setOnTouchListener((view, motionEvent) -> {

                if(null!=main2)
                    main2.disableanotherall_text();
                return false;
        });
    }

/**
 * Styles the sticker with the given text, colour and font, gives it an id and its own touch
 * listener, and attaches it to the editor layout.
 */
private void stickersadd(StickerTextView ca, int textColor, Typeface mFont, String str, FrameLayout.LayoutParams params){
    ca.setText(str);
    ca.setTextColor(textColor);
    ca.setTypeface(mFont);

    ca.setLayoutParams(params);
    // count is static, so stickers added through separate openings of this screen get their own ids.
    ca.setId( count);
    // Each sticker receives a listener built around itself, so gestures act on the sticker
    // touched.
    ca.setOnTouchListener(new MultiTouchListener_image_text(ca));
    count++;

    // Needs screenshoteditor.main_relative to be non-null; a fresh StickerTextView has no parent,
    // so addView can attach it.
    screenshoteditor.main_relative.addView(ca);
    screenshoteditor.main_relative.invalidate();

}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Stays true when the home item is handled here, telling the framework the event was
        // consumed.
        boolean retVal = true;

        int id = item.getItemId();
        // The up arrow acts like the back key, which hides the keyboard and closes the screen.
        if (id == android.R.id.home) {
            onBackPressed();

        } else
            retVal = super.onOptionsItemSelected(item);

        return retVal;
    }
    /**
     * toggleSoftInput flips the keyboard's visibility, so calling this while the keyboard is shown
     * hides it.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    public void hideSoftKeyboard() {
        // The window token comes from the focused view; with nothing focused there is no token and
        // the keyboard is left as it is.
        if(getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
    @Override
    public void onBackPressed() {

        // super.onBackPressed finishes the screen; the keyboard is then hidden through the view
        // that still holds focus.
        super.onBackPressed();
        hideSoftKeyboard();
        if (textclksave == 1) {
        }
        if (textclksave == 2) {
        }
    }
    private void setToolbar() {
        // Inflates the layout so the toolbar can be found; onCreate sets the same layout just
        // before this call.
        setContentView(R.layout.cus_text1);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // Shows the home icon, the up arrow and the title together in the toolbar.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);

    }
    /**
     * Adapter behind the font grid; each label is drawn in the font the grid click handler assigns
     * to that position.
     */
    public class MyAdapter_For_Font_Style extends ArrayAdapter<String> {

        public MyAdapter_For_Font_Style(Context context, int textViewResourceId,
                                        String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            // Both the grid view and a dropdown use the same cell builder, so either shows the
            // font samples.
            return getCustomView(position, cnvtView, prnt);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        public View getCustomView(int position, View convertView,
                                  ViewGroup parent) {
            // A new cell is inflated on every call and convertView is not reused, so each call
            // also loads a typeface from assets.
            LayoutInflater inflater = getLayoutInflater();
            View cell = inflater.inflate(R.layout.custom_spinner, parent,
                    false);
            TextView main_text = cell
                    .findViewById(R.id.gridbutton);
            // The adapter's count is the length of fontValues, eight, so position runs from 0 to 7
            // and every value matches a case below.
            main_text.setText(fontValues[position]);
            // Size 14 is in scaled pixels, the unit TextView.setTextSize uses for a single
            // argument.
            main_text.setTextSize(14);


            switch (position) {

                case 0:
                    // Writes the activity's mFont field, not a local, which is why code elsewhere
                    // reloads the font from font before using it.
                    mFont = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
                    main_text.setTypeface(mFont);

                    break;

                case 1:
                    mFont = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
                    main_text.setTypeface(mFont);

                    break;

                case 2:
                    mFont = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
                    main_text.setTypeface(mFont);

                    break;

                case 3:
                    mFont = Typeface.createFromAsset(getAssets(), "fonts/font4.ttf");
                    main_text.setTypeface(mFont);

                    break;

                case 4:
                    mFont = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");
                    main_text.setTypeface(mFont);

                    break;


                case 5:
                    mFont = Typeface.createFromAsset(getAssets(), "fonts/font6.ttf");
                    main_text.setTypeface(mFont);

                    break;


                case 6:
                    mFont = Typeface.createFromAsset(getAssets(), "fonts/font7.ttf");
                    main_text.setTypeface(mFont);

                    break;


                case 7:
                    mFont = Typeface.createFromAsset(getAssets(), "fonts/font8.ttf");
                    main_text.setTypeface(mFont);

                    break;


            }

            return cell;
        }
    }

}
