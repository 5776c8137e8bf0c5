/*
 * Checks the Swing input fields of valvaRex without showing them: values parsed from the initial
 * text, the key filter that lets typed characters through or blocks them, and reading the text
 * back when focus is lost. Key and focus events are built by hand and handed straight to the
 * fields' listeners, so no window or real focus is needed.
 */
package valvaRex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigInteger;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class EingabeFelderTest {

   @Test
   void eingabefelderLiefernIhreWerte() {
      // The double field accepts pi, a 'w' prefix taking a square root, and fractions; w2 is
      // expected as √2 and -w9 further down as −3.
      assertEquals(Math.PI / 2, new MeinDoubleTextFeld("pi/2").getValue(), 1e-15);
      assertEquals(Math.sqrt(2), new MeinDoubleTextFeld("w2").getValue(), 1e-15);
      assertEquals(0.75, new MeinDoubleTextFeld("3/4").getValue());
      MeinDoubleTextFeld abc = new MeinDoubleTextFeld("abc");
      // Text that cannot be parsed is expected to yield 0.0 and to replace the text with '0,0'.
      assertEquals(0.0, abc.getValue());
      assertEquals("0,0", abc.getText());
      assertEquals(new BigInteger("-123456789012345678901234567890"),
            new MeinBigIntTextFeld("-123456789012345678901234567890").getValueBig());
      // 200 lies within the given bounds 10 and 1000.
      assertEquals(200, new MeinNatzahlTextFeld("200", "10", "1000").getValue());
      assertEquals(-42, new MeinGanzzahlTextFeld("-42").getValue());
      assertEquals(5, new MeinDualzahlTextFeld("101").getValue());
      // The array holds numerator and denominator, reduced with the sign moved up, plus a third
      // entry that is 0 here and 1 for '/4' without a numerator.
      assertArrayEquals(new long[] {-3, 2, 0}, BruchLongBigIntTextFeld.sBruchZuLongBruch("6/-4"));
      assertArrayEquals(new long[] {0, 0, 1}, BruchLongBigIntTextFeld.sBruchZuLongBruch("/4"));
   }

   static void fokusWeg(JTextField feld) {
      // Calls only the last registered focus listener, directly, with a synthetic FOCUS_LOST
      // event.
      feld.getFocusListeners()[feld.getFocusListeners().length - 1]
            .focusLost(new FocusEvent(feld, FocusEvent.FOCUS_LOST));
   }

   static char tippe(JTextField feld, char ch) {
      // The event goes to every key listener in turn; the returned char shows whether one replaced
      // it, and '\b' is what the tests expect for a blocked character.
      KeyEvent e = new KeyEvent(feld, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, ch);
      for (KeyListener l : feld.getKeyListeners()) l.keyTyped(e);
      return e.getKeyChar();
   }

   @Test
   void ganzzahlfelderPruefenZeichenUndLesenBeimVerlassen() {
      MeinDualzahlTextFeld dual = new MeinDualzahlTextFeld("101");
      assertEquals('1', tippe(dual, '1'));
      assertEquals('\b', tippe(dual, '2'));
      // setSuperText changes the text without updating the value, so getValue still returns 5
      // until the focus-lost handler reads 111 = 7.
      dual.setSuperText("111");
      assertEquals(5, dual.getValue());
      fokusWeg(dual);
      assertEquals(7, dual.getValue());
      MeinGanzzahlTextFeld ganz = new MeinGanzzahlTextFeld("0");
      assertEquals('-', tippe(ganz, '-'));
      ganz.setSuperText("-07-");
      // The listener at index 1 is expected to clean '-07-' to '-7' on key release; the index ties
      // this test to the order in which listeners were registered.
      ganz.getKeyListeners()[1].keyReleased(new KeyEvent(ganz, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_7, '7'));
      assertEquals("-7", ganz.getText());
      fokusWeg(ganz);
      assertEquals(-7, ganz.getValue());
   }

   @Test
   void doubleFeldLiestPiWurzelnUndBrueche() {
      assertEquals(-Math.PI / 4, new MeinDoubleTextFeld("-pi/4").getValue(), 1e-15);
      assertEquals(6 * Math.PI, new MeinDoubleTextFeld("6pi").getValue(), 1e-14);
      assertEquals(-3.0, new MeinDoubleTextFeld("-w9").getValue());
      assertEquals(2.5, new MeinDoubleTextFeld("2,5").getValue());
      // A malformed fraction falls back to 0.0 rather than throwing.
      assertEquals(0.0, new MeinDoubleTextFeld("2/0x").getValue());
      assertEquals('\b', tippe(new MeinDoubleTextFeld(), 'x'));
   }
}
