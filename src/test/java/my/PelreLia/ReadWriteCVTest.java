/*
 * Drives the CV read/write dialog end to end. setUp lowers the main window's timer1 and timer2,
 * opens ReadWriteCV and waits for its timer. Each test then types into fields, clicks buttons and
 * compares what the device script logged. The dialog starts in POM mode, where writes go out as
 * XPD. programmingTrack switches it to XPTWD writes, and reads appear as XPTRD.
 */
package my.PelreLia;

import static java.util.Arrays.asList;
import static my.PelreLia.Gui.BUNDLE;
import static my.PelreLia.Gui.answer;
import static my.PelreLia.Gui.click;
import static my.PelreLia.Gui.field;
import static my.PelreLia.Gui.message;
import static my.PelreLia.Gui.onEdt;
import static my.PelreLia.Gui.setText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The CV dialog as the main window opens it, against the device stand-in's programming-track
 * decoder (CV1 = 3, CV7 = 1, CV8 = 62, CV29 = 14, CV7 and CV8 read-only).
 */
public class ReadWriteCVTest {

    private Gui gui;
    private ReadWriteCV rw;

    @Before
    public void setUp() throws Exception {
        gui = new Gui();
        gui.main.timer1 = 5;
        gui.main.timer2 = 5;
        click(field(gui.main, "jReadWriteCV"));
        rw = Gui.window(ReadWriteCV.class);
        Gui.waitFor(() -> field(rw, "timer"), 5000);
    }

    @After
    public void tearDown() throws Exception {
        gui.close();
    }

    private String text(String name) {
        return onEdt(() -> ((JTextField) field(rw, name)).getText());
    }

    private void waitIdle() {
        // Idle means jCVLesen is enabled again; 60 s leaves room for a whole list.
        Gui.waitFor(() -> ((JButton) field(rw, "jCVLesen")).isEnabled() ? true : null, 60000);
    }

    /**
     * Unticks the POM box and closes the warning it shows.
     */
    private void programmingTrack() {
        click(field(rw, "jPOM"));
        // Unticking POM shows a MsgBox with the bundle text ReadWriteCV.POM_3, which is then
        // disposed directly.
        MsgBox box = Gui.window(MsgBox.class);
        assertEquals(BUNDLE.getString("ReadWriteCV.POM_3"), onEdt(() -> box.jLabel2.getText()));
        onEdt(() -> {
            box.dispose();
            return null;
        });
    }

    @Test
    public void readsOneCV() {
        setText(field(rw, "jCVnr"), "8");
        click(field(rw, "jCVLesen"));
        gui.waitForLine("XPTRD 8 -> Ok, Value 62", 5000);
        waitIdle();
        assertEquals("62", text("jCVwert"));
        // A read also stores the value in the main window's table, at CV[1][8].
        assertEquals(62, gui.main.CV[1][8]);
    }

    @Test
    public void writesOneCVOnTheMainAndTheProgrammingTrack() throws Exception {
        setText(field(rw, "jCVnr"), "5");
        setText(field(rw, "jCVwert"), "77");
        click(field(rw, "jCVSchreiben"));
        gui.waitForLine("XPD 3 5 77 -> Ok", 5000);
        waitIdle();

        programmingTrack();
        click(field(rw, "jCVSchreiben"));
        gui.waitForLine("XPTWD 5 77 -> Ok", 5000);
        waitIdle();

        setText(field(rw, "jCVwert"), "300");
        click(field(rw, "jCVSchreiben"));
        // 300 lies outside 0..255, so only a message appears.
        assertTrue(answer(message(5000), JOptionPane.OK_OPTION).startsWith("Bitte eine ganze Zahl von 0 bis 255"));

        setText(field(rw, "jCVnr"), "7");
        setText(field(rw, "jCVwert"), "5");
        click(field(rw, "jCVSchreiben"));
        // CV7 is read-only on the programming track, so the device answers "No ack" and the dialog
        // shows the no-ack message.
        assertEquals(BUNDLE.getString("PelreLia.mbTimeoutNoAck"), answer(message(5000), JOptionPane.OK_OPTION));
        assertEquals(asList("XPTWD 5 77 -> Ok", "XPTWD 7 5 -> No ack"), gui.lines("XPTWD"));
    }

    @Test
    public void readsTheListAndCancelStopsIt() throws Exception {
        click(field(rw, "jCVListeLesen"));
        assertEquals(BUNDLE.getString("PelreLia.mbConfigReadSuccess"), answer(message(120000), JOptionPane.OK_OPTION));
        // A full list read sends one XPTRD per CV, 1024 in all.
        assertEquals(1024, gui.lines("XPTRD").size());
        assertEquals(3, gui.main.CV[1][1]);
        assertEquals(62, gui.main.CV[1][8]);
        assertEquals(14, gui.main.CV[1][29]);

        click(field(rw, "jCVListeLesen"));
        // The second read is cancelled once about 26 of its commands have been logged (1050 -
        // 1024). After going idle, no further XPTRD may arrive within 500 ms, and the total stays
        // below two full lists (2048).
        Gui.waitFor(() -> gui.lines("XPTRD").size() > 1050 ? true : null, 30000);
        click(field(rw, "jAbbrechen"));
        waitIdle();
        int sent = gui.lines("XPTRD").size();
        Thread.sleep(500);
        assertEquals(sent, gui.lines("XPTRD").size());
        assertTrue(sent < 2048);
    }

    /**
     * Opens the list editor, makes the edits in its table and closes it.
     */
    private void editList(Consumer<JTable> edits) {
        click(field(rw, "jCV_ListeBearbeiten"));
        CVEditList edit = Gui.window(CVEditList.class);
        onEdt(() -> {
            edits.accept(field(edit, "jCVTable"));
            edit.dispose();
            return null;
        });
    }

    @Test
    public void listWriteSendsWhatWasEditedInTheList() {
        editList(t -> {
            assertEquals(1024, t.getRowCount());
            // Row is CV minus 1 (row 0 is CV1, row 2 is CV3). Column 1 is the value and column 2
            // the write flag, so clearing row 3 drops CV4.
            t.setValueAt(3, 0, 1);
            t.setValueAt(42, 2, 1);
            t.setValueAt(false, 3, 2);
        });
        programmingTrack();
        click(field(rw, "jCVListeSchreiben"));
        assertEquals(BUNDLE.getString("PelreLia.mbConfigWriteSuccess"), answer(message(120000), JOptionPane.OK_OPTION));
        List<String> written = gui.lines("XPTWD");
        // 1021 lines is 1024 minus CV4 and the absent CV7 and CV8.
        assertEquals(1021, written.size());
        assertEquals(asList("XPTWD 1 3 -> Ok", "XPTWD 2 0 -> Ok", "XPTWD 3 42 -> Ok", "XPTWD 5 0 -> Ok", "XPTWD 6 0 -> Ok", "XPTWD 9 0 -> Ok"),
                written.subList(0, 6));
    }

    @Test
    public void listWriteSendsOnlyFlaggedEntriesAndEndsAfterTheLastOnBothTracks() {
        editList(t -> {
            for (int row = 0; row < t.getRowCount(); row++) {
                // Flags only rows 1, 6 and 9, that is CV2, CV7 and CV10; CV7 is never sent, so
                // each track gets just CV2 and CV10.
                t.setValueAt(row == 1 || row == 6 || row == 9, row, 2);
            }
        });
        click(field(rw, "jCVListeSchreiben"));
        assertEquals(BUNDLE.getString("PelreLia.mbConfigWriteSuccess"), answer(message(10000), JOptionPane.OK_OPTION));
        // No programmingTrack call yet, so this write goes out in POM mode as XPD.
        assertEquals(asList("XPD 3 2 0 -> Ok", "XPD 3 10 0 -> Ok"), gui.lines("XPD"));

        programmingTrack();
        click(field(rw, "jCVListeSchreiben"));
        assertEquals(BUNDLE.getString("PelreLia.mbConfigWriteSuccess"), answer(message(10000), JOptionPane.OK_OPTION));
        assertEquals(asList("XPTWD 2 0 -> Ok", "XPTWD 10 0 -> Ok"), gui.lines("XPTWD"));
    }

    @Test
    public void pomListWriteClearsRailComInCV29First() {
        setText(field(rw, "jCVnr"), "29");
        click(field(rw, "jCVLesen"));
        gui.waitForLine("XPTRD 29 -> Ok, Value 14", 5000);
        waitIdle();
        click(field(rw, "jCVListeSchreiben"));
        assertEquals(BUNDLE.getString("PelreLia.mbConfigWriteSuccess"), answer(message(120000), JOptionPane.OK_OPTION));
        List<String> written = gui.lines("XPD");
        // The write switched track power on by itself, since no powerOn came first.
        assertEquals("Go -> track power on", gui.lines("Go").get(0));
        // 6 is the CV29 value 14 with its bit of value 8 cleared, and it is written before CV1.
        assertEquals(asList("XPD 3 29 6 -> Ok", "XPD 3 1 0 -> Ok"), written.subList(0, 2));
        // One extra CV29 write plus 1022 list entries; the CV29 value 14 that was read is written
        // again later in the list.
        assertEquals(1 + 1022, written.size());
        assertTrue(written.contains("XPD 3 29 14 -> Ok"));
        assertFalse(written.contains("XPD 3 7 0 -> Ok"));
    }
}
