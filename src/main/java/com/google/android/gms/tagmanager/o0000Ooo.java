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
final class o0000Ooo extends MacroFunction {
  private static final String OooO0OO =
      com.google.android.gms.internal.gtm.zza.HASH.toString();
  private static final String OooO0Oo = zzb.ARG0.toString();
  private static final String OooO0o0 = zzb.ALGORITHM.toString();
  private static final String OooO0o = zzb.INPUT_FORMAT.toString();

  public o0000Ooo() {
    super(OooO0OO, OooO0Oo);
  }

  @Override
  public zzl evaluate(Map<String, zzl> params) {
    zzl input = params.get(OooO0Oo);
    // A missing argument, or one that is the failure value itself, returns the failure value at
    // once without hashing.
    if (input == null || input == ValueUtil.getDefaultValue()) {
      return ValueUtil.getDefaultValue();
    }

    String value = ValueUtil.valueToString(input);

    zzl algValue = params.get(OooO0o0);
    // When no algorithm is given, MD5 is used. When no input format is given, "text" is used.
    String algorithm = (algValue == null) ? "MD5" : ValueUtil.valueToString(algValue);

    zzl inputFormatValue = params.get(OooO0o);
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
