/*
 * Runs the two booster configuration windows end to end. Each test starts a fresh Gui with its own
 * device script, opens a device window from the main window's list and usually switches track
 * power on. It then checks which commands the window's buttons sent by reading the script's logged
 * lines. XPD lines are CV writes and XT lines are accessory commands, each followed by the
 * device's answer.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The booster windows B_4 and BiDi_B as the main window opens them, against the device stand-in.
 */
public class BoosterWindowsTest {

    /**
     * A new Gui per test gives every test its own device process, port path and main window.
     */
    private Gui gui;

    @Before
    public void setUp() throws Exception {
        gui = new Gui();
    }

    @After
    public void tearDown() throws Exception {
        gui.close();
    }

    /**
     * Opens the window by selecting the decoder by its ordinal in jDecoderList and clicking
     * jOpenDevice, then waits for frameInstanceDEVICE. It also waits for the "Status -> 0x00"
     * line, so the window's status query has reached the device before the test clicks anything.
     */
    private JFrame open(decoderList d) {
        onEdt(() -> {
            ((JComboBox<?>) field(gui.main, "jDecoderList")).setSelectedIndex(d.ordinal());
            return null;
        });
        click(field(gui.main, "jOpenDevice"));
        JFrame w = Gui.waitFor(() -> gui.main.frameInstanceDEVICE, 10000);
        gui.waitForLine("Status -> 0x00", 5000);
        return w;
    }

    /**
     * jCbStatus toggles track power; a window refuses writes while power is off, as
     * writesAreRefusedWhilePowerIsOff shows.
     */
    private void powerOn(JFrame w) {
        click(field(w, "jCbStatus"));
        gui.waitForLine("Go -> track power on", 5000);
    }

    private static void select(JFrame w, String radio) {
        onEdt(() -> {
            ((JRadioButton) field(w, radio)).setSelected(true);
            return null;
        });
    }

    /**
     * Waits for the message that ends a write, confirms it with OK and returns its text for
     * comparison with the bundle.
     */
    private static String success(long ms) {
        return answer(message(ms), JOptionPane.OK_OPTION);
    }

    @Test
    public void b4FullWriteSendsEachChosenValueAfterThePrefix() {
        JFrame b4 = open(decoderList.B_4);
        assertEquals(gui.main.getMenutext(decoderList.B_4).trim(), b4.getTitle());
        powerOn(b4);
        select(b4, "jV20");
        select(b4, "jRC_Off");
        click(field(b4, "jSchreiben"));
        // The long timeout covers a full write, which waits for an answer to every command.
        assertEquals(BUNDLE.getString("PelreLia.mbConfigWriteSuccess"), success(30000));
        // Every value is preceded by its own write of 62, so the eight lines are four pairs
        // carrying 20, 34, 45 and 52.
        assertEquals(asList("XPD 9999 7 62 -> Ok", "XPD 9999 7 20 -> Ok", "XPD 9999 7 62 -> Ok", "XPD 9999 7 34 -> Ok",
                "XPD 9999 7 62 -> Ok", "XPD 9999 7 45 -> Ok", "XPD 9999 7 62 -> Ok", "XPD 9999 7 52 -> Ok"), gui.lines("XPD"));
    }

    @Test
    public void biDiFullWriteTeachesTheShutOffAddressWhenShutOffIsOn() {
        JFrame bidi = open(decoderList.BiDi_B);
        assertEquals(gui.main.getMenutext(decoderList.BiDi_B).trim(), bidi.getTitle());
        powerOn(bidi);
        select(bidi, "jAbschaltEin71");
        click(field(bidi, "jSchreiben"));
        assertEquals(BUNDLE.getString("PelreLia.mbConfigWriteSuccess"), success(70000));
        // Each "XPD 9999 7 ..." line shrinks to its value, for example split(" ")[3] of "XPD 9999
        // 7 62 -> Ok" is "62". Every other X line shrinks to the text before " ->". One string
        // then shows the whole order, including the XT 2040 pair between values 73 and 75.
        StringBuilder values = new StringBuilder();
        for (String l : gui.lines("X")) {
            values.append(l.startsWith("XPD 9999 7 ") ? l.split(" ")[3] : l.substring(0, l.indexOf(" ->"))).append(';');
        }
        assertEquals("62;18;62;34;62;43;62;51;62;54;62;71;62;73;XT 2040 r 1;XT 2040 r 0;62;75;62;106;62;114;62;122;", values.toString());
    }

    @Test
    public void addressFieldChangesCommandsAndTitleAndTeachingSwitchesTheAccessory() {
        JFrame b4 = open(decoderList.B_4);
        powerOn(b4);
        JTextField adr = field(b4, "jAdrLok");
        // setText alone does not apply the address. The test therefore fires focusLost on every
        // listener, as leaving the field would, which updates the panel title and the address used
        // by later commands.
        setText(adr, "120");
        onEdt(() -> {
            for (FocusListener l : adr.getFocusListeners()) {
                l.focusLost(new FocusEvent(adr, FocusEvent.FOCUS_LOST));
            }
            return null;
        });
        String title = onEdt(() -> ((TitledBorder) ((JPanel) field(b4, "jPanelB4")).getBorder()).getTitle());
        assertTrue(title, title.contains("120"));

        setText(field(b4, "jAdr73"), "17");
        click(field(b4, "jWrite73"));
        gui.waitForLine("XT 17 r 0 -> Ok", 10000);
        // Teaching CV 73 with accessory 17 writes the prefix and 73 to the new address 120, then
        // switches accessory 17 "r" on and off.
        assertEquals(asList("XPD 120 7 62 -> Ok", "XPD 120 7 73 -> Ok"), gui.lines("XPD"));
        assertEquals(asList("XT 17 r 1 -> Ok", "XT 17 r 0 -> Ok"), gui.lines("XT"));

        // Waits until jButton73g is enabled, because doClick on a disabled button fires nothing.
        Gui.waitFor(() -> ((JButton) field(b4, "jButton73g")).isEnabled() ? true : null, 10000);
        click(field(b4, "jButton73g"));
        gui.waitForLine("XT 17 g 0 -> Ok", 5000);
        assertEquals(asList("XT 17 r 1 -> Ok", "XT 17 r 0 -> Ok", "XT 17 g 1 -> Ok", "XT 17 g 0 -> Ok"), gui.lines("XT"));
    }

    @Test
    public void writesAreRefusedWhilePowerIsOff() throws Exception {
        JFrame b4 = open(decoderList.B_4);
        powerOn(b4);
        // A second click on jCbStatus switches power off again.
        click(field(b4, "jCbStatus"));
        gui.waitForLine("Stop -> track power off", 5000);
        click(field(b4, "jWriteV"));
        assertEquals(BUNDLE.getString("PelreLia.mbEnablePower"), answer(message(5000), JOptionPane.OK_OPTION));
        // Gives any command that might have been sent time to reach the device before asserting
        // that no XPD line arrived.
        Thread.sleep(1000);
        assertEquals(asList(), gui.lines("XPD"));
    }

    @Test
    public void aPortThatCannotBeOpenedIsNamedInTheMessage() {
        // No device answers on this path, so opening fails; the message must name the path and the
        // window's Com field stays null.
        setText(field(gui.main, "jPort"), "/tmp/no-such-port");
        click(field(gui.main, "jOpenDevice"));
        String text = answer(message(5000), JOptionPane.OK_OPTION);
        assertTrue(text, text.contains("/tmp/no-such-port"));
        assertNull(field(Gui.waitFor(() -> gui.main.frameInstanceDEVICE, 5000), "Com"));
    }

    @Test
    public void factoryResetRunsOnlyAfterYes() throws Exception {
        JFrame b4 = open(decoderList.B_4);
        powerOn(b4);
        click(field(b4, "jButtonReset"));
        // NO must send nothing; YES sends the prefix 62 and then 8.
        answer(message(5000), JOptionPane.NO_OPTION);
        Thread.sleep(1000);
        assertEquals(asList(), gui.lines("XPD"));

        click(field(b4, "jButtonReset"));
        answer(message(5000), JOptionPane.YES_OPTION);
        gui.waitForLine("XPD 9999 7 8 -> Ok", 5000);
        assertEquals(asList("XPD 9999 7 62 -> Ok", "XPD 9999 7 8 -> Ok"), gui.lines("XPD"));
    }

    @Test
    public void biDiCalibratesAfterYesButNotDuringAWrite() {
        JFrame bidi = open(decoderList.BiDi_B);
        powerOn(bidi);
        JButton calibrate = field(bidi, "jButtonCalibrate");
        click(field(bidi, "jWriteV"));
        gui.waitForLine("XPD 9999 7 62 -> Ok", 5000);
        // Calibrate stays disabled while the jWriteV write runs and becomes usable again once
        // value 18 has been answered.
        assertFalse(onEdt(() -> calibrate.isEnabled()));
        gui.waitForLine("XPD 9999 7 18 -> Ok", 10000);
        Gui.waitFor(() -> calibrate.isEnabled() ? true : null, 10000);
        click(calibrate);
        answer(message(5000), JOptionPane.YES_OPTION);
        gui.waitForLine("XPD 9999 7 255 -> Ok", 5000);
        assertEquals(asList("XPD 9999 7 62 -> Ok", "XPD 9999 7 18 -> Ok", "XPD 9999 7 62 -> Ok", "XPD 9999 7 255 -> Ok"),
                gui.lines("XPD"));
    }

    @Test
    public void onlyOneDeviceWindowAndClosingReleasesItAndThePort() {
        JFrame b4 = open(decoderList.B_4);
        // A second click on jOpenDevice must not create another window. The empty onEdt call
        // returns only after the queued click has run, so the comparison sees its effect.
        click(field(gui.main, "jOpenDevice"));
        onEdt(() -> null);
        assertSame(b4, gui.main.frameInstanceDEVICE);
        // com is fetched before closing so its port state can still be checked once the window has
        // released it.
        TwoWaySerialComm com = field(b4, "Com");
        // Closing through jClose1 must clear frameInstanceDEVICE, close the port and set the
        // window's Com field to null.
        click(field(b4, "jClose1"));
        Gui.waitFor(() -> gui.main.frameInstanceDEVICE == null ? true : null, 5000);
        assertTrue(!com.isconnected());
        assertNull(field(b4, "Com"));
    }
}
