/*
 * Lets the user read or write single decoder CVs, and read or write a whole CV list, over a serial
 * link in either programming mode or POM mode. Opening the window opens the port, marks which CV
 * numbers may be written and builds a repeating Swing timer. Each button sends a first command,
 * sets one mode flag and starts the timer. Each tick collects answer bytes into bArray until the
 * answer is complete. The block for the active mode then judges the answer and either sends the
 * next command and restarts the timer or ends the run through stopIOAction. Row 0 of the shared CV
 * array holds CV numbers and row 1 holds their values.
 */
package my.PelreLia;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Dialog that reads and writes decoder CVs over a TwoWaySerialComm with text commands: "XPTRD cv"
 * reads, "XPTWD cv value" writes in programming mode and "XPD address cv value" writes in POM
 * mode. The work runs as a state machine on a Swing timer. Exactly one of bLeseCV, bSchreibeCV,
 * bListeLesen or bListeSchreiben picks the handler. bWaitAnswerInProgress means the answer to the
 * last command is still being collected.
 */
public class ReadWriteCV extends javax.swing.JDialog {

    /**
     * Decoder address put into every XPD write, for single CVs as well as for list entries.
     */
    public int DecAdr = 3;
    public int CV[][] = null;           // pointer to global array
    /**
     * Collects the raw answer to the current command. Every append in the timer tick writes a 0
     * after the last byte, and resetbArray clears only the used prefix, so every byte from
     * bytesRead on is 0. The collected bytes plus that terminator have to fit in the 1025 bytes.
     */
    byte[] bArray = new byte[1025];     // maximum possible size
    public int bytesRead = 0;           // actual bytes read, if zero check for retries
    public int Decoder = 0;
    /**
     * Indexed by CV number minus one, so CV 29 sits at index 28. It is built in formWindowOpened
     * and handed by reference to CVEditList.
     */
    private byte[] CV_To_Edit = null;   // flag array for storing active CVs
    private TwoWaySerialComm Com = null;
    /**
     * Set only by the cancel button. The end of a list read clears it, and so does startIOAction.
     */
    private boolean bAbbruch = false;   // used to cancel all processing in progress
    /**
     * Shared scratch index: the list read keeps the list length here, and the POM list write keeps
     * the position of CV 29.
     */
    private int n = 0;                  // iteration counter local e.g. for loops
    /**
     * Position in CV[0], not a CV number. During a list read it stays on the entry being asked.
     * During a list write it points one past the entry last sent. stopIOAction rewinds it to 0.
     */
    private int currCV = 0;             // current CV for sending
    /**
     * Empty polls left for the current answer. startIOAction reloads it from
     * PelreLia.timerRetries, and so does each new command in a list run. When it reaches 0 the run
     * ends.
     */
    private int retries;                // retries until timeout of reading was called
    /**
     * Reset to 0 after a good read or when an entry is given up.
     */
    private int nTimeOut = 0;           // counts failed reads of the current CV while reading the list
    private boolean bLeseCV = false;    // used in combination with bArray to read answer
    private boolean bSchreibeCV = false;// used in combination with bArray to write answer
    private boolean bListeLesen = false;    // used for reading the complete list of CV
    private boolean bListeSchreiben = false;// used for writing the complete list of CV
    /**
     * While this is false, a tick skips the port and goes straight to the mode block with whatever
     * bArray holds. That is how a list write passes over entries that send nothing.
     */
    private boolean bWaitAnswerInProgress = false;
    /**
     * Null until formWindowOpened creates it. Its delays set how often the port is polled.
     */
    private javax.swing.Timer timer = null;
    private PelreLia PelreLia;
    /**
     * CV number of the pending read. During a list read, 0 means that no entry is left and ends
     * the run.
     */
    private int cvAnfrage;              // used for processing answer
    /**
     * CV number of the pending write. 0 means nothing was sent, and -1 is the state before any
     * write was set up.
     */
    private int cvSchreiben;            // used for processing answer
    /**
     * Holds the value last read or the value being written.
     */
    private int cvWert;                 // used for processing answer
    private ResourceBundle bundle;
    private javax.swing.JButton jAbbrechen;
    private javax.swing.JButton jCVLesen;
    public javax.swing.JButton jCVListeLesen;
    public javax.swing.JButton jCVListeSchreiben;
    private javax.swing.JButton jCVSchreiben;
    public javax.swing.JButton jCV_ListeBearbeiten;
    public javax.swing.JButton jCV_ListeDrucken;
    private javax.swing.JTextField jCVnr;
    private javax.swing.JTextField jCVwert;
    private javax.swing.JButton jClose;
    private javax.swing.JCheckBox jControlUnitOn;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JCheckBox jPOM;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JProgressBar jProgressBar1;

/**
     * Creates new form ReadWriteCV
     */
    public ReadWriteCV(java.awt.Frame parent, boolean modal, PelreLia nPelreLia, int[][] cv) throws IOException {
        super(parent, modal);

        // The array is not copied, so values read here land in the caller's array.
        CV = cv;               // pointer to global array
        bytesRead = 0;              // actual bytes read, if zero check for retries
        Decoder = 0;
        CV_To_Edit = null;   // flag array for storing active CVs
        Com = null;
        bAbbruch = false;
        n = 0;
        currCV = 0;
        nTimeOut = 0;
        bLeseCV = false;
        bSchreibeCV = false;
        bListeLesen = false;
        bListeSchreiben = false;
        bWaitAnswerInProgress = false;
        timer = null;
        PelreLia = nPelreLia;
        // -1 in all three marks that no read or write has been set up yet.
        cvAnfrage = -1;
        cvSchreiben = -1;
        cvWert = -1;

        // Without PelreLia the dialog is disposed before its components exist. None of the handlers
        // may run then.
        if (PelreLia == null) {
            this.dispose();
        } else {
            this.Decoder = PelreLia.Decoder;
            // Builds the widgets and installs the window listeners that open the port and create
            // the timer once the dialog is shown.
            initComponents();
            this.pack();
            // This field bundle supplies the handlers' message texts and the wait string.
            // initComponents uses its own local copy.
            bundle = ResourceBundle.getBundle("my.PelreLia/Bundle");
            this.setLocationRelativeTo(parent);
            // For a modal dialog this call returns only after the dialog has closed, so the whole
            // session runs inside the constructor call.
            this.setVisible(true);
        }
    }

    /**
     * Puts the dialog into its busy state and starts polling. Callers send the first command and
     * set the mode flag and timer delays before calling, because the first tick comes one initial
     * delay later and acts on those settings.
     */
    private void startIOAction() {
        bAbbruch = false;
        // Cancel is the only button left active during a run.
        jAbbrechen.setEnabled(true);
        jCVnr.setEnabled(false);
        jCVwert.setEnabled(false);
        jCV_ListeBearbeiten.setEnabled(false);
        jCV_ListeDrucken.setEnabled(false);
        jCVListeLesen.setEnabled(false);
        jCVListeSchreiben.setEnabled(false);
        jCVLesen.setEnabled(false);
        jCVSchreiben.setEnabled(false);
        jPOM.setEnabled(false);
        jControlUnitOn.setEnabled(false);
        jProgressBar1.setValue(0);
        jProgressBar1.setString(null);
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Every action starts with the full retry count from PelreLia.
        retries = PelreLia.timerRetries;
        jProgressBar1.setString(null);

        // start waits the initial delay the caller set, normally PelreLia.timer1, before the first
        // poll.
        timer.start();

    }

    /**
     * Ends any run: it stops polling, clears all four mode flags and the wait flag, restores the
     * controls and rewinds currCV. Clearing the mode flags makes the later blocks of the same
     * timer tick do nothing. Resetting currCV is what lets the POM list write begin its walk at
     * the first entry.
     */
    private void stopIOAction() {
        // timer is null until formWindowOpened has created it, and this method is also reached
        // from formWindowClosed.
        if (timer != null) {
            timer.stop();
        }
        bLeseCV = false;
        bSchreibeCV = false;
        bListeLesen = false;
        bListeSchreiben = false;
        bWaitAnswerInProgress = false;

        jAbbrechen.setEnabled(false);
        jCVnr.setEnabled(true);
        jCVwert.setEnabled(true);
        jCV_ListeBearbeiten.setEnabled(true);
        jCV_ListeDrucken.setEnabled(true);
        jCVListeLesen.setEnabled(true);
        jCVListeSchreiben.setEnabled(true);
        jCVLesen.setEnabled(true);
        jCVSchreiben.setEnabled(true);
        jPOM.setEnabled(true);
        jControlUnitOn.setEnabled(true);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jProgressBar1.setString(null);
        currCV = 0;

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jCVListeLesen = new javax.swing.JButton();
        jProgressBar1 = new javax.swing.JProgressBar();
        jControlUnitOn = new javax.swing.JCheckBox();
        jAbbrechen = new javax.swing.JButton();
        jPOM = new javax.swing.JCheckBox();
        jCVnr = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jCVwert = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jCVSchreiben = new javax.swing.JButton();
        jCVLesen = new javax.swing.JButton();
        jCV_ListeBearbeiten = new javax.swing.JButton();
        jCV_ListeDrucken = new javax.swing.JButton();
        jClose = new javax.swing.JButton();
        jCVListeSchreiben = new javax.swing.JButton();

        // Closing the window disposes it, which fires windowClosed and so runs formWindowClosed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
            public void windowOpened(java.awt.event.WindowEvent evt) {
                // The port is opened and the timer built here, after the dialog becomes visible.
                formWindowOpened(evt);
            }
        });

        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("my/PelreLia/Bundle"); // NOI18N
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("ReadWriteCV.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 14))); // NOI18N

        jCVListeLesen.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jCVListeLesen.setText(bundle.getString("ReadWriteCV.jCVListeLesen.text")); // NOI18N
        jCVListeLesen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCVListeLesenActionPerformed(evt);
            }
        });

        jProgressBar1.setStringPainted(true);

        jControlUnitOn.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jControlUnitOn.setText(bundle.getString("ReadWriteCV.jControlUnitOn.text")); // NOI18N
        jControlUnitOn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jControlUnitOnActionPerformed(evt);
            }
        });

        jAbbrechen.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jAbbrechen.setText(bundle.getString("ReadWriteCV.jAbbrechen.text")); // NOI18N
        // Cancel stays disabled until startIOAction enables it.
        jAbbrechen.setEnabled(false);
        jAbbrechen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jAbbrechenActionPerformed(evt);
            }
        });

        jPOM.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // POM is preselected, so writes go out as XPD to DecAdr unless the user clears the box.
        jPOM.setSelected(true);
        jPOM.setText(bundle.getString("ReadWriteCV.jPOM.text")); // NOI18N
        jPOM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jPOMActionPerformed(evt);
            }
        });

        jCVnr.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jCVnr.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jCVnr.setText(bundle.getString("ReadWriteCV.jCVnr.text")); // NOI18N

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel1.setText(bundle.getString("ReadWriteCV.jLabel1.text")); // NOI18N

        jCVwert.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jCVwert.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        jCVwert.setText(bundle.getString("ReadWriteCV.jCVwert.text")); // NOI18N

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel2.setText(bundle.getString("ReadWriteCV.jLabel2.text")); // NOI18N

        jCVSchreiben.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jCVSchreiben.setText(bundle.getString("ReadWriteCV.jCVSchreiben.text")); // NOI18N
        jCVSchreiben.setMaximumSize(new java.awt.Dimension(125, 25));
        jCVSchreiben.setMinimumSize(new java.awt.Dimension(125, 25));
        jCVSchreiben.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCVSchreibenActionPerformed(evt);
            }
        });

        jCVLesen.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jCVLesen.setText(bundle.getString("ReadWriteCV.jCVLesen.text")); // NOI18N
        jCVLesen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCVLesenActionPerformed(evt);
            }
        });

        jCV_ListeBearbeiten.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jCV_ListeBearbeiten.setText(bundle.getString("ReadWriteCV.jCV_ListeBearbeiten.text")); // NOI18N
        jCV_ListeBearbeiten.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCV_ListeBearbeitenActionPerformed(evt);
            }
        });

        jCV_ListeDrucken.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jCV_ListeDrucken.setText(bundle.getString("ReadWriteCV.jCV_ListeDrucken.text")); // NOI18N
        jCV_ListeDrucken.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCV_ListeDruckenActionPerformed(evt);
            }
        });

        jClose.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jClose.setText(bundle.getString("ReadWriteCV.jClose.text")); // NOI18N
        jClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCloseActionPerformed(evt);
            }
        });

        jCVListeSchreiben.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jCVListeSchreiben.setText(bundle.getString("ReadWriteCV.jCVListeSchreiben.text")); // NOI18N
        jCVListeSchreiben.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCVListeSchreibenActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jProgressBar1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jCVnr, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jCVwert, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jCVSchreiben, javax.swing.GroupLayout.PREFERRED_SIZE, 126, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jCVLesen, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jCV_ListeDrucken, javax.swing.GroupLayout.PREFERRED_SIZE, 172, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jClose, javax.swing.GroupLayout.PREFERRED_SIZE, 172, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jCV_ListeBearbeiten, javax.swing.GroupLayout.PREFERRED_SIZE, 172, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jCVListeLesen, javax.swing.GroupLayout.PREFERRED_SIZE, 172, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jControlUnitOn)
                                .addGap(38, 38, 38)
                                .addComponent(jPOM))
                            .addComponent(jAbbrechen, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 172, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jCVListeSchreiben, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 172, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jProgressBar1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jControlUnitOn)
                    .addComponent(jPOM))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jCVnr, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(jCVwert, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCVLesen)
                    .addComponent(jCVSchreiben, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jCVListeLesen)
                    .addComponent(jCV_ListeBearbeiten))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jCVListeSchreiben)
                .addGap(18, 18, 18)
                .addComponent(jAbbrechen)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jCV_ListeDrucken)
                    .addComponent(jClose))
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Starts a list read. It marks all values as unknown, sends the read for the first entry with
     * a positive CV number and leaves the remaining entries to the timer's bListeLesen block.
     */
    private void jCVListeLesenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCVListeLesenActionPerformed
        // CV[0] holds the CV numbers, CV[1] the current CV values
        if (Com == null) {
            return;
        }
        PelreLia.flushReadBuffer(Com);
        // n holds the list length for the loop below and for the progress maximum.
        n = CV[0].length;
        System.out.println("389 jLesenSchreibenActionPerformed: bLesen CV[1][0.." + n + "] auf 0");
        // -1 marks every value as not yet read. Any value actually read is in 0..255, so the two
        // can be told apart.
        for (int i = 0; i < n; i++) {
            CV[1][i] = -1;
        }
        currCV = 0;
        // Entries with a CV number of 0 or below are passed over. For example, CV[0] = {0, 0, 29,
        // 1} starts at currCV 2 and sends XPTRD 29.
        while ((currCV < n) && (CV[0][currCV] <= 0)) {
            currCV++;
        }
        cvAnfrage = CV[0][currCV];
        String s = "XPTRD " + cvAnfrage + "\r";
        System.out.println("408 jLesenSchreibenActionPerformed: CV=" + currCV + " Com.isconnected[" + (Com.isconnected() ? 1 : 0) + "]");
        if (PelreLia.debugLevel > 2) System.out.println("410 written \"XPTRD "+ cvAnfrage + "\"" );
        System.out.print("W  " + s);
        // The first poll waits timer1 ms, and later polls follow every timer2 ms.
        timer.setInitialDelay(PelreLia.timer1);
        timer.setDelay(PelreLia.timer2);
        timer.setRepeats(true);
        Com.write(s);
        // Set right after the write, so the first tick collects the answer instead of judging an
        // empty buffer.
        bWaitAnswerInProgress = true;

        // The bar counts positions in CV[0], so its maximum is the last index.
        jProgressBar1.setMaximum(n - 1);
        jProgressBar1.setValue(0);

        bListeLesen = true;
        // Clears the previous answer before the timer starts collecting this one.
        resetbArray();
        startIOAction();
    }//GEN-LAST:event_jCVListeLesenActionPerformed

    /**
     * Sends one of two single-byte commands, chosen by the new checkbox state. The POM list write
     * sends the same byte as the checked state and ticks this box.
     */
    private void jControlUnitOnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jControlUnitOnActionPerformed
        if (jControlUnitOn.isSelected()) {
            Com.write((byte) '`');
        } else {
            Com.write((byte) 'a');
        }
    }//GEN-LAST:event_jControlUnitOnActionPerformed

    /**
     * stopIOAction ends the run at once. bAbbruch then stays set until startIOAction or the end of
     * a list read clears it.
     */
    private void jAbbrechenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jAbbrechenActionPerformed
        stopIOAction();
        bAbbruch = true;
    }//GEN-LAST:event_jAbbrechenActionPerformed

    /**
     * Only shows a modal warning whose texts depend on the new state. The checkbox change is kept
     * and applies to the next write.
     */
    private void jPOMActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jPOMActionPerformed
        MsgBox msgB = new MsgBox((Frame) this.getParent(), true, this);
        if (jPOM.isSelected()) {
            msgB.jLabel1.setText(bundle.getString("ACHTUNG"));
            msgB.jLabel2.setText(bundle.getString("ReadWriteCV.POM_1"));
            msgB.jLabel3.setText(bundle.getString("ReadWriteCV.POM_2"));
        } else {
            msgB.jLabel1.setText(bundle.getString("ACHTUNG"));
            msgB.jLabel2.setText(bundle.getString("ReadWriteCV.POM_3"));
            msgB.jLabel3.setText(bundle.getString("ReadWriteCV.POM_4"));
        }
        msgB.setLocationRelativeTo(this);
        msgB.setVisible(true);
    }//GEN-LAST:event_jPOMActionPerformed

    /**
     * Writes one CV. It takes the CV number (1..1024) and the value (0..255) from the fields,
     * sends XPD in POM mode or XPTWD otherwise, and leaves the bSchreibeCV block to judge the
     * answer.
     */
    private void jCVSchreibenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCVSchreibenActionPerformed
        if (Com == null) {
            return;
        }

        String s;
        PelreLia.flushReadBuffer(Com);

        cvSchreiben = PelreLia.checkTextField(this, jCVnr, 1, 1024, 0, false);
        // The value is checked first, so a bad entry stops here with a message and focus on the
        // field before anything is sent.
        if (!PelreLia.checkNumRange(jCVwert.getText(), 0, 255)) {
            PelreLia.mbValueNaN(this, 0, 255, false);
            jCVwert.grabFocus();
            return;
        } else {
            cvWert = PelreLia.checkTextField(this, jCVwert, 0, 255, 0, false);
        }
        if (jPOM.isSelected()) {
            // Without a positive CV number nothing is sent in POM mode, but the run still starts.
            // bWaitAnswerInProgress then stays false, so the first tick judges the cleared buffer
            // at once.
            if (cvSchreiben > 0) {
                s = "XPD " + DecAdr + " " + cvSchreiben + " " + cvWert + "\r";
                System.out.println("497 jCVSchreibenActionPerformed POM : XPD " + DecAdr + " " + cvSchreiben + " " + cvWert);
                Com.write(s);
                bWaitAnswerInProgress = true;
            }
        } else {
            s = "XPTWD " + " " + cvSchreiben + " " + cvWert + "\r";
            System.out.println("505 jCVSchreibenActionPerformed not POM : XPTWD " + cvSchreiben + " " + cvWert);
            Com.write(s);
            bWaitAnswerInProgress = true;
        }

        // Set on both branches, so the timer's bSchreibeCV block evaluates whatever answer
        // arrives.
        bSchreibeCV = true;
        timer.setInitialDelay(PelreLia.timer1);
        timer.setDelay(PelreLia.timer2);
        timer.setRepeats(true);

        resetbArray();
        startIOAction();

    }//GEN-LAST:event_jCVSchreibenActionPerformed

    /**
     * Reads one CV. It sends XPTRD for the number in the field and lets the bLeseCV block put the
     * answer into the value field.
     */
    private void jCVLesenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCVLesenActionPerformed
        if (Com == null) {
            return;
        }
        PelreLia.flushReadBuffer(Com);
        // Accepts CV numbers 1..1024. Anything else is replaced by 8, in the field as well.
        cvAnfrage = PelreLia.checkTextField(this, jCVnr, 1, 1024, 8, false);
        System.out.print("525 jCVLesenActionPerformed cvAnfrage[" + cvAnfrage + "]");
        String s = "XPTRD " + cvAnfrage + "\r";
        Com.write(s);
        bWaitAnswerInProgress = true;
        bLeseCV = true;

        timer.setInitialDelay(PelreLia.timer1);
        timer.setDelay(PelreLia.timer2);
        timer.setRepeats(true);
        resetbArray();
        startIOAction();
    }//GEN-LAST:event_jCVLesenActionPerformed

    /**
     * Opens the list editor on the shared CV and CV_To_Edit arrays. The two list buttons differ
     * only in the last flag passed: false here and true for jCV_ListeDrucken.
     */
    private void jCV_ListeBearbeitenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCV_ListeBearbeitenActionPerformed

        new CVEditList(this, true, PelreLia, CV, CV_To_Edit, false);
    }//GEN-LAST:event_jCV_ListeBearbeitenActionPerformed

    private void jCV_ListeDruckenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCV_ListeDruckenActionPerformed

        new CVEditList(this, true, PelreLia, CV, CV_To_Edit, true);
    }//GEN-LAST:event_jCV_ListeDruckenActionPerformed

    /**
     * Closes the port, ends any run and disposes the dialog. Disposing fires formWindowClosed,
     * which closes again using whatever Com now holds.
     */
    private void jCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCloseActionPerformed
        Com = PelreLia.safelyCloseCom(this, Com);

        stopIOAction();
        dispose();
    }//GEN-LAST:event_jCloseActionPerformed

    /**
     * Runs once the dialog is shown. It opens the port, builds CV_To_Edit from the CV list and
     * creates the polling timer. If the open fails or CV is null, the dialog is disposed and no
     * timer is created.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        Com = PelreLia.safelyOpenCom(this, Com);
        if (Com == null) {
            this.dispose();
            return;
        }
        if (PelreLia.debugLevel >= 1) System.out.println("inside formWindowOpened Com.connected=" + Com.isconnected());

        int len = 0;

        // Every flag starts at 0, so only CV numbers present in CV[0] can become writable.
        CV_To_Edit = new byte[1025];
        for (int i = 0; i < 1025; i++) {
            CV_To_Edit[i] = 0;
        }

        if (CV == null) {
            System.out.println("inside formWindowOpened CV ist null !!");
            dispose();
            return;
        } else {
            len = CV[1].length;
            // CV numbers 7 and 8 are never flagged, and neither is any number of 0 or below. For
            // example, CV[0] = {1, 7, 29} flags indexes 0 and 28.
            for (int i = 0; i < len; i++) {
                if ((CV[0][i] != 7) && (CV[0][i] != 8) && (CV[0][i] > 0)) {
                    CV_To_Edit[CV[0][i] - 1] = 1;
                    if (PelreLia.debugLevel >= 1) System.out.println("CV_To_Edit[" + (CV[0][i] - 1) + "]=1 val=[" + CV[1][i] + "]");
                }
            }

        }

        // Timer tick: it checks for a cancel first, then collects answer bytes while a command is
        // pending, then runs the block for the active mode. A tick that finds the answer
        // incomplete, or the port empty, returns before any mode block runs.
        ActionListener ioListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                int i = 0;
                String s = "-1";
                byte[] newBytes = null;

                // A pending cancel ends the run and shows the cancel message before anything is
                // read.
                if (bAbbruch) {
                    System.out.println("Abbruch durch Benutzer");
                    stopIOAction();

                    PelreLia.mbRWCancelled(ReadWriteCV.this, 5);
                    return;
                }

                if (bWaitAnswerInProgress) {
                    // Takes up to 200 new bytes per tick from the port and appends them after
                    // those already collected.
                    newBytes = new byte[200];
                    i = Com.read(newBytes);
                    if ( i > 0 ) {
                        System.arraycopy(newBytes, 0, bArray, bytesRead, i); 
                        if (PelreLia.debugLevel > 0) System.out.println("628 MERGE PRE bytesRead=" + bytesRead + " newBytes=" + i + " res=" + (bytesRead + i));
                        bytesRead += i;
                        // Keeps the buffer zero-terminated so the answer checks can see where it
                        // ends.
                        bArray[bytesRead] = 0;
                        if (PelreLia.debugLevel > 2) {
                            System.out.println("633 aktueller Stand: bytesRead=" + bytesRead);
                            PelreLia.dumpbArray(bArray);
                        }
                    }

                    // Each empty read costs one retry, and retries are refilled only when a new
                    // command goes out. With timerRetries 5 the bar shows the wait text with 4, 3,
                    // 2 and 1, and the fifth empty read ends the run with the read-problem
                    // message. A negative count skips this branch and goes on to the completeness
                    // check with the buffer unchanged.
                    if (i == 0) {
                        System.out.print("->" + retries+ " ");
                        retries--;
                        if (retries == 0) {
                            jProgressBar1.setString(null);
                            System.out.println(" -> retries ende" + " bytesRead=" + bytesRead);
                            stopIOAction();

                            PelreLia.mbDeviceReadProblem(ReadWriteCV.this);
                            return;
                        } else {
                            jProgressBar1.setString(bundle.getString("ReadWriteCV.Warte") + retries);
                        }
                        return;
                    } else {
                        bArray[bytesRead] = 0;
                    }

                    // An incomplete answer waits for the next tick. Only a complete one clears the
                    // wait flag and reaches the mode blocks.
                    if (PelreLia.checkReadComplete(bArray) == false) {
                        return;
                    } else {
                        bWaitAnswerInProgress = false;
                    }
                }

                // Single read: a value in 0..255 from checkPTRDAnswer is stored and shown. Any
                // other result puts ??? in the value field and restores the asked CV number in the
                // number field.
                if (bLeseCV) {
                    cvWert = PelreLia.checkPTRDAnswer(bArray);
                    if (PelreLia.debugLevel >= 2) System.out.println("674 checkPTRDAnswer liefert cvWert=" + cvWert);
                    if (PelreLia.checkNumRange(cvWert, 0, 255)) {
                        CV[1][cvAnfrage] = cvWert;
                        jCVwert.setText("" + cvWert);
                        System.out.println("682 bLesen CV[" + cvAnfrage + "]=" + cvWert);
                    } else {
                        jCVnr.setText("" + cvAnfrage);
                        jCVwert.setText("???");
                    }
                    bLeseCV = false;
                    stopIOAction();

                } // bLeseCV

                // Single write: the answer is only reported. An answer that is not OK shows one of
                // two timeout messages, the variant with 3 when checkAnswerNoAck matches. The run
                // ends either way and nothing is retried.
                if (bSchreibeCV) {
                    if (PelreLia.checkAnswerOK(bArray)) {
                        System.out.println("Answer for writing CV" + cvSchreiben + " was OK");
                    } else {
                        System.out.println("Answer for writing CV" + cvSchreiben + " was NOT OK");
                        PelreLia.dumpbArray(bArray);
                        if (PelreLia.checkAnswerNoAck(bArray)) {
                            PelreLia.mbTimeout(ReadWriteCV.this, 3);
                        } else {
                            PelreLia.mbTimeout(ReadWriteCV.this);
                        }
                    }
                    bSchreibeCV = false;
                    stopIOAction();

                } // bSchreibeCV

                // List read, entered once per complete answer. The value for cvAnfrage is stored
                // or the entry is retried, then the next entry is requested and the timer
                // restarted for it.
                if (bListeLesen) {
                    if (PelreLia.debugLevel >= 2) System.out.println("713 bListeLesen: CV=" + currCV + " Com.isconnected[" + Com.isconnected() + "] retries[" + retries + "] bAbbruch[" + bAbbruch + "] tINIT=" + timer.getInitialDelay() + " tIntervall=" + timer.getDelay());
                    // When cvAnfrage is 0 the list is finished, so only the end check below runs.
                    if ((cvAnfrage > 0) && (bAbbruch == false)) {
                        cvWert = PelreLia.checkPTRDAnswer(bArray);
                        if (PelreLia.debugLevel >= 2) System.out.println("718 checkPTRDAnswer liefert cvWert=" + cvWert);

                        if (PelreLia.checkNumRange(cvWert, 0, 255)) {
                            CV[1][cvAnfrage] = cvWert;
                            jCVnr.setText("" + cvAnfrage);
                            jCVwert.setText("" + cvWert);
                            System.out.println("726 bLesen CV[" + cvAnfrage + "]=" + cvWert);
                            nTimeOut = 0;
                        } else {
                            // Each entry is asked at most five times. Failures at nTimeOut 0 to 3
                            // ask it again, and the fifth failure, at nTimeOut 4, gives it up and
                            // moves on.
                            if (nTimeOut > 3) {
                                // give up on this one
                                jCVnr.setText("" + CV[0][currCV]);
                                jCVwert.setText("-1");
                                System.out.println("733 bLesen TIMEOUT cv[" + cvAnfrage + "]" + "= ??? -1 cvWert[" + cvWert + "]" );
                                CV[1][currCV] = 0;
                                nTimeOut = 0;
                            } else {
                                // after a failed reading we want to retry it
                                currCV--;
                                // Stepping back here cancels the currCV++ below, so the same
                                // position is asked again.
                                nTimeOut++;
                                System.out.println("739 bLesen wiederholen nTimeOut[" + nTimeOut + "]" );
                            }
                        }
                        // Moves on to the next entry. Entries with CV number 0 are passed over,
                        // and so are the skipCV17 and skipCV18 cases when PelreLia sets those flags.
                        // The scan stops one entry before the end. That last entry is then taken
                        // as it is, and a 0 there gives cvAnfrage 0, which ends the run.
                        currCV++;

                        // check if next CV is valid
                        while (currCV < CV[0].length-1) {
                            // Positions 17 and 18 are compared as indexes into CV[0], not as CV
                            // numbers.
                            if (CV[0][currCV] == 0) {
                                currCV++;
                            } else if ((PelreLia.skipCV17) && (currCV == 17)) {
                                currCV++;
                            } else if ((PelreLia.skipCV18) && (currCV == 18)) {
                                currCV++;
                            } else {
                                break;
                            }
                        }

                        // currCV reaches the length when the entry just handled was the last one.
                        // cvAnfrage 0 then ends the run.
                        if (currCV < CV[0].length) {
                            jProgressBar1.setValue(currCV);
                            cvAnfrage = CV[0][currCV];
                        } else {
                            cvAnfrage = 0;
                        }
                        if (cvAnfrage != 0) {
                            // timer3 adds a pause before each further request. Thread.sleep holds
                            // the Swing event thread, so the dialog neither repaints nor reacts
                            // during the pause.
                            if (PelreLia.timer3 > 0) {
                                System.out.println("766 Extra Pause timer3 = "+ PelreLia.timer3);
                                try {
                                    Thread.sleep(PelreLia.timer3);
                                } catch (InterruptedException ex) {
                                    Logger.getLogger(PelreLia.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }
                            s = "XPTRD " + cvAnfrage + "\r";
                            if (PelreLia.debugLevel > 2) System.out.println("776 written \"XPTRD "+ cvAnfrage + "\"" );
                            System.out.print("W  " + s);
                            Com.write(s);
                            bWaitAnswerInProgress = true;

                            jProgressBar1.setString(null);
                            // Each new request gets the full retry count and an empty buffer.
                            // restart makes the next poll wait the initial delay again.
                            retries = PelreLia.timerRetries;
                            resetbArray();
                            timer.restart();

                        } else {
                            System.out.println("786 END OF CV LIST");
                        }

                    }

                    // Ends the run after the last entry or on cancel. The success message appears
                    // only when the run was not cancelled.
                    if ((cvAnfrage == 0) || (bAbbruch == true)) {
                        System.out.println("791 bLesen LAST ACTION");
                        stopIOAction();
                        if (bAbbruch == false) {
                            PelreLia.mbConfigReadSuccess(ReadWriteCV.this, 5);
                        }
                        bAbbruch = false;
                    }

                } // bListeLesen

                // List write, entered once per complete answer, or on the very next tick when
                // nothing was sent. Each pass checks the last write, finds the next flagged entry
                // from currCV on, sends it and leaves currCV one past it.
                if (bListeSchreiben) {
                    if (PelreLia.debugLevel >= 1) System.out.println("803 bListeSchreiben: CV=" + currCV + " Com.isconnected[" + Com.isconnected() + "] retries[" + retries + "] bAbbruch[" + bAbbruch + "]");
                    if ((cvSchreiben >= 0) && (bAbbruch == false)) {
                        // Only an OK answer moves the list write forward. Any other answer stops
                        // the whole list at the current entry. cvSchreiben 0 means nothing was
                        // sent, so there is no answer to wait for.
                        if ((cvSchreiben == 0) || PelreLia.checkAnswerOK(bArray)) {
                            System.out.println("Answer for writing CV" + cvSchreiben + " was OK");
                            // 0 means no write is pending. If nothing new is sent below, the next
                            // tick goes on with the search, or ends the run when no entry is left.
                            cvSchreiben = 0;
                            nTimeOut = 0;
                            // bAbbruch is already false by the enclosing check, so this only tests
                            // whether any positions are left.
                            if ((currCV < CV[0].length) && (bAbbruch == false)) {

                                // find the next CV that shall be changed
                                while (currCV < CV[0].length) {
                                    // A CV number outside CV_To_Edit, such as a negative one,
                                    // throws here. The exception is dropped, and that entry is
                                    // passed over like an unflagged one.
                                    try {
                                        if ((CV[0][currCV] != 0) && (CV_To_Edit[CV[0][currCV]-1] == 1))break;
                                    } catch (Exception e) {}
                                        currCV++;
                                }
                                System.out.println("837 bListeSchreiben: next CV="+currCV);
                                // When currCV reaches the length, no flagged entry is left.
                                // Nothing is sent, cvSchreiben stays 0, and the next tick takes
                                // the ending branch.
                                if (currCV < CV[0].length) {

                                    cvSchreiben = CV[0][currCV];
                                    // A CV7 or CV8 entry sends nothing. cvSchreiben stays 0, so
                                    // the next tick goes on after it.
                                    if ((cvSchreiben == 7) || (cvSchreiben == 8)) {
                                        // CV7 and CV8 are not written
                                        System.out.println("859 bListeSchreiben: SKIP CV="+cvSchreiben+" Wert="+cvWert);
                                        cvSchreiben = 0;
                                    } else {
                                        // The value comes from CV[1] at the same position as the
                                        // CV number in CV[0].
                                        cvWert = CV[1][currCV];
                                        jCVnr.setText("" + cvSchreiben);
                                        jCVwert.setText("" + cvWert);

                                        // The checkbox is read again for every entry, so the mode
                                        // applies per entry.
                                        if (jPOM.isSelected()) {
                                            s = "XPD " + DecAdr + " " + CV[0][currCV] + " " + CV[1][currCV] + "\r";
                                            System.out.println("846 bListeSchreiben: POM: XPD " + DecAdr + " " + cvSchreiben + " " + cvWert);
                                        } else {
                                            s = "XPTWD " + cvSchreiben + " " + cvWert + "\r";
                                            System.out.println("849 bListeSchreiben !POM: XPTWD " + cvSchreiben + " " + cvWert);
                                        }
                                        System.out.print("W  " + s);
                                        Com.write(s);
                                        bWaitAnswerInProgress = true;

                                        jProgressBar1.setString(null);
                                        retries = PelreLia.timerRetries;
                                        resetbArray();
                                        timer.restart();
                                    }
                                }

                                    jProgressBar1.setValue(currCV);
                                // Moving past the entry just handled makes the next search start
                                // after it. Example with flagged entries at positions 2 and 5 and
                                // length 6: one pass sends position 2 and leaves currCV 3, the
                                // next sends 5 and leaves 6, and the pass after that finds currCV
                                // equal to the length and ends.
                                currCV++;

                            } else {

                                // Reached when no entry is left after the previous step. The final
                                // entry is shown and the run ends with the success message.
                                if (currCV < CV[0].length) {
                                    jCVnr.setText("" + CV[0][currCV]);
                                    jCVwert.setText("" + CV[1][currCV]);
                                    System.out.println("872 bListeSchreiben CV[" + CV[0][currCV] + "]=" + CV[1][currCV]);
                                }

                                // Reached once every flagged entry has been sent and every answer
                                // checked OK.
                                stopIOAction();
                                PelreLia.mbConfigWriteSuccess(ReadWriteCV.this, 5);
                            }

                        } else { // Antwort nicht OK
                            // An answer that is not OK stops the whole list at this entry with a
                            // timeout message, and the later entries are not sent.
                            System.out.println("Answer for writing CV" + cvSchreiben + " was NOT OK");
                            PelreLia.dumpbArray(bArray);
                            if (PelreLia.checkAnswerNoAck(bArray)) {
                                PelreLia.mbTimeout(ReadWriteCV.this, 3);
                            } else {
                                PelreLia.mbTimeout(ReadWriteCV.this);
                            }
                            stopIOAction();
                        }
                    }

                } // bListeSchreiben

            }
        };

        // Created stopped with a 333 ms interval. Every start path sets its own delays from
        // PelreLia before starting it.
        timer = new javax.swing.Timer(333, ioListener);
        timer.setRepeats(true);
        timer.stop();

    }//GEN-LAST:event_formWindowOpened

    /**
     * Runs after every dispose of the shown dialog, including those from jClose and from
     * formWindowOpened.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        Com = PelreLia.safelyCloseCom(this, Com);

        stopIOAction();
    }//GEN-LAST:event_formWindowClosed

    /**
     * Starts a list write of every entry whose CV number is flagged in CV_To_Edit, leaving out CV
     * 7 and 8. In POM mode it may first send a CV 29 write, and in programming mode it sends the
     * first flagged entry. The bListeSchreiben block sends the rest.
     */
    private void jCVListeSchreibenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCVListeSchreibenActionPerformed
        // CV[0] holds the CV numbers, CV[1] the values to write

        String s = "0";

        if (Com == null) {
            return;
        }

        PelreLia.flushReadBuffer(Com);

        // in POM mode RailCom is disabled first if CV29 is to be written

        // Stays 0 when the start sends nothing, so the first tick goes on with the search.
        cvSchreiben = 0;
        if (jPOM.isSelected()) {
            // Sends the same byte as ticking jControlUnitOn, and ticks the box to match.
            Com.write((byte) '`');
            jControlUnitOn.setSelected(true);
            n = 0;
            System.out.println("905 POM");

            while ((n < 255) && (CV_To_Edit[n] != 1)) {
                n++;
            }
            System.out.println("913 POM: n="+n);

            // Index 28 stands for CV 29, so this write happens only when CV 29 is flagged.
            if (CV_To_Edit[28] == 1) {
                System.out.println("916 POM: CV_To_Edit[28] == 1");
                // clear the RailCom bit (bit 3) of CV29
                for (int i=0; i < CV[0].length; i++) if (CV[0][i] == 29) {
                    n = i;
                    System.out.println("921 POM CV 29 at n="+n);
                    break;
                }
                System.out.println ("925 disable Railcom in CV" + CV[0][n] + " at pos n=" + n);
                
                cvSchreiben = CV[0][n];
                // Clears bit 3, so 14 becomes 6 and 6 stays 6. CV[1] itself keeps its value.
                cvWert = (CV[1][n] & ~8);
                s = "XPD " + DecAdr + " " + cvSchreiben + " " + cvWert + "\r";
                Com.write(s);
                // The first tick then waits for this answer before the handler starts its walk at
                // currCV 0.
                bWaitAnswerInProgress = true;

                System.out.println("931 jLesenSchreibenActionPerformed: !bLesen POM CV29: XPD " + DecAdr + " " + cvSchreiben + " " + cvWert);
            }
            // There is no setRepeats call here, so the timer keeps the repeating mode it was
            // created with.
            timer.setInitialDelay(PelreLia.timer1);
            timer.setDelay(PelreLia.timer2);

        } else {

            // Programming-mode list write. The first flagged entry is sent here and the timer
            // handles the rest. In POM mode currCV stays at the 0 set by stopIOAction, so the
            // timer walks the whole list from the start.
            currCV = 0;
            // skip leading unused entries and those not flagged for writing
            while ((currCV < CV[0].length) && ((CV[0][currCV] <= 0) || (CV_To_Edit[CV[0][currCV]-1] != 1))) {
                // Example: for CV[0] = {0, 7, 29}, position 0 is skipped, CV 7 at position 1 is
                // passed over because formWindowOpened never flags it, and the first write is CV
                // 29 at position 2.
                currCV++;
            }
            if (currCV < CV[0].length) {
                cvSchreiben = CV[0][currCV];
                if ((cvSchreiben == 7) || (cvSchreiben == 8)) {
                    // CV7 and CV8 are not written
                    cvSchreiben = 0;
                } else {
                    cvWert = CV[1][currCV];
                    s = "XPTWD " + cvSchreiben + " " + cvWert + "\r";
                    System.out.println("953 !bLesen !POM : XPTWD " + cvSchreiben + " " + cvWert);
                    Com.write(s);
                    bWaitAnswerInProgress = true;
                }
            }

            jProgressBar1.setValue(currCV);
            if (cvSchreiben > 0) {
                jCVnr.setText("" + cvSchreiben);
                jCVwert.setText("" + cvWert);
            }
            // currCV ends one past the entry just sent. When nothing is flagged it ends one past
            // the length, and the first tick then closes the run at once with the success message.
            currCV++;

            timer.setInitialDelay(PelreLia.timer1);
            timer.setDelay(PelreLia.timer2);
        }

        // The bar maximum is the last position in CV[0] in both modes.
        jProgressBar1.setMaximum(CV[0].length - 1);
        jProgressBar1.setValue(0);
        bListeSchreiben = true;
        resetbArray();
        startIOAction();

    }//GEN-LAST:event_jCVListeSchreibenActionPerformed

    /**
     * Clears only the bytes in use. Everything from bytesRead on is already 0 from the terminator
     * each append writes, so the whole buffer is 0 afterwards and the next append starts at index
     * 0.
     */
    private void resetbArray() {
        for (int i = 0; i < bytesRead; i++) {
            bArray[i] = 0;
        }
        bytesRead = 0;
    }
}
