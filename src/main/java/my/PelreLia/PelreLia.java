/*
 * Starts the Swing program and holds state the other windows share: the global CV table, the
 * serial timing values, the open device window and the last known track power state. Device
 * windows get their port from safelyOpenCom and give it back through safelyCloseCom. In between,
 * they use the helpers here to send commands and poll answers, timed by timer1, timer2 and
 * timerRetries. Answers arrive in zero-terminated byte buffers, which the check methods turn into
 * text and search. All messages to the user go through showMessage, which can close a dialog by
 * itself after a given number of seconds.
 */
package my.PelreLia;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Main window and start of the program. It holds the name of the serial port, offers the device
 * windows, the CV dialog and the MasterControl window, and serves them with port handling, track
 * power, input checks, answer parsing and messages.
 */
public class PelreLia extends javax.swing.JFrame {

    /**
     * 0 = quiet; higher values print more of the serial traffic.
     */
    public static int debugLevel = 0;
    /**
     * The one open device window (B_4 or BiDi_B); the device windows set and clear it.
     */
    public JFrame frameInstanceDEVICE = null;
    public int Decoder = 0;
    /**
     * The global CV table: CV[0][i] is the CV number (i = 1..1024), CV[1][i] its value.
     */
    public int[][] CV = new int[2][1025];
    /**
     * ms from a command to the first poll of its answer.
     */
    public int timer1 = 100;
    /**
     * ms between two polls.
     */
    public int timer2 = 100;
    /**
     * Extra pause in ms before each next read of a list, 0 = none.
     */
    public int timer3 = 0;
    /**
     * Empty polls before a read counts as failed.
     */
    public int timerRetries = 50;
    public boolean skipCV17 = false;
    public boolean skipCV18 = false;

    /**
     * Holds 0 or 1. The power switches set it as soon as they send; checkTrackStatus sets it from
     * the device's answer.
     */
    private int trackStatus = 0;
    /**
     * getString throws MissingResourceException for any key the bundle lacks.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("my/PelreLia/Bundle");

    /**
     * Creates new form PelreLia
     */
    public PelreLia() {
        // Gives each of CV 1..1024 its own number at its own index. Index 0 keeps CV number 0,
        // which CVEditList leaves out.
        for (int i = 1; i < CV[0].length; i++) {
            CV[0][i] = i;
        }
        initComponents();
        // The list must stay in the order of decoderList.values(), because jOpenDevice maps the
        // selected index back through that same array.
        for (decoderList d : decoderList.values()) {
            jDecoderList.addItem(getMenutext(d).trim());
        }
        setLocationRelativeTo(null);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabelPort = new javax.swing.JLabel();
        jPort = new javax.swing.JTextField();
        jLabelDevice = new javax.swing.JLabel();
        jDecoderList = new javax.swing.JComboBox<String>();
        jOpenDevice = new javax.swing.JButton();
        jReadWriteCV = new javax.swing.JButton();
        jMC = new javax.swing.JButton();

        // Closing the main window ends the program, other open windows included.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle(bundle.getString("PelreLia.title")); // NOI18N

        jLabelPort.setText(bundle.getString("PelreLia.jLabelPort.text")); // NOI18N

        jPort.setText(bundle.getString("PelreLia.jPort.text")); // NOI18N

        jLabelDevice.setText(bundle.getString("PelreLia.jLabelDevice.text")); // NOI18N

        jOpenDevice.setText(bundle.getString("PelreLia.jOpenDevice.text")); // NOI18N
        jOpenDevice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jOpenDeviceActionPerformed(evt);
            }
        });

        jReadWriteCV.setText(bundle.getString("PelreLia.jReadWriteCV.text")); // NOI18N
        jReadWriteCV.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jReadWriteCVActionPerformed(evt);
            }
        });

        jMC.setText(bundle.getString("PelreLia.jMC.text")); // NOI18N
        jMC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMCActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelPort)
                    .addComponent(jLabelDevice))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPort, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                    .addComponent(jDecoderList, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jOpenDevice, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jReadWriteCV, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jMC, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelPort)
                    .addComponent(jPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelDevice)
                    .addComponent(jDecoderList, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jOpenDevice)
                .addGap(18, 18, 18)
                .addComponent(jReadWriteCV)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jMC)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens the window of the device chosen in the list; an open device window is raised instead.
     */
    private void jOpenDeviceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jOpenDeviceActionPerformed
        switch (decoderList.values()[jDecoderList.getSelectedIndex()]) {
            case B_4:
                new B_4(this);
                break;
            case BiDi_B:
                new BiDi_B(this);
                break;
        }
    }//GEN-LAST:event_jOpenDeviceActionPerformed

    private void jReadWriteCVActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jReadWriteCVActionPerformed
        try {
            // Passes the global CV table itself, so whatever the dialog reads or edits lands in
            // this object's CV; true makes the dialog modal. Its IOException is only logged.
            new ReadWriteCV(this, true, this, CV);
        } catch (IOException ex) {
            Logger.getLogger(PelreLia.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_jReadWriteCVActionPerformed

    private void jMCActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMCActionPerformed
        new MC(this);
    }//GEN-LAST:event_jMCActionPerformed

    /**
     * The device's text in the list of the main window and the title of its window.
     */
    public String getMenutext(decoderList d) {
        // For B_4 the key is PelreLia.menutext.B_4; the constructor trims this text for the list.
        return bundle.getString("PelreLia.menutext." + d.name());
    }

    /**
     * @return 1 while track power is on, else 0, as last switched or read
     */
    public int getTrackStatus() {
        return trackStatus;
    }

    /**
     * Asks the device for its status (X 0xA2) and keeps the answer; bit 0x08 is set while track
     * power is on. The open device window shows it. A missing or closed port changes nothing.
     */
    public void checkTrackStatus(TwoWaySerialComm Com) {
        if ((Com == null) || !Com.isconnected()) {
            return;
        }
        // Stale bytes are dropped first so that an old answer is not taken for the status byte.
        flushReadBuffer(Com);
        Com.write((byte) 'X');
        Com.write((byte) 0xA2);
        byte[] status = new byte[1];
        // Polls for one byte at a time, first after timer1 and then every timer2. With the
        // defaults 100, 100 and 50, it waits at most 100 + 49 × 100 = 5000 ms before giving up
        // with no change.
        for (int i = 0; i < timerRetries; i++) {
            try {
                Thread.sleep((i == 0) ? timer1 : timer2);
            } catch (InterruptedException ex) {
                // An interrupt ends the wait and leaves trackStatus as it was.
                return;
            }
            if (Com.read(status) > 0) {
                // Only bit 0x08 counts: a status byte of 0x0C gives 1, and 0x04 gives 0.
                trackStatus = ((status[0] & 0x08) != 0) ? 1 : 0;
                if (frameInstanceDEVICE instanceof B_4) {
                    ((B_4) frameInstanceDEVICE).setStatus(trackStatus);
                } else if (frameInstanceDEVICE instanceof BiDi_B) {
                    ((BiDi_B) frameInstanceDEVICE).setStatus(trackStatus);
                }
                return;
            }
        }
    }

    /**
     * Sends Go (0x60).
     */
    public void trackPowerOn(TwoWaySerialComm Com) {
        // Com must not be null here. trackStatus changes right away, without reading an answer.
        Com.write((byte) '`');
        trackStatus = 1;
    }

    /**
     * Sends Stop (0x61).
     */
    public void trackPowerOff(TwoWaySerialComm Com) {
        // As in trackPowerOn, the state is set at once, without waiting for an answer.
        Com.write((byte) 'a');
        trackStatus = 0;
    }

    /**
     * @return Com if it is connected, else the port named in the main window, opened; null with a
     * message when it cannot be opened
     */
    public TwoWaySerialComm safelyOpenCom(Component parent, TwoWaySerialComm Com) {
        // Callers may call this before every command, since a connected port is returned without
        // any further step.
        if ((Com != null) && Com.isconnected()) {
            return Com;
        }
        // Spaces around the port name in the field are ignored.
        String portName = jPort.getText().trim();
        Com = new TwoWaySerialComm();
        if (Com.connect(portName)) {
            return Com;
        }
        showMessage(parent, MessageFormat.format(bundle.getString("PelreLia.mbPortOpenFailed"), portName), JOptionPane.ERROR_MESSAGE, 0);
        // The message has no timeout. The caller must check for null before using the port.
        return null;
    }

    /**
     * @return always null, for the caller's port variable
     */
    public TwoWaySerialComm safelyCloseCom(Component parent, TwoWaySerialComm Com) {
        if (Com != null) {
            Com.disconnect();
        }
        // Callers write Com = safelyCloseCom(this, Com), so their variable is cleared even when
        // Com was already null.
        return null;
    }

    /**
     * Reads and drops whatever is waiting.
     */
    public void flushReadBuffer(TwoWaySerialComm Com) {
        byte[] b = new byte[256];
        // Reads in 256-byte chunks until read returns 0 or less; nothing read is kept.
        while (Com.read(b) > 0) {
        }
    }

    /**
     * Switches accessory address adr to green or red, output on or off.
     */
    public void setSwitch(TwoWaySerialComm Com, int adr, boolean green, boolean on) {
        if (Com == null) {
            return;
        }
        // For example, adr 12, green and on sends "XT 12 g 1" followed by a carriage return. No
        // answer is read.
        Com.write("XT " + adr + " " + (green ? "g" : "r") + " " + (on ? "1" : "0") + "\r");
    }

    /**
     * @return the field's number when it is a whole number in min..max; else def, which is written
     * back into the field, after the message when showMessage is true
     */
    public int checkTextField(Component parent, JTextField field, int min, int max, int def, boolean showMessage) {
        String s = field.getText().trim();
        // For example, " 42 " with 1..100 returns 42, while "x" or "101" return def.
        if (checkNumRange(s, min, max)) {
            return Integer.parseInt(s);
        }
        if (showMessage) {
            mbValueNaN(parent, min, max, true);
        }
        // def is written back even when no message is shown, so the field always shows the number
        // returned.
        field.setText("" + def);
        return def;
    }

    public static boolean checkNumRange(String s, int min, int max) {
        try {
            // Trims first. Text that is not a whole number, or that is too big for an int such as
            // 99999999999, gives false instead of an exception.
            return checkNumRange(Integer.parseInt(s.trim()), min, max);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean checkNumRange(int n, int min, int max) {
        // Both bounds are included, so 0 and 255 pass for 0..255.
        return (n >= min) && (n <= max);
    }

    /**
     * The answer in a zero-terminated buffer as text.
     */
    private static String answer(byte[] bArray) {
        int n = 0;
        // Stops at the first zero byte or at the end of the buffer, so {'O', 'k', 0, 'x'} gives
        // "Ok".
        while ((n < bArray.length) && (bArray[n] != 0)) {
            n++;
        }
        // ISO-8859-1 maps each byte to exactly one character, so any byte turns into text without
        // a decoding error.
        return new String(bArray, 0, n, StandardCharsets.ISO_8859_1);
    }

    /**
     * @return true when the answer holds the prompt ']' that ends every answer
     */
    public static boolean checkReadComplete(byte[] bArray) {
        return answer(bArray).indexOf(']') >= 0;
    }

    public static boolean checkAnswerOK(byte[] bArray) {
        // Case matters here: "OK" does not match. The no-ack check below lowercases first, so it
        // ignores case.
        return answer(bArray).contains("Ok");
    }

    public static boolean checkAnswerNoAck(byte[] bArray) {
        return answer(bArray).toLowerCase().contains("no ack");
    }

    /**
     * @return the number after "Value" in an Ok answer to XPTRD, else -1
     */
    public static int checkPTRDAnswer(byte[] bArray) {
        // \\s* lets the digits follow "Value" with or without spaces; a text holding "Value 17"
        // and "Ok" gives 17.
        Matcher m = Pattern.compile("Value\\s*(\\d+)").matcher(answer(bArray));
        if (!checkAnswerOK(bArray) || !m.find()) {
            return -1;
        }
        try {
            // Only digits are matched, so the number is never negative; a number too long for an
            // int gives -1.
            return Integer.parseInt(m.group(1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static void dumpbArray(byte[] bArray) {
        System.out.println("bArray[" + answer(bArray) + "]");
    }

    /**
     * Shows a message; with seconds above 0 it closes by itself after that time.
     */
    private void showMessage(Component parent, String text, int messageType, int seconds) {
        final JDialog dialog = new JOptionPane(text, messageType).createDialog(parent, bundle.getString("PelreLia.title"));
        // The timer fires once, on the event thread, and closes the dialog. With seconds 0 it is
        // created but never started.
        javax.swing.Timer closer = new javax.swing.Timer(seconds * 1000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
        closer.setRepeats(false);
        if (seconds > 0) {
            closer.start();
        }
        // The dialog from createDialog is modal, so this call blocks until the user or the timer
        // closes it.
        dialog.setVisible(true);
        // Stopping covers a dialog the user closed before the timer ran out. dispose then releases
        // the dialog whichever way it was closed.
        closer.stop();
        dialog.dispose();
    }

    public void mbConfigReadSuccess(Component parent, int seconds) {
        showMessage(parent, bundle.getString("PelreLia.mbConfigReadSuccess"), JOptionPane.INFORMATION_MESSAGE, seconds);
    }

    public void mbConfigWriteSuccess(Component parent, int seconds) {
        showMessage(parent, bundle.getString("PelreLia.mbConfigWriteSuccess"), JOptionPane.INFORMATION_MESSAGE, seconds);
    }

    public void mbRWCancelled(Component parent, int seconds) {
        showMessage(parent, bundle.getString("PelreLia.mbRWCancelled"), JOptionPane.WARNING_MESSAGE, seconds);
    }

    public void mbTimeout(Component parent) {
        showMessage(parent, bundle.getString("PelreLia.mbTimeout"), JOptionPane.ERROR_MESSAGE, 0);
    }

    /**
     * The decoder did not acknowledge.
     */
    public void mbTimeout(Component parent, int seconds) {
        showMessage(parent, bundle.getString("PelreLia.mbTimeoutNoAck"), JOptionPane.ERROR_MESSAGE, seconds);
    }

    public void mbDeviceReadProblem(Component parent) {
        showMessage(parent, bundle.getString("PelreLia.mbDeviceReadProblem"), JOptionPane.ERROR_MESSAGE, 0);
    }

    public void mbEnablePower(Component parent) {
        showMessage(parent, bundle.getString("PelreLia.mbEnablePower"), JOptionPane.WARNING_MESSAGE, 0);
    }

    /**
     * @param defaultSet true when the entry has been replaced by its default value
     */
    public void mbValueNaN(Component parent, int min, int max, boolean defaultSet) {
        // min and max go in as strings, so a plain {0} in the text shows them without number
        // formatting: 10239 stays 10239 rather than 10,239.
        String text = MessageFormat.format(bundle.getString("PelreLia.mbValueNaN"), "" + min, "" + max);
        if (defaultSet) {
            text += " " + bundle.getString("PelreLia.mbValueNaN.default");
        }
        showMessage(parent, text, JOptionPane.WARNING_MESSAGE, 0);
    }

    /**
     * Asks the question under key over the device window.
     */
    private int yesNo(String key) {
        // Returns JOptionPane.YES_OPTION, NO_OPTION, or CLOSED_OPTION when the box is closed. With
        // no device window open, the question appears over a default frame.
        return JOptionPane.showConfirmDialog(frameInstanceDEVICE, bundle.getString(key), bundle.getString("PelreLia.title"), JOptionPane.YES_NO_OPTION);
    }

    public int yesNoResetFactoryDefault() {
        return yesNo("PelreLia.yesNoResetFactoryDefault");
    }

    public int yesNoCalibrateBiDiBooster() {
        return yesNo("PelreLia.yesNoCalibrateBiDiBooster");
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // The window is built on the event thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new PelreLia().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox<String> jDecoderList;
    private javax.swing.JLabel jLabelDevice;
    private javax.swing.JLabel jLabelPort;
    private javax.swing.JButton jMC;
    private javax.swing.JButton jOpenDevice;
    private javax.swing.JTextField jPort;
    private javax.swing.JButton jReadWriteCV;
    // End of variables declaration//GEN-END:variables
}
