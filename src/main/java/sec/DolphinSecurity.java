/*
 * Converts strings to Base64 text and back with Twofish in CBC mode with padding, using either a
 * built-in key or a key supplied by the caller, plus a separate reversible character scramble.
 * Each encrypt and decrypt pair must use the same key bytes. getBytes and new String use the
 * default charset, so both sides must run with the same one. A failure in the final padding step
 * prints the exception to stderr and returns null instead of throwing. Every method is static and
 * builds a fresh cipher per call, so calls share no state.
 */
package sec;

import java.io.IOException;
import java.io.Serializable;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.engines.TwofishEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Base64;

public class DolphinSecurity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Descriptografa uma String em Base64 com Twofish (CBC)
	 * 
	 * @param password
	 * @return decriptografia
	 * @throws CryptoException
	 * @throws IOException
	 */
	public static String decrypt(String password) throws CryptoException,
			IOException {

		BlockCipher engine = new TwofishEngine();
		BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
				new CBCBlockCipher(engine));

		String result = "";
		byte[] key = "PLACEHOLDER_KEY".getBytes();
		byte[] input = Base64.decode(password.getBytes());

		cipher.init(false, new KeyParameter(key));
		// getOutputSize is only an upper bound, because the padding removed in doFinal makes the
		// real plaintext shorter; that is why the length used below is a sum.
		byte[] plainText = new byte[cipher.getOutputSize(input.length)];

		int outputLen = cipher.processBytes(input, 0, input.length, plainText,
				0);

		try {
			// doFinal checks and strips the padding, so a wrong key or altered input usually fails
			// here and the method returns null.
			int plainTextLength = cipher.doFinal(plainText, outputLen);
			// Only outputLen plus plainTextLength bytes are valid; any trailing bytes of the
			// buffer are left over from the size estimate.
			result = new String(plainText, 0, outputLen + plainTextLength);
		} catch (CryptoException ce) {
			System.err.println(ce);
			return null;
		}

		return result;
	}

	/**
	 * Criptografa uma String com Twofish (CBC) e devolve em Base64
	 * 
	 * @param password
	 * @return criptografia
	 * @throws CryptoException
	 * @throws IOException
	 */
	public static String encrypt(String password) throws CryptoException,
			IOException {

		BlockCipher engine = new TwofishEngine();

		BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
				new CBCBlockCipher(engine));

		String result = "";
		byte[] key = "PLACEHOLDER_KEY".getBytes();
		byte[] input = password.getBytes();

		cipher.init(true, new KeyParameter(key));

		// For a 5-byte input, getOutputSize gives 16, one padded Twofish block.
		byte[] cipherText = new byte[cipher.getOutputSize(input.length)];

		int outputLen = cipher.processBytes(input, 0, input.length, cipherText,
				0);

		try {
			cipher.doFinal(cipherText, outputLen);
			// Encoding the block-aligned buffer gives decrypt the whole-block ciphertext that it
			// needs to remove the padding.
			result = new String(Base64.encode(cipherText));
		} catch (CryptoException ce) {
			System.err.println(ce);
			return null;
		}

		return result;
	}

	/**
	 * Descriptografa uma String em Base64 com Twofish (CBC)
	 * 
	 * @param password
	 * @return decriptografia
	 * @throws CryptoException
	 * @throws IOException
	 */
	public static String decrypt(String password, String chave)
			throws CryptoException, IOException {

		BlockCipher engine = new TwofishEngine();
		BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
				new CBCBlockCipher(engine));

		String result = "";
		// The key bytes come from the default charset and must match the bytes used by the
		// matching encrypt call.
		byte[] key = chave.getBytes();
		byte[] input = Base64.decode(password.getBytes());

		cipher.init(false, new KeyParameter(key));
		byte[] plainText = new byte[cipher.getOutputSize(input.length)];

		int outputLen = cipher.processBytes(input, 0, input.length, plainText,
				0);

		try {
			// As in the one-argument decrypt, this call removes the padding, and a key mismatch
			// typically ends in null.
			int plainTextLength = cipher.doFinal(plainText, outputLen);
			result = new String(plainText, 0, outputLen + plainTextLength);
		} catch (CryptoException ce) {
			System.err.println(ce);
			return null;
		}

		return result;
	}

	/**
	 * Criptografa uma String com Twofish (CBC) e devolve em Base64
	 * 
	 * @param password
	 * @return criptografia
	 * @throws CryptoException
	 * @throws IOException
	 */
	public static String encrypt(String password, String chave)
			throws CryptoException, IOException {

		BlockCipher engine = new TwofishEngine();

		BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
				new CBCBlockCipher(engine));

		String result = "";
		byte[] key = chave.getBytes();
		byte[] input = password.getBytes();

		cipher.init(true, new KeyParameter(key));

		byte[] cipherText = new byte[cipher.getOutputSize(input.length)];

		int outputLen = cipher.processBytes(input, 0, input.length, cipherText,
				0);

		try {
			cipher.doFinal(cipherText, outputLen);
			result = new String(Base64.encode(cipherText));
		} catch (CryptoException ce) {
			System.err.println(ce);
			return null;
		}

		return result;
	}

	/**
	 * A null input throws from the StringBuffer constructor inside criptografar rather than
	 * returning null.
	 */
	public static String descriptografar(String criptografada) {
		// inverter e aplicar XOR de novo desfaz criptografar
		return criptografar(criptografada);
	}

	public static String criptografar(String pass) {
		 // Example: "abc" is reversed to "cba"; 'c' XOR 3 gives '`', 'b' gives 'a', 'a' gives 'b',
		 // so the result is "`ab".
		 String reversePass = new StringBuffer(pass).reverse().toString();
		 String result = "";
		 for (int pos = 0; pos < reversePass.length(); pos++) {
			// XOR with 3 flips only the two lowest bits, so each char stays in the same group of
			// four code points and the step is its own inverse.
			result += ((char) (reversePass.charAt(pos) ^3));
		 }
		 return result;
	}

}
