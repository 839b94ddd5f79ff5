package ws;

import static org.junit.Assert.*;

import org.junit.Test;

public class WsjniTest {
    static final String TIANANMEN = "我爱北京天安门";

    @Test
    public void mainPrintsResultArrayAndTags() throws Exception {
        String out = Console.run(TIANANMEN + "\nHello 123\n", () -> Wsjni.main(new String[0]));
        // For each line, main prints the joined result, each word on its own line, and then the
        // array form with its count.
        assertTrue(out.contains("Wsjni:result:我\u001e爱\u001e北京\u001e天安门\n我\n爱\n北京\n天安门\n"
                + "Wsjni:ws_segment_arr:\nWsjni:num:4\n我\n爱\n北京\n天安门\n"));
        // Tag rows print as row index, column index, value: column 0 holds the token and column 1
        // its tag.
        assertTrue(out.contains("Wsjni:wdtag num:2\n0 0 Hello\n0 1 letter\n1 0 123\n1 1 number\n"));
    }

    @Test
    public void levelsAndOption() {
        Wsjni ws = new Wsjni();
        assertEquals(0, ws.ws_init("../dist/conf/AliTokenizer.conf.test"));
        String chars = "我\u001e爱\u001e北\u001e京\u001e天\u001e安\u001e门";
        assertEquals("我\u001e爱\u001e北京\u001e天安门", ws.ws_segment(TIANANMEN));
        // Level 1 splits down to single characters, which matches what ws_segment4QP returns.
        assertEquals(chars, ws.ws_segment(TIANANMEN, 1));
        assertEquals(chars, ws.ws_segment4QP(TIANANMEN));
        // The space between the words comes back as a row of its own, tagged other, which gives
        // three rows.
        String[][] rows = (String[][]) ws.ws_segment_WdTag("Hello 123", 0, 1);
        assertArrayEquals(new String[] {" ", "other"}, rows[1]);
        assertEquals(3, rows.length);
        ws.ws_destroy();
    }

    @Test
    public void initFailsOnMissingFile() {
        // ws_init signals success with 0, so any other value means the config failed to load.
        assertNotEquals(0, new Wsjni().ws_init("missing.conf"));
    }
}
