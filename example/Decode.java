/*
 * Reads every byte of the file named by the first argument, decodes it with StringDecoder and
 * prints the text.
 */
import java.nio.file.Files;
import java.nio.file.Paths;
import ru.dalvibex.ref.enrwen.free.StringDecoder;

public class Decode {
	public static void main(String[] args) throws Exception {
		// With no argument, args[0] throws ArrayIndexOutOfBoundsException before any file is
		// opened.
		System.out.println(new StringDecoder().decode(Files.readAllBytes(Paths.get(args[0]))));
	}
}
