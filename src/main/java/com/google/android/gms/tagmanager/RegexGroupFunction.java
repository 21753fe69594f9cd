/*
 * Evaluates a regex macro: it finds the first match of the arg1 pattern in the arg0 string and
 * returns one capture group as a value. Missing inputs, an invalid pattern, a bad or out-of-range
 * group and a group that did not take part all yield the default value. Results are marked
 * cacheable because the output depends only on the parameters.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Remote function representing the REGEX_GROUP macro, returning a specified group from the result
 * of a regex match.
 */
final class RegexGroupFunction extends MacroFunction {

    // Required macro components.
    private static final String id = com.google.android.gms.internal.gtm.zza.REGEX_GROUP.toString();
    private static final String arg0key = zzb.ARG0.toString();
    private static final String arg1key = zzb.ARG1.toString();
    private static final String ignoreCaseKey = zzb.IGNORE_CASE.toString();
    private static final String groupKey = zzb.GROUP.toString();

    /**
     * Instantiates a new remote RegexGroupFunction macro function.
     */
    public RegexGroupFunction() {
        super(id, arg0key, arg1key);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final zzl evaluate(Map<String, zzl> parameters) {
        zzl arg0Val = parameters.get(arg0key);
        zzl arg1Val = parameters.get(arg1key);

        // Inputs are compared by identity with the shared default value; a missing or default
        // input gives the default result.
        if (arg0Val == null || arg0Val == ValueUtil.getDefaultValue() || arg1Val == null ||
                arg1Val == ValueUtil.getDefaultValue()) {
            return ValueUtil.getDefaultValue();
        }

        // UNICODE_CASE only takes effect together with CASE_INSENSITIVE, making the
        // case-insensitive match Unicode-aware.
        int flags = Pattern.UNICODE_CASE;
        if (ValueUtil.valueToBoolean(parameters.get(ignoreCaseKey))) {
            flags |= Pattern.CASE_INSENSITIVE;
        }

        // Default group is 1.
        int group = 1;
        zzl groupValue = parameters.get(groupKey);
        if (groupValue != null) {
            Long groupLong = ValueUtil.valueToInt64(groupValue);
            // A group that converts to the default int64 marker gives the default result instead
            // of falling back to group 1.
            if (groupLong == ValueUtil.getDefaultInt64()) {
                return ValueUtil.getDefaultValue();
            }
            group = groupLong.intValue();
            // Negative groups are rejected; group 0 is allowed and returns the whole match.
            if (group < 0) {
                return ValueUtil.getDefaultValue();
            }
        }

        try {
            String v = ValueUtil.valueToString(arg0Val);
            String regex = ValueUtil.valueToString(arg1Val);
            String val = null;
            Matcher matcher = Pattern.compile(regex, flags).matcher(v);
            // Only the first match is used; for example, "id=42" with regex "id=(\d+)" gives "42"
            // for group 1, while group 2 exceeds groupCount 1 and gives the default.
            if (matcher.find() && matcher.groupCount() >= group) {
                val = matcher.group(group);
            }
            // A group can be null when it did not take part, e.g. group 1 of "(a)|(b)" matched
            // against "b".
            if (val == null) {
                return ValueUtil.getDefaultValue();
            }
            return ValueUtil.objectToValue(val);
        } catch (PatternSyntaxException e) {
            return ValueUtil.getDefaultValue();
        }
    }
}
