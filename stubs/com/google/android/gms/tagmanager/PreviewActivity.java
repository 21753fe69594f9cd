// Stand-in for Play Services' Tag Manager PreviewActivity (not served): a type only here.
package com.google.android.gms.tagmanager;

import android.app.Activity;

public class PreviewActivity extends Activity {
}
