/*
 * Tests of checked input fields. verify and readData return false on bad input and put a
 * replacement into the field, so a second check of the replaced text passes. Warner10 shows its
 * text with a delay, which the tests wait out by polling.
 */
package MelnoNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Checked input fields and blinking warning fields. */
public class FieldsTest {

	private static void waitForText(java.awt.TextField f, String text) throws InterruptedException {
		// Polls up to 40 × 50 ms = 2 s for the text, then asserts it either way.
		for (int i = 0; i < 40 && !text.equals(f.getText()); i++) Thread.sleep(50);
		assertEquals(text, f.getText());
	}

	@Test
	public void numberFieldRejectsOutOfRangeAndOffersReplacement() throws Exception {
		Warner10 warn = new Warner10("");
		NumberField n = new NumberField("12", 10, warn);
		n.warnMax(10, "10", "too large");
		n.warnStrictMin(0, "1", "must be > 0");
		// 12 exceeds the maximum 10: verify fails, the field is set to "10" and the warning reads
		// "too large".
		assertFalse(n.verify());
		assertEquals("10", n.getText());
		waitForText(warn, "too large");
		assertTrue(n.verify());
		assertEquals(10, n.doubleValue(), 0);
		n.setText("0");
		assertFalse(n.verify());
		// 0 fails the strict minimum and is replaced by "1"; text that is not a number fails as
		// well.
		assertEquals("1", n.getText());
		n.setText("abc");
		assertFalse(n.verify());
	}

	@Test
	public void inputFieldReadsNumberAndReplacesWrongInput() {
		Warner warn = new Warner("");
		InputField f = new InputField("r", warn, 2.5);
		assertTrue(f.readData());
		assertEquals(2.5, f.doubleValue(), 0);
		f.warnMax(5, 4, "r too large");
		textFieldOf(f).setText("7");
		// 7 exceeds the maximum 5 and is replaced by 4, shown as "4.0", and doubleValue returns
		// that shown 4.
		assertFalse(f.readData());
		assertEquals("4.0", f.getText());
		assertEquals(4, f.doubleValue(), 0); // the value shown
		textFieldOf(f).setText("x");
		// Text that is not a number restores 2.5, the value given at construction, not the 4 shown
		// before.
		assertFalse(f.readData());
		assertEquals("2.5", f.getText());
		assertEquals(2.5, f.doubleValue(), 0);
	}

	private static java.awt.TextField textFieldOf(InputField f) {
		// Depends on the text field being the InputField's second child; any other layout fails
		// the cast.
		return (java.awt.TextField) f.getComponent(1);
	}

	@Test
	public void warnerShowsAndClears() throws Exception {
		Warner10 warn = new Warner10("");
		warn.millis = 20;
		warn.warn("=== check", 1);
		waitForText(warn, "=== check");
		warn.clear();
		// clear empties the field at once, with no wait.
		assertEquals("", warn.getText());
	}
}
