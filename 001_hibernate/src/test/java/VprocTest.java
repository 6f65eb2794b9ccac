/*
 * Checks that Vproc.main prints the getVproc string followed by exactly one line separator, and
 * that this string begins with the expected prefix.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class VprocTest {

	@Test
	void mainPrintsTheVersionLine() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Vproc.main(new String[0]);
		} finally {
			// Restored in finally, so a main that throws still leaves System.out usable for later
			// tests.
			System.setOut(out);
		}
		assertEquals(Vproc.getVproc() + System.lineSeparator(), printed.toString());
		assertEquals(true, printed.toString().startsWith("T0873H01^AAI_01APRIL2016_HP_NONSTOP(TM)_SQL/MX"));
	}
}
