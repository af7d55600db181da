/*
 * Stand-in for ImageSelector (com.donkingliang.imageselector), the image picker: builder(), then
 * useCamera, setSingle, setMaxSelectCount, setSelected, canPreview and start(fragment,
 * requestCode). The picker (ImageSelectorActivity) answers with the chosen paths under
 * "select_result".
 */
package com.donkingliang.imageselector.utils;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.util.ArrayList;

public final class ImageSelector {

    public static final String SELECT_RESULT = "select_result";
    public static final String MAX_COUNT = "max_select_count";
    public static final String SINGLE = "is_single";
    public static final String SELECTED = "selected";

    private final Intent intent = new Intent();

    public static ImageSelector builder() {
        return new ImageSelector();
    }

    /** The stand-in has no camera entry. */
    public ImageSelector useCamera(boolean useCamera) {
        return this;
    }

    public ImageSelector setSingle(boolean single) {
        intent.putExtra(SINGLE, single);
        return this;
    }

    public ImageSelector setMaxSelectCount(int maxCount) {
        intent.putExtra(MAX_COUNT, maxCount);
        return this;
    }

    public ImageSelector setSelected(ArrayList<String> selected) {
        intent.putStringArrayListExtra(SELECTED, selected);
        return this;
    }

    /** The stand-in has no preview. */
    public ImageSelector canPreview(boolean canPreview) {
        return this;
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent.setClass(fragment.requireContext(), ImageSelectorActivity.class), requestCode);
    }
}
