/*
 * Checks the MasterControl window opened from the main window. Its help dialog is kept as a single
 * instance in frameInstanceHelpMC. The function-icon editor FunktionsIcons shows a table built
 * from mc.FuncIcons and writes edits back into that array. Each test starts a fresh Gui, clicks
 * jMC and waits for the MC window. showing counts the visible windows of a class to prove that a
 * second click opened nothing new.
 */
package my.PelreLia;

import static my.PelreLia.Gui.click;
import static my.PelreLia.Gui.field;
import static my.PelreLia.Gui.onEdt;
import static my.PelreLia.Gui.setText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The MasterControl window as the main window opens it: help dialogs and the function-icon editor.
 */
public class MCTest {

    private Gui gui;
    private MC mc;

    @Before
    public void setUp() throws Exception {
        gui = new Gui();
        click(field(gui.main, "jMC"));
        mc = Gui.window(MC.class);
    }

    @After
    public void tearDown() throws Exception {
        gui.close();
    }

    private static int showing(Class<?> type) {
        return onEdt(() -> {
            int n = 0;
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    n++;
                }
            }
            return n;
        });
    }

    @Test
    public void helpDialogOpensOnceAndAgainAfterClosing() {
        click(field(mc, "jHelpMC"));
        // frameInstanceHelpMC is set first; window then waits until the dialog is actually
        // showing.
        JDialog first = Gui.waitFor(() -> mc.frameInstanceHelpMC, 5000);
        Gui.window(HelpInfoMC.class);
        assertEquals("mControl", first.getTitle());
        click(field(mc, "jHelpMC"));
        // Returns once the queued second click has run.
        onEdt(() -> null);
        assertSame(first, mc.frameInstanceHelpMC);
        assertEquals(1, showing(HelpInfoMC.class));

        click(field(first, "helpMCclose"));
        // Closing through helpMCclose must clear the field, so the next click builds a new dialog
        // rather than reusing the first.
        Gui.waitFor(() -> mc.frameInstanceHelpMC == null ? true : null, 5000);
        click(field(mc, "jHelpMC"));
        JDialog second = Gui.waitFor(() -> mc.frameInstanceHelpMC, 5000);
        assertNotSame(first, second);
        assertTrue(onEdt(() -> second.isShowing()));
    }

    private FunktionsIcons openEditor() {
        click(field(mc, "jFunktionsIcons"));
        FunktionsIcons fi = Gui.window(FunktionsIcons.class);
        // A value in row 0, column 1 shows that the editor has filled its table.
        Gui.waitFor(() -> ((JTable) field(fi, "jIconTable")).getValueAt(0, 1), 5000);
        return fi;
    }

    @Test
    public void iconEditShowsAgainWhenReopened() {
        setText(field(mc, "jDecName"), "V200");
        FunktionsIcons fi = openEditor();
        JTable table = field(fi, "jIconTable");
        onEdt(() -> {
            // Picking entry 1 of jIconNames while row 4, column 2 is being edited puts "3" into
            // column 1 of that row.
            table.editCellAt(4, 2);
            ((JComboBox<?>) field(fi, "jIconNames")).setSelectedIndex(1);
            return null;
        });
        assertEquals("3", onEdt(() -> table.getValueAt(4, 1)));
        click(field(mc, "jFunktionsIcons"));
        onEdt(() -> null);
        assertEquals(1, showing(FunktionsIcons.class));

        click(field(fi, "jButton1"));
        // bFunktionsIconsIsActiv turns false once jButton1 has closed the editor, so the reopen
        // below builds a new one.
        Gui.waitFor(() -> mc.bFunktionsIconsIsActiv ? null : true, 5000);
        FunktionsIcons again = openEditor();
        JTable reopened = field(again, "jIconTable");
        assertEquals("3", onEdt(() -> reopened.getValueAt(4, 1)));
        assertEquals("Stirnbeleuchtung", onEdt(() -> reopened.getValueAt(4, 2)));
        // Row 5 was never given an icon and shows "---".
        assertEquals("---", onEdt(() -> reopened.getValueAt(5, 1)));
    }

    @Test
    public void iconLinesWithoutPairsOrWithABadPairAreReadAndTakeEdits() {
        // In each pair the row comes first: "1,5" puts 5 in row 1 and "2,4" puts 4 in row 2. The
        // pair "x,7" does not stop the later pair from being read.
        mc.FuncIcons = new String[] {"3", "3 1,5 x,7 2,4", "8"};
        FunktionsIcons fi = openEditor();
        JTable table = field(fi, "jIconTable");
        assertEquals("5", onEdt(() -> table.getValueAt(1, 1)));
        assertEquals("4", onEdt(() -> table.getValueAt(2, 1)));
        onEdt(() -> {
            table.editCellAt(6, 2);
            ((JComboBox<?>) field(fi, "jIconNames")).setSelectedIndex(1);
            return null;
        });
        // A row edit for a name with no line yet adds FuncIcons[3], holding the new pair 6,3 after
        // the leading "3".
        assertEquals("3 6,3", mc.FuncIcons[3]);
    }

    @Test
    public void typedIconNumberStaysAndARowWithoutIconKeepsNone() {
        FunktionsIcons fi = openEditor();
        JTable table = field(fi, "jIconTable");
        onEdt(() -> {
            table.editCellAt(4, 2);
            ((JComboBox<?>) field(fi, "jIconNames")).setSelectedIndex(1);
            table.editCellAt(5, 2);
            // Ending the edit of row 5 without choosing a name must leave that row without an
            // icon.
            table.getCellEditor().stopCellEditing();
            table.editCellAt(6, 1);
            ((JTextField) table.getEditorComponent()).setText("7");
            table.getCellEditor().stopCellEditing();
            return null;
        });
        assertEquals("---", onEdt(() -> table.getValueAt(5, 1)));
        assertEquals("7", onEdt(() -> table.getValueAt(6, 1)));
        // The stored line holds 4,3 and row 5 as 5,0, but no pair for the typed 7 in row 6.
        assertEquals("3 4,3 5,0", mc.FuncIcons[1]);
    }
}
