/*
 * Stand-in for ImageSelector (com.donkingliang.imageselector), the image picker, under the names
 * the app's files use: b.a() = ImageSelector.builder(); i = useCamera, f = setSingle,
 * d = setMaxSelectCount, e = setSelected, a = canPreview, h = start(fragment, requestCode). The
 * picker (ImageSelectorActivity) answers with the chosen paths under "select_result".
 */
package g.g.a.d;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class b {

    public static final String SELECT_RESULT = "select_result";
    static final String MAX_COUNT = "max_select_count";
    static final String SINGLE = "is_single";
    static final String SELECTED = "selected";

    private final Intent intent = new Intent();

    public static b a() {
        return new b();
    }

    /** The stand-in has no camera entry. */
    public b i(boolean useCamera) {
        return this;
    }

    public b f(boolean single) {
        intent.putExtra(SINGLE, single);
        return this;
    }

    public b d(int maxCount) {
        intent.putExtra(MAX_COUNT, maxCount);
        return this;
    }

    public b e(ArrayList<String> selected) {
        intent.putStringArrayListExtra(SELECTED, selected);
        return this;
    }

    /** The stand-in has no preview. */
    public b a(boolean canPreview) {
        return this;
    }

    public void h(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent.setClass(fragment.requireContext(), ImageSelectorActivity.class), requestCode);
    }
}
