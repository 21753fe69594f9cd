/*
 * Single-method callback that receives the current window insets as WindowInsetsCompat.
 */
package com.mikepenz.materialize.view;

import androidx.core.view.WindowInsetsCompat;

public interface InsetsListener {
    void onApplyInsets(WindowInsetsCompat insets);
}
