/*
 * Converts a number with an optional comma fraction between bases 2 and 36 within the long range,
 * in a window whose components sit at fixed positions. The combo boxes push their selected base
 * and its character set into static state in BasisSystemeTools, and the input field's key filter
 * reads that set for every typed key. Pressing Start runs berechneUmwandlung. It splits the input
 * at the comma, validates both parts with parseLongAc in the source base, and converts them only
 * when both pass, joining the results again with a comma. erzeugeTextArea adds a read-only help
 * text below the controls about the allowed bases and digit limits.
 */
package velleLio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class BasisumwandlungLongGUI extends JFrame {

	private static final long serialVersionUID = 1L;
	private static final String VERSION = "V3.1    (C) Xy 03-2016 bis 12-2020";
	private JPanel contentPane;
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					BasisumwandlungLongGUI frame = new BasisumwandlungLongGUI();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	// ======================================================================
	private JPanel pnlMain = new JPanel();
	private JTextField tfZahl = new JTextField();
	/**
	 * Result field whose width is recomputed by the resize listener.
	 */
	private JTextField tfErgebnis = new JTextField("");
	private JComboBox<Integer> comboBoxQuellBasis = new JComboBox<Integer>();
	private JComboBox<Integer> comboBoxZielBasis = new JComboBox<Integer>();
	private final JTextArea taInfo = new JTextArea();
	private final JScrollPane scrollPane = new JScrollPane();

	/**
	 * Create the frame.
	 */
	public BasisumwandlungLongGUI() {
	
		// pnlMain has no layout manager, so the result field would not grow with the window. On
		// each resize it is set to the content pane width minus 130 at the same left edge of 100;
		// for example, a width of 600 gives 470.
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent arg0) {
				// Listener für Anpassung der horizontalen Ergebnis-Leiste
				int breiteCP = contentPane.getWidth();				
				tfErgebnis.setBounds(100, 150, breiteCP - 130, 20); 
			}
		});
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setTitle("Basisumwandlung  " + VERSION);
		setBounds(100, 100, 622, 465);
		// Centres the frame but keeps the size set just above.
		setLocationRelativeTo(null);

		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);

		pnlMain.setBackground(new Color(248, 248, 255)); //GhostWhite
		pnlMain.setPreferredSize(new Dimension(500, 300));
		// With a null layout every child needs its own setBounds, otherwise it has no size and
		// does not appear.
		pnlMain.setLayout(null);
		contentPane.add(pnlMain, BorderLayout.CENTER);
		
		JLabel lblQuellBasisG = new JLabel("QuellBasis =");
		lblQuellBasisG.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblQuellBasisG.setBounds(26, 33, 72, 14);
		pnlMain.add(lblQuellBasisG);

		comboBoxQuellBasis.setBackground(new Color(204, 255, 255)); // Cyan Pastel
		comboBoxQuellBasis.setBounds(100, 30, 60, 20);
		// The listener is attached before the items are added, so filling the empty box already
		// fires it. The first addItem selects 2 and stores it, and setSelectedItem(16) below fires
		// again, storing base 16.
		comboBoxQuellBasis.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				BasisSystemeTools.setQuellBasis((int) comboBoxQuellBasis
						.getSelectedItem());
				BasisSystemeTools.setZeichenmengeQuellBasis(BasisSystemeTools.getQuellBasis());
		    }
		       });
		pnlMain.add(comboBoxQuellBasis);
		for (int i = 2; i < 37; i++) 	// minimale Basis darf nur 2 sein !!!
			comboBoxQuellBasis.addItem(i);
		comboBoxQuellBasis.setSelectedItem(16);

		JLabel lblZahl = new JLabel("Zahl =");
		lblZahl.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblZahl.setBounds(56, 68, 42, 14);
		pnlMain.add(lblZahl);

		tfZahl.setBounds(100, 65, 374, 20);
		tfZahl.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				// Upper-casing comes first, so letter digits are checked and inserted as capitals.
				if (Character.isLowerCase(e.getKeyChar()))
					e.setKeyChar(Character.toUpperCase(e.getKeyChar()));
				// A character outside the source base's set becomes a backspace, which the field
				// does not insert, so the key is dropped.
				if (BasisSystemeTools.getZeichenmengeQuellBasis().indexOf(e.getKeyChar(),0) < 0)
					e.setKeyChar('\b');
				
			}
		});
		pnlMain.add(tfZahl);

		JLabel lblZielbasis = new JLabel("ZielBasis =");
		lblZielbasis.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblZielbasis.setBounds(30, 120, 68, 14);
		pnlMain.add(lblZielbasis);

		comboBoxZielBasis.setBackground(new Color(204, 255, 255)); // Cyan Pastel			
		comboBoxZielBasis.setBounds(100, 115, 60, 20);
		// Same order as for the source box: adding the first item selects 2 and stores it. Nothing
		// else is selected afterwards, so this box starts out showing 2.
		comboBoxZielBasis.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				BasisSystemeTools.setZielBasis((int) comboBoxZielBasis
						.getSelectedItem());
				BasisSystemeTools.setZeichenmengeZielBasis(BasisSystemeTools.getZielBasis());
		    }
		       });
		pnlMain.add(comboBoxZielBasis);
		for (int i = 2; i < 37; i++) 	// minimale Basis darf nur 2 sein !!!
			comboBoxZielBasis.addItem(i);

		JLabel lblErgebnis = new JLabel("Ergebnis = ");
		lblErgebnis.setFont(new Font("Tahoma", Font.BOLD, 11));
		lblErgebnis.setBounds(30, 150, 63, 14);
		pnlMain.add(lblErgebnis);

		tfErgebnis.setFont(new Font("Courier New", Font.BOLD, 11));
		tfErgebnis.setBackground(Color.YELLOW);
		tfErgebnis.setOpaque(true);
		// Initial width only; the resize listener overwrites it whenever it runs.
		tfErgebnis.setBounds(100, 150, 486, 20);
		pnlMain.add(tfErgebnis);
		
		JButton btnStart = new JButton("Start");
		btnStart.setBounds(229, 116, 89, 23);
		btnStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				berechneUmwandlung();
			}
		});
		pnlMain.add(btnStart);
		
		erzeugeTextArea();
		// Set after both boxes are filled, so these values replace those the listeners stored
		// during filling, and the key filter uses base 16's set, matching the source box.
		// berechneUmwandlung reads the boxes, not these values.
		BasisSystemeTools.setQuellBasis(16);
		BasisSystemeTools.setZielBasis(10);
		BasisSystemeTools.setZeichenmengeQuellBasis(16);
		BasisSystemeTools.setZeichenmengeZielBasis(10);
		// setText does not pass through keyTyped, so this sample is not filtered.
		tfZahl.setText("A9F,7D");
	}
	
	// ===================================================================================
	void berechneUmwandlung() {
		boolean textOK = true;
		String sQuell = tfZahl.getText();
		// Index 0 holds the part before the comma, and index 1, read further down, the part after
		// it; the empty string there marks a number without a fraction.
		String[] sVorNachKomma = BasisSystemeTools.trenneString(sQuell);
		String vkQuell = sVorNachKomma[0];
		try {
			// Parsing serves only as validation and its value is discarded. On
			// NumberFormatException its message is shown in a dialog and focus returns to the
			// input.
			BasisSystemeTools.parseLongAc(vkQuell, (int) comboBoxQuellBasis.getSelectedItem());
		} 
		catch (NumberFormatException nfe) {
			textOK = false;
			JOptionPane.showMessageDialog(null, nfe.getMessage(), "Fehler ", JOptionPane.ERROR_MESSAGE);
			tfZahl.requestFocus();
		}
		
		// The nesting ensures that at most one dialog appears, and that conversion runs only after
		// both parts have parsed.
		if (textOK) {
			String nkQuell = sVorNachKomma[1];
			if (!nkQuell.equals("")) {
					try {
						BasisSystemeTools.parseLongAc(nkQuell, (int) comboBoxQuellBasis.getSelectedItem());
					} 
					catch (NumberFormatException nfe) {
						textOK = false;
						JOptionPane.showMessageDialog(null, nfe.getMessage(),"Fehler ", JOptionPane.ERROR_MESSAGE);
						tfZahl.requestFocus();
					}
			}
				
			if (textOK) {
				// With "A9F,7D" from base 16 to 10, vkQuell is "A9F", which stands for 10·256 +
				// 9·16 + 15 = 2719. The converted "7D" is appended after a comma.
				String vkErgebnis = BasisSystemeTools.sVkQuellBasisZuZielBasis(vkQuell, (int) comboBoxQuellBasis.getSelectedItem(), (int) comboBoxZielBasis.getSelectedItem());
				if (nkQuell.equals(""))
					tfErgebnis.setText(vkErgebnis );
				else {
					tfErgebnis.setText(vkErgebnis  + "," +
								BasisSystemeTools.sNkQuellBasisZuZielBasis(nkQuell, (int) comboBoxQuellBasis.getSelectedItem(), (int) comboBoxZielBasis.getSelectedItem()));
				}
			}
		}
	}
	
	// ===================================================================================
	void erzeugeTextArea() {
		taInfo.setEditable(false);
		taInfo.setLineWrap(true);
		taInfo.setBackground(new Color(245, 255, 250)); // MintCream
	
		
		// Fixed position below the result row, as pnlMain has no layout manager.
		scrollPane.setBounds(10, 193, 576, 212);
		pnlMain.add(scrollPane);
		
		scrollPane.setViewportBorder(new TitledBorder(UIManager
				.getBorder("TitledBorder.border"), " Info ",
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		scrollPane.setViewportView(taInfo);
		
		
		// Help text only; the actual range check is done by parseLongAc in berechneUmwandlung.
		taInfo.setText("    Umwandlung von rationalen Zahlen in verschiedene Basissysteme (2 bis 36):\n");
		taInfo.append("    =============================================================\n\n");
		taInfo.append("Die Basis 10 enthält bekanntlich den Ziffernbereich 0..9,\n");
		taInfo.append("die Basis 16 geht von 0..E, wobei E der 'Ziffer' 15 entspricht,\n");
		taInfo.append("die Basis 36 umfasst den Bereich 0..Z;  Z entspricht 35\n\n");
		
		taInfo.append("Es sind nur positive ganze Zahlen oder Kommazahlen erlaubt.\n");
		taInfo.append("Vorkommateil und Nachkommateil müssen kleiner als 2^63 sein, denn\n");
		taInfo.append("2^63-1 = 9223372036854775807 (19 Ziffern) ist die größte dezimale Long-Zahl.\n\n");

		taInfo.append("Für die anderen Basen gelten für die Zahlen folgende obere Grenzen:\n");
		taInfo.append("Basis 2:   111 1111 1111 1111 1111 1111 1111 1111 1111 1111 1111 1111 1111 1111 1111 1111  (63 Ziffern).\n");
		taInfo.append("Basis 8:   777777777777777777777  (21 Ziffern)\n");
		taInfo.append("Basis 16:   7FFFFFFFFFFFFFFF  (16 Ziffern)\n");

		taInfo.append("\nAllgemein gilt für die max. Ziffernzahl wegen  2^63 = basis^x :\n");
		taInfo.append("x = log basis (2^63) = 63*log basis (2) = 63*lg(2)/lg(basis)\n");
		taInfo.append("Somit dürfen z.B. für die Basis 36 nur x = 63*lg(2)/lg(36) = 13 Stellen verwendet werden.\n");
		taInfo.append("\nDie größte erlaubte 36-Zahl ist 1Y2P0IJ32E8E7 .\n");
		// Moving the caret to the start makes the scroll pane show the top of the text, not the
		// last line appended.
		taInfo.setCaretPosition(0);
	}
}
