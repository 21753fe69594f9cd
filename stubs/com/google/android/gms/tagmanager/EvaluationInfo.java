// Stand-in for Play Services' Tag Manager evaluation debug-info source (not served).
package com.google.android.gms.tagmanager;

interface EvaluationInfo {
    EventInfo forEvent();

    MacroEvaluationInfo forMacro();
}
