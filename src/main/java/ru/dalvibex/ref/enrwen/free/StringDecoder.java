package ru.dalvibex.ref.enrwen.free;

import java.io.UnsupportedEncodingException;

// Decodes obfuscated text: XOR, shuffle in 1024-byte blocks, XOR again, then drop 24 padding bytes per block
public class StringDecoder {

	byte[] maskTable = new byte[1024]; // placeholder key
	int[] seedTable = new int[1024]; // placeholder permutation of 0..1023
	byte[] keyTable = new byte[1024]; // placeholder key

	/**
	 * Decodes in place, so the caller's array is overwritten; input shorter than 24 bytes gives a
	 * negative result size and throws.
	 */
	public String decode(byte[] text){
		// the order of the following commands is important for decoding

		int len = text.length;

		//  1. transforming XOR
		for (int i = 1;i<= len;i++){
			// Key index is i mod 1024 counted from 1, so byte 0 uses keyTable[1] and byte 1023
			// uses keyTable[0].
			int b = i;
			while (b >= 1024){
				b = b-1024;
			}
			text[i-1] =(byte)( text[i-1]^keyTable[b]);
		}

		//  2. 1024 shuffle
		int[] seed = new int[1024];

		for(int k=0; k<len; k=k+1024){		
			int left = len - k;
			if (left > 1024){
				left=1024;
			}

			//generate shuffle seed
			int a = 0;
			for (int i = 0; i<=1023; i=i+1){
				// Keeps seedTable's order but drops indexes outside a short last block.
				if (seedTable[i] < left){
					seed[a] = seedTable[i];
					a++;
				}
			}
			left--;
			

			//do shuffle
			while(left >=0){
				int i = k+left;
				byte swap = text[i];
				text[i] = text[k+seed[left]];
				text[(k+seed[left])] = swap;
				left--;
			}
		}

		
		//3. shuffle XOR
		for (int i = 1;i<= len;i++){
			int b = i;
			while (b >= 1024){
				b = b-1024;
			}
			
			text[i-1] = (byte)(text[i-1] ^ maskTable[b]);
		}
		
		//4. delete redudants, generate result binary
		byte[] result = new byte[len - (24 + 24*((len-1)/1024))];
		
		int a = 0;
		for (int i = 0;i< len;i++){
			int blockStart = (i/1024)*1024;
			int blockLength = len - blockStart;
			
			if (blockLength > 1024){
				blockLength=1024;
			}
			// Drops the last 24 bytes of every block; for example, 2048 bytes leave 2000.
			if (i < (blockStart+blockLength)-24){
				result[a]=text[i];
				a++;	
			}
			
		}

		String s = "error while decoding";
		try {
			s = new String(result,"UTF-8");
		} catch (UnsupportedEncodingException e) {
		}

		return s;
	}
}
