/*
 * Checks BigIntTools for factorials, binomial coefficients, partial permutations, integer roots,
 * powers, modular powers and the conversion of fractions between bases, where a repeating part is
 * marked by 'p' before its digits. Error cases are checked by exception type and, where given, the
 * exact message.
 */
package bigInt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class BigIntToolsTest {

   static BigInteger big(long n) { return BigInteger.valueOf(n); }

   @Test
   void fakultaetenBinomialPermutationenWurzelnUndBasen() {
      // 20! still fits in a long; the three factorial methods must agree on it, and on 37! further
      // down, which no longer fits.
      BigInteger fak20 = new BigInteger("2432902008176640000");
      assertEquals(fak20, BigIntTools.nFakBig(20));
      assertEquals(fak20, BigIntTools.nFakBigLuschny(20));
      assertEquals(fak20, BigIntTools.nFakBigLuschny0(20));
      // 49 choose 6 = 13983816.
      assertEquals(big(13983816), BigIntTools.nUeberKBig(49, 6));
      // nPr = n!/(n−r)!: 10·9·8 = 720, 10!/2! = 1814400, 5!/0! = 120.
      assertEquals(big(720), BigIntTools.nPrBig(10, 3));
      assertEquals(big(1814400), BigIntTools.nPrBig(10, 8));
      assertEquals(big(120), BigIntTools.nPrBig(5, 5));
      // The cube root of −1000 is −10; an odd root of a negative value is allowed, while an even
      // one throws in the next test.
      assertEquals(big(-10), BigIntTools.ganzzahligeKteWurzelBig(big(-1000), 3));
      // −5 in two's complement hex at 8, 16, 32 and 64 bits, each line ending with the type name.
      assertEquals("FB  byte\nFFFB  short\nFFFFFFFB  int\nFFFFFFFFFFFFFFFB  long\n",
            BigIntTools.sBigIntegerZuBasisGAlleGanzzahlTypen(big(-5), 16));
      // 4^13 mod 497 = 445.
      assertEquals(big(445), BigIntTools.powerModAc(big(4), big(13), big(497)));
      assertEquals("Fehler:  0^0 ist nicht definiert", assertThrows(ArithmeticException.class,
            () -> BigIntTools.xHochNBig(BigInteger.ZERO, 0)).getMessage());
   }

   @Test
   void randfaelleVonFakultaetBinomialUndPermutation() {
      assertEquals(BigInteger.ONE, BigIntTools.nFakBigLuschny(1));
      assertEquals(BigIntTools.nFakBig(37), BigIntTools.nFakBigLuschny(37));
      assertEquals(BigIntTools.nFakBig(37), BigIntTools.nFakBigLuschny0(37));
      // k > n yields 0 rather than an exception, as does r > n for nPr.
      assertEquals(BigInteger.ZERO, BigIntTools.nUeberKBig(3, 4));
      assertEquals(big(84), BigIntTools.nUeberKBig(9, 6));
      assertEquals(BigInteger.ZERO, BigIntTools.nPrBig(3, 4));
      assertEquals(BigInteger.ONE, BigIntTools.nPrBig(7, 0));
      assertThrows(ArithmeticException.class, () -> BigIntTools.nPrBig(-1, 0));
   }

   @Test
   void wurzelnUndPotenzenMitFehlerfaellen() {
      // 10^12+1 lies just above 1000000², so the floor root is 1000000.
      assertEquals(big(1000000), BigIntTools.ganzzahligeWurzelBig(big(1000000L * 1000000 + 1)));
      // 3^4 = 81 ≤ 255 < 256 = 4^4, so the fourth root rounds down to 3.
      assertEquals(big(3), BigIntTools.ganzzahligeKteWurzelBig(big(255), 4));
      assertEquals("Fehler: Radikand negativ !", assertThrows(ArithmeticException.class,
            () -> BigIntTools.ganzzahligeKteWurzelBig(big(-16), 4)).getMessage());
      assertThrows(ArithmeticException.class, () -> BigIntTools.ganzzahligeWurzelBig(big(-1)));
      // 10^700000000 is expected to be refused with an ArithmeticException instead of being
      // computed.
      assertThrows(ArithmeticException.class, () -> BigIntTools.xHochNBig(big(10), 700000000));
      assertEquals(BigInteger.ONE, BigIntTools.xHochNBig(big(-7), 0));
   }

   @Test
   void basisumwandlungMarkiertDiePeriode() throws Exception {
      // 1/2 in base 3 is 0.111…, so the whole fraction part is the period: 0,p1.
      assertEquals("0,p1", BigIntTools.zehnZuGBig("0,5", 3, 200));
      // 0.1 in base 2 is 0.0 0011 0011 …: one digit before the period, then 0011 repeating.
      assertEquals("0,0p0011", BigIntTools.zehnZuGBig("0,1", 2, 200));
      assertEquals("0,001p00010100011110101110", BigIntTools.zehnZuGBig("0,135", 2, 200));
      assertEquals("0,0526315789473684", BigIntTools.gZuZehnBig("0,1", 19, 10));
      // With the digit limit 3: 0.1·3 = 0.3 → 0, 0.9 → 0, 2.7 → 2, so the expansion stops at 0,002
      // with no period mark.
      assertEquals("0,002", BigIntTools.zehnZuGBig("0,1", 3, 3));
      assertEquals("FF", BigIntTools.zehnZuGBig("255", 16, 200));
      // In the reverse direction 0.1 in base 6 is 1/6 = 0.1666…, so 0,1p6; in base 2 it is exactly
      // 0,5.
      assertEquals("0,1p6", BigIntTools.gZuZehnBig("0,1", 6, 200));
      assertEquals("0,5", BigIntTools.gZuZehnBig("0,1", 2, 200));
   }
}
