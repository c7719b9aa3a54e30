// Replacement of the outside IBM utility library (own code, written from its callers in this
// app): hex dumps for the print methods of the protocol classes.
package com.ibm.util;

public class Hex {

	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	/** Upper-case hex of every byte, or "null" for a missing array. */
	public static String toString(byte[] b) {
		if (b == null)
			return "null";
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte x : b)
			sb.append(DIGITS[(x >> 4) & 0xF]).append(DIGITS[x & 0xF]);
		return sb.toString();
	}
}
