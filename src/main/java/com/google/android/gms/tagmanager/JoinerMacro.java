/*
 * Macro that joins ARG0 into one string: each element of type 2, each key/value pair of type 3, or
 * the whole value otherwise. Optional ITEM_SEPARATOR (default empty) and KEY_VALUE_SEPARATOR
 * (default "=") go between the parts. ESCAPE selects URL or backslash escaping of every item, key
 * and value, but never of the separators themselves. An unknown escape name or a missing ARG0
 * gives the default value.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzb;
import com.google.android.gms.internal.gtm.zzl;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class JoinerMacro extends MacroFunction {

	private static final String FUNCTION_ID = zza.JOINER.toString();
	private static final String ARG0 = zzb.ARG0.toString();
	private static final String ITEM_SEPARATOR = zzb.ITEM_SEPARATOR.toString();
	private static final String KEY_VALUE_SEPARATOR = zzb.KEY_VALUE_SEPARATOR.toString();
	private static final String ESCAPE = zzb.ESCAPE.toString();

	public JoinerMacro() {
		super(FUNCTION_ID, ARG0);
	}

	// URL-encodes or backslash-escapes the value depending on the escape type
	private static String escape(String value, int escapeMethod, Set<Character> extraEscapeChars) {
		// If URL encoding fails, a warning is logged and the value is used unescaped.
		if (escapeMethod == JoinerEscapeType.URL) {
			try {
				return ValueEscaper.urlEncode(value);
			}
			catch (UnsupportedEncodingException e) {
				GtmDebugLog.warn("Joiner: unsupported encoding", e);
				return value;
			}
		}
		if (escapeMethod == JoinerEscapeType.BACKSLASH) {
			// Existing backslashes are doubled first so the backslashes added for separator
			// characters below are not doubled again; for example "a=b" with separator "=" becomes
			// "a\=b".
			String s = value.replace("\\", "\\\\");
			String escapeChar = "\\";
			for (Character extraEscapeChar : extraEscapeChars) {
				String s1 = extraEscapeChar.toString();
				s = s.replace(s1, (new StringBuilder(escapeChar.length() + s1.length())).append(escapeChar).append(s1)
						.toString());
			}
			return s;
		}
		return value;
	}

	private static void appendEscaped(StringBuilder builder, String value, int escapeMethod,
			Set<Character> extraEscapeChars) {

		String escaped = escape(value, escapeMethod, extraEscapeChars);

		builder.append(escaped);
	}

	private static void addCharacters(Set<Character> characters, String value) {
		for (int index = 0; index < value.length(); index++) {
			characters.add(Character.valueOf(value.charAt(index)));
		}
	}

	@Override
	public final zzl evaluate(Map<String, zzl> collection) {

		zzl arg0Object = collection.get(ARG0);

		// ARG0 is registered as required in the constructor, but it is still checked here and
		// yields the default value when absent.
		if (arg0Object == null)
			return ValueUtil.getDefaultValue();

		String itemSeparator = "";

		zzl itemSeparatorObject = collection.get(ITEM_SEPARATOR);

		if (itemSeparatorObject != null) {
			itemSeparator = ValueUtil.valueToString(itemSeparatorObject);
		}

		String keyValueSeparator = "=";

		zzl keyValueSeparatorObject = collection.get(KEY_VALUE_SEPARATOR);

		if (keyValueSeparatorObject != null) {
			keyValueSeparator = ValueUtil.valueToString(keyValueSeparatorObject);
		}

		int escapeType = JoinerEscapeType.NONE;

		Set<Character> extraEscapeChars = null;

		zzl escapeTypeObject = collection.get(ESCAPE);

		if (escapeTypeObject != null) {

			String escape = ValueUtil.valueToString(escapeTypeObject);

			if ("url".equals(escape)) {
				escapeType = JoinerEscapeType.URL;
			}
			else if ("backslash".equals(escape)) {

				escapeType = JoinerEscapeType.BACKSLASH;
				extraEscapeChars = new HashSet<Character>();

				// Every character of both separators gets escaped. For example, item separator "&"
				// and key/value separator "=" add '&' and '='.
				addCharacters(extraEscapeChars, itemSeparator);
				addCharacters(extraEscapeChars, keyValueSeparator);

				// The backslash is left out of this set because it has already been doubled.
				// Escaping it again would quadruple it.
				extraEscapeChars.remove('\\');
			}
			else {
				String s = String.valueOf(escape);
				GtmDebugLog.error(s.length() != 0 ? "Joiner: unsupported escape type: ".concat(s)
						: new String("Joiner: unsupported escape type: "));

				// An unrecognised escape name stops the join entirely rather than falling back to
				// no escaping.
				return ValueUtil.getDefaultValue();
			}
		}

		StringBuilder builder = new StringBuilder();
		switch (arg0Object.type) {
		// The separator goes before every element except the first. For example, elements a and b
		// with separator "," give "a,b".
		case 2:
			boolean first = true;

			for (zzl object : arg0Object.zzqn) {
				if (!first) {
					builder.append(itemSeparator);
				}

				String item = ValueUtil.valueToString(object);

				appendEscaped(builder, item, escapeType, extraEscapeChars);

				first = false;
			}

			break;
		case 3:

			// zzqo and zzqp are walked in step by index as key and value. For example, pairs k→v
			// and x→y with "&" and "=" give "k=v&x=y".
			for (int index = 0; index < arg0Object.zzqo.length; index++) {

				if (index > 0) {
					builder.append(itemSeparator);
				}

				String key = ValueUtil.valueToString(arg0Object.zzqo[index]);
				String value = ValueUtil.valueToString(arg0Object.zzqp[index]);

				appendEscaped(builder, key, escapeType, extraEscapeChars);
				builder.append(keyValueSeparator);
				appendEscaped(builder, value, escapeType, extraEscapeChars);
			}

			break;
		// Any other type is stringified as a whole and escaped once, with no separators added.
		default:
			String arg0Values = ValueUtil.valueToString(arg0Object);

			appendEscaped(builder, arg0Values, escapeType, extraEscapeChars);
		}

		return ValueUtil.objectToValue(builder.toString());
	}

	@Override
	public final boolean isCacheable() {
		return true;
	}

}
