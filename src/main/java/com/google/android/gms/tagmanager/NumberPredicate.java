/*
 * Converts both operands of a binary predicate to TypedNumber and passes them to a subclass
 * comparison such as LessThanPredicate. If either conversion yields the default number, the
 * comparison is skipped.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

abstract class NumberPredicate extends BinaryPredicate {
    public NumberPredicate(String functionName) {
        super(functionName);
    }

    /**
     * Both numbers received here are never the default number, and map holds the call's
     * parameters.
     */
    protected abstract boolean evaluateNumbers(TypedNumber number1, TypedNumber number2, Map<String, zzl> map);

    @Override
    protected final boolean evaluateArgs(zzl value1, zzl value2, Map<String, zzl> map) {
        TypedNumber number = ValueUtil.valueToNumber(value1);
        TypedNumber number2 = ValueUtil.valueToNumber(value2);
        // If either operand converts to the ValueUtil.getDefaultNumber() sentinel, the result is false and
        // evaluateNumbers is never called.
        if (number == ValueUtil.getDefaultNumber() || number2 == ValueUtil.getDefaultNumber()) {
            return false;
        }
        return evaluateNumbers(number, number2, map);
    }
}
