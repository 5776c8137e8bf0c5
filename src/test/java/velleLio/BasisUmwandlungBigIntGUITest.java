/*
 * Drives BasisUmwandlungBigIntGUI through its private combo boxes and text fields, reached by
 * reflection with the helper of BasisumwandlungLongGUITest, and checks the text written into the
 * result area, including the period mark and error lines.
 */
package velleLio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class BasisUmwandlungBigIntGUITest {

   /**
    * Sets source base, target base and input in that order, then calls berechneUmwandlung directly
    * instead of a button click.
    */
   static String berechne(BasisUmwandlungBigIntGUI frame, String zahl, int quelle, int ziel) throws Exception {
      ((JComboBox<?>) BasisumwandlungLongGUITest.feld(frame, "comboBoxQuellBasis")).setSelectedItem(quelle);
      ((JComboBox<?>) BasisumwandlungLongGUITest.feld(frame, "comboBoxZielBasis")).setSelectedItem(ziel);
      ((JTextField) BasisumwandlungLongGUITest.feld(frame, "tfEingabeZahl")).setText(zahl);
      frame.berechneUmwandlung();
      return ((JTextArea) BasisumwandlungLongGUITest.feld(frame, "taErgebnis")).getText();
   }

   @Test
   void wandeltMitPeriodenmarkeUm() throws Exception {
      BasisUmwandlungBigIntGUI frame = new BasisUmwandlungBigIntGUI();
      assertEquals(200, frame.tfMaxNkStellen.getValue());
      // 17 = 0x11; 0.82·16 = 13.12 → D, then .12 → 1, .92 → E, .72 → B, .52 → 8, .32 → 5, and .12
      // comes back, so 1EB85 repeats.
      assertEquals("Zahl im 16er-System = 11,Dp1EB85", berechne(frame, "17,82", 10, 16));
      // 0.1 in base 3 is 1/3 = 0.333…
      assertEquals("Zahl im 10er-System = 0,p3", berechne(frame, "0,1", 3, 10));
      frame.dispose();
   }

   @Test
   void falscheZiffernErscheinenImErgebnisfeld() throws Exception {
      BasisUmwandlungBigIntGUI frame = new BasisUmwandlungBigIntGUI();
      // The bad digit G sits at index 1 of '1G,5', so positions in the message count from 1.
      assertTrue(berechne(frame, "1G,5", 16, 10).endsWith("\nFalsches Zeichen an Position 2"));
      assertTrue(berechne(frame, "1,2,3", 10, 2).endsWith("\nder String enthält mehr als ein Komma !"));
      frame.dispose();
   }
}
