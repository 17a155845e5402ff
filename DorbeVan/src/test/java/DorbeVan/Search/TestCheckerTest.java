package DorbeVan.Search;

import static org.junit.Assert.*;

import DorbeVan.Log.log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** TestChecker's main: the runaway Evil1 times out as false, then Add passes on the new slave. */
public class TestCheckerTest {

  @Test public void timeoutCountsFalseAndTheNextCheckRuns() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    System.setOut(new PrintStream(b, true));
    // The finally restores the output stream and turns logging off even when main throws.
    try { TestChecker.main(new String[0]); } finally { System.setOut(out); log.off(); }
    // Without DOTALL, ".*" stays within one line, so each "check:1" line must come right after its
    // "check:0" line.
    Matcher m = Pattern.compile("check:0: DorbeVan.Search.Evil1\n.*check:1: false\n.*runTime=(\\d+)\n"
        + ".*check:0: DorbeVan.Search.Add\n.*check:1: true\n").matcher(b.toString());
    assertTrue(b.toString(), m.find());
    // A run time of at least TIMEOUT shows that Evil1 was stopped by the timeout rather than by
    // returning.
    assertTrue(Long.parseLong(m.group(1)) >= Checker.TIMEOUT);
  }

  /** A request with a null object is checked (false) like any other, without the timeout. */
  @Test(timeout = 10000) public void nullObjectChecksFalse() {
    assertFalse(new Checker(1).check(new Add(), null));
  }
}
