package com.acme.common.service.utility;

/**
 * An affine cipher on letters (c = a * p + b, mod 26, each case apart); other characters pass
 * unchanged. Used for passwords that a client sends enciphered.
 */
public class SimpleCipherUtility {

	private final int inverseOfA;
	private final int b;

	public SimpleCipherUtility(int a, int b) {
		int inverse = 1;
		while ((a * inverse) % 26 != 1) {
			if (++inverse == 26) {
				throw new IllegalArgumentException("Key " + a + " has no inverse mod 26");
			}
		}
		this.inverseOfA = inverse;
		this.b = b;
	}

	public String decipher(String text) {
		StringBuilder plain = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			char base = Character.isUpperCase(c) ? 'A' : 'a';
			if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
				plain.append((char) (base + Math.floorMod(inverseOfA * (c - base - b), 26)));
			} else {
				plain.append(c);
			}
		}
		return plain.toString();
	}
}
