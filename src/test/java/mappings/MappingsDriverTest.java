package mappings;

import static org.junit.Assert.assertEquals;
import static testsupport.Gui.all;

import org.junit.Test;

/** The mappings driver; its status strip keeps a thread busy, so it runs on its own. */
public class MappingsDriverTest {

	@Test
	public void mappingsDriverShowsAPanelPerChannel() {
		MappingsDriver driver = new MappingsDriver("Mappings Driver");
		assertEquals(4, all(driver, ChannelSettingsComposite.class).size());
		assertEquals(4, all(driver, TimeMappingComposite.class).size());
	}
}
