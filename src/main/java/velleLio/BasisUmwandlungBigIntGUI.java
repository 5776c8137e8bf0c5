/*
 * Shows a window where a number with an optional comma fraction is typed in one base from 2 to 36
 * and converted into another, using BigIntTools for the arithmetic. The source-base combo box and
 * the input field's key filter share state through static setters and getters on
 * BasisSystemeTools. Choosing a base stores it together with its allowed character set, and every
 * typed key is checked against that set. Pressing the button runs berechneUmwandlung, which reads
 * both combo boxes and the digit limit directly and writes the result, or an error message, into
 * the text area.
 */
package velleLio;

import bigInt.BigIntTools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import valvaRex.MeinNatzahlTextFeld;

/**
 * All components are built in the constructor; the only work done later is berechneUmwandlung,
 * started by the button.
 */
public class BasisUmwandlungBigIntGUI extends JFrame {

	private static final long serialVersionUID = 1L;
	private static final String VERSION = "V1.4    (C) Xy 12-2020 bis 03-2023";
	private JPanel contentPane;
	/**
	 * Prefilled with a decimal sample whose fraction follows a comma, which fits the preselected
	 * source base 10.
	 */
	private JTextField tfEingabeZahl = new JTextField("17,82");

	private final JTextArea taErgebnis = new JTextArea();
	private JComboBox<Integer>  comboBoxQuellBasis = new JComboBox<Integer>();
	private JComboBox<Integer>  comboBoxZielBasis = new JComboBox<Integer>();

    /**
     * Its getValue result is passed unchanged as the last argument of every BigIntTools call in
     * berechneUmwandlung.
     */
    MeinNatzahlTextFeld tfMaxNkStellen = new MeinNatzahlTextFeld("200", "10", "1000");

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					BasisUmwandlungBigIntGUI frame = new BasisUmwandlungBigIntGUI();
					frame.setVisible(true);
					// Called with null after setVisible, so the frame is centred on screen and the
					// position from setBounds is overridden.
					frame.setLocationRelativeTo(null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public BasisUmwandlungBigIntGUI() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 866, 491);
		setTitle("BasisumwandlungBigDec (mit Komma)   " + VERSION);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);

        JPanel pnlEingaben = new JPanel();
    	// Two rows: the first holds the number and the source base, the second the target base,
    	// the fractional-digit limit and the button.
    	pnlEingaben.setLayout(new GridLayout(2, 1, 0, 0));
    	contentPane.add(pnlEingaben, BorderLayout.NORTH);

        JPanel pnlEingabeZahl = new JPanel();
        pnlEingabeZahl.setBackground(new Color(255, 255, 240));   
        pnlEingabeZahl.setLayout(new BoxLayout(pnlEingabeZahl, BoxLayout.LINE_AXIS));	
    	pnlEingaben.add(pnlEingabeZahl);

       JPanel pnlBasenUndBerechne = new JPanel();
       pnlBasenUndBerechne.setBackground(new Color(255, 255, 240));    	 
       pnlEingaben.add(pnlBasenUndBerechne);

       JLabel lblEingabeZahl = new JLabel("  Zahl = ");
    	pnlEingabeZahl.add(lblEingabeZahl);

    	tfEingabeZahl.setFont(new Font("Monospaced", Font.BOLD, 14));
    	tfEingabeZahl.setPreferredSize(new Dimension(800, 25));
        tfEingabeZahl.setBorder(new LineBorder(new Color(171, 173, 179), 2, true));
        // Maximum height equals the preferred height, so the BoxLayout row can widen the field but
        // not make it taller.
        tfEingabeZahl.setMaximumSize(new Dimension(2000,25));
    	tfEingabeZahl.addFocusListener(new FocusAdapter() {
    		@Override
    		public void focusGained(FocusEvent e) {
    			// Selecting everything on focus lets a new number be typed straight over the old
    			// one.
    			tfEingabeZahl.selectAll();
    		}
    	});
    	tfEingabeZahl.addKeyListener(new KeyAdapter() {
    		@Override
    		public void keyTyped(KeyEvent e) {
    			// Upper-casing comes first, so letter digits are compared with the allowed set,
    			// and inserted, as capitals.
    			if (Character.isLowerCase(e.getKeyChar()))
    				e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
    			
    			// A character missing from the source base's set is replaced by a backspace, a
    			// control character the text field does not insert, so the key is dropped.
    			if (BasisSystemeTools.getZeichenmengeQuellBasis().indexOf(e.getKeyChar(),0) < 0)
    				e.setKeyChar('\b');
    		}
    	});
    	pnlEingabeZahl.add(tfEingabeZahl);

        JLabel lblDummy = new JLabel("     ");
       	pnlEingabeZahl.add(lblDummy); 

       JLabel lblQuellBasisG = new JLabel("QuellBasis = ");
    	lblQuellBasisG.setFont(new Font("Tahoma", Font.BOLD, 11));
       pnlEingabeZahl.add(lblQuellBasisG);
    	
    	comboBoxQuellBasis.setBackground(new Color(255, 240, 245));   
    	comboBoxQuellBasis.setPreferredSize(new Dimension(40, 25));
        comboBoxQuellBasis.setMaximumSize(new Dimension(40,25));
       comboBoxQuellBasis.setMaximumRowCount(15);
		// The loop adds the bases 2 through 36, 35 Integer items, which the listeners and
		// berechneUmwandlung cast to int.
		for (int i = 2; i < 37; i++) 	// minimale Basis darf nur 2 sein !!!
			comboBoxQuellBasis.addItem(i);
		// The preselection happens before the listener is attached, so it does not fire for it.
		comboBoxQuellBasis.setSelectedItem(10);
		comboBoxQuellBasis.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				BasisSystemeTools.setQuellBasis((int) comboBoxQuellBasis
						.getSelectedItem());
				BasisSystemeTools.setZeichenmengeQuellBasis(BasisSystemeTools.getQuellBasis());
		    }
		       });
		// These calls are needed because the preselection of 10 did not reach the listener;
		// without them the key filter would not hold base 10's character set.
		BasisSystemeTools.setQuellBasis(10);
		BasisSystemeTools.setZeichenmengeQuellBasis(10);
		pnlEingabeZahl.add(comboBoxQuellBasis);   	

    	JLabel lblZielbasis = new JLabel("ZielBasis = ");
    	lblZielbasis.setFont(new Font("Tahoma", Font.BOLD, 11));
    	pnlBasenUndBerechne.add(lblZielbasis);
        
        comboBoxZielBasis.setBackground(new Color(240, 255, 255));
       comboBoxZielBasis.setMaximumRowCount(15);
		for (int i = 2; i < 37; i++) 	// minimale Basis darf nur 2 sein !!!
			comboBoxZielBasis.addItem(i);
		comboBoxZielBasis.setSelectedItem(16);
		// Stores the target base in BasisSystemeTools; berechneUmwandlung does not use that value
		// and reads the combo box itself.
		comboBoxZielBasis.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				BasisSystemeTools.setZielBasis((int) comboBoxZielBasis
						.getSelectedItem());
				BasisSystemeTools.setZeichenmengeZielBasis(BasisSystemeTools.getZielBasis());
		    }
		       });

        pnlBasenUndBerechne.add(comboBoxZielBasis);
       
        JLabel lblDummy2 = new JLabel("     ");
        pnlBasenUndBerechne.add(lblDummy2);

        JLabel lblMaxNkStellen = new JLabel("maxNkStellen = ");
        pnlBasenUndBerechne.add(lblMaxNkStellen);
        tfMaxNkStellen.setPreferredSize(new Dimension(40, 25));
        tfMaxNkStellen.setFont(new Font("Monospaced", Font.BOLD, 14));
    	pnlBasenUndBerechne.add(tfMaxNkStellen); 

      JLabel lblDummy3 = new JLabel("             ");
        pnlBasenUndBerechne.add(lblDummy3);

        JButton btnBerechne = new JButton("Berechne");
        btnBerechne.setPreferredSize(new Dimension(100, 25));        
        btnBerechne.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				 berechneUmwandlung();
			}
		});
        pnlBasenUndBerechne.add(btnBerechne);

        JScrollPane scrollPaneAusgabe = new JScrollPane(taErgebnis);
    	contentPane.add(scrollPaneAusgabe, BorderLayout.CENTER);
    	scrollPaneAusgabe.setViewportBorder(new TitledBorder(null, "  Umgewandelte Zahl:  ", TitledBorder.LEADING, TitledBorder.TOP, null, Color.BLUE));
     	taErgebnis.setFont(new Font("Monospaced", Font.PLAIN, 15)); 
    	taErgebnis.setLineWrap(true);
    	taErgebnis.setText("");
	}
	
	// =============================
	public void berechneUmwandlung() {
	       int quellBasis = (int) comboBoxQuellBasis.getSelectedItem();
	       int zielBasis =  (int) comboBoxZielBasis.getSelectedItem();
	       int maxNkStellen = tfMaxNkStellen.getValue();
	       String sErg = "";
	       try {
		       // Decimal input goes straight to the target base; any other source is first
		       // converted to decimal and then on to the target unless that is 10. With the
		       // default 17,82, source 10 and target 16, only zehnZuGBig runs; with source 2 and
		       // target 10, only gZuZehnBig runs.
		       if (quellBasis == 10)
					sErg = BigIntTools.zehnZuGBig(tfEingabeZahl.getText(), zielBasis, maxNkStellen);
		        else {
					sErg = BigIntTools.gZuZehnBig(tfEingabeZahl.getText(), quellBasis, maxNkStellen);
					if (zielBasis != 10)
						sErg = BigIntTools.zehnZuGBig(sErg, zielBasis, maxNkStellen);
				    }
				// A successful result replaces all earlier text in the area.
				taErgebnis.setText("Zahl im " + zielBasis + "er-System = " + sErg);
	       }
	       catch (Exception e) {
	    	   // An exception from either conversion is appended below the existing text instead
	    	   // of replacing it, so the previous result stays visible above the message.
	    	   taErgebnis.append("\n" + e.getMessage());
	       }
	}

}
