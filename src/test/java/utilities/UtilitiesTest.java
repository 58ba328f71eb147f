package utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The resource loading and number parsing that the splash, the About box and the player use. */
public class UtilitiesTest {

	@Test
	public void aResourceReadsAsItsOwnBytesAndAFormulaThatDoesNotCompileAsNothing() throws Exception {
		String page = "Sonification Sandbox resources/helpset/index.html";
		byte[] expected = Files.readAllBytes(new File("src/main/resources/" + page).toPath());
		assertArrayEquals(expected, ResourceLoader.loadResourceToByteArray(page));

		assertNull(NumberParameter.stringToJeksExpression("1+*2"));
	}
}
