/*
 * Checks that wydEncrypt gives hex that wydDecrypt turns back with the same key but not with
 * another. The expected length is two hex digits per byte of the text plus two more bytes, 2 × (20
 * + 2) = 44 here.
 */
package com.privelix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.zenretro.bombspeedtw.GameTestBase;

import org.junit.Test;

public class DdfcGameUtilTest extends GameTestBase {
	static final String UTIL = "com.privelix.utils.DdfcGameUtil";

	@Test
	public void encryptedHexDecryptsWithItsKeyOnly() throws Exception {
		String text = "uid=1001&token=zr-42";
		String hex = (String) callStatic(UTIL, "wydEncrypt", text, "bombspeed");
		assertEquals(2 * (text.length() + 2), hex.length());
		assertEquals(text, callStatic(UTIL, "wydDecrypt", hex, "bombspeed"));
		assertNotEquals(text, callStatic(UTIL, "wydDecrypt", hex, "otherkey"));
	}
}
