/*
 * Checks the QuaveTia parsers for long, int and double: exact limits are accepted, values one past
 * them are rejected, and each failure raises a NumberFormatException whose message names the kind
 * of error, read out by the fehler helper.
 */
package quaveTia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class QuaveTiaTest {

   static String fehler(Executable e) {
      // Returns the message so the tests can compare the exact wording, doubled spaces included.
      return assertThrows(NumberFormatException.class, e).getMessage();
   }

   @Test
   void liestZahlenMitBereichspruefung() {
      assertEquals(Long.MIN_VALUE, QuaveTia.parseLongAc("-9223372036854775808"));
      // A 19-digit value one past the maximum gets the general range message, while the 20-digit
      // values in the next test get the bound-specific messages.
      assertEquals("Longzahlbereich überschritten", fehler(() -> QuaveTia.parseLongAc("9223372036854775808")));
      assertEquals(Long.MAX_VALUE, QuaveTia.parseLongAc("7FFFFFFFFFFFFFFF", 16));
      // zz in base 36 = 35·36 + 35 = 1295.
      assertEquals(1295, QuaveTia.parseIntegerAc("zz", 36));
      assertEquals("Integerzahlbereich überschritten", fehler(() -> QuaveTia.parseIntegerAc("5000000000")));
      // 1e309 exceeds the largest double, about 1.8·10^308, and would become infinity.
      assertEquals("plus Unendlich", fehler(() -> QuaveTia.parseDoubleAc("1e309")));
   }

   @Test
   void fehlerfaelleDerZerlegung() {
      assertEquals(Long.MAX_VALUE, QuaveTia.parseLongAc("9223372036854775807"));
      assertEquals("Longzahlbereich überschritten", fehler(() -> QuaveTia.parseLongAc("-9223372036854775809")));
      assertEquals("2^63-1 überschritten", fehler(() -> QuaveTia.parseLongAc("12345678901234567890")));
      assertEquals("-2^63 unterschritten", fehler(() -> QuaveTia.parseLongAc("-12345678901234567890")));
      // A lone sign, a stray letter and empty input each give a separate message.
      assertEquals("nur -, aber keine Ziffern vorhanden", fehler(() -> QuaveTia.parseLongAc("-")));
      assertEquals("keine Ziffer", fehler(() -> QuaveTia.parseLongAc("12a")));
      assertEquals("keine Ziffern vorhanden", fehler(() -> QuaveTia.parseLongAc("")));
      assertEquals(Integer.MIN_VALUE, QuaveTia.parseIntegerAc("-2147483648"));
      assertEquals("Integerzahlbereich überschritten", fehler(() -> QuaveTia.parseIntegerAc("2147483648")));
      // '2' is not a digit in base 2.
      assertEquals("falsche Ziffern", fehler(() -> QuaveTia.parseLongAc("12", 2)));
      // 16 hex digits with a leading 8 equal 2^63, one past the maximum; this message has two
      // spaces.
      assertEquals("2^63-1  überschritten", fehler(() -> QuaveTia.parseLongAc("8000000000000000", 16)));
      assertEquals("2147483647  überschritten", fehler(() -> QuaveTia.parseIntegerAc("80000000", 16)));
      assertEquals("minus Unendlich", fehler(() -> QuaveTia.parseDoubleAc("-1e309")));
   }
}
