/*
 * Checks number formatting, keyword-driven parameter reading and the whitespace-separated stream
 * reader against fixed inputs. Each test builds its reader on an in-memory byte stream.
 */
package BMIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StreamTokenizer;

import org.junit.Test;

/** Number formatting, keyword/parameter readers and the stream reader. */
public class ReadersTest {

	@Test
	public void formatterFixedExponentialAndGeneral() {
		Formatter fm = new Formatter();
		assertEquals("-3.14", fm.fFormat(-3.14159, 2));
		// Rounding can carry over: 0.0499 to three decimals gives 0.050.
		assertEquals("0.050", fm.fFormat(0.0499, 3));
		// 9.996 rounds to 10.00, so the exponent becomes +01, and a positive number gets a leading
		// space where a minus sign would go.
		assertEquals(" 1.00E+01", fm.eFormat(9.996, 2));
		assertEquals("-2.500E-05", fm.eFormat(-2.5e-5, 3));
		// gFormat picks exponential form for 0.005 and fixed form for 12.5. A given width pads on
		// the left, and a width too small gives stars.
		assertEquals(" 5.000E-03", fm.gFormat(0.005, 3));
		assertEquals("12.50", fm.gFormat(12.5, 2));
		assertEquals("     12.50", fm.gFormat(12.5, 2, 10));
		assertEquals("***", fm.gFormat(12.5, 2, 3));
	}

	@Test
	public void parameterReaderKeywordsStringsAndDataSets() throws IOException {
		// The input holds a comment line, a quoted string with a space, an exponent, a braced list
		// and a word with no registered key.
		String text = "# comment\nname = \"Water drop\"  radius = 1.5e-3\nlist = {1, 2.5, -3}\nunknown";
		ParameterReader in = new ParameterReader(new ByteArrayInputStream(text.getBytes()));
		in.addKey("name", 1001);
		in.addKey("radius", 1002);
		in.addKey("list", 1003);
		assertEquals(1001, in.nextToken());
		assertEquals("Water drop", in.readString());
		assertEquals(1002, in.nextToken());
		assertEquals(1.5e-3, in.readDouble(), 0);
		assertEquals(1003, in.nextToken());
		// For the list, the '=' comes back as its own token before readDataSet reads the braces.
		assertEquals('=', in.nextToken());
		in.readDataSet();
		assertArrayEquals(new double[] { 1, 2.5, -3 }, in.getData(), 0);
		assertEquals(InputScanner.TT_UNKNOWN, in.nextToken());
		assertEquals(StreamTokenizer.TT_EOF, in.nextToken());
	}

	@Test
	public void streamReaderDoublesAndStrings() throws IOException {
		StreamReader in = new StreamReader(new ByteArrayInputStream("  1.5\tabc\r\n-2e3 7".getBytes()));
		assertEquals(1.5, in.readDouble(), 0);
		assertEquals("abc", in.readString());
		// Tab and CRLF both count as separators between items.
		assertEquals(-2000, in.readDouble(), 0);
		assertEquals(7, in.readInt());
		try {
			in.readDouble();
			throw new AssertionError("read past the end");
		} catch (IOException e) {
		}
	}

	@Test
	public void streamReaderFindsAMatchThatStartsInsideAPartialOne() throws IOException {
		// In xaab, the a that breaks the first partial match must be reused as the start of ab.
		assertEquals(2.5, new StreamReader(new ByteArrayInputStream("xaab 2.5".getBytes())).readDoubleAfter("ab"), 0);
		StreamReader in = new StreamReader(new ByteArrayInputStream("aaab!".getBytes()));
		assertTrue(in.find("aab"));
		assertEquals('!', in.getc());
		in = new StreamReader(new ByteArrayInputStream("size: nn=5 more".getBytes()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.setOutputStream(out);
		assertTrue(in.copyUntil("n="));
		// The match n= starts at the second n, so the first n is copied out along with the text
		// before it.
		assertEquals("size: n", out.toString());
		in = new StreamReader(new ByteArrayInputStream(" aab ab.".getBytes())); // "ab" in "aab" is no word
		in.setString("ab");
		assertTrue(in.findWord());
		assertEquals('.', in.getc());
	}
}
