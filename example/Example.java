/*
 * Command-line driver that reads an operation, a text and an optional key, runs the matching
 * DolphinSecurity method and prints its result.
 */
import sec.DolphinSecurity;

public class Example {

	// java -cp "target/classes:target/dependency/*" example/Example.java OP TEXT [KEY]
	public static void main(String[] args) throws Exception {
		String op = args[0], text = args[1];
		// With no third argument, encrypt and decrypt call their keyless overloads.
		String key = args.length > 2 ? args[2] : null;
		String result;
		switch (op) {
		case "encrypt":
			result = key == null ? DolphinSecurity.encrypt(text) : DolphinSecurity.encrypt(text, key);
			break;
		case "decrypt":
			result = key == null ? DolphinSecurity.decrypt(text) : DolphinSecurity.decrypt(text, key);
			break;
		// This pair ignores any key argument.
		case "criptografar":
			result = DolphinSecurity.criptografar(text);
			break;
		case "descriptografar":
			result = DolphinSecurity.descriptografar(text);
			break;
		default:
			throw new IllegalArgumentException("OP: encrypt, decrypt, criptografar ou descriptografar");
		}
		System.out.println(result);
	}
}
