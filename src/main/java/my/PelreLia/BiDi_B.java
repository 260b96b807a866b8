/*
 * Swing window that sets up a booster by sending text commands of the form "XPD <lokAdr> 7
 * <value>" over a serial port that the parent PelreLia object opens and closes. Each write button,
 * the write-all button, reset and calibrate first check the port and track power. They then send a
 * 7 62 command, set SendeZaehler to a start step and start a one-shot Swing timer. The timer
 * listener built in formWindowOpened sends the command for the current step, picks the next step
 * and its delay, and restarts itself until step 4242 or 1025 ends the run. While a run is active
 * changeButtons keeps the controls disabled, and PelreLia.frameInstanceDEVICE records the open
 * window so the constructor does not build a second one.
 */
package my.PelreLia;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

/**
 * Projekt CV-Navi: Konfiguration des BiDiBoosters
 */

public class BiDi_B extends javax.swing.JFrame {

    /**
    * The parent frame
    */
    public PelreLia PelreLia;

    // serial interface
    private TwoWaySerialComm Com = null;

    /**
     * One-shot Swing timer, created in formWindowOpened and null before then. Its events run on
     * the Swing event thread, so the step handler can read the radio buttons directly. A step that
     * wants to continue calls setInitialDelay and then start itself. The pause before a step is
     * therefore chosen by the step before it: 4000 ms after most write-all settings, and 400 ms
     * after a 62 command.
     */
    private javax.swing.Timer timer = null;
    /**
     * Step number the timer listener switches on. A single-setting write starts at the lowest
     * command of that setting (10, 34, 42, 51, 53, 100, 110, 120), or at 71, 73, 74 or 76, and at
     * 8 for reset or 255 for calibration. Step 4242 ends a run without a message. The write-all
     * run walks 1000 to 1025, and 1025 reports success.
     */
    private int SendeZaehler; 
    /**
     * Cancel flag tested at the start of every timer tick. When it is true, the tick stops the run
     * before sending anything and shows PelreLia.mbRWCancelled. The constructor and startIOAction
     * set it back to false, so each new run starts uncancelled.
     */
    private boolean bAbbruch;
    /**
     * Address written into every XPD command and into the panel border title. It starts at 9999,
     * the value the constructor also puts into jAdrLok. jAdrLokFocusLost replaces it with the
     * number returned by PelreLia.checkTextField for the range 1 to 10239.
     */
    private int lokAdr = 9999;
    /**
     * Filled in the constructor only after initComponents has run. For that reason initComponents
     * loads its own local bundle, and setBorder, which reads this field, may only run after the
     * constructor has loaded it.
     */
    private ResourceBundle bundle;
  
    /**
     * Abschalten holds jAbschaltAus72 and jAbschaltEin71. The timer steps turn the selected one
     * into command 72 or 71 by calling isSelected.
     */
    private ButtonGroup Abschalten;
    private ButtonGroup AnsprechenKurschluss;
    private ButtonGroup EinschaltstromBegrenzung;
    private ButtonGroup KurzschlussWarnung;
    private ButtonGroup RailCom;
    private ButtonGroup Schnittstelle;
    private ButtonGroup Spannung;
    private ButtonGroup Strom;
    private ButtonGroup WatchDog;
    private ButtonGroup Wiedereinschaltzeit;
    private ButtonGroup Zeit;
    /**
     * Buttons of the Strom group. jA2, jA3 and jA4 become commands 42, 43 and 44, which is the
     * suffix plus 40. jA3 is preselected, so an untouched form sends 43.
     */
    private javax.swing.JRadioButton jA2;
    private javax.swing.JRadioButton jA3;
    private javax.swing.JRadioButton jA4;
    /**
     * Buttons of the AnsprechenKurschluss group. jAKn becomes command 109 + n/20. For example
     * jAK20 gives 110, the preselected jAK100 gives 109 + 5 = 114, and jAK200 gives 119.
     */
    private javax.swing.JRadioButton jAK100;
    private javax.swing.JRadioButton jAK120;
    private javax.swing.JRadioButton jAK140;
    private javax.swing.JRadioButton jAK160;
    private javax.swing.JRadioButton jAK180;
    private javax.swing.JRadioButton jAK20;
    private javax.swing.JRadioButton jAK200;
    private javax.swing.JRadioButton jAK40;
    private javax.swing.JRadioButton jAK60;
    private javax.swing.JRadioButton jAK80;
    /**
     * When the preselected jAbschaltAus72 is chosen, write-all step 1010 sends 72 and skips the
     * address and switch steps that follow a 71.
     */
    private javax.swing.JRadioButton jAbschaltAus72;
    private javax.swing.JRadioButton jAbschaltEin71;
    /**
     * Switch address for the Abschalten test and write. Steps 70 and 1013 and the 73g/73r buttons
     * read it through PelreLia.checkTextField with bounds 1 and 2040.
     */
    private javax.swing.JTextField jAdr73;
    /**
     * Switch address for the watchdog. Steps 77 and 1018 and the 76g/76r buttons read it through
     * checkTextField with bounds 1 and 2040.
     */
    private javax.swing.JTextField jAdr76;
    /**
     * Text form of lokAdr. Each XPD command uses only the number stored in lokAdr, which changes
     * when this field loses focus, not while the user types.
     */
    private javax.swing.JTextField jAdrLok;
    private javax.swing.JLabel jBild;
    private javax.swing.JButton jButton73g;
    private javax.swing.JButton jButton73r;
    private javax.swing.JButton jButton76g;
    private javax.swing.JButton jButton76r;
    private javax.swing.JButton jButtonCalibrate;
    private javax.swing.JButton jButtonReset;
    /**
     * Shows the track status through setStatus. Clicking it switches track power on or off through
     * PelreLia. Every write handler refuses to start unless PelreLia.getTrackStatus() returns 1.
     */
    private javax.swing.JCheckBox jCbStatus;
    private javax.swing.JButton jClose;
    /**
     * Buttons of the EinschaltstromBegrenzung group. jEBn becomes command 119 + n/40. For example
     * jEB40 gives 120, the preselected jEB120 gives 119 + 3 = 122, and jEB400 gives 129.
     */
    private javax.swing.JRadioButton jEB120;
    private javax.swing.JRadioButton jEB160;
    private javax.swing.JRadioButton jEB200;
    private javax.swing.JRadioButton jEB240;
    private javax.swing.JRadioButton jEB280;
    private javax.swing.JRadioButton jEB320;
    private javax.swing.JRadioButton jEB360;
    private javax.swing.JRadioButton jEB40;
    private javax.swing.JRadioButton jEB400;
    private javax.swing.JRadioButton jEB80;
    /**
     * Buttons of the Schnittstelle group. jInterfaceBIDIB, jInterfaceDCC and jInterfaceDCC_to_RJ45
     * become commands 53, 54 and 55. jInterfaceDCC is preselected.
     */
    private javax.swing.JRadioButton jInterfaceBIDIB;
    private javax.swing.JRadioButton jInterfaceDCC;
    private javax.swing.JRadioButton jInterfaceDCC_to_RJ45;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel73;
    private javax.swing.JLabel jLabel76;
    private javax.swing.JLabel jLabel78;
    private javax.swing.JLabel jLabelAK;
    private javax.swing.JLabel jLabelAbschalten;
    private javax.swing.JLabel jLabelEB;
    private javax.swing.JLabel jLabelLok;
    private javax.swing.JLabel jLabelReset;
    private javax.swing.JLabel jLabelWatchdog;
    private javax.swing.JPanel jPanelBiDiB;
    private javax.swing.JPanel jPanelBiDiB_1;
    private javax.swing.JPanel jPanelBidiB_2;
    /**
     * Advanced only during the write-all run, in steps 1000 to 1999. Single-setting writes leave
     * it at the 0 that startIOAction sets.
     */
    private javax.swing.JProgressBar jProgressBar1;
    /**
     * jRC_On and jRC_Off of the RailCom group become commands 51 and 52. jRC_On is preselected.
     */
    private javax.swing.JRadioButton jRC_Off;
    private javax.swing.JRadioButton jRC_On;
    /**
     * Starts the write-all run from step 1000, which sends every setting of both tabs one after
     * another.
     */
    private javax.swing.JButton jSchreiben;
    private javax.swing.JSeparator jSeparator10;
    private javax.swing.JSeparator jSeparator11;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JSeparator jSeparator6;
    private javax.swing.JSeparator jSeparator7;
    private javax.swing.JSeparator jSeparator8;
    private javax.swing.JSeparator jSeparator9;
    private javax.swing.JTabbedPane jTabbedPane1BiDiB;
    private javax.swing.JLabel jTestAbschalten;
    private javax.swing.JLabel jTestWatchdog;
    /**
     * Buttons of the Spannung group, jV10 to jV24. The command value equals the suffix, so jV18,
     * the preselected button, sends 18.
     */
    private javax.swing.JRadioButton jV10;
    private javax.swing.JRadioButton jV11;
    private javax.swing.JRadioButton jV12;
    private javax.swing.JRadioButton jV13;
    private javax.swing.JRadioButton jV14;
    private javax.swing.JRadioButton jV15;
    private javax.swing.JRadioButton jV16;
    private javax.swing.JRadioButton jV17;
    private javax.swing.JRadioButton jV18;
    private javax.swing.JRadioButton jV19;
    private javax.swing.JRadioButton jV20;
    private javax.swing.JRadioButton jV21;
    private javax.swing.JRadioButton jV22;
    private javax.swing.JRadioButton jV23;
    private javax.swing.JRadioButton jV24;
    /**
     * Buttons of the Wiedereinschaltzeit group. jWZn becomes 100 + n/10, so jWZ10 gives 101 and
     * the preselected jWZ60 gives 106. jWZ_Z gives 100.
     */
    private javax.swing.JRadioButton jWZ10;
    private javax.swing.JRadioButton jWZ20;
    private javax.swing.JRadioButton jWZ30;
    private javax.swing.JRadioButton jWZ40;
    private javax.swing.JRadioButton jWZ50;
    private javax.swing.JRadioButton jWZ60;
    private javax.swing.JRadioButton jWZ70;
    private javax.swing.JRadioButton jWZ80;
    private javax.swing.JRadioButton jWZ90;
    private javax.swing.JRadioButton jWZ_Z;
    /**
     * jWatchdogAus75 is preselected. In the write-all run, step 1015 then sends 75 and skips the
     * watchdog address and switch steps.
     */
    private javax.swing.JRadioButton jWatchdogAus75;
    private javax.swing.JRadioButton jWatchdogEin74;
    private javax.swing.JButton jWrite5Z;
    private javax.swing.JButton jWrite71_72;
    private javax.swing.JButton jWrite73;
    private javax.swing.JButton jWrite74_75;
    private javax.swing.JButton jWrite76;
    private javax.swing.JButton jWriteA;
    private javax.swing.JButton jWriteAK;
    private javax.swing.JButton jWriteEB;
    private javax.swing.JButton jWriteInterface;
    private javax.swing.JButton jWriteRC;
    private javax.swing.JButton jWriteV;
    private javax.swing.JButton jWriteZ;
    /**
     * Buttons of the Zeit group, jZ4 to jZ10. The command is the suffix plus 30, so the
     * preselected jZ4 sends 34 and jZ10 sends 40.
     */
    private javax.swing.JRadioButton jZ10;
    private javax.swing.JRadioButton jZ4;
    private javax.swing.JRadioButton jZ5;
    private javax.swing.JRadioButton jZ6;
    private javax.swing.JRadioButton jZ7;
    private javax.swing.JRadioButton jZ8;
    private javax.swing.JRadioButton jZ9;
    
    
    /**
     * 
     * @param nPelreLia
     *            the JFrame
     */
    public BiDi_B(PelreLia nPelreLia) {
        // super() runs before the null check. With a null parent the frame object therefore exists
        // but gets no components or title and is never shown.
        super();
        bAbbruch = false;
        if (nPelreLia == null)
            return; // App Pelrelia = null  Raus
        // === From here: PelreLia is not null

        PelreLia = nPelreLia;
        // frameInstanceDEVICE is shared with the parent. If any window is already registered
        // there, it is brought to the front. This new object then stays unbuilt and invisible, and
        // it is not registered.
        if (PelreLia.frameInstanceDEVICE != null) {  	// Fenster ist schon offen
        	PelreLia.frameInstanceDEVICE.toFront();
        	PelreLia.frameInstanceDEVICE.repaint();
        	return;
            }
        // === From here : Window is not yet open      
        ImageIcon img = new ImageIcon(getClass().getResource("/BiDiBooster.gif"));
        // The same ImageIcon serves as the frame icon here and as the picture in jBild after
        // initComponents has created that label.
        setIconImage(img.getImage());    // Set symbol
        
        // Creates every component and layout. The calls below that touch jBild, jCbStatus, jAdrLok
        // or jPanelBiDiB need it to have run first.
        initComponents();

        // Bild ins Label laden
        jBild.setIcon(img);
        // Set Title
        setTitle(PelreLia.getMenutext(decoderList.BiDi_B).trim());
        
        // Sinnvolle Einstellungen der Buttons
        setStatus(PelreLia.getTrackStatus());
        // Shows the initial address 9999, so jAdrLok and lokAdr agree before the user edits the
        // field.
        jAdrLok.setText(""+lokAdr);
        // The field is loaded only here. setBorder on the next line reads it, so the two calls
        // must stay in this order.
        bundle = ResourceBundle.getBundle("my.PelreLia/Bundle");   // Textes in Panel
        // Replaces the plain border title set in initComponents with one that includes lokAdr.
        setBorder();

        // Position:
        setLocationRelativeTo(nPelreLia);
        // Show window
        setVisible(true);
        // The window is registered only after it has become visible. Until formWindowClosed clears
        // the field again, any further constructor call stops at the frameInstanceDEVICE check.
        PelreLia.frameInstanceDEVICE = this;   // Now window is open
    } // konstruktor

    
    /**
	 * Set border with my Lok Adress
	 */
    private void setBorder(){
        // Builds the title from two bundle texts with lokAdr between them, for example title_1 +
        // "9999" + title_2. It runs from the constructor and again each time jAdrLok loses focus,
        // so the border always names the address that the next XPD command will use.
        jPanelBiDiB.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("BiDi_B.jPanelBiDiB.border.title_1")+lokAdr+bundle.getString("BiDi_B.jPanelBiDiB.border.title_2") ,javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 12)));        
    }
    
    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // The button groups are created before the radio buttons so that each button can be added
        // to its group as it is set up. A group allows only one selected button, which the timer
        // steps rely on when they test isSelected.
        Spannung = new javax.swing.ButtonGroup();
        Strom = new javax.swing.ButtonGroup();
        RailCom = new javax.swing.ButtonGroup();
        Zeit = new javax.swing.ButtonGroup();
        KurzschlussWarnung = new javax.swing.ButtonGroup();
        Wiedereinschaltzeit = new javax.swing.ButtonGroup();
        Abschalten = new javax.swing.ButtonGroup();
        WatchDog = new javax.swing.ButtonGroup();
        AnsprechenKurschluss = new javax.swing.ButtonGroup();
        EinschaltstromBegrenzung = new javax.swing.ButtonGroup();
        Schnittstelle = new javax.swing.ButtonGroup();
        // All components are created before any is configured, so the GroupLayout code further
        // down can refer to every one of them.
        jPanelBiDiB = new javax.swing.JPanel();
        jTabbedPane1BiDiB = new javax.swing.JTabbedPane();
        jPanelBiDiB_1 = new javax.swing.JPanel();
        jV18 = new javax.swing.JRadioButton();
        jV19 = new javax.swing.JRadioButton();
        jV20 = new javax.swing.JRadioButton();
        jV21 = new javax.swing.JRadioButton();
        jV22 = new javax.swing.JRadioButton();
        jV23 = new javax.swing.JRadioButton();
        jV24 = new javax.swing.JRadioButton();
        jV12 = new javax.swing.JRadioButton();
        jLabel1 = new javax.swing.JLabel();
        jV13 = new javax.swing.JRadioButton();
        jV14 = new javax.swing.JRadioButton();
        jV15 = new javax.swing.JRadioButton();
        jV16 = new javax.swing.JRadioButton();
        jV17 = new javax.swing.JRadioButton();
        jWriteV = new javax.swing.JButton();
        jSeparator6 = new javax.swing.JSeparator();
        jLabel2 = new javax.swing.JLabel();
        jA4 = new javax.swing.JRadioButton();
        jA2 = new javax.swing.JRadioButton();
        jA3 = new javax.swing.JRadioButton();
        jSeparator7 = new javax.swing.JSeparator();
        jWriteA = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jRC_On = new javax.swing.JRadioButton();
        jRC_Off = new javax.swing.JRadioButton();
        jWriteRC = new javax.swing.JButton();
        jSeparator8 = new javax.swing.JSeparator();
        jSeparator9 = new javax.swing.JSeparator();
        jLabel4 = new javax.swing.JLabel();
        jZ7 = new javax.swing.JRadioButton();
        jZ8 = new javax.swing.JRadioButton();
        jZ9 = new javax.swing.JRadioButton();
        jZ10 = new javax.swing.JRadioButton();
        jZ4 = new javax.swing.JRadioButton();
        jZ5 = new javax.swing.JRadioButton();
        jZ6 = new javax.swing.JRadioButton();
        jWriteZ = new javax.swing.JButton();
        jLabelAbschalten = new javax.swing.JLabel();
        jAbschaltAus72 = new javax.swing.JRadioButton();
        jAbschaltEin71 = new javax.swing.JRadioButton();
        jWrite71_72 = new javax.swing.JButton();
        jLabel73 = new javax.swing.JLabel();
        jAdr73 = new javax.swing.JTextField();
        jWrite73 = new javax.swing.JButton();
        jSeparator2 = new javax.swing.JSeparator();
        jTestAbschalten = new javax.swing.JLabel();
        jButton73g = new javax.swing.JButton();
        jButton73r = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JSeparator();
        jLabel5 = new javax.swing.JLabel();
        jInterfaceBIDIB = new javax.swing.JRadioButton();
        jInterfaceDCC = new javax.swing.JRadioButton();
        jInterfaceDCC_to_RJ45 = new javax.swing.JRadioButton();
        jWriteInterface = new javax.swing.JButton();
        jV10 = new javax.swing.JRadioButton();
        jV11 = new javax.swing.JRadioButton();
        jPanelBidiB_2 = new javax.swing.JPanel();
        jSeparator4 = new javax.swing.JSeparator();
        jLabel78 = new javax.swing.JLabel();
        jWZ_Z = new javax.swing.JRadioButton();
        jWZ10 = new javax.swing.JRadioButton();
        jWZ20 = new javax.swing.JRadioButton();
        jWZ30 = new javax.swing.JRadioButton();
        jWZ40 = new javax.swing.JRadioButton();
        jWZ50 = new javax.swing.JRadioButton();
        jWZ60 = new javax.swing.JRadioButton();
        jWZ70 = new javax.swing.JRadioButton();
        jWZ80 = new javax.swing.JRadioButton();
        jWZ90 = new javax.swing.JRadioButton();
        jWrite5Z = new javax.swing.JButton();
        jSeparator5 = new javax.swing.JSeparator();
        jLabelAK = new javax.swing.JLabel();
        jAK20 = new javax.swing.JRadioButton();
        jWriteAK = new javax.swing.JButton();
        jSeparator10 = new javax.swing.JSeparator();
        jAK40 = new javax.swing.JRadioButton();
        jAK60 = new javax.swing.JRadioButton();
        jAK80 = new javax.swing.JRadioButton();
        jAK100 = new javax.swing.JRadioButton();
        jAK120 = new javax.swing.JRadioButton();
        jAK140 = new javax.swing.JRadioButton();
        jAK160 = new javax.swing.JRadioButton();
        jAK180 = new javax.swing.JRadioButton();
        jAK200 = new javax.swing.JRadioButton();
        jLabelEB = new javax.swing.JLabel();
        jEB40 = new javax.swing.JRadioButton();
        jWriteEB = new javax.swing.JButton();
        jSeparator11 = new javax.swing.JSeparator();
        jEB80 = new javax.swing.JRadioButton();
        jEB120 = new javax.swing.JRadioButton();
        jEB160 = new javax.swing.JRadioButton();
        jEB200 = new javax.swing.JRadioButton();
        jEB240 = new javax.swing.JRadioButton();
        jEB280 = new javax.swing.JRadioButton();
        jEB320 = new javax.swing.JRadioButton();
        jEB360 = new javax.swing.JRadioButton();
        jEB400 = new javax.swing.JRadioButton();
        jWrite76 = new javax.swing.JButton();
        jButton76g = new javax.swing.JButton();
        jTestWatchdog = new javax.swing.JLabel();
        jWatchdogEin74 = new javax.swing.JRadioButton();
        jButton76r = new javax.swing.JButton();
        jLabel76 = new javax.swing.JLabel();
        jWrite74_75 = new javax.swing.JButton();
        jWatchdogAus75 = new javax.swing.JRadioButton();
        jLabelWatchdog = new javax.swing.JLabel();
        jAdr76 = new javax.swing.JTextField();
        jCbStatus = new javax.swing.JCheckBox();
        jBild = new javax.swing.JLabel();
        jLabelLok = new javax.swing.JLabel();
        jAdrLok = new javax.swing.JTextField();
        jLabelReset = new javax.swing.JLabel();
        jButtonReset = new javax.swing.JButton();
        jClose = new javax.swing.JButton();
        jProgressBar1 = new javax.swing.JProgressBar();
        jSchreiben = new javax.swing.JButton();
        jButtonCalibrate = new javax.swing.JButton();

        // Closing through the title bar disposes the frame. That fires windowClosed, and the
        // listener below then runs formWindowClosed for cleanup. The window cannot be resized
        // because the layouts use fixed pixel widths.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        // windowOpened builds the timer and opens the port. windowClosed closes the port and
        // clears the open-window registration. Each of them happens once per window.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent e) {
                formWindowOpened(e);
            }
            public void windowClosed(java.awt.event.WindowEvent e) {
                formWindowClosed(e);
            }
        });

        // the field bundle is not yet loaded here
        ResourceBundle bundle = ResourceBundle.getBundle("my/PelreLia/Bundle");
        // Title without an address. The constructor replaces it through setBorder once the bundle
        // field is loaded.
        jPanelBiDiB.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("BiDi_B.jPanelBiDiB.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 12))
        );

        jTabbedPane1BiDiB.setFont(new java.awt.Font("Dialog", 0, 12));

        Spannung.add(jV18);
        jV18.setFont(new java.awt.Font("Tahoma", 0, 12));
        // Preselecting one button means the voltage steps find a selected button in normal use. A
        // ButtonGroup only lets the user move the selection, not clear it.
        jV18.setSelected(true);
        jV18.setText(bundle.getString("BiDi_B.jV18.text"));

        Spannung.add(jV19);
        jV19.setFont(new java.awt.Font("Tahoma", 0, 12));
        jV19.setText(bundle.getString("BiDi_B.jV19.text"));

        Spannung.add(jV20);
        jV20.setFont(new java.awt.Font("Tahoma", 0, 12));
        jV20.setText(bundle.getString("BiDi_B.jV20.text"));

        Spannung.add(jV21);
        jV21.setFont(new java.awt.Font("Tahoma", 0, 12));
        jV21.setText(bundle.getString("BiDi_B.jV21.text"));

        Spannung.add(jV22);
        jV22.setFont(new java.awt.Font("Tahoma", 0, 12));
        jV22.setText(bundle.getString("BiDi_B.jV22.text"));

        Spannung.add(jV23);
        jV23.setFont(new java.awt.Font("Tahoma", 0, 12));
        jV23.setText(bundle.getString("BiDi_B.jV23.text"));

        Spannung.add(jV24);
        jV24.setFont(new java.awt.Font("Tahoma", 0, 12));
        jV24.setText(bundle.getString("BiDi_B.jV24.text"));

        Spannung.add(jV12);
        jV12.setFont(new java.awt.Font("Tahoma", 0, 12));
        jV12.setText(bundle.getString("BiDi_B.jV12.text"));

        jLabel1.setText(bundle.getString("BiDi_B.jLabel1.text"));

        Spannung.add(jV13);
        jV13.setFont(new java.awt.Font("Tahoma", 0, 12));
        jV13.setText(bundle.getString("BiDi_B.jV13.text"));

        Spannung.add(jV14);
        jV14.setFont(new java.awt.Font("Tahoma", 0, 12));
        jV14.setText(bundle.getString("BiDi_B.jV14.text"));

        Spannung.add(jV15);
        jV15.setFont(new java.awt.Font("Tahoma", 0, 12));
        jV15.setText(bundle.getString("BiDi_B.jV15.text"));

        Spannung.add(jV16);
        jV16.setFont(new java.awt.Font("Tahoma", 0, 12));
        jV16.setText(bundle.getString("BiDi_B.jV16.text"));

        Spannung.add(jV17);
        jV17.setFont(new java.awt.Font("Tahoma", 0, 12));
        jV17.setText(bundle.getString("BiDi_B.jV17.text"));

        // Each write button below calls a handler that opens the port, checks track power, sends
        // 62 and starts the timer at the first step for its setting. jWriteV starts at step 10.
        jWriteV.setFont(new java.awt.Font("Dialog", 0, 12));
        jWriteV.setText(bundle.getString("BiDi_B.jWriteV.text"));
        jWriteV.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jWriteVActionPerformed(e);
            }
        });

        jLabel2.setText(bundle.getString("BiDi_B.jLabel2.text"));

        Strom.add(jA4);
        jA4.setFont(new java.awt.Font("Tahoma", 0, 12));
        jA4.setText(bundle.getString("BiDi_B.jA4.text"));

        Strom.add(jA2);
        jA2.setFont(new java.awt.Font("Tahoma", 0, 12));
        jA2.setText(bundle.getString("BiDi_B.jA2.text"));

        Strom.add(jA3);
        jA3.setFont(new java.awt.Font("Tahoma", 0, 12));
        // Preselected, so an unchanged form writes current command 43.
        jA3.setSelected(true);
        jA3.setText(bundle.getString("BiDi_B.jA3.text"));

        jWriteA.setFont(new java.awt.Font("Dialog", 0, 12));
        jWriteA.setText(bundle.getString("BiDi_B.jWriteA.text"));
        jWriteA.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jWriteAActionPerformed(e);
            }
        });

        jLabel3.setText(bundle.getString("BiDi_B.jLabel3.text"));

        RailCom.add(jRC_On);
        jRC_On.setFont(new java.awt.Font("Tahoma", 0, 12));
        // Preselected, so an unchanged form writes RailCom command 51.
        jRC_On.setSelected(true);
        jRC_On.setText(bundle.getString("BiDi_B.jRC_On.text"));

        RailCom.add(jRC_Off);
        jRC_Off.setFont(new java.awt.Font("Tahoma", 0, 12));
        jRC_Off.setText(bundle.getString("BiDi_B.jRC_Off.text"));

        jWriteRC.setFont(new java.awt.Font("Dialog", 0, 12));
        jWriteRC.setText(bundle.getString("BiDi_B.jWriteRC.text"));
        jWriteRC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jWriteRCActionPerformed(e);
            }
        });

        jLabel4.setText(bundle.getString("BiDi_B.jLabel4.text"));

        Zeit.add(jZ7);
        jZ7.setFont(new java.awt.Font("Tahoma", 0, 12));
        jZ7.setText(bundle.getString("BiDi_B.jZ7.text"));

        Zeit.add(jZ8);
        jZ8.setFont(new java.awt.Font("Tahoma", 0, 12));
        jZ8.setText(bundle.getString("BiDi_B.jZ8.text"));

        Zeit.add(jZ9);
        jZ9.setFont(new java.awt.Font("Tahoma", 0, 12));
        jZ9.setText(bundle.getString("BiDi_B.jZ9.text"));

        Zeit.add(jZ10);
        jZ10.setFont(new java.awt.Font("Tahoma", 0, 12));
        jZ10.setText(bundle.getString("BiDi_B.jZ10.text"));

        Zeit.add(jZ4);
        jZ4.setFont(new java.awt.Font("Tahoma", 0, 12));
        // Preselected, so an unchanged form writes Zeit command 34.
        jZ4.setSelected(true);
        jZ4.setText(bundle.getString("BiDi_B.jZ4.text"));

        Zeit.add(jZ5);
        jZ5.setFont(new java.awt.Font("Tahoma", 0, 12));
        jZ5.setText(bundle.getString("BiDi_B.jZ5.text"));

        Zeit.add(jZ6);
        jZ6.setFont(new java.awt.Font("Tahoma", 0, 12));
        jZ6.setText(bundle.getString("BiDi_B.jZ6.text"));

        jWriteZ.setFont(new java.awt.Font("Dialog", 0, 12));
        jWriteZ.setText(bundle.getString("BiDi_B.jWriteZ.text"));
        jWriteZ.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jWriteZActionPerformed(e);
            }
        });

        jLabelAbschalten.setText(bundle.getString("BiDi_B.jLabelAbschalten.text"));

        Abschalten.add(jAbschaltAus72);
        jAbschaltAus72.setFont(new java.awt.Font("Dialog", 0, 12));
        // Preselected. Step 71 then sends 72, and write-all step 1010 skips ahead to 1014.
        jAbschaltAus72.setSelected(true);
        jAbschaltAus72.setText(bundle.getString("BiDi_B.jAbschaltAus72.text"));

        Abschalten.add(jAbschaltEin71);
        jAbschaltEin71.setFont(new java.awt.Font("Dialog", 0, 12));
        jAbschaltEin71.setText(bundle.getString("BiDi_B.jAbschaltEin71.text"));

        jWrite71_72.setFont(new java.awt.Font("Dialog", 0, 12));
        jWrite71_72.setText(bundle.getString("BiDi_B.jWrite71_72.text"));
        jWrite71_72.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jWrite71_72ActionPerformed(e);
            }
        });

        jLabel73.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel73.setText(bundle.getString("BiDi_B.jLabel73.text"));

        // The address field is right-aligned and validated when it loses focus. The key listener
        // moves focus to jWrite73 on Enter, which triggers that focus-lost check before the button
        // is pressed.
        jAdr73.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jAdr73.setText(bundle.getString("BiDi_B.jAdr73.text"));
        jAdr73.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent e) {
                jAdr73FocusLost(e);
            }
        });
        jAdr73.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent e) {
                jAdr73KeyReleased(e);
            }
        });

        jWrite73.setFont(new java.awt.Font("Dialog", 0, 12));
        jWrite73.setText(bundle.getString("BiDi_B.jWrite73.text"));
        jWrite73.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jWrite73ActionPerformed(e);
            }
        });

        jTestAbschalten.setText(bundle.getString("BiDi_B.jTestAbschalten.text"));

        jButton73g.setText(bundle.getString("BiDi_B.jButton73g.text"));
        jButton73g.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButton73gActionPerformed(e);
            }
        });

        jButton73r.setText(bundle.getString("BiDi_B.jButton73r.text"));
        jButton73r.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButton73rActionPerformed(e);
            }
        });

        jLabel5.setText(bundle.getString("BiDi_B.jLabel5.text"));

        Schnittstelle.add(jInterfaceBIDIB);
        jInterfaceBIDIB.setFont(new java.awt.Font("Tahoma", 0, 12));
        jInterfaceBIDIB.setText(bundle.getString("BiDi_B.jInterfaceBIDIB.text"));

        Schnittstelle.add(jInterfaceDCC);
        jInterfaceDCC.setFont(new java.awt.Font("Tahoma", 0, 12));
        // Preselected, so an unchanged form writes interface command 54.
        jInterfaceDCC.setSelected(true);
        jInterfaceDCC.setText(bundle.getString("BiDi_B.jInterfaceDCC.text"));

        Schnittstelle.add(jInterfaceDCC_to_RJ45);
        jInterfaceDCC_to_RJ45.setFont(new java.awt.Font("Tahoma", 0, 12));
        jInterfaceDCC_to_RJ45.setText(bundle.getString("BiDi_B.jInterfaceDCC_to_RJ45.text"));

        jWriteInterface.setFont(new java.awt.Font("Dialog", 0, 12));
        jWriteInterface.setText(bundle.getString("BiDi_B.jWriteInterface.text"));
        jWriteInterface.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jWriteInterfaceActionPerformed(e);
            }
        });

        // jV10 and jV11 are set up after the other voltage buttons but join the same Spannung
        // group. All fifteen voltage buttons therefore exclude each other.
        Spannung.add(jV10);
        jV10.setFont(new java.awt.Font("Tahoma", 0, 12));
        jV10.setText(bundle.getString("BiDi_B.jV10.text"));

        Spannung.add(jV11);
        jV11.setFont(new java.awt.Font("Tahoma", 0, 12));
        jV11.setText(bundle.getString("BiDi_B.jV11.text"));

        // First tab. The voltage, Zeit, current, RailCom and interface rows each end with their
        // 120-pixel write button, followed by the Abschalten row and its switch test buttons.
        GroupLayout jPanelBiDiB_1Layout = new GroupLayout(jPanelBiDiB_1);
        jPanelBiDiB_1.setLayout(jPanelBiDiB_1Layout);
        jPanelBiDiB_1Layout.setHorizontalGroup(
            jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelBiDiB_1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator2, GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanelBiDiB_1Layout.createSequentialGroup()
                        .addComponent(jLabelAbschalten)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jAbschaltAus72)
                        .addGap(79, 79, 79)
                        .addComponent(jWrite71_72, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanelBiDiB_1Layout.createSequentialGroup()
                        .addComponent(jTestAbschalten)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton73g)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButton73r)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel73)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jAbschaltEin71)
                            .addGroup(jPanelBiDiB_1Layout.createSequentialGroup()
                                .addComponent(jAdr73, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addGap(29, 29, 29)
                                .addComponent(jWrite73, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))))
                    .addComponent(jSeparator6, GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanelBiDiB_1Layout.createSequentialGroup()
                        .addComponent(jV18)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jV19)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jV20)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jV21)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jV22)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jV23)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jV24)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jWriteV, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jSeparator9, GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanelBiDiB_1Layout.createSequentialGroup()
                        .addComponent(jZ8)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jZ9)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jZ10)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jWriteZ, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jSeparator7)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanelBiDiB_1Layout.createSequentialGroup()
                        .addComponent(jA2, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(jA3, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jA4, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jWriteA, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jSeparator3)
                    .addComponent(jSeparator8)
                    .addGroup(jPanelBiDiB_1Layout.createSequentialGroup()
                        .addComponent(jInterfaceBIDIB, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                        .addGap(4, 4, 4)
                        .addComponent(jInterfaceDCC, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jInterfaceDCC_to_RJ45)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jWriteInterface, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelBiDiB_1Layout.createSequentialGroup()
                        .addGroup(jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanelBiDiB_1Layout.createSequentialGroup()
                                .addComponent(jV10)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jV11)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jV12)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jV13)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jV14)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jV15)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jV16)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jV17))
                            .addComponent(jLabel1)
                            .addComponent(jLabel4)
                            .addGroup(jPanelBiDiB_1Layout.createSequentialGroup()
                                .addComponent(jZ4)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jZ5)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jZ6)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jZ7))
                            .addComponent(jLabel2)
                            .addComponent(jLabel3)
                            .addGroup(jPanelBiDiB_1Layout.createSequentialGroup()
                                .addComponent(jRC_On)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jRC_Off))
                            .addComponent(jLabel5))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanelBiDiB_1Layout.createSequentialGroup()
                        .addGap(0, 459, Short.MAX_VALUE)
                        .addComponent(jWriteRC, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // Gives jV19 to jV24 one shared width so the second voltage row lines up in columns.
        jPanelBiDiB_1Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jV19, jV20, jV21, jV22, jV23, jV24});

        jPanelBiDiB_1Layout.setVerticalGroup(
            jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelBiDiB_1Layout.createSequentialGroup()
                .addGap(4, 4, 4)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jV12)
                    .addComponent(jV10)
                    .addComponent(jV11)
                    .addComponent(jV13)
                    .addComponent(jV14)
                    .addComponent(jV15)
                    .addComponent(jV16)
                    .addComponent(jV17))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jV18)
                    .addComponent(jV19)
                    .addComponent(jV20)
                    .addComponent(jV21)
                    .addComponent(jV22)
                    .addComponent(jV23)
                    .addComponent(jV24)
                    .addComponent(jWriteV))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator6, GroupLayout.PREFERRED_SIZE, 9, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jZ4)
                    .addComponent(jZ5)
                    .addComponent(jZ6)
                    .addComponent(jZ7))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jZ9)
                        .addComponent(jZ10)
                        .addComponent(jWriteZ))
                    .addComponent(jZ8))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator9, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jA2, GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jA4)
                        .addComponent(jA3))
                    .addComponent(jWriteA, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator7, GroupLayout.PREFERRED_SIZE, 7, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jRC_Off)
                        .addComponent(jWriteRC))
                    .addComponent(jRC_On))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 9, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel5)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jInterfaceBIDIB, GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jInterfaceDCC_to_RJ45)
                        .addComponent(jInterfaceDCC)
                        .addComponent(jWriteInterface)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jSeparator8, GroupLayout.PREFERRED_SIZE, 4, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelAbschalten)
                    .addComponent(jAbschaltAus72)
                    .addComponent(jAbschaltEin71)
                    .addComponent(jWrite71_72))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jWrite73)
                    .addComponent(jAdr73, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanelBiDiB_1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jButton73g)
                        .addComponent(jButton73r)
                        .addComponent(jTestAbschalten)
                        .addComponent(jLabel73)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 4, GroupLayout.PREFERRED_SIZE)
                .addGap(167, 167, 167))
        );

        // Adds the first tab under its bundle title.
        jTabbedPane1BiDiB.addTab(bundle.getString("BiDi_B.jPanelBiDiB_1.TabConstraints.tabTitle"), jPanelBiDiB_1);

        jLabel78.setText(bundle.getString("BiDi_B.jLabel78.text"));

        Wiedereinschaltzeit.add(jWZ_Z);
        jWZ_Z.setFont(new java.awt.Font("Dialog", 0, 12));
        jWZ_Z.setText(bundle.getString("BiDi_B.jWZ_Z.text"));

        Wiedereinschaltzeit.add(jWZ10);
        jWZ10.setFont(new java.awt.Font("Dialog", 0, 12));
        jWZ10.setText(bundle.getString("BiDi_B.jWZ10.text"));

        Wiedereinschaltzeit.add(jWZ20);
        jWZ20.setFont(new java.awt.Font("Dialog", 0, 12));
        jWZ20.setText(bundle.getString("BiDi_B.jWZ20.text"));

        Wiedereinschaltzeit.add(jWZ30);
        jWZ30.setFont(new java.awt.Font("Dialog", 0, 12));
        jWZ30.setText(bundle.getString("BiDi_B.jWZ30.text"));

        Wiedereinschaltzeit.add(jWZ40);
        jWZ40.setFont(new java.awt.Font("Dialog", 0, 12));
        jWZ40.setText(bundle.getString("BiDi_B.jWZ40.text"));

        Wiedereinschaltzeit.add(jWZ50);
        jWZ50.setFont(new java.awt.Font("Dialog", 0, 12));
        jWZ50.setText(bundle.getString("BiDi_B.jWZ50.text"));

        Wiedereinschaltzeit.add(jWZ60);
        jWZ60.setFont(new java.awt.Font("Dialog", 0, 12));
        // Preselected, so an unchanged form writes command 106.
        jWZ60.setSelected(true);
        jWZ60.setText(bundle.getString("BiDi_B.jWZ60.text"));

        Wiedereinschaltzeit.add(jWZ70);
        jWZ70.setFont(new java.awt.Font("Dialog", 0, 12));
        jWZ70.setText(bundle.getString("BiDi_B.jWZ70.text"));

        Wiedereinschaltzeit.add(jWZ80);
        jWZ80.setFont(new java.awt.Font("Dialog", 0, 12));
        jWZ80.setText(bundle.getString("BiDi_B.jWZ80.text"));

        Wiedereinschaltzeit.add(jWZ90);
        jWZ90.setFont(new java.awt.Font("Dialog", 0, 12));
        jWZ90.setText(bundle.getString("BiDi_B.jWZ90.text"));

        jWrite5Z.setFont(new java.awt.Font("Dialog", 0, 12));
        jWrite5Z.setText(bundle.getString("BiDi_B.jWrite5Z.text"));
        jWrite5Z.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jWrite5ZActionPerformed(e);
            }
        });

        jLabelAK.setText(bundle.getString("BiDi_B.jLabelAK.text"));

        AnsprechenKurschluss.add(jAK20);
        jAK20.setFont(new java.awt.Font("Dialog", 0, 12));
        jAK20.setText(bundle.getString("BiDi_B.jAK20.text"));

        jWriteAK.setFont(new java.awt.Font("Dialog", 0, 12));
        jWriteAK.setText(bundle.getString("BiDi_B.jWriteAK.text"));
        jWriteAK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jWriteAKActionPerformed(e);
            }
        });

        AnsprechenKurschluss.add(jAK40);
        jAK40.setFont(new java.awt.Font("Dialog", 0, 12));
        jAK40.setText(bundle.getString("BiDi_B.jAK40.text"));

        AnsprechenKurschluss.add(jAK60);
        jAK60.setFont(new java.awt.Font("Dialog", 0, 12));
        jAK60.setText(bundle.getString("BiDi_B.jAK60.text"));

        AnsprechenKurschluss.add(jAK80);
        jAK80.setFont(new java.awt.Font("Dialog", 0, 12));
        jAK80.setText(bundle.getString("BiDi_B.jAK80.text"));

        AnsprechenKurschluss.add(jAK100);
        jAK100.setFont(new java.awt.Font("Dialog", 0, 12));
        // Preselected, so an unchanged form writes command 114.
        jAK100.setSelected(true);
        jAK100.setText(bundle.getString("BiDi_B.jAK100.text"));

        AnsprechenKurschluss.add(jAK120);
        jAK120.setFont(new java.awt.Font("Dialog", 0, 12));
        jAK120.setText(bundle.getString("BiDi_B.jAK120.text"));

        AnsprechenKurschluss.add(jAK140);
        jAK140.setFont(new java.awt.Font("Dialog", 0, 12));
        jAK140.setText(bundle.getString("BiDi_B.jAK140.text"));

        AnsprechenKurschluss.add(jAK160);
        jAK160.setFont(new java.awt.Font("Dialog", 0, 12));
        jAK160.setText(bundle.getString("BiDi_B.jAK160.text"));

        AnsprechenKurschluss.add(jAK180);
        jAK180.setFont(new java.awt.Font("Dialog", 0, 12));
        jAK180.setText(bundle.getString("BiDi_B.jAK180.text"));

        AnsprechenKurschluss.add(jAK200);
        jAK200.setFont(new java.awt.Font("Dialog", 0, 12));
        jAK200.setText(bundle.getString("BiDi_B.jAK200.text"));

        jLabelEB.setText(bundle.getString("BiDi_B.jLabelEB.text"));

        EinschaltstromBegrenzung.add(jEB40);
        jEB40.setFont(new java.awt.Font("Dialog", 0, 12));
        jEB40.setText(bundle.getString("BiDi_B.jEB40.text"));

        jWriteEB.setFont(new java.awt.Font("Dialog", 0, 12));
        jWriteEB.setText(bundle.getString("BiDi_B.jWriteEB.text"));
        jWriteEB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jWriteEBActionPerformed(e);
            }
        });

        EinschaltstromBegrenzung.add(jEB80);
        jEB80.setFont(new java.awt.Font("Dialog", 0, 12));
        jEB80.setText(bundle.getString("BiDi_B.jEB80.text"));

        EinschaltstromBegrenzung.add(jEB120);
        jEB120.setFont(new java.awt.Font("Dialog", 0, 12));
        // Preselected, so an unchanged form writes command 122.
        jEB120.setSelected(true);
        jEB120.setText(bundle.getString("BiDi_B.jEB120.text"));

        EinschaltstromBegrenzung.add(jEB160);
        jEB160.setFont(new java.awt.Font("Dialog", 0, 12));
        jEB160.setText(bundle.getString("BiDi_B.jEB160.text"));

        EinschaltstromBegrenzung.add(jEB200);
        jEB200.setFont(new java.awt.Font("Dialog", 0, 12));
        jEB200.setText(bundle.getString("BiDi_B.jEB200.text"));

        EinschaltstromBegrenzung.add(jEB240);
        jEB240.setFont(new java.awt.Font("Dialog", 0, 12));
        jEB240.setText(bundle.getString("BiDi_B.jEB240.text"));

        EinschaltstromBegrenzung.add(jEB280);
        jEB280.setFont(new java.awt.Font("Dialog", 0, 12));
        jEB280.setText(bundle.getString("BiDi_B.jEB280.text"));

        EinschaltstromBegrenzung.add(jEB320);
        jEB320.setFont(new java.awt.Font("Dialog", 0, 12));
        jEB320.setText(bundle.getString("BiDi_B.jEB320.text"));

        EinschaltstromBegrenzung.add(jEB360);
        jEB360.setFont(new java.awt.Font("Dialog", 0, 12));
        jEB360.setText(bundle.getString("BiDi_B.jEB360.text"));

        EinschaltstromBegrenzung.add(jEB400);
        jEB400.setFont(new java.awt.Font("Dialog", 0, 12));
        jEB400.setText(bundle.getString("BiDi_B.jEB400.text"));

        jWrite76.setFont(new java.awt.Font("Dialog", 0, 12));
        jWrite76.setText(bundle.getString("BiDi_B.jWrite76.text"));
        jWrite76.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jWrite76ActionPerformed(e);
            }
        });

        jButton76g.setText(bundle.getString("BiDi_B.jButton76g.text"));
        jButton76g.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButton76gActionPerformed(e);
            }
        });

        jTestWatchdog.setText(bundle.getString("BiDi_B.jTestWatchdog.text"));

        WatchDog.add(jWatchdogEin74);
        jWatchdogEin74.setFont(new java.awt.Font("Dialog", 0, 12));
        jWatchdogEin74.setText(bundle.getString("BiDi_B.jWatchdogEin74.text"));

        jButton76r.setText(bundle.getString("BiDi_B.jButton76r.text"));
        jButton76r.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButton76rActionPerformed(e);
            }
        });

        jLabel76.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel76.setText(bundle.getString("BiDi_B.jLabel76.text"));

        jWrite74_75.setFont(new java.awt.Font("Dialog", 0, 12));
        jWrite74_75.setText(bundle.getString("BiDi_B.jWrite74_75.text"));
        jWrite74_75.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jWrite74_75ActionPerformed(e);
            }
        });

        WatchDog.add(jWatchdogAus75);
        jWatchdogAus75.setFont(new java.awt.Font("Dialog", 0, 12));
        // Preselected. Step 74 then sends 75, and write-all step 1015 skips ahead to 1019.
        jWatchdogAus75.setSelected(true);
        jWatchdogAus75.setText(bundle.getString("BiDi_B.jWatchdogAus75.text"));

        jLabelWatchdog.setText(bundle.getString("BiDi_B.jLabelWatchdog.text"));

        // Works the same way as jAdr73: validated on focus loss, with Enter moving focus to
        // jWrite76 so the check runs first.
        jAdr76.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jAdr76.setText(bundle.getString("BiDi_B.jAdr76.text"));
        jAdr76.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent e) {
                jAdr76FocusLost(e);
            }
        });
        jAdr76.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent e) {
                jAdr76KeyReleased(e);
            }
        });

        // Second tab: the watchdog row, then restart time, sensitivity and inrush-limit grids,
        // each with its own write button.
        GroupLayout jPanelBidiB_2Layout = new GroupLayout(jPanelBidiB_2);
        jPanelBidiB_2.setLayout(jPanelBidiB_2Layout);
        jPanelBidiB_2Layout.setHorizontalGroup(
            jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jEB40, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jEB200, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jEB320, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jEB360)
                    .addComponent(jEB240)
                    .addComponent(jEB80))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jEB400)
                    .addComponent(jEB280)
                    .addComponent(jEB120))
                .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                        .addGap(52, 52, 52)
                        .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jWriteEB, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jWrite5Z, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jWriteAK, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jEB160)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jSeparator11)
                .addContainerGap())
            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jSeparator10)
                .addContainerGap())
            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jSeparator5)
                .addContainerGap())
            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jSeparator4)
                .addContainerGap())
            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jLabelAK, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jLabel78, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jLabelEB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap(153, GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                        .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jWZ10)
                            .addComponent(jWZ40)
                            .addComponent(jWZ70))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                                .addComponent(jWZ50)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jWZ60))
                            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                                .addComponent(jWZ20)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jWZ30))
                            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                                .addComponent(jWZ80)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jWZ90))))
                    .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                        .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jAK160)
                            .addComponent(jAK100)
                            .addComponent(jAK20))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jAK180)
                            .addComponent(jAK40)
                            .addComponent(jAK120))
                        .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                                .addGap(2, 2, 2)
                                .addComponent(jAK200))
                            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jAK140)
                                    .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                                        .addComponent(jAK60)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jAK80)))))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jWZ_Z, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanelBidiB_2Layout.createSequentialGroup()
                        .addComponent(jTestWatchdog)
                        .addGap(3, 3, 3)
                        .addComponent(jButton76g)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButton76r)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel76)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jAdr76, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addGap(33, 33, 33)
                        .addComponent(jWrite76, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                        .addComponent(jLabelWatchdog)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanelBidiB_2Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jWatchdogAus75)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jWatchdogEin74)
                        .addGap(33, 33, 33)
                        .addComponent(jWrite74_75, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        jPanelBidiB_2Layout.setVerticalGroup(
            jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jWrite74_75)
                    .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(jWatchdogAus75)
                        .addComponent(jWatchdogEin74)
                        .addComponent(jLabelWatchdog)))
                .addGap(8, 8, 8)
                .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jButton76g)
                        .addComponent(jButton76r)
                        .addComponent(jTestWatchdog))
                    .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jAdr76, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel76))
                    .addComponent(jWrite76))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator4, GroupLayout.PREFERRED_SIZE, 4, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel78)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jWZ_Z)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jWZ10)
                    .addComponent(jWZ20)
                    .addComponent(jWZ30))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jWZ40)
                    .addComponent(jWZ50)
                    .addComponent(jWZ60))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jWZ80)
                    .addComponent(jWZ90)
                    .addComponent(jWrite5Z)
                    .addComponent(jWZ70))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(13, 13, 13)
                .addComponent(jLabelAK)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jAK20)
                    .addComponent(jAK40)
                    .addComponent(jAK60)
                    .addComponent(jAK80))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jAK100)
                    .addComponent(jAK120)
                    .addComponent(jAK140))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jAK160)
                    .addComponent(jAK180)
                    .addComponent(jAK200)
                    .addComponent(jWriteAK))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator10, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                        .addComponent(jLabelEB)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jEB40)
                            .addComponent(jEB120)
                            .addComponent(jEB160))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jEB200)
                            .addComponent(jEB280))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanelBidiB_2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jEB320)
                            .addComponent(jEB400)
                            .addComponent(jWriteEB)))
                    .addGroup(jPanelBidiB_2Layout.createSequentialGroup()
                        .addComponent(jEB80)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jEB240)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jEB360)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator11, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Adds the second tab under its bundle title.
        jTabbedPane1BiDiB.addTab(bundle.getString("BiDi_B.jPanelBidiB_2.TabConstraints.tabTitle"), jPanelBidiB_2);

        jCbStatus.setText(bundle.getString("BiDi_B.jCbStatus.text"));
        // The checkbox is set up without an initial state. The constructor sets it afterwards from
        // PelreLia.getTrackStatus() through setStatus.
        jCbStatus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jCbStatusActionPerformed(e);
            }
        });

        jLabelLok.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelLok.setText(bundle.getString("BiDi_B.jLabelLok.text"));
        jLabelLok.setToolTipText(bundle.getString("BiDi_B.jLabelLok.toolTipText"));

        // Focus loss updates lokAdr and the border. Enter moves focus to jCbStatus, which triggers
        // that focus loss.
        jAdrLok.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        jAdrLok.setToolTipText(bundle.getString("BiDi_B.jAdrLok.toolTipText"));
        jAdrLok.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent e) {
                jAdrLokFocusLost(e);
            }
        });
        jAdrLok.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent e) {
                jAdrLokKeyReleased(e);
            }
        });

        jLabelReset.setText(bundle.getString("BiDi_B.jLabelReset.text"));

        // Red text marks reset, which the handler confirms with a yes/no dialog before sending
        // anything.
        jButtonReset.setForeground(new java.awt.Color(255, 0, 0));
        jButtonReset.setText(bundle.getString("BiDi_B.jButtonReset.text"));
        jButtonReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButtonResetActionPerformed(e);
            }
        });

        jClose.setFont(new java.awt.Font("Tahoma", 0, 12));
        jClose.setText(bundle.getString("BiDi_B.jClose.text"));
        jClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jCloseActionPerformed(e);
            }
        });

        // String painting is on. Because startIOAction and stopIOAction set the string to null,
        // the bar shows its percentage text.
        jProgressBar1.setStringPainted(true);

        jSchreiben.setFont(new java.awt.Font("Tahoma", 0, 12));
        jSchreiben.setText(bundle.getString("BiDi_B.jSchreiben.text"));
        jSchreiben.setToolTipText(bundle.getString("BiDi_B.jSchreiben.toolTipText"));
        jSchreiben.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jSchreibenActionPerformed(e);
            }
        });

        // Red text marks calibration, which is also confirmed with a yes/no dialog.
        jButtonCalibrate.setForeground(new java.awt.Color(255, 0, 0));
        jButtonCalibrate.setText(bundle.getString("BiDi_B.jButtonCalibrate.text"));
        jButtonCalibrate.setToolTipText(bundle.getString("BiDi_B.jButtonCalibrate.toolTipText"));
        jButtonCalibrate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                jButtonCalibrateActionPerformed(e);
            }
        });

        // Outer panel: picture, status checkbox and address at the top, the 608-pixel-wide tabbed
        // pane in the middle, and progress, write-all, reset, calibrate and close at the bottom.
        GroupLayout jPanelBiDiBLayout = new GroupLayout(jPanelBiDiB);
        jPanelBiDiB.setLayout(jPanelBiDiBLayout);
        jPanelBiDiBLayout.setHorizontalGroup(
            jPanelBiDiBLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelBiDiBLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jBild, GroupLayout.PREFERRED_SIZE, 239, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanelBiDiBLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jCbStatus)
                    .addGroup(jPanelBiDiBLayout.createSequentialGroup()
                        .addComponent(jLabelLok, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jAdrLok, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
            .addGroup(jPanelBiDiBLayout.createSequentialGroup()
                .addComponent(jTabbedPane1BiDiB, GroupLayout.PREFERRED_SIZE, 608, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 12, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanelBiDiBLayout.createSequentialGroup()
                .addGroup(jPanelBiDiBLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanelBiDiBLayout.createSequentialGroup()
                        .addComponent(jLabelReset)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonReset)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButtonCalibrate, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jProgressBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBiDiBLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jSchreiben, GroupLayout.Alignment.TRAILING)
                    .addComponent(jClose, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
        );
        jPanelBiDiBLayout.setVerticalGroup(
            jPanelBiDiBLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanelBiDiBLayout.createSequentialGroup()
                .addGroup(jPanelBiDiBLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelBiDiBLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jCbStatus)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanelBiDiBLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabelLok)
                            .addComponent(jAdrLok, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jBild, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTabbedPane1BiDiB, GroupLayout.PREFERRED_SIZE, 525, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelBiDiBLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jSchreiben)
                    .addComponent(jProgressBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelBiDiBLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelReset)
                    .addComponent(jButtonReset)
                    .addComponent(jClose)
                    .addComponent(jButtonCalibrate)))
        );

        // The content pane holds only jPanelBiDiB, stretched to fill it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanelBiDiB, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelBiDiB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Sizes the frame to its preferred layout size. The constructor then centres it on the
        // parent.
        pack();
    }




	 /**
	 * Schreibt alle Einstellungen nacheinander in den BiDiBooster.
	 */
private void jSchreibenActionPerformed(ActionEvent evt) {
	// A null port ends the handler before anything is sent. The next check requires track status
	// 1, the same value setStatus shows as checked. Otherwise only the enable-power message
	// appears.
	Com = PelreLia.safelyOpenCom(this, Com);
	if (Com == null)
		return;    // Abgebrochen
  
    // Gleisausgang ist ausgeschaltet
    if (PelreLia.getTrackStatus() != 1) {
        // Fehlermeldung
    	PelreLia.mbEnablePower(this);
        return;     // Abgebrochen
    }
    // === From here: RW is possible ===
    
    PelreLia.flushReadBuffer(Com);    // Evt nicht erforderlich
   
    // The 62 command goes out at once. The first timer tick, 400 ms later, runs step 1000. From
    // then on every setting of the run is followed by another 62, giving 62, setting, 62, setting,
    // and so on.
    String befehl = "XPD "+lokAdr+" 7 62\r";
    Com.write(befehl);
    System.out.println("BiDiB actionPerformed: "+befehl);

    // The tick handler sets the bar to SendeZaehler - 1000 + 2, so step 1000 shows 2 and step 1024
    // shows 26, the maximum set here. startIOAction resets the bar to 0 before the first tick.
    SendeZaehler = 1000;  // Senden: schreiben
    jProgressBar1.setMaximum(26);
    jProgressBar1.setValue(1);
    // The initial delay must be set before startIOAction starts the timer. Because the timer does
    // not repeat, this delay alone decides when step 1000 runs.
    timer.setInitialDelay(400);
    startIOAction();
  
    }

    
/**
 * Closing through the title bar disposes the frame without passing here; formWindowClosed then
 * closes the port and stops the timer.
 */
private void jCloseActionPerformed(java.awt.event.ActionEvent evt) {
    // The port is closed only when it is open. dispose then fires windowClosed, so
    // formWindowClosed also runs and clears PelreLia.frameInstanceDEVICE.
    if (Com != null && Com.isconnected()) 
		Com = PelreLia.safelyCloseCom(this, Com);     // Close serial port
    
    timer.stop();
    dispose();     // Das war's. Fenster schließen
}                                        

/**
 * Runs for every way the window closes. stopIOAction stops any pending step and re-enables the
 * controls. Clearing frameInstanceDEVICE lets the constructor build a new window later.
 */
private void formWindowClosed(java.awt.event.WindowEvent evt) {
	Com = PelreLia.safelyCloseCom(this, Com);
	stopIOAction();
	PelreLia.frameInstanceDEVICE = null;  // Kein Decoderprogrammierfenster mehr offen
}                                 

/**
 * Runs when the window is first shown. It opens the port, refreshes the track status, and then
 * creates the step listener and the timer. Write handlers call timer.setInitialDelay, so they
 * depend on this having run.
 */
private void formWindowOpened(java.awt.event.WindowEvent evt) {
	 Com = PelreLia.safelyOpenCom(this, Com);
	 PelreLia.checkTrackStatus(Com); // Gleisstatus checken
     
     // Mit Hilfe eines Timers das Protokoll abarbeiten
    	ActionListener taskPerformer = new ActionListener() {
            //-----------------------------
            public void actionPerformed(ActionEvent e) {
                // Leerlesen
            	PelreLia.flushReadBuffer(Com);    // Evt nicht erforderlich
                // A set flag ends the run at this tick without sending the step's command. The 5
                // passed here is the same value that mbConfigWriteSuccess receives.
                if (bAbbruch){
                    System.out.println("Abbruch durch Benutzer");
                    stopIOAction();
                    PelreLia.mbRWCancelled(BiDi_B.this, 5);
                    return;
                }
                
                // Zahl stays 0 only if no button of the group read by the step is selected. The
                // step would then send "XPD n 7 0".
                int Zahl = 0;
                String befehl;
                
                // Stopping the timer here means a step that does not call start again ends the
                // chain. Every continuing step therefore restarts the timer with its own delay.
                timer.stop();       // Damit bei Abbruchen Ruhe ist
                
                // Fortschrittsanzeige
                if (SendeZaehler >= 1000 && SendeZaehler < 2000){
                        // Only write-all steps 1000 to 1999 move the bar. For example step 1010
                        // shows 12, and after the Abschalten "off" skip, step 1014 shows 16.
                        jProgressBar1.setValue(SendeZaehler-1000+2);
                }

                // Cases below 1000 and 255 are single-setting runs that end through 4242. Cases
                // 1000 to 1025 form the write-all chain, moving one step at a time except for the
                // two skips.
                switch (SendeZaehler) {
                    
                    // Reset auf Werkseinstellungen
                    case 8: 
                    	// Reset: the 62 sent by the button is followed 400 ms later by "XPD 9999 7
                    	// 8" (with the default address). After 4000 ms, step 4242 ends the run.
                    	befehl = "XPD "+lokAdr+" 7 8\r";
                        Com.write(befehl);
                        System.out.println("BiDiB actionPerformed: "+befehl);

                        SendeZaehler = 4242;
                        timer.setInitialDelay(4000);
                        timer.start();
                        break;

                    // Spannung
                    case 10:
                        // The ifs are checked in order and each overwrites Zahl. Because the group
                        // allows one selection, exactly one normally matches. For example, jV18
                        // selected with lokAdr 9999 gives "XPD 9999 7 18" plus a carriage return.
                        if (jV10.isSelected()) Zahl = 10;
                        if (jV11.isSelected()) Zahl = 11;
                        if (jV12.isSelected()) Zahl = 12;
                        if (jV13.isSelected()) Zahl = 13;
                        if (jV14.isSelected()) Zahl = 14;
                        if (jV15.isSelected()) Zahl = 15;
                        if (jV16.isSelected()) Zahl = 16;
                        if (jV17.isSelected()) Zahl = 17;
                        if (jV18.isSelected()) Zahl = 18;
                        if (jV19.isSelected()) Zahl = 19;
                        if (jV20.isSelected()) Zahl = 20;
                        if (jV21.isSelected()) Zahl = 21;
                        if (jV22.isSelected()) Zahl = 22;
                        if (jV23.isSelected()) Zahl = 23;
                        if (jV24.isSelected()) Zahl = 24;
                        
                        befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                        Com.write(befehl);
                        System.out.println("BiDiB actionPerformed: "+befehl);
                        // After 2000 ms step 4242 ends the run without a message. A single voltage
                        // write is therefore just 62, then the voltage command.
                        SendeZaehler = 4242;
                        timer.setInitialDelay(2000);
                        timer.start();
                        
                        break;
                        
                case 34: // Zeit
                        // Zeit buttons map to suffix + 30. jZ7, for example, sends 37.
                        if (jZ4.isSelected()) Zahl = 34;
                        if (jZ5.isSelected()) Zahl = 35;
                        if (jZ6.isSelected()) Zahl = 36;
                        if (jZ7.isSelected()) Zahl = 37;
                        if (jZ8.isSelected()) Zahl = 38;
                        if (jZ9.isSelected()) Zahl = 39;
                        if (jZ10.isSelected()) Zahl = 40;
                        
                        befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                        Com.write(befehl);
                        System.out.println("BiDiB actionPerformed: "+befehl);
                        SendeZaehler = 4242;
                        timer.setInitialDelay(2000);
                        timer.start();
                    
                    break;
                    
                case 42: // Strom
                        // Current buttons map to suffix + 40. jA4, for example, sends 44.
                        if (jA2.isSelected()) Zahl = 42;
                        if (jA3.isSelected()) Zahl = 43;
                        if (jA4.isSelected()) Zahl = 44;
                        
                        befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                        Com.write(befehl);
                        System.out.println("BiDiB actionPerformed: "+befehl);
                        
                        SendeZaehler = 4242;
                        timer.setInitialDelay(2000);
                        timer.start();
                    
                    break;
                    
                    
                case 51: // RailCom
                        // RailCom on sends 51 and off sends 52.
                        if (jRC_On.isSelected()) Zahl = 51;
                        if (jRC_Off.isSelected()) Zahl = 52;
                        
                        befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                        Com.write(befehl);
                        System.out.println("BiDiB actionPerformed: "+befehl);
                        
                        SendeZaehler = 4242;
                        timer.setInitialDelay(2000);
                        timer.start();
                    
                    break;
                    
                case 53: // Schnittstelle
                        // Interface choices send 53, 54 or 55 in the order BIDIB, DCC, DCC to
                        // RJ45.
                        if (jInterfaceBIDIB.isSelected()) Zahl = 53;
                        if (jInterfaceDCC.isSelected()) Zahl = 54;
                        if (jInterfaceDCC_to_RJ45.isSelected()) Zahl = 55;
                        
                        befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                        Com.write(befehl);
                        System.out.println("BiDiB actionPerformed: "+befehl);
                        
                        SendeZaehler = 4242;
                        timer.setInitialDelay(2000);
                        timer.start();
                    
                    break;
                
                // Weiche für Abschalten schalten
                case 70:
                    // Reached 400 ms after step 73. The jAdr73 value, checked against 1 and 2040,
                    // is sent as two setSwitch calls with the fourth argument true and then false.
                    // These are the same calls jButton73r makes.
                    SendeZaehler = 4242;
                    Zahl = PelreLia.checkTextField(BiDi_B.this, jAdr73, 1, 2040, 2040, false);
                    System.out.println("set switch: "+Zahl+" true");
                    PelreLia.setSwitch(Com, Zahl, false, true);   // Weiche schalten
                    System.out.println("set switch: "+Zahl+" false");
                    PelreLia.setSwitch(Com, Zahl, false, false);   // Weiche schalten

                    timer.setInitialDelay(2000);
                    timer.start();
                    break;

                case 71: // Abschalten ein/aus
                    SendeZaehler = 4242;
                    
                    // Selected "on" sends 71 and "off" sends 72. Either way the run ends through
                    // 4242 after 1000 ms.
                    if (jAbschaltEin71.isSelected())    Zahl = 71;
                    else            Zahl = 72;
                    
                    befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);

                    timer.setInitialDelay(1000);
                    timer.start();
                    break;

                case 73:    // Adresse für Abschalten
                    // SendeZaehler is set to 4242 and then, two lines later, to 70. The tick 400
                    // ms later therefore runs the switch step, so jWrite73 produces 62, then 73,
                    // then the switch commands.
                    SendeZaehler = 4242;
                    befehl = "XPD "+lokAdr+" 7 73\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    SendeZaehler = 70;
                    timer.setInitialDelay(400);
                    timer.start();
                    
                    break;

                case 74: // Watchdog ein/aus
                    SendeZaehler = 4242;

                    // Selected "on" sends 74 and "off" sends 75. The run ends through 4242 after
                    // 1000 ms.
                    if (jWatchdogEin74.isSelected())    Zahl = 74;
                    else            Zahl = 75;
                    
                    befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    timer.setInitialDelay(1000);
                    timer.start();
                    
                    break;
                    
                case 76: // Adresse für Watchdog
                    // Sends 76 and moves to step 77 after 400 ms, which sends the jAdr76 switch
                    // commands.
                    befehl = "XPD "+lokAdr+" 7 76\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);

                    SendeZaehler ++;
                    timer.setInitialDelay(400);
                    timer.start();
                    break;
                    
                case 77: // Weiche für Watchdog schalten
                    // Same two setSwitch calls as jButton76r, using the jAdr76 value. Step 4242
                    // follows after 2000 ms.
                    Zahl = PelreLia.checkTextField(BiDi_B.this, jAdr76, 1, 2040, 2040, false);
                    PelreLia.setSwitch(Com, Zahl, false, true);   // Weiche schalten
                    PelreLia.setSwitch(Com, Zahl, false, false);   // Weiche schalten
                    SendeZaehler = 4242;
                    timer.setInitialDelay(2000);
                    timer.start();
                    
                    break;

                case 91:
                case 92:
                case 93:
                case 94:
                case 95:
                case 96:
                case 97:
                case 98:
                case 99:
                    // These steps send the step number itself. For example step 95 with address
                    // 9999 sends "XPD 9999 7 95", and the run ends 1000 ms later.
                    befehl = "XPD "+lokAdr+" 7 "+SendeZaehler+"\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    SendeZaehler = 4242;
                    
                    timer.setInitialDelay(1000);
                    timer.start();
                    
                    break;

                case 100: // Wiedereinschaltzeit
                    SendeZaehler = 4242;
                    
                    // Restart-time buttons map to 100 + n/10, with jWZ_Z giving 100. jWZ30, for
                    // example, sends 103.
                    if (jWZ_Z.isSelected()) Zahl = 100;
                    if (jWZ10.isSelected()) Zahl = 101;
                    if (jWZ20.isSelected()) Zahl = 102;
                    if (jWZ30.isSelected()) Zahl = 103;
                    if (jWZ40.isSelected()) Zahl = 104;
                    if (jWZ50.isSelected()) Zahl = 105;
                    if (jWZ60.isSelected()) Zahl = 106;
                    if (jWZ70.isSelected()) Zahl = 107;
                    if (jWZ80.isSelected()) Zahl = 108;
                    if (jWZ90.isSelected()) Zahl = 109;

                    befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    timer.setInitialDelay(1000);
                    timer.start();
                    
                    break;

                case 110: // Ansprechempfindlichkeit Kurzschlusserkennung
                    SendeZaehler = 4242;
                    
                    // Sensitivity buttons map to 109 + n/20. jAK60, for example, sends 112.
                    if (jAK20.isSelected()) Zahl = 110;
                    if (jAK40.isSelected()) Zahl = 111;
                    if (jAK60.isSelected()) Zahl = 112;
                    if (jAK80.isSelected()) Zahl = 113;
                    if (jAK100.isSelected()) Zahl = 114;
                    if (jAK120.isSelected()) Zahl = 115;
                    if (jAK140.isSelected()) Zahl = 116;
                    if (jAK160.isSelected()) Zahl = 117;
                    if (jAK180.isSelected()) Zahl = 118;
                    if (jAK200.isSelected()) Zahl = 119;
                    
                    befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    timer.setInitialDelay(1000);
                    timer.start();
                    
                    break;

                case 120: // Einschaltstrom Begrenzung
                    SendeZaehler = 4242;
                    
                    // Inrush-limit buttons map to 119 + n/40. jEB280, for example, sends 126.
                    if (jEB40.isSelected()) Zahl = 120;
                    if (jEB80.isSelected()) Zahl = 121;
                    if (jEB120.isSelected()) Zahl = 122;
                    if (jEB160.isSelected()) Zahl = 123;
                    if (jEB200.isSelected()) Zahl = 124;
                    if (jEB240.isSelected()) Zahl = 125;
                    if (jEB280.isSelected()) Zahl = 126;
                    if (jEB320.isSelected()) Zahl = 127;
                    if (jEB360.isSelected()) Zahl = 128;
                    if (jEB400.isSelected()) Zahl = 129;
                    
                    befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    timer.setInitialDelay(1000);
                    timer.start();
                    
                    break;

                     
                case 255://Kalibrierung
                	// Calibration: 400 ms after the button's 62, "XPD n 7 255" is sent. The run
                	// ends 2000 ms later.
                	SendeZaehler = 4242;
                	befehl = "XPD "+lokAdr+" 7 "+255+"\r";
                	Com.write(befehl);
                	System.out.println("BiDiB actionPerformed: "+befehl);
                	timer.setInitialDelay(2000);
                	timer.start();

                	break;
    
                case 1000: // Spannung schreiben
                    // First write-all setting, mapped the same way as step 10. Here it waits 4000
                    // ms instead of 2000 ms before the next step's 62.
                    if (jV10.isSelected()) Zahl = 10;
                    if (jV11.isSelected()) Zahl = 11;
                    if (jV12.isSelected()) Zahl = 12;
                    if (jV13.isSelected()) Zahl = 13;
                    if (jV14.isSelected()) Zahl = 14;
                    if (jV15.isSelected()) Zahl = 15;
                    if (jV16.isSelected()) Zahl = 16;
                    if (jV17.isSelected()) Zahl = 17;
                    if (jV18.isSelected()) Zahl = 18;
                    if (jV19.isSelected()) Zahl = 19;
                    if (jV20.isSelected()) Zahl = 20;
                    if (jV21.isSelected()) Zahl = 21;
                    if (jV22.isSelected()) Zahl = 22;
                    if (jV23.isSelected()) Zahl = 23;
                    if (jV24.isSelected()) Zahl = 24;
                    
                    befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    SendeZaehler ++;
                    timer.setInitialDelay(4000);
                    timer.start();
                    
                    break;
                    
                case 1001: // XPD 7 62 absetzen
                    // Every 62 step in the write-all run waits only 400 ms before the next
                    // setting.
                    befehl = "XPD "+lokAdr+" 7 62\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    SendeZaehler ++;
                    timer.setInitialDelay(400);
                    timer.start();
                    
                    break;
                
                case 1002: // Zeit schreiben
                        // Same mapping as step 34, with the 4000 ms pause used in the write-all
                        // run.
                        if (jZ4.isSelected()) Zahl = 34;
                        if (jZ5.isSelected()) Zahl = 35;
                        if (jZ6.isSelected()) Zahl = 36;
                        if (jZ7.isSelected()) Zahl = 37;
                        if (jZ8.isSelected()) Zahl = 38;
                        if (jZ9.isSelected()) Zahl = 39;
                        if (jZ10.isSelected()) Zahl = 40;
                        
                        befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                        Com.write(befehl);
                        System.out.println("BiDiB actionPerformed: "+befehl);
                        SendeZaehler ++;
                        timer.setInitialDelay(4000);
                        timer.start();
                    
                    break;
                    
                case 1003: // XPD 7 62 absetzen
                    befehl = "XPD "+lokAdr+" 7 62\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    SendeZaehler ++;
                    timer.setInitialDelay(400);
                    timer.start();
                    
                    break;
                    
                case 1004: // Strom schreiben
                        // Same mapping as step 42.
                        if (jA2.isSelected()) Zahl = 42;
                        if (jA3.isSelected()) Zahl = 43;
                        if (jA4.isSelected()) Zahl = 44;
                        
                        befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                        Com.write(befehl);
                        System.out.println("BiDiB actionPerformed: "+befehl);
                        
                        SendeZaehler ++;
                        timer.setInitialDelay(4000);
                        timer.start();
                    break;
                    
                case 1005: // XPD 7 62 absetzen
                    befehl = "XPD "+lokAdr+" 7 62\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    SendeZaehler ++;
                    timer.setInitialDelay(400);
                    timer.start();
                    break;
                
                case 1006: // RailCom schreiben
                        // Same mapping as step 51.
                        if (jRC_On.isSelected()) Zahl = 51;
                        if (jRC_Off.isSelected()) Zahl = 52;
                        
                        befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                        Com.write(befehl);
                        System.out.println("BiDiB actionPerformed: "+befehl);
                        
                        SendeZaehler ++;
                        timer.setInitialDelay(4000);
                        timer.start();
                        break;
                        
               case 1007: // XPD 7 62 absetzen
                    befehl = "XPD "+lokAdr+" 7 62\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    SendeZaehler ++;
                    timer.setInitialDelay(400);
                    timer.start();
                    break;        
                    
               case 1008: // Schnittstelle schreiben
                        // Same mapping as step 53. At 6000 ms its pause is the longest in the run.
                        if (jInterfaceBIDIB.isSelected()) Zahl = 53;
                        if (jInterfaceDCC.isSelected()) Zahl = 54;
                        if (jInterfaceDCC_to_RJ45.isSelected()) Zahl = 55;
                        
                        befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                        Com.write(befehl);
                        System.out.println("BiDiB actionPerformed: "+befehl);
                        
                        SendeZaehler ++;
                        timer.setInitialDelay(6000);
                        timer.start();
                    break;
               
               case 1009: // XPD 7 62 absetzen
                    befehl = "XPD "+lokAdr+" 7 62\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    SendeZaehler ++;
                    timer.setInitialDelay(400);
                    timer.start();
                    break;        
                    
               case 1010: // Abschalten schreiben; bei "aus" die Adresse überspringen
                    // For "off", adding 3 and then incrementing lands on 1014. Steps 1011 to 1013
                    // (62, address 73 and switch) are skipped, so 1014 sends the 62 that follows.
                    // For "on", the run continues at 1011.
                    if (jAbschaltEin71.isSelected())    Zahl = 71;
                     else {
                       Zahl = 72;
                       SendeZaehler = SendeZaehler +3;
                     } 
                        
                        befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                        Com.write(befehl);
                        System.out.println("BiDiB actionPerformed: "+befehl);

                        SendeZaehler ++;
                        timer.setInitialDelay(4000);
                        timer.start();
                        break;
                        
                case 1011: // XPD 7 62 absetzen
                    // Runs only on the "on" path of step 1010.
                    befehl = "XPD "+lokAdr+" 7 62\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);

                    SendeZaehler ++;
                    timer.setInitialDelay(400);
                    timer.start();
                    break;
                    
      
                case 1012:    // Adresse für Abschalten
                    // Sends 73 so that the switch commands in step 1013 follow it.
                    befehl = "XPD "+lokAdr+" 7 73\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    SendeZaehler ++;
                    timer.setInitialDelay(400);
                    timer.start();
                    
                    break;
                    
                  case 1013:
                        // Same switch calls as step 70. The run continues to 1014 after 2000 ms.
                        Zahl = PelreLia.checkTextField(BiDi_B.this, jAdr73, 1, 2040, 2040, false);
                        System.out.println("set switch: "+Zahl+" true");
                        PelreLia.setSwitch(Com, Zahl, false, true);   // Weiche schalten
                        System.out.println("set switch: "+Zahl+" false");
                        PelreLia.setSwitch(Com, Zahl, false, false);   // Weiche schalten

                        timer.setInitialDelay(2000);
                        SendeZaehler ++;
                        timer.start();
                     break;

                  case 1014: // XPD 7 62 absetzen
                    // Reached either from 1013 or directly from 1010 on the "off" path.
                    befehl = "XPD "+lokAdr+" 7 62\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);

                    SendeZaehler ++;
                    timer.setInitialDelay(400);
                    timer.start();
                    break;
                    
                case 1015: // Watchdog schreiben; bei "aus" die Adresse überspringen
                    // For "off", 1015 + 3 + 1 = 1019. Steps 1016 to 1018 are skipped and the run
                    // continues with the 62 at step 1019.
                    if (jWatchdogEin74.isSelected()) Zahl = 74;
                    else {
                       Zahl = 75;
                       SendeZaehler = SendeZaehler +3;
                    }
                    
                    befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    SendeZaehler ++;
                    timer.setInitialDelay(4000);
                    timer.start();
                    break;

                case 1016: // XPD 7 62 absetzen
                    // Runs only on the watchdog "on" path.
                    befehl = "XPD "+lokAdr+" 7 62\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);

                    SendeZaehler ++;
                    timer.setInitialDelay(400);
                    timer.start();
                    break;
                    
                case 1017:    // XPD 7 76 absetzen
                    // Sends 76 so that the jAdr76 switch commands in step 1018 follow it.
                    befehl = "XPD "+lokAdr+" 7 76\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);

                    SendeZaehler ++;
                    timer.setInitialDelay(400);
                    timer.start();
                    break;
                    
                case 1018: // Weiche für Watchdog schalten
                    // Same switch calls as step 77, then a 4000 ms pause before step 1019.
                    Zahl = PelreLia.checkTextField(BiDi_B.this, jAdr76, 1, 2040, 2040, false);
                    PelreLia.setSwitch(Com, Zahl, false, true);   // Weiche schalten
                    PelreLia.setSwitch(Com, Zahl, false, false);   // Weiche schalten
                    
                    SendeZaehler ++;
                    timer.setInitialDelay(4000);
                    timer.start();
                    
                    break;

                case 1019: // XPD 7 62 absetzen
                    // Reached either from 1018 or directly from 1015 on the "off" path.
                    befehl = "XPD "+lokAdr+" 7 62\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    SendeZaehler ++;
                    timer.setInitialDelay(400);
                    timer.start();
                    break;
                    
                case 1020: // Wiedereinschaltzeit schreiben
                    // Same mapping as step 100.
                    if (jWZ_Z.isSelected()) Zahl = 100;
                    if (jWZ10.isSelected()) Zahl = 101;
                    if (jWZ20.isSelected()) Zahl = 102;
                    if (jWZ30.isSelected()) Zahl = 103;
                    if (jWZ40.isSelected()) Zahl = 104;
                    if (jWZ50.isSelected()) Zahl = 105;
                    if (jWZ60.isSelected()) Zahl = 106;
                    if (jWZ70.isSelected()) Zahl = 107;
                    if (jWZ80.isSelected()) Zahl = 108;
                    if (jWZ90.isSelected()) Zahl = 109;

                    befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    SendeZaehler ++;
                    timer.setInitialDelay(4000);
                    timer.start();
                    
                    break;
                    
                 case 1021: // XPD 7 62 absetzen
                    befehl = "XPD "+lokAdr+" 7 62\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    SendeZaehler ++;
                    timer.setInitialDelay(400);
                    timer.start();
                    break;
                    
                case 1022: // Ansprechempfindlichkeit Kurzschlusserkennung
                    // Same mapping as step 110.
                    if (jAK20.isSelected()) Zahl = 110;
                    if (jAK40.isSelected()) Zahl = 111;
                    if (jAK60.isSelected()) Zahl = 112;
                    if (jAK80.isSelected()) Zahl = 113;
                    if (jAK100.isSelected()) Zahl = 114;
                    if (jAK120.isSelected()) Zahl = 115;
                    if (jAK140.isSelected()) Zahl = 116;
                    if (jAK160.isSelected()) Zahl = 117;
                    if (jAK180.isSelected()) Zahl = 118;
                    if (jAK200.isSelected()) Zahl = 119;
                    
                    befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);

                    SendeZaehler ++;
                    timer.setInitialDelay(4000);
                    timer.start();
                    
                    break;

                     
                  case 1023: // XPD 7 62 absetzen
                    befehl = "XPD "+lokAdr+" 7 62\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    SendeZaehler ++;
                    timer.setInitialDelay(400);
                    timer.start();
                    break;
                    
                case 1024: // Einschaltstrom Begrenzung
                    // Same mapping as step 120. It is the last command of the run, and 4000 ms
                    // later step 1025 closes it.
                    if (jEB40.isSelected()) Zahl = 120;
                    if (jEB80.isSelected()) Zahl = 121;
                    if (jEB120.isSelected()) Zahl = 122;
                    if (jEB160.isSelected()) Zahl = 123;
                    if (jEB200.isSelected()) Zahl = 124;
                    if (jEB240.isSelected()) Zahl = 125;
                    if (jEB280.isSelected()) Zahl = 126;
                    if (jEB320.isSelected()) Zahl = 127;
                    if (jEB360.isSelected()) Zahl = 128;
                    if (jEB400.isSelected()) Zahl = 129;
                    
                    befehl = "XPD "+lokAdr+" 7 "+Zahl+"\r";
                    Com.write(befehl);
                    System.out.println("BiDiB actionPerformed: "+befehl);
                    
                    SendeZaehler ++;
                    timer.setInitialDelay(4000);
                    timer.start();
                    
                    break;

                case 1025:
                // The tick has just set the bar to 27. The bar's range model keeps the value
                // within its maximum of 26, so the bar shows full. The timer stops, the controls
                // come back and the success message appears.
                stopIOAction();
                PelreLia.mbConfigWriteSuccess(BiDi_B.this, 5);
                break;    
                    
                case 4242:
                    // Quiet end of single-setting, reset and calibration runs: no message, only
                    // stopIOAction.
                    stopIOAction();
                    break;
                default:
                    // Any step number without its own case also ends the run and reports success,
                    // in the same way as 1025.
                    stopIOAction();
                    PelreLia.mbConfigWriteSuccess(BiDi_B.this, 5);

                }// switch

            } // end of ActionListener
        }; // end of class that is instanciated
        
        // The 500 ms given here is never used by the shown calls, because every start is preceded
        // by setInitialDelay. With repeats off, each start fires exactly once.
        timer = new javax.swing.Timer(500, taskPerformer); 	// timer for programming
        timer.setRepeats(false);
}// end of jWindowsOpened




/**
 * Puts all the buttons to an active or inactive state
 * @param change
 */
 private void changeButtons( boolean change ){
	 // Disables every button and address field, including close, while a run is active. The radio
	 // buttons stay enabled, and because steps read them when they run, a change made during a run
	 // reaches the steps still to come.
	 jCbStatus.setEnabled(change);
	 jAdrLok.setEnabled(change);
	 jSchreiben.setEnabled(change);
	 jButtonReset.setEnabled(change);
	 jButtonCalibrate.setEnabled(change);
	 jClose.setEnabled(change);
	 jWriteV.setEnabled(change);
	 jWriteZ.setEnabled(change);
	 jWriteA.setEnabled(change);
	 jWriteRC.setEnabled(change);
	 jWriteInterface.setEnabled(change);
	 jWrite71_72.setEnabled(change); 
	 jWrite73.setEnabled(change);
	 jAdr73.setEnabled(change);
	 jWrite74_75.setEnabled(change);
	 jWrite76.setEnabled(change);
	 jAdr76.setEnabled(change);
	 jWrite5Z.setEnabled(change);
	 jWriteAK.setEnabled(change);
	 jWriteEB.setEnabled(change); 
     // Buttons für Weichen
	 jButton73g.setEnabled(change);
	 jButton73r.setEnabled(change);
	 jButton76g.setEnabled(change);
	 jButton76r.setEnabled(change);

 }


private void startIOAction() {
    // Clears the cancel flag, locks the controls, resets the bar to 0 with percentage text, shows
    // the wait cursor, and starts the timer with the initial delay the caller has just set.
    bAbbruch = false;
    changeButtons( false );
    jProgressBar1.setValue(0);
    jProgressBar1.setString(null);
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    timer.start();
}

private void stopIOAction() {
    // timer kann noch null sein
    if (timer != null) 
    	timer.stop();
    // Re-enables all controls and restores the normal cursor. The bar keeps its last value.
    changeButtons( true );
    jProgressBar1.setString(null);
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
}


/**
 * Set track status checkbox
 * 
 * @param status : from central
 */
public void setStatus(int status) {
	// Public so the parent can push the track status into this window. Status 1 ticks the
	// checkbox, and any other value, including negative ones, clears it.
	switch (status){
	case 1: jCbStatus.setSelected(true);
	                         break;
	default: jCbStatus.setSelected(false);
	break;
	}
}


 /**
  * The checkbox state right after the click decides the action. This handler does not check the
  * track status first, so the box shows whatever the user clicked until setStatus sets it again.
  */
 private void jCbStatusActionPerformed(java.awt.event.ActionEvent evt) {
	// Gleis ein/ausschalten
	
	// Serial Port open
	Com = PelreLia.safelyOpenCom(this, Com);
	if (Com == null) 
		return;

	// A ticked box switches power on through PelreLia.trackPowerOn. An unticked box switches it
	// off through trackPowerOff.
	if (jCbStatus.isSelected()){
		System.out.println("EINSCHALTEN");
		PelreLia.trackPowerOn(Com);
	}
	else{
		System.out.println("AUSSCHALTEN");
		PelreLia.trackPowerOff(Com);
	}
}

/**
 * Handles jWrite5Z: sends 62 now, then step 100 writes the restart time 400 ms later.
 */
private void jWrite5ZActionPerformed(java.awt.event.ActionEvent evt) {
    Com = PelreLia.safelyOpenCom(this, Com);
    if (Com == null)
        return; // Abgebrochen
    if (PelreLia.getTrackStatus() != 1) {
        // Fehlermeldung
    	PelreLia.mbEnablePower(this);
        return;     // Abgebrochen
    }

    // === From here: RW is possible ===     
    PelreLia.flushReadBuffer(Com);    // Evt nicht erforderlich
   
    // Same opening 62 command as the other write handlers.
    String befehl = "XPD "+lokAdr+" 7 62\r";
    Com.write(befehl);
    System.out.println("BiDiB actionPerformed: "+befehl);
  
    // Step 100 writes the selected restart time and then ends the run through 4242.
    SendeZaehler = 100;  // Senden: Wiedereinschaltzeit
    timer.setInitialDelay(400);
    startIOAction();
}


private void jButtonResetActionPerformed(java.awt.event.ActionEvent evt) {
	// Only YES_OPTION proceeds. Any other result, such as NO or closing the dialog, just logs the
	// returned code.
	int rb = PelreLia.yesNoResetFactoryDefault();    //   [YES] [NO]
	switch (rb){
	case JOptionPane.YES_OPTION:{
		System.out.println("jButtonReset: YES");
		Com = PelreLia.safelyOpenCom(this, Com);
		if (Com == null) return;    // Abgebrochen

		// Gleisausgang ist ausgeschaltet
		if (PelreLia.getTrackStatus() != 1) {       // Fehlermeldung
			PelreLia.mbEnablePower(this);
			return;     // Abgebrochen
		}
		//===== From here: RW is possible ====
	    PelreLia.flushReadBuffer(Com);    // Evt nicht erforderlich
	    String befehl = "XPD "+lokAdr+" 7 62\r";
	    Com.write(befehl);
	    System.out.println("BiDiB actionPerformed: "+befehl);
	  
	    // Step 8 sends the reset command 400 ms after this 62 and ends the run 4000 ms later.
	    SendeZaehler = 8;  // Senden: reset
	    timer.setInitialDelay(400);
	    startIOAction();
	}
	break;
	default: System.out.println("jButtonReset: NO ("+rb+")");
	}
}

private void jAdrLokFocusLost(java.awt.event.FocusEvent evt) {
	// lokAdr takes the number checkTextField returns for bounds 1 and 10239 with 9999 passed as
	// the fourth argument. setBorder then shows that address in the title.
	lokAdr=PelreLia.checkTextField(this, jAdrLok, 1, 10239, 9999, true);
    setBorder();
}

/**
 * Enter moves focus to the status checkbox. The resulting focus loss runs jAdrLokFocusLost, which
 * stores the new address.
 */
private void jAdrLokKeyReleased(java.awt.event.KeyEvent evt) {
    if(evt.getKeyCode()==KeyEvent.VK_ENTER) 
    	jCbStatus.requestFocus();
}

/**
 * Handles jWriteAK: 62 now, step 110 after 400 ms, then 4242 ends the run.
 */
private void jWriteAKActionPerformed(java.awt.event.ActionEvent evt) {
    Com = PelreLia.safelyOpenCom(this, Com);
    if (Com == null)
        return;    // Abgebrochen
    
    if (PelreLia.getTrackStatus() != 1) {      // Fehlermeldung
        PelreLia.mbEnablePower(this);
        return;     // Abgebrochen
    }
    
    PelreLia.flushReadBuffer(Com);
    String befehl = "XPD "+lokAdr+" 7 62\r";
    Com.write(befehl);
    System.out.println("BiDiB actionPerformed: "+befehl);

    // Java-Timer: write
    SendeZaehler = 110;                  // write: Ansprechempfindlichkeit Kurzschlusserkennung
    timer.setInitialDelay(400);
    startIOAction();
}


/**
 * Handles jWriteEB: 62 now, step 120 after 400 ms, then 4242 ends the run.
 */
private void jWriteEBActionPerformed(java.awt.event.ActionEvent evt) {
    Com = PelreLia.safelyOpenCom(this, Com);
    if (Com == null)
        return;    // Abgebrochen
    
     if (PelreLia.getTrackStatus() != 1) {      
        // Fehlermeldung
        PelreLia.mbEnablePower(this);
        return;     // Abgebrochen
    }
    
    PelreLia.flushReadBuffer(Com);
    String befehl = "XPD "+lokAdr+" 7 62\r";
    Com.write(befehl);
    System.out.println("BiDiB actionPerformed: "+befehl);

    SendeZaehler = 120;                  // write: Einschaltstrom Begrenzung
    timer.setInitialDelay(400);
    startIOAction();
}

/**
 * Handles jWriteInterface: 62 now, step 53 after 400 ms, then 4242 ends the run after 2000 ms.
 */
private void jWriteInterfaceActionPerformed(java.awt.event.ActionEvent evt) {
    Com = PelreLia.safelyOpenCom(this, Com);
    if (Com == null)
        return; // Abgebrochen

    // Gleisausgang ist ausgeschaltet
    if (PelreLia.getTrackStatus() != 1) {      // Fehlermeldung
        
        PelreLia.mbEnablePower(this);
        return;     // Abgebrochen
    }

    PelreLia.flushReadBuffer(Com);
    String befehl = "XPD "+lokAdr+" 7 62\r";
    Com.write(befehl);
    System.out.println("BiDiB actionPerformed: "+befehl);
   
    SendeZaehler = 53;                  // write: Schnittstelle
    timer.setInitialDelay(400);
    startIOAction();

			
}

/**
 * Sends the watchdog switch commands at once, with no timer, power check or port opening. Com is
 * used exactly as the last open or close left it. The third argument is false, and the "g" button
 * passes true.
 */
private void jButton76rActionPerformed(ActionEvent e) {
	int Zahl = PelreLia.checkTextField(this, jAdr76, 1, 2040, 2040, false);
    PelreLia.setSwitch(Com, Zahl, false, true);   // Weiche schalten
    PelreLia.setSwitch(Com, Zahl, false, false);   // Weiche schalten
}

/**
 * Same as jButton76r but with true as the third setSwitch argument, each time followed by the true
 * and false fourth argument pair.
 */
private void jButton76gActionPerformed(ActionEvent e) {
	int Zahl = PelreLia.checkTextField(this, jAdr76, 1, 2040, 2040, false);
    PelreLia.setSwitch(Com, Zahl, true, true);   // Weiche schalten
    PelreLia.setSwitch(Com, Zahl, true, false);   // Weiche schalten
}

/**
 * Enter moves focus to jWrite76, so the focus-lost check of jAdr76 runs before the write.
 */
private void jAdr76KeyReleased(KeyEvent ev) {
    if(ev.getKeyCode()==KeyEvent.VK_ENTER) 
    	jWrite76.requestFocus();
}

/**
 * The return value is not stored. Steps 77 and 1018 call checkTextField again when they need the
 * number.
 */
private void jAdr76FocusLost(FocusEvent ev) {
	PelreLia.checkTextField(this, jAdr76, 1, 2040, 2039, true);

}

/*
 * Write number of switch, so that BiDiB boost can be switched!
 */
private void jWrite76ActionPerformed(java.awt.event.ActionEvent evt) {
        // Handles jWrite76. The switch address is checked before anything is sent, then 62, step
        // 76, step 77 with the switch calls, and finally 4242.
        Com = PelreLia.safelyOpenCom(this, Com);
        if (Com == null)
            return;    // Abgebrochen
        
        if (PelreLia.getTrackStatus() != 1) { // Fehlermeldung
            PelreLia.mbEnablePower(this);
            return;     // Abgebrochen
        }

        // === From here: RW is possible => write now ===
        PelreLia.checkTextField(this, jAdr76, 1, 2040, 2040, true);  
        PelreLia.flushReadBuffer(Com);
        String befehl = "XPD "+lokAdr+" 7 62\r";
        Com.write(befehl);
        System.out.println("BiDiB actionPerformed: "+befehl);

        SendeZaehler = 76;  // write 76
        timer.setInitialDelay(400);
        startIOAction();
    }

/**
 * Handles jWrite74_75: 62 now, step 74 sends 74 or 75 after 400 ms, then 4242 ends the run after
 * 1000 ms.
 */
private void jWrite74_75ActionPerformed(java.awt.event.ActionEvent evt) {
    Com = PelreLia.safelyOpenCom(this, Com);
    if (Com == null)
        return;    // Abgebrochen
    if (PelreLia.getTrackStatus() != 1) {      // Fehlermeldung
        PelreLia.mbEnablePower(this);
        return;     // Abgebrochen
    }
    // === From here: RW is possible ===    
    
    PelreLia.flushReadBuffer(Com);    // Evt nicht erforderlich
    String befehl = "XPD "+lokAdr+" 7 62\r";
    Com.write(befehl);
    System.out.println("BiDiB actionPerformed: "+befehl);

    // Java-Timer: write
    SendeZaehler = 74;                  // write: Watchdog
    timer.setInitialDelay(400);
    startIOAction();
}

/**
 * Sends the Abschalten switch commands at once with the third argument false, without opening the
 * port or starting a run.
 */
private void jButton73rActionPerformed(ActionEvent e) {
	int Zahl = PelreLia.checkTextField(this, jAdr73, 1, 2040, 2040, false);
    PelreLia.setSwitch(Com, Zahl, false, true);   // Weiche schalten
    PelreLia.setSwitch(Com, Zahl, false, false);   // Weiche schalten
}
/**
 * Same as jButton73r but with true as the third setSwitch argument.
 */
private void jButton73gActionPerformed(ActionEvent e) {
	int Zahl = PelreLia.checkTextField(this, jAdr73, 1, 2040, 2040, false);
    PelreLia.setSwitch(Com, Zahl, true, true);   // Weiche schalten
    PelreLia.setSwitch(Com, Zahl, true, false);   // Weiche schalten
}


/**
 * Handles jWrite73. The address in jAdr73 is checked, then 62, step 73 after 400 ms, and step 70
 * with the switch calls 400 ms after that.
 */
private void jWrite73ActionPerformed(java.awt.event.ActionEvent evt) {
    Com = PelreLia.safelyOpenCom(this, Com);
    if (Com == null)
        return;    // Abgebrochen

    // Gleisausgang ist ausgeschaltet
    if (PelreLia.getTrackStatus() != 1) {       // Fehlermeldung
        PelreLia.mbEnablePower(this);
        return;     // Abgebrochen
    }
    
    // === From here: RW is possible => write now ===

    PelreLia.checkTextField(this, jAdr73, 1, 2040, 2040, true);  
    PelreLia.flushReadBuffer(Com);    // Evt nicht erforderlich
   
    String befehl = "XPD "+lokAdr+" 7 62\r";
    Com.write(befehl);
    System.out.println("BiDiB actionPerformed: "+befehl);
    SendeZaehler = 73;  // write 73
    timer.setInitialDelay(400);
    startIOAction();
    }

/**
 * Enter moves focus to jWrite73, which triggers the focus-lost check of the address.
 */
private void jAdr73KeyReleased(KeyEvent ev) {
    if(ev.getKeyCode()==KeyEvent.VK_ENTER) 
    	jWrite73.requestFocus();
}

/**
 * Only checks the field. The number is read again by step 70, step 1013 and the 73g/73r buttons.
 */
private void jAdr73FocusLost(FocusEvent ev) {
    PelreLia.checkTextField(this, jAdr73, 1, 2040, 2040, true);
   
}

/**
 * Handles jWrite71_72: 62 now, step 71 sends 71 or 72 after 400 ms, then 4242 ends the run.
 */
private void jWrite71_72ActionPerformed(java.awt.event.ActionEvent evt) {
   Com = PelreLia.safelyOpenCom(this, Com);
   if (Com == null)
       return; // Abgebrochen

   // Gleisausgang ist ausgeschaltet
   if (PelreLia.getTrackStatus() != 1) {       // Fehlermeldung
       PelreLia.mbEnablePower(this);
       return;     // Abgebrochen
   }

   PelreLia.flushReadBuffer(Com);
   String befehl = "XPD "+lokAdr+" 7 62\r";
   Com.write(befehl);
   System.out.println("BiDiB actionPerformed: "+befehl);
   
   SendeZaehler = 71;                  // write: Abschalten
   timer.setInitialDelay(400);
   startIOAction();			
}

/**
 * Handles jWriteZ: 62 now, step 34 writes the Zeit choice after 400 ms, then 4242 ends the run
 * after 2000 ms.
 */
private void jWriteZActionPerformed(java.awt.event.ActionEvent evt) {
    Com = PelreLia.safelyOpenCom(this, Com);
    if (Com == null)
        return; // Abgebrochen

    // Gleisausgang ist ausgeschaltet
    if (PelreLia.getTrackStatus() != 1) {      // Fehlermeldung
        PelreLia.mbEnablePower(this);
        return;     // Abgebrochen
    }

    PelreLia.flushReadBuffer(Com);
    String befehl = "XPD "+lokAdr+" 7 62\r";
    Com.write(befehl);
    System.out.println("BiDiB actionPerformed: "+befehl);
   
    SendeZaehler = 34;                  // write: Zeit
    timer.setInitialDelay(400);
    startIOAction();

    }

/**
 * Handles jWriteRC: 62 now, step 51 writes 51 or 52 after 400 ms, then 4242 ends the run.
 */
private void jWriteRCActionPerformed(java.awt.event.ActionEvent evt) {
    Com = PelreLia.safelyOpenCom(this, Com);
    if (Com == null)
        return; // Abgebrochen

    // Gleisausgang ist ausgeschaltet
    if (PelreLia.getTrackStatus() != 1) {      // Fehlermeldung
        PelreLia.mbEnablePower(this);
        return;     // Abgebrochen
    }

    PelreLia.flushReadBuffer(Com);
    String befehl = "XPD "+lokAdr+" 7 62\r";
    Com.write(befehl);
    System.out.println("BiDiB actionPerformed: "+befehl);
   
    SendeZaehler = 51;                  // write: RailCom
    timer.setInitialDelay(400);
    startIOAction();

    }

/**
 * Handles jWriteA: 62 now, step 42 writes 42, 43 or 44 after 400 ms, then 4242 ends the run.
 */
private void jWriteAActionPerformed(java.awt.event.ActionEvent evt) {
    
    Com = PelreLia.safelyOpenCom(this, Com);
    if (Com == null)
        return; // Abgebrochen

    // Gleisausgang ist ausgeschaltet
    if (PelreLia.getTrackStatus() != 1) {      // Fehlermeldung
    
        PelreLia.mbEnablePower(this);
        return;     // Abgebrochen
    }

    PelreLia.flushReadBuffer(Com);
    String befehl = "XPD "+lokAdr+" 7 62\r";
    Com.write(befehl);
    System.out.println("BiDiB actionPerformed: "+befehl);
   
    SendeZaehler = 42;                  // write: Strom
    timer.setInitialDelay(400);
    startIOAction();

    }

/**
 * Handles jWriteV: 62 now, step 10 writes the voltage value 400 ms later, for example 18 for jV18,
 * then 4242 ends the run.
 */
private void jWriteVActionPerformed(java.awt.event.ActionEvent evt) {

    Com = PelreLia.safelyOpenCom(this, Com);
    if (Com == null)
        return;    // Abgebrochen

    // Gleisausgang ist ausgeschaltet
    if (PelreLia.getTrackStatus() != 1) {      // Fehlermeldung
        PelreLia.mbEnablePower(this);
        return;     // Abgebrochen
    }
    // === From here: RW is possible ===
    
    PelreLia.flushReadBuffer(Com);    // Evt nicht erforderlich
   
    String befehl = "XPD "+lokAdr+" 7 62\r";
    Com.write(befehl);
    System.out.println("BiDiB actionPerformed: "+befehl);
   
    SendeZaehler = 10;                  // write: Spannung
    timer.setInitialDelay(400);
    startIOAction();
  
    }

/**
 * Only YES_OPTION proceeds, after the same port and power checks as the write handlers. Any other
 * answer just logs the returned code.
 */
private void jButtonCalibrateActionPerformed(ActionEvent e) {
	int rb = PelreLia.yesNoCalibrateBiDiBooster();    // [YES] [NO]

	switch (rb){
	case JOptionPane.YES_OPTION:{
		System.out.println("jButtonCalibrate: YES");
		Com = PelreLia.safelyOpenCom(this, Com);
		if (Com == null) return;    // Abgebrochen
	            
	// Gleisausgang ist ausgeschaltet
	    if (PelreLia.getTrackStatus() != 1) {   // Fehlermeldung
	    	PelreLia.mbEnablePower(this);
	        return;     // Abgebrochen
	    }
	        
	  // === From here: RW is possible ===    
		PelreLia.flushReadBuffer(Com);    // Evt nicht erforderlich
		String befehl = "XPD "+lokAdr+" 7 62\r";
		Com.write(befehl);
		System.out.println("BiDiB actionPerformed: "+befehl);
		
		// Step 255 sends the calibration command and ends the run through 4242 after 2000 ms.
		SendeZaehler = 255;                  // write: Kalibrierung
		timer.setInitialDelay(400);
		startIOAction();
	
	
	}
	break;
	default: 
		System.out.println("jButtonCalibrate: NO ("+rb+")");

	}//switch
}




}
