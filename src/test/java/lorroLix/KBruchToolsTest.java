/*
 * Checks KBruchTools' conversions between fractions, continued-fraction lists of long and their
 * text forms; fraction results are compared as numerator/denominator strings built from BruchLong.
 */
package lorroLix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import bruecheTools.BruchLong;

class KBruchToolsTest {

   static String s(BruchLong br) { return br.getZaehler() + "/" + br.getNenner(); }

   @Test
   void kettenbruecheMitLong() {
      // 415 = 4·93 + 43, 93 = 2·43 + 7, 43 = 6·7 + 1, 7 = 7·1, giving [4; 2, 6, 7].
      assertEquals(List.of(4L, 2L, 6L, 7L), KBruchTools.bruchZuKBruch(415, 93));
      // A negative value starts with the floor: −7/3 = −3 + 2/3, and 3/2 = 1 + 1/2, so [−3; 1, 2].
      assertEquals(List.of(-3L, 1L, 2L), KBruchTools.bruchZuKBruch(-7, 3));
      assertEquals("[4;2,6,7]", KBruchTools.kBruchListZuString(KBruchTools.bruchZuKBruch(415, 93)));
      assertEquals("415/93", s(KBruchTools.kBruchZuBruch(KBruchTools.kBruchStringZuList("[4;2,6,7]"))));
      // kettenbruchZuBruch2 accepts commas only, while kBruchStringZuList requires the semicolon,
      // as checked further down.
      assertEquals("415/93", s(KBruchTools.kettenbruchZuBruch2("[4,2,6,7]")));
      // With partial numerators of 1 after the leading entry, the general form equals the regular
      // [4; 2, 6, 7].
      assertEquals("415/93", s(KBruchTools.kBruchAllgemeinZuBruch(new ArrayList<>(List.of(0L, 1L, 1L, 1L)), new ArrayList<>(List.of(4L, 2L, 6L, 7L)))));
      // log2 10 ≈ 3.32, so the expansion begins with 3.
      assertTrue(KBruchTools.logZuKBruch(10, 2).startsWith("[3,3,9,2,2,4,6,2,1,1,3"));
      // 1.7² = 2.89, so the logarithm is exactly 2; the preemptive timeout turns an expansion that
      // does not stop at an exact value into a failure after 10 seconds instead of a hang.
      assertEquals("[2]", assertTimeoutPreemptively(Duration.ofSeconds(10), () -> KBruchTools.logZuKBruch(2.89, 1.7)));
      assertEquals("kein Semikolon gefunden", assertThrows(NumberFormatException.class,
            () -> KBruchTools.kBruchStringZuList("[4,2]")).getMessage());
   }

   @Test
   void randfaelleDerUmwandlung() {
      assertEquals("falsche Zahl", assertThrows(NumberFormatException.class,
            () -> KBruchTools.kBruchStringZuList("[4;x,2]")).getMessage());
      // Spaces around the semicolon and the terms are ignored.
      ArrayList<Long> kb = KBruchTools.kBruchStringZuList("[ -3; 1, 4 ]");
      assertEquals(List.of(-3L, 1L, 4L), kb);
      // −3 + 1/(1 + 1/4) = −3 + 4/5 = −11/5.
      assertEquals("-11/5", s(KBruchTools.kBruchZuBruch(kb)));
      // A trailing 1 is folded into the term before it: 3 + 1/1 = 4.
      assertEquals(List.of(1L, 4L), KBruchTools.ohneLetzteEins(new ArrayList<>(List.of(1L, 3L, 1L))));
      // 1/3 = 0 + 1/3 gives [0, 3] within 20 terms.
      assertEquals(List.of(0L, 3L), KBruchTools.dezZahlZuKBruch(1.0 / 3, 20));
      assertEquals("5/1", s(KBruchTools.kettenbruchZuBruch2("[5]")));
   }
}
