/*
 * Every navigation method ignores its index and returns a new NoOpRangeBuilder, so a chain such as
 * forListItem(2).forMapKey(0) stays no-op at any depth; forMacroReference ends it with a
 * NoOpMacroEvaluationInfo.
 */
package com.google.android.gms.tagmanager;

final class NoOpRangeBuilder implements RangeBuilder {

    @Override
    public MacroEvaluationInfo forMacroReference() {
        return new NoOpMacroEvaluationInfo();
    }

    @Override
    public RangeBuilder forListItem(int i) {
        return new NoOpRangeBuilder();
    }

    @Override
    public RangeBuilder forMapKey(int i) {
        return new NoOpRangeBuilder();
    }

    @Override
    public RangeBuilder forTemplatePart(int i) {
        return new NoOpRangeBuilder();
    }

    @Override
    public RangeBuilder forMapValue(int i) {
        return new NoOpRangeBuilder();
    }
}
