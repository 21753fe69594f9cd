package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * A simple macro that processes a string input according to the provided
 * algorithm and input format, in order to produce a hash.
 *
 * An error is emitted to the log stream if the algorithm or the input format
 * is not known, and the failure result is returned.
 */
final class HashMacro extends MacroFunction {
  private static final String FUNCTION_ID =
      com.google.android.gms.internal.gtm.zza.HASH.toString();
  private static final String ARG0 = zzb.ARG0.toString();
  private static final String ALGORITHM = zzb.ALGORITHM.toString();
  private static final String INPUT_FORMAT = zzb.INPUT_FORMAT.toString();

  public HashMacro() {
    super(FUNCTION_ID, ARG0);
  }

  @Override
  public zzl evaluate(Map<String, zzl> params) {
    zzl input = params.get(ARG0);
    // A missing argument, or one that is the failure value itself, returns the failure value at
    // once without hashing.
    if (input == null || input == ValueUtil.getDefaultValue()) {
      return ValueUtil.getDefaultValue();
    }

    String value = ValueUtil.valueToString(input);

    zzl algValue = params.get(ALGORITHM);
    // When no algorithm is given, MD5 is used. When no input format is given, "text" is used.
    String algorithm = (algValue == null) ? "MD5" : ValueUtil.valueToString(algValue);

    zzl inputFormatValue = params.get(INPUT_FORMAT);
    String inputFormat = (inputFormatValue == null) ? "text" : ValueUtil.valueToString(inputFormatValue);

    byte[] bytes = null;
    if ("text".equals(inputFormat)) {
      // getBytes() without a charset uses the platform default encoding.
      bytes = value.getBytes();
    } else if ("base16".equals(inputFormat)) {
      bytes = Base16.decode(value);
    } else {
      // Only "text" and "base16" are accepted. Any other format is logged and yields the failure
      // value.
      String valueStr = String.valueOf(inputFormat);
      GtmDebugLog.error(valueStr.length() != 0 ? "Hash: unknown input format: " + valueStr
          : new String("Hash: unknown input format: "));
      return ValueUtil.getDefaultValue();
    }

    try {
      // getInstance throws NoSuchAlgorithmException for names the platform does not provide. That
      // case is logged below and yields the failure value.
      MessageDigest md = MessageDigest.getInstance(algorithm);
      md.update(bytes);
      return ValueUtil.objectToValue(Base16.encode(md.digest()));
    } catch (NoSuchAlgorithmException e) {
      String valueStr = String.valueOf(algorithm);
      GtmDebugLog.error(valueStr.length() != 0 ? "Hash: unknown algorithm: " + valueStr
          : new String("Hash: unknown algorithm: "));
      return ValueUtil.getDefaultValue();
    }
  }

  @Override
  public boolean isCacheable() {
    return true;
  }
}
