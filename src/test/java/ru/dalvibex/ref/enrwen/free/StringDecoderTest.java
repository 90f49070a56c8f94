package ru.dalvibex.ref.enrwen.free;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class StringDecoderTest {

	// Encodes for the all-zero placeholder tables: each block is 1000 text bytes and 24 padding bytes,
	// with its last byte moved to the front, which the decoder's shuffle moves back to the end.
	static byte[] encode(String text) {
		byte[] plain = text.getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int k = 0; k < plain.length; k += 1000) {
			out.write('#');
			out.write(plain, k, Math.min(1000, plain.length - k));
			for (int p = 0; p < 23; p++) {
				out.write('#');
			}
		}
		return out.toByteArray();
	}

	@Test
	public void decodesSeveralBlocksOfUtf8Text() {
		StringBuilder text = new StringBuilder("Grüße, ");
		for (int i = 0; i < 250; i++) {
			text.append("line ").append(i).append('\n');
		}
		byte[] encoded = encode(text.toString());
		assertEquals(3, (encoded.length + 1023) / 1024);
		assertEquals(text.toString(), new StringDecoder().decode(encoded));
	}

	@Test(expected = NegativeArraySizeException.class)
	public void inputShorterThanPaddingThrows() {
		new StringDecoder().decode(new byte[23]);
	}
}
