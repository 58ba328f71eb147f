package context;

import static org.junit.Assert.assertEquals;
import static testsupport.Gui.all;

import org.junit.Test;

/** The context driver; its status strip keeps a thread busy, so it runs on its own. */
public class ContextDriverTest {

	@Test
	public void contextDriverShowsTheGraphsContexts() {
		ContextDriver driver = new ContextDriver("Context Driver");
		assertEquals(1, all(driver, TimeContextComposite.class).size());
	}
}
