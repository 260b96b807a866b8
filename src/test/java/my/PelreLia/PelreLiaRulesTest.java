/*
 * Unit checks of PelreLia's static helpers that need no device: range checks on text and numbers,
 * checkTextField's fallback to a default, and the parsing of command-station answers. Each answer
 * is fed in as a 1025-byte buffer shaped like a read from the port, with the text at the start and
 * zeros after it.
 */
package my.PelreLia;

import static my.PelreLia.Gui.answer;
import static my.PelreLia.Gui.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The input checks and the answer parsing that the windows rest on.
 */
public class PelreLiaRulesTest {

    /**
     * An answer as it lands in ReadWriteCV's buffer: the bytes read, then zeros.
     */
    private static byte[] answerBuffer(String s) {
        // The zeros after the text are what a buffer holds beyond the last byte read.
        byte[] b = new byte[1025];
        byte[] a = s.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(a, 0, b, 0, a.length);
        return b;
    }

    @Test
    public void checkNumRangeTakesWholeNumbersWithinBothBoundsOnly() {
        assertTrue(PelreLia.checkNumRange("1", 1, 1024));
        // Surrounding spaces are accepted. Decimals, letters, empty text and numbers too large for
        // an int are rejected.
        assertTrue(PelreLia.checkNumRange(" 1024 ", 1, 1024));
        assertFalse(PelreLia.checkNumRange("0", 1, 1024));
        assertFalse(PelreLia.checkNumRange("1025", 1, 1024));
        assertFalse(PelreLia.checkNumRange("", 1, 1024));
        assertFalse(PelreLia.checkNumRange("3.5", 1, 1024));
        assertFalse(PelreLia.checkNumRange("abc", 1, 1024));
        assertFalse(PelreLia.checkNumRange("99999999999", 1, 1024));
        assertTrue(PelreLia.checkNumRange(255, 0, 255));
        assertFalse(PelreLia.checkNumRange(-1, 0, 255));
    }

    @Test
    public void checkTextFieldFallsBackToTheDefaultAndWritesItBack() throws Exception {
        PelreLia p = Gui.onEdt(() -> new PelreLia());
        JTextField field = new JTextField(" 17 ");
        // A valid value is returned without rewriting the field, so its spaces stay.
        assertEquals(17, (int) Gui.onEdt(() -> p.checkTextField(null, field, 1, 2040, 2040, false)));
        assertEquals(" 17 ", field.getText());

        field.setText("2041");
        // Out of range with the message flag false: the default 2040 is returned and written into
        // the field.
        assertEquals(2040, (int) Gui.onEdt(() -> p.checkTextField(null, field, 1, 2040, 2040, false)));
        assertEquals("2040", field.getText());

        field.setText("abc");
        int[] result = new int[1];
        // Started with invokeLater because the message it shows is modal and would block onEdt;
        // this thread answers the dialog instead.
        SwingUtilities.invokeLater(() -> result[0] = p.checkTextField(null, field, 1, 10239, 9999, true));
        String text = answer(message(5000), JOptionPane.OK_OPTION);
        assertTrue(text, text.startsWith("Bitte eine ganze Zahl von 1 bis 10239"));
        assertTrue(text, text.endsWith(Gui.BUNDLE.getString("PelreLia.mbValueNaN.default")));
        // Returns only after the queued checkTextField call has finished, so result[0] is set.
        Gui.onEdt(() -> null);
        assertEquals(9999, result[0]);
        assertEquals("9999", field.getText());
        Gui.onEdt(() -> {
            p.dispose();
            return null;
        });
    }

    @Test
    public void answerIsCompleteOnlyWithItsPrompt() {
        // An answer counts as complete only once the trailing "\r]" has arrived.
        assertTrue(PelreLia.checkReadComplete(answerBuffer("Ok, Value 3\r]")));
        assertFalse(PelreLia.checkReadComplete(answerBuffer("Ok, Val")));
        assertFalse(PelreLia.checkReadComplete(answerBuffer("")));
    }

    @Test
    public void okAndNoAckAreTold() {
        assertTrue(PelreLia.checkAnswerOK(answerBuffer("Ok\r]")));
        assertFalse(PelreLia.checkAnswerOK(answerBuffer("No ack\r]")));
        assertFalse(PelreLia.checkAnswerOK(answerBuffer("Error\r]")));
        assertTrue(PelreLia.checkAnswerNoAck(answerBuffer("No ack\r]")));
        // "No ack" is matched regardless of case.
        assertTrue(PelreLia.checkAnswerNoAck(answerBuffer("NO ACK\r]")));
        assertFalse(PelreLia.checkAnswerNoAck(answerBuffer("Ok\r]")));
    }

    @Test
    public void valueIsTakenFromAnOkAnswerOnly() {
        assertEquals(62, PelreLia.checkPTRDAnswer(answerBuffer("Ok, Value 62\r]")));
        assertEquals(0, PelreLia.checkPTRDAnswer(answerBuffer("Ok, Value 0\r]")));
        assertEquals(-1, PelreLia.checkPTRDAnswer(answerBuffer("No ack\r]")));
        assertEquals(-1, PelreLia.checkPTRDAnswer(answerBuffer("Ok\r]")));
        // A value is taken only from an Ok answer and only if it fits an int; every other answer
        // gives -1.
        assertEquals(-1, PelreLia.checkPTRDAnswer(answerBuffer("Value 5 Error\r]")));
        assertEquals(-1, PelreLia.checkPTRDAnswer(answerBuffer("Ok, Value 99999999999\r]")));
        byte[] stale = answerBuffer("Ok, Value 7\r]");
        // A zero at the first byte counts as no answer, even though older text follows it.
        stale[0] = 0;
        assertEquals(-1, PelreLia.checkPTRDAnswer(stale));
    }
}
