/*
 * Drives BasisumwandlungLongGUI through its private fields and checks the converted text, then
 * tests the static helpers parseLongAc and trenneString of BasisSystemeTools. The reflection
 * helper feld is shared with the BigInt GUI test.
 */
package velleLio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class BasisumwandlungLongGUITest {

   static Object feld(Object o, String name) throws Exception {
      // getDeclaredField finds only fields declared in the object's own class, not inherited ones;
      // setAccessible allows private fields to be read.
      Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
   }

   static String umwandeln(BasisumwandlungLongGUI frame, String zahl, int quelle, int ziel) throws Exception {
      ((JComboBox<?>) feld(frame, "comboBoxQuellBasis")).setSelectedItem(quelle);
      ((JComboBox<?>) feld(frame, "comboBoxZielBasis")).setSelectedItem(ziel);
      ((JTextField) feld(frame, "tfZahl")).setText(zahl);
      frame.berechneUmwandlung();
      return ((JTextField) feld(frame, "tfErgebnis")).getText();
   }

   @Test
   void wandeltKommazahlenZwischenBasenUm() throws Exception {
      BasisumwandlungLongGUI frame = new BasisumwandlungLongGUI();
      // A9F = 2560 + 144 + 15 = 2719 and 0x7D/256 = 125/256 = 0.48828125.
      assertEquals("2719,48828125", umwandeln(frame, "A9F,7D", 16, 10));
      // Each hex digit maps to four bits: A9F → 1010 1001 1111, 7D → 0111 1101.
      assertEquals("101010011111,01111101", umwandeln(frame, "A9F,7D", 16, 2));
      // 1/2 in base 3 never ends, so the output stops after 80 fraction digits and appends '...'.
      assertEquals("0," + "1".repeat(80) + "...", umwandeln(frame, "0,5", 10, 3));
      // 0.001 in hex is 1/4096 = 0.000244140625.
      assertEquals("0,000244140625", umwandeln(frame, "0,001", 16, 10));
      assertEquals("0,1F9ADD3746F65F1C39C20A7C8255E9B8659DC7AE9DB1E53E56C8F1459420419AB1FE134C80E1E7DF...",
            umwandeln(frame, "0,1234567890123456789", 10, 16));
      frame.dispose();
   }

   @Test
   void parseLongAcPrueftZiffernUndUeberlauf() {
      // Sets the static source digit set first; the parseLongAc calls below run after it, so the
      // test depends on that order.
      BasisSystemeTools.setZeichenmengeQuellBasis(16);
      assertEquals(0x7FFFFFFFFFFFFFFFL, BasisSystemeTools.parseLongAc("7FFFFFFFFFFFFFFF", 16));
      assertEquals("falsche Ziffern", assertThrows(NumberFormatException.class,
            () -> BasisSystemeTools.parseLongAc("A9G", 16)).getMessage());
      // 16 digits starting with 8 equal 2^63, one past the maximum; only part of the message is
      // compared.
      assertTrue(assertThrows(NumberFormatException.class,
            () -> BasisSystemeTools.parseLongAc("8000000000000000", 16)).getMessage().contains("überschritten"));
      // 17 hex digits are rejected with a different message.
      assertEquals("Zahl zu groß", assertThrows(NumberFormatException.class,
            () -> BasisSystemeTools.parseLongAc("10000000000000000", 16)).getMessage());
      assertEquals("keine Zahl eingegeben", assertThrows(NumberFormatException.class,
            () -> BasisSystemeTools.parseLongAc("", 16)).getMessage());
   }

   @Test
   void trenneStringLiefertGanzUndBruchteil() {
      // Trailing zeros of the fraction part are dropped: 12.500 → 12 and 5.
      assertEquals("12|5", String.join("|", BasisSystemeTools.trenneString("12.500")));
      // A lone comma gives 0 for the whole part and an empty fraction; the comma separates like
      // the point.
      assertEquals("0|", String.join("|", BasisSystemeTools.trenneString(",")));
      assertEquals("7|", String.join("|", BasisSystemeTools.trenneString("7")));
   }
}
