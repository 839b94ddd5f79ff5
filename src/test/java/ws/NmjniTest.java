/*
 * Checks the Nmjni text normalizer in two ways: through its main, which reads lines from standard
 * input, and through direct calls on an instance built from the test config. The param is a bit
 * flag that picks which transforms run.
 */
package ws;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class NmjniTest {
    static final String MIXED = "ＡＢＣ１２３ 國語 HeLLo";

    /** finalize forgets the conf that all instances share: let dropped ones run it first. */
    @Before
    public void finalizeDropped() {
        System.gc();
        System.runFinalization();
    }

    @Test
    public void mainNormalizesEachLine() throws Exception {
        // Each input line is echoed with param 124, then its normalized form, which lowercases,
        // narrows full-width characters and converts 國語 to 国语.
        String out = Console.run(MIXED + "\n國語\n", () -> Nmjni.main(new String[0]));
        assertEquals("[Nmjni] input: " + MIXED + ", param: 124\n[Nmjni] output: abc123 国语 hello\n"
                + "[Nmjni] input: 國語, param: 124\n[Nmjni] output: 国语\n", out);
    }

    @Test
    public void flagsChooseTransforms() {
        Nmjni nm = new Nmjni();
        assertTrue(nm.initialize("../dist/conf/norm.conf.test"));
        // Flag 8 alone only lowercases, and full-width letters too: ＡＢＣ becomes ａｂｃ and stays full
        // width.
        assertEquals("ａｂｃ１２３ 國語 hello", nm.doNormalize(MIXED, 8));
        assertEquals(MIXED, nm.doNormalize(MIXED, 0));
        // Once finalized, the instance returns null instead of text, so finalize must come after
        // all normalizing calls.
        nm.finalize();
        assertNull(nm.doNormalize(MIXED, 124));
        assertFalse(nm.initialize("missing.conf"));
    }
}
