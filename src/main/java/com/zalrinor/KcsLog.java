/*
 * Static logging entry point whose i method accepts a tag and message and discards both.
 */
package com.zalrinor;

public class KcsLog {

	public static void i(String Tag, String msg) {
	}

}
