/*
 * Lets the user pick local images for a post. dataInit reads every image from the media store,
 * newest first, into items. It also works out how many more may be chosen: the number extra minus
 * the paths already in Bimp.drr. Taps toggle an item's selection, and a new pick is refused at
 * that limit. rightDo appends the chosen paths to Bimp.drr and closes.
 */
package com.obbero.marriagedating.photo;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.adapter.RowAdapter;
import com.obbero.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册：列出本机图片，可多选，连同已选的最多 number 张，完成后加入 Bimp.drr
 */
public class TestPicActivity extends UnityActivity implements AdapterView.OnItemClickListener {
    private List<ImageItem> items = new ArrayList<ImageItem>();
    private RowAdapter<ImageItem> adapter;
    /**
     * Remaining picks. For example, number 9 with 3 paths already in Bimp.drr leaves 6, and a
     * value of zero or less allows no new selection.
     */
    private int max;

    @Override
    protected void setContentAndTitleId() {
        setContentAndTitleId(R.layout.activity_test_pic, R.id.title);
    }

    @Override
    protected void dataInit() {
        setTitle("相册", R.mipmap.to_left, "完成");
        registBackAndRightDo();
        max = Integer.parseInt(getIntent().getStringExtra("number")) - Bimp.drr.size();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // Handles a query that returns no cursor. Column 0 is the image id and column 1 the file
        // path, in the projection's order.
        while (cursor != null && cursor.moveToNext()) {
            ImageItem item = new ImageItem();
            item.imageId = cursor.getString(0);
            item.imagePath = cursor.getString(1);
            items.add(item);
        }
        if (cursor != null) {
            cursor.close();
        }
        adapter = new RowAdapter<ImageItem>(items, this, R.layout.item_photo, null, 0) {
            @Override
            protected void bind(View row, ImageItem item, int position) {
                bitmapUtils.display((ImageView) row, item.imagePath);
                // Set on every bind, so a recycled cell never keeps another image's selection.
                row.setActivated(item.isSelected);
            }
        };
        GridView gv_pic = (GridView) findViewById(R.id.gv_pic);
        gv_pic.setAdapter(adapter);
        gv_pic.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem item = items.get(position);
        // Deselecting is always allowed. Only a new pick is checked against the limit, with the
        // current count found by scanning all items.
        if (!item.isSelected && chosen().size() >= max) {
            ToastUtil.makeShortText(this, "最多只能选择" + getIntent().getStringExtra("number") + "张图片");
            return;
        }
        item.isSelected = !item.isSelected;
        adapter.notifyDataSetChanged();
    }

    private List<String> chosen() {
        List<String> paths = new ArrayList<String>();
        for (ImageItem item : items) {
            if (item.isSelected) {
                paths.add(item.imagePath);
            }
        }
        return paths;
    }

    @Override
    protected void rightDo() {
        Bimp.drr.addAll(chosen());
        finish();
    }
}
