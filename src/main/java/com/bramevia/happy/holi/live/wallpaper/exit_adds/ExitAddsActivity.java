/*
 * Shows a confirmation screen with a horizontal grid of app entries and Yes/No buttons, and
 * reports the choice through the activity result. On the first run, when the database holds no
 * rows, onCreate copies names, links and icon keys from string-array resources into
 * AddsDataBaseTwo, together with PNG bytes of six bundled drawables. It then reads every stored
 * entry back and pairs each with its stored image. Only entries that have an image go into the
 * list that feeds AddsAdapter. The inner decoration class spaces the grid cells evenly.
 */
package com.bramevia.happy.holi.live.wallpaper.exit_adds;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.bramevia.happy.holi.live.wallpaper.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Only onCreate fills the fields; the Yes button and Back return RESULT_OK, while No closes
 * without setting a result.
 */
public class ExitAddsActivity extends Activity {

    private AddsAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter by reference, so it is filled in place and then
     * notifyDataSetChanged is called.
     */
    private ArrayList<AdapterPojo> data;
    private AddsDataBaseTwo db;
    private ArrayList<Bitmap> bitmapArrayList;

    /**
     * Shows the exit screen with the app grid; seeds the database from resources on first run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_adds_layout);


        db = new AddsDataBaseTwo(getApplicationContext());

        recyclerView = findViewById(R.id.recycler_view);

        data = new ArrayList<>();
        adapter = new AddsAdapter(this, data, true);


        RecyclerView.LayoutManager mLayoutManager = new SpanningGridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(2), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        Button btnyes = findViewById(R.id.btnyes);

        Button btnno = findViewById(R.id.btnno);

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A No press never calls setResult, so the caller receives the default
                // RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }
        });

        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The seeding runs only while the table is empty, so later launches read only what is
        // already stored. The three string arrays must be index-aligned, and index i must stay
        // within the six decoded bitmaps.
        if (db.getAddsCount() <= 0) {
            bitmapArrayList = new ArrayList<>();
            bitmapArrayList.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.e1));
            bitmapArrayList.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.e2));
            bitmapArrayList.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.e3));
            bitmapArrayList.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.e4));
            bitmapArrayList.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.ll2));
            bitmapArrayList.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.ll6));

            String[] appnameStrings = getResources().getStringArray(R.array.appnameexit);
            String[] applinkStrings = getResources().getStringArray(R.array.applinkexit);
            String[] appiconStrings = getResources().getStringArray(R.array.appiconexit);

            Log.d("length", appnameStrings.length + "    : " + appiconStrings[0]);

            for (int i = 0; i < appnameStrings.length; i++) {

                AddsPojo addsPojo = new AddsPojo(applinkStrings[i], appnameStrings[i], appiconStrings[i]);
                db.addAdd(addsPojo);

                // This local byte array named data hides the adapter list field of the same name
                // inside this block.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                if (bos != null) {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmapArrayList.get(i).compress(Bitmap.CompressFormat.PNG, 100, bos);
                    byte[] data = bos.toByteArray();


                    // The image row is keyed by the icon string, and the loop below looks it up
                    // with getUrl().
                    ImgsPojo imgsPojo = new ImgsPojo(appiconStrings[i], data);

                    db.addImage(imgsPojo);
                }
            }
        }

        List<AddsPojo> addsPojoList = db.getAllAdds();
        for (AddsPojo cAddsPojo : addsPojoList) {
            // Entries with no image row, or whose stored bytes are null, are skipped rather than
            // shown without an icon.
            if (db.isExist(cAddsPojo.getUrl())) {
                byte[] img = db.getImg(cAddsPojo.getUrl());
                if (img != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
                    AdapterPojo adapterPojo = new AdapterPojo(cAddsPojo.getLink(), cAddsPojo.getName(), cAddsPojo.getUrl(), bitmap);
                    data.add(adapterPojo);
                }
            }
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Helper method - Converting dp to px.
     */
    private int dpToPx(int dp) {
        // Scales by screen density and rounds; for example, 2 dp at density 3.0 gives 6 px.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Handles the use of the hardware Back key.
     */
    @Override
    public void onBackPressed() {
        // Set a result code of OK and close.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * SpacingItemDecoration inner class.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private boolean includeEdge;
        private int spacing;
        private int spanCount;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Column is the position modulo spanCount. Gaps are split so every cell gets the same
            // total horizontal inset.
            int column = position % spanCount;
            if (includeEdge) {
                // With the edge included, spanCount 2 and spacing 4: column 0 gets left 4 and
                // right 2, and column 1 gets left 2 and right 4.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without the edge, spanCount 2 and spacing 4: column 0 gets left 0 and right 2,
                // column 1 gets left 2 and right 0. Only items past the first row get top spacing.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
