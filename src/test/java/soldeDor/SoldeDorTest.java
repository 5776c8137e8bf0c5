/*
 * Checks the exact fraction class SoldeDor: arithmetic, parsing of decimal, exponent and fraction
 * strings, periodic decimal output with 'p' marking the period, Bernoulli numbers, continued
 * fractions, reciprocal and integer powers. Results are compared through toString, which prints 'z
 * / n' or only the integer when the denominator is 1.
 */
package soldeDor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SoldeDorTest {

   @Test
   void rechnetExaktMitBruechen() {
      // 3/4 + 5/6 = 9/12 + 10/12 = 19/12.
      assertEquals("19 / 12", new SoldeDor(3, 4).brAdd(new SoldeDor(5, 6)).toString());
      // 2.5·10^-3 = 25/10000, reduced to 1/400.
      assertEquals("1 / 400", new SoldeDor("2.5E-3").toString());
      assertEquals("0,p142857", new SoldeDor(1, 7).bruchZuDeziPeriodeString());
      // 1/6 = 0.1666…: one digit before the period; for −1/6 the sign is put in front.
      assertEquals("0,1p6", new SoldeDor(1, 6).bruchZuDeziPeriodeString());
      assertEquals("-0,1p6", new SoldeDor(-1, 6).bruchZuDeziPeriodeString());
      // B12 = −691/2730.
      assertEquals("-691 / 2730", SoldeDor.bernoulliZahlIterativ(12).toString());
      ArrayList<BigInteger> kb = new ArrayList<>();
      for (long a : new long[] {4, 2, 6, 7}) kb.add(BigInteger.valueOf(a));
      assertEquals("415 / 93", SoldeDor.kBruchBigZuBruchBig(kb).toString());
      // A round trip through the continued fraction [−3; 1, 2] must restore −7/3.
      assertEquals("-7 / 3", SoldeDor.kBruchBigZuBruchBig(
            SoldeDor.bruchBigZuKBruchBigkMax(new SoldeDor(-7, 3), 100)).toString());
      assertEquals("Nenner ist Null !",
            assertThrows(ArithmeticException.class, () -> new SoldeDor(1, 0)).getMessage());
   }

   @Test
   void liestDezimalzahlenExponentenUndBrueche() {
      assertEquals("-5 / 4", new SoldeDor("-1,25").toString());
      assertEquals("1 / 8", new SoldeDor(".125").toString());
      assertEquals("150", new SoldeDor("1.5E2").toString());
      // −2.4·10^-5 = −24/1000000 = −3/125000.
      assertEquals("-3 / 125000", new SoldeDor("-2.4e-5").toString());
      // Reducing moves the denominator's sign to the numerator: 6/−4 → −3/2.
      assertEquals("-3 / 2", new SoldeDor("6/-4").brKuerze().toString());
      assertEquals("42", new SoldeDor(" 4 2 ").toString());
      // The double 0.1 is expected as exactly 1/10, not its binary value.
      assertEquals("1 / 10", new SoldeDor(0.1).toString());
      assertThrows(NumberFormatException.class, () -> new SoldeDor("1/x"));
      assertEquals("zu viele Bruchstriche im Term !",
            assertThrows(NumberFormatException.class, () -> new SoldeDor("1/2/3")).getMessage());
      assertEquals("Zähler = a (Fehler !)",
            assertThrows(NumberFormatException.class, () -> new SoldeDor("a", "2")).getMessage());
   }

   @Test
   void periodeKehrwertUndPotenz() {
      // 1/28 = 0.03 571428 571428…: two digits before the period and a period of six; List.of
      // spreads the returned array into its elements.
      assertEquals(List.of(BigInteger.valueOf(2), BigInteger.valueOf(6)),
            List.of(new SoldeDor(1, 28).vpLenpLenBr()));
      // 8 = 2³ has no prime factor but 2, so 27/8 terminates and gets no period mark.
      assertEquals("3,375", new SoldeDor(27, 8).bruchZuDeziPeriodeString());
      assertEquals("Von 0 gibt es keinen Kehrwert !",
            assertThrows(ArithmeticException.class, () -> SoldeDor.NULL.brKehrwert()).getMessage());
      // (−3/2)^−3 = (−2/3)³ = −8/27.
      assertEquals("-8 / 27", new SoldeDor(-3, 2).brHoch(-3).toString());
      assertEquals("1", new SoldeDor(5, 7).brHoch(0).toString());
   }
}
