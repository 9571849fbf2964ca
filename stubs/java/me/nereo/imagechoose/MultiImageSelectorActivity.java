// Stand-in for MultiImageSelector's MultiImageSelectorActivity: lists the device's images, lets the user tick up to "max_select_count" of them ("select_count_mode" 0 = one) and returns their file paths in the "select_result" extra.
package me.nereo.imagechoose;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Unlike the library's picker, which the header describes, this shows only file names in a plain
 * text list, with no thumbnails, folders or camera entry. The button label counts the ticked items
 * against the limit, and a tick past the limit is undone at once. A list with nothing ticked ends
 * as RESULT_CANCELED with no data.
 */
public class MultiImageSelectorActivity extends Activity {

    private static final String EXTRA_SELECT_COUNT = "max_select_count";
    private static final String EXTRA_SELECT_MODE = "select_count_mode";
    private static final String EXTRA_RESULT = "select_result";

    private final ArrayList<String> mPaths = new ArrayList<>();
    private ListView mListView;
    private Button mSubmit;
    private int mMaxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean multi = getIntent().getIntExtra(EXTRA_SELECT_MODE, 1) == 1;
        mMaxCount = multi ? Math.max(1, getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9)) : 1;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mSubmit = new Button(this);
        mSubmit.setOnClickListener(v -> finishWithSelection());
        root.addView(mSubmit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mListView = new ListView(this);
        mListView.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        loadImages();
        ArrayList<String> names = new ArrayList<>();
        for (String path : mPaths) {
            names.add(new File(path).getName());
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            if (checkedPaths().size() > mMaxCount) {
                mListView.setItemChecked(position, false);
            }
            updateSubmit();
        });
        updateSubmit();
    }

    private void loadImages() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    mPaths.add(path);
                }
            }
        } catch (SecurityException e) {
            // without storage permission there is nothing to list
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private ArrayList<String> checkedPaths() {
        ArrayList<String> result = new ArrayList<>();
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        for (int i = 0; checked != null && i < checked.size(); i++) {
            if (checked.valueAt(i)) {
                result.add(mPaths.get(checked.keyAt(i)));
            }
        }
        return result;
    }

    private void updateSubmit() {
        mSubmit.setText("完成(" + checkedPaths().size() + "/" + mMaxCount + ")");
    }

    private void finishWithSelection() {
        ArrayList<String> result = checkedPaths();
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putStringArrayListExtra(EXTRA_RESULT, result);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
