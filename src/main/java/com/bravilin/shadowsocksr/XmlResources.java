/*
 * Holds four ascending int constants with gaps, such as 2132017155 to 2132017158.
 */
package com.bravilin.shadowsocksr;

public final class XmlResources {
	 public static final int network_security_config = 2132017154;
     public static final int pref_all = 2132017155;
     public static final int shortcuts = 2132017158;
     public static final int tracker = 2132017164;
}
