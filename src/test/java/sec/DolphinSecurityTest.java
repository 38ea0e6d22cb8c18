/*
 * JUnit checks that each DolphinSecurity pair round-trips text: with the built-in key, with a
 * caller key, and through the criptografar pair.
 */
package sec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DolphinSecurityTest {

	@Test
	public void encryptDecryptWithBuiltInKey() throws Exception {
		String cifrada = DolphinSecurity.encrypt("minha senha");
		assertNotEquals("minha senha", cifrada);
		assertEquals("minha senha", DolphinSecurity.decrypt(cifrada));
	}

	@Test
	public void encryptDecryptWithCallerKey() throws Exception {
		String cifrada = DolphinSecurity.encrypt("minha senha", "0123456789abcdef");
		assertEquals("minha senha", DolphinSecurity.decrypt(cifrada, "0123456789abcdef"));
		// Decrypting with another key of equal length must yield null.
		assertNull(DolphinSecurity.decrypt(cifrada, "fedcba9876543210"));
	}

	@Test
	public void criptografarDescriptografar() {
		// Each character moves down one code point: a becomes `, c becomes b.
		assertEquals("`ab", DolphinSecurity.criptografar("abc"));
		assertEquals("minha senha", DolphinSecurity.descriptografar(DolphinSecurity.criptografar("minha senha")));
	}
}
