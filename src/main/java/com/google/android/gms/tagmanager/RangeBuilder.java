package com.google.android.gms.tagmanager;

/**
 * The methods taking an int return a RangeBuilder, so calls can be chained on the result.
 */
interface RangeBuilder {
    MacroEvaluationInfo forMacroReference();

    RangeBuilder forListItem(int i);

    RangeBuilder forMapKey(int i);

    RangeBuilder forTemplatePart(int i);

    RangeBuilder forMapValue(int i);
}
