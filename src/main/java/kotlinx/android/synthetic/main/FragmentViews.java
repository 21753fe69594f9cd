package kotlinx.android.synthetic.main;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A view of a fragment's layout by id, or null once the fragment has no view, as the Kotlin
 * Android Extensions plugin looked it up (its type stays a platform type, so callers use it with
 * or without `?.`).
 */
public final class FragmentViews {
    public static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        return view == null ? null : view.<T>findViewById(id);
    }
}
