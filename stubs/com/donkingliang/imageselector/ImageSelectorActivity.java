/*
 * Stand-in for ImageSelector's picker screen (com.donkingliang.imageselector): lists the images in
 * the device's pictures folder by name, the ones already chosen ticked; at most the maximum can be
 * ticked (one when single), and "确定" answers with the ticked paths under "select_result".
 */
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        boolean single = request.getBooleanExtra(ImageSelector.SINGLE, false);
        int max = single ? 1 : request.getIntExtra(ImageSelector.MAX_COUNT, Integer.MAX_VALUE);
        List<String> selected = request.getStringArrayListExtra(ImageSelector.SELECTED);

        // Only image files directly in the public Pictures folder are listed, by name, while
        // ImageSelector shows every image on the device from the media store.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png|gif|webp)"));
        List<String> paths = new ArrayList<>();
        for (File file : files == null ? new File[0] : files) {
            paths.add(file.getAbsolutePath());
        }
        Collections.sort(paths);

        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        for (int i = 0; i < paths.size(); i++) {
            list.setItemChecked(i, selected != null && selected.contains(paths.get(i)));
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            }
        });

        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> {
            ArrayList<String> result = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < paths.size(); i++) {
                if (checked.get(i)) result.add(paths.get(i));
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, result));
            finish();
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }
}
