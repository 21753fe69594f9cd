/*
 * Re-encodes a string between the text, base16, base64 and base64url forms as the ENCODE macro.
 * evaluate reads ARG0 and the optional format and padding arguments, decodes the input to bytes,
 * then encodes those bytes in the output format and wraps the result as a value. Each failure path
 * logs through GtmDebugLog.error and returns the default value. The result depends only on the
 * arguments, so the macro is marked cacheable.
 */
package com.google.android.gms.tagmanager;

import android.util.Base64;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

final class EncodeMacro extends MacroFunction {
    private static final String ARG0 = zzb.ARG0.toString();
    private static final String FUNCTION_ID = zza.ENCODE.toString();
    private static final String INPUT_FORMAT = zzb.INPUT_FORMAT.toString();
    private static final String NO_PADDING = zzb.NO_PADDING.toString();
    private static final String OUTPUT_FORMAT = zzb.OUTPUT_FORMAT.toString();

    public EncodeMacro() {
        // ARG0 is the only argument named as required. The format and padding keys are read as
        // optional.
        super(FUNCTION_ID, ARG0);
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    /**
     * Converts ARG0 from the input format (default "text") to the output format (default
     * "base16"). A missing ARG0, one equal to ValueUtil.getDefaultValue(), an unknown format or undecodable
     * input returns ValueUtil.getDefaultValue() rather than throwing.
     */
    @Override
    public final zzl evaluate(Map<String, zzl> parameters) {
        int flags;
        // str holds "text", which serves both as the input format default and in the first format
        // comparison.
        String str = "text";
        zzl objectParam = parameters.get(ARG0);
        // The == test compares by reference with what getDefaultValue() returns, so a passed-in
        // default value is treated like a missing one.
        if (objectParam == null || objectParam == ValueUtil.getDefaultValue()) {
            return ValueUtil.getDefaultValue();
        }
        String input = ValueUtil.valueToString(objectParam);
        objectParam = parameters.get(INPUT_FORMAT);
        String inputFormat = objectParam == null ? str : ValueUtil.valueToString(objectParam);
        objectParam = parameters.get(OUTPUT_FORMAT);
        String outputFormat = objectParam == null ? "base16" : ValueUtil.valueToString(objectParam);
        // NO_WRAP keeps the base64 output on one line, with no trailing newline.
        flags = Base64.NO_WRAP;
        objectParam = parameters.get(NO_PADDING);
        // Padding is dropped only when NO_PADDING is present and true. The same flags drive both
        // decoding and encoding.
        if (objectParam != null && ValueUtil.valueToBoolean(objectParam)) {
            flags = Base64.NO_WRAP | Base64.NO_PADDING;
        }
        byte[] bytes;
        try {
            if (str.equals(inputFormat)) {
                // getBytes() uses the platform default charset.
                bytes = input.getBytes();
            } else if ("base16".equals(inputFormat)) {
                bytes = Base16.decode(input);
            } else if ("base64".equals(inputFormat)) {
                // Android's Base64.decode throws IllegalArgumentException on malformed input,
                // which the catch below turns into the default value.
                bytes = Base64.decode(input, flags);
            } else if ("base64url".equals(inputFormat)) {
                // URL_SAFE switches the alphabet to - and _ in place of + and /.
                bytes = Base64.decode(input, flags | Base64.URL_SAFE);
            } else {
                String str3 = "Encode: unknown input format: ";
                String valueOf = String.valueOf(inputFormat);
                GtmDebugLog.error(valueOf.length() != 0 ? str3.concat(valueOf) : new String(str3));
                return ValueUtil.getDefaultValue();
            }
        } catch (IllegalArgumentException e) {
            GtmDebugLog.error("Encode: invalid input:");
            return ValueUtil.getDefaultValue();
        }
        String encoded;
        // Output formats use the same names as the input formats except "text". That name is not
        // accepted here and is logged as an unknown output format.
        if ("base16".equals(outputFormat)) {
            encoded = Base16.encode(bytes);
        } else if ("base64".equals(outputFormat)) {
            // For example, text "hi" gives "aGk=", or "aGk" with NO_PADDING set.
            encoded = Base64.encodeToString(bytes, flags);
        } else if ("base64url".equals(outputFormat)) {
            encoded = Base64.encodeToString(bytes, flags | Base64.URL_SAFE);
        } else {
            String str4 = "Encode: unknown output format: ";
            String valueOf = String.valueOf(outputFormat);
            GtmDebugLog.error(valueOf.length() != 0 ? str4.concat(valueOf) : new String(str4));
            return ValueUtil.getDefaultValue();
        }
        return ValueUtil.objectToValue(encoded);
    }
}
