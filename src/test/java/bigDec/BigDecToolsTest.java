/*
 * Checks the arbitrary-precision routines of BigDecTools against known values and domain errors,
 * using two local helpers. One compares the plain decimal string by prefix, so a result must carry
 * at least as many correct digits as the expected text. The other accepts any value within an
 * absolute tolerance of ten to the minus given places.
 */
package bigDec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BigDecToolsTest {

   static BigDecimal big(long n) { return BigDecimal.valueOf(n); }

   /**
    * Uses toPlainString, so no exponent form appears; the failure message shows the full computed
    * value.
    */
   static void beginntMit(String erwartet, BigDecimal x) {
      assertTrue(x.toPlainString().startsWith(erwartet), x.toPlainString());
   }

   static void gleichAuf(int stellen, BigDecimal erwartet, BigDecimal x) {
      // movePointLeft(stellen) yields 10^-stellen, e.g. 18 gives 0.000000000000000001; the
      // comparison is strict, so a difference equal to that bound fails.
      assertTrue(erwartet.subtract(x).abs().compareTo(BigDecimal.ONE.movePointLeft(stellen)) < 0, x.toPlainString());
   }

   @Test
   void hochgenaueFunktionen() {
      beginntMit("1.4142135623730950488016887242096980785696", BigDecTools.sqrtBigDec(big(2), 40));
      beginntMit("1.2599210498948731647672106072782283505702", BigDecTools.nteWurzelBigDec(big(2), 3, 40));
      gleichAuf(18, new BigDecimal("0.5"), BigDecTools.EinsDurchNteWurzelBigDec(big(4), 2, 20));
      gleichAuf(50, BigDecTools.BIG_PI, BigDecTools.piMachinBig(50));
      gleichAuf(50, BigDecTools.BIG_E, BigDecTools.eulerZahlBig(50, false));
      beginntMit("6.9077552789821370520539743640530926228033", BigDecTools.lnBig(big(1000), 40, 40));
      beginntMit("-0.54402111088936981340474766185049", BigDecTools.sinBig0(big(10), 30, 30));
      // (-8)^(1/3) is expected as -2, an odd root of a negative base, while (-8)^(1/2) further
      // down must throw.
      gleichAuf(25, big(-2), BigDecTools.xHochBruchBigDec(big(-8), 1, 3, 30));
      List<BigInteger> kb = new ArrayList<>();
      for (long a : new long[] {3, 7, 15, 1, 292, 1, 1, 1, 3}) kb.add(BigInteger.valueOf(a));
      // Expected continued fraction of the stored pi constant is [3; 7, 15, 1, 292, 1, 1, 1, 3],
      // nine terms for the argument 10.
      assertEquals(kb, BigDecTools.bigDezZahlZuKBruch(BigDecTools.BIG_PI, 10));
      assertEquals("Fehler: Radikand negativ !", assertThrows(ArithmeticException.class,
            () -> BigDecTools.sqrtBigDec(big(-1), 10)).getMessage());
   }

   @Test
   void gaussKronrodFlaecheUnterDerGeraden() {
      gleichAuf(15, new BigDecimal("0.5"), BigDecTools.gaussKronrodIntegral(0, 1, 1, 1, 1));
   }

   @Test
   void definitionsbereicheWerdenGeprueft() {
      assertThrows(ArithmeticException.class, () -> BigDecTools.lnBig(BigDecimal.ZERO, 20, 20));
      assertThrows(ArithmeticException.class, () -> BigDecTools.nteWurzelBigDec(big(-16), 4, 20));
      gleichAuf(25, big(-3), BigDecTools.nteWurzelBigDec(big(-27), 3, 30));
      assertThrows(ArithmeticException.class, () -> BigDecTools.xHochBruchBigDec(big(-8), 1, 2, 20));
      assertThrows(ArithmeticException.class, () -> BigDecTools.xHochBruchBigDec(BigDecimal.ZERO, -1, 2, 20));
      // assertEquals uses BigDecimal.equals, which also compares scale, so an exponent of 0/3 must
      // return exactly ONE and not a value such as 1.000.
      assertEquals(BigDecimal.ONE, BigDecTools.xHochBruchBigDec(big(5), 0, 3, 20));
      // 8^(4/6) is expected as 4, the same as 8^(2/3); 4^(1/-2) on the next line gives 0.5, so a
      // negative denominator acts as a negative exponent.
      gleichAuf(25, big(4), BigDecTools.xHochBruchBigDec(big(8), 4, 6, 30));
      gleichAuf(18, new BigDecimal("0.5"), BigDecTools.xHochBruchBigDec(big(4), 1, -2, 20));
      assertThrows(ArithmeticException.class, () -> BigDecTools.reziprokBigDec(BigDecimal.ZERO, 20));
      // lg is checked against ln(1000)/ln(10), divided to 45 significant digits, within 10^-38.
      gleichAuf(38, BigDecTools.lnBig(big(1000), 40, 40).divide(BigDecTools.lnBig(big(10), 40, 40),
            new MathContext(45)), BigDecTools.lgBig(big(1000), 40, 40));
   }
}
