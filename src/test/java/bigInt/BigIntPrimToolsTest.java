/*
 * Checks the factorisation and primality routines of BigIntPrimTools on numbers with known
 * factors, comparing formatted factor strings or factor arrays; the Lehman calls receive a sieve
 * list of primes up to 100.
 */
package bigInt;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class BigIntPrimToolsTest {

   @Test
   void zerlegtInPrimfaktorenUndPrueftPrimzahlen() {
      BigInteger n = new BigInteger("600851475143");
      // 600851475143 = 71·839·1471·6857; the Brent and the plain rho variant, selected by the
      // method string, must give the same text joined with '*'.
      assertEquals("71*839*1471*6857", BigIntPrimTools.sPrimfaktorZerlegungBig(n, "RhoBrent"));
      assertEquals("71*839*1471*6857", BigIntPrimTools.sPrimfaktorZerlegungBig(n, "Rho"));
      // Lehman's result uses '·' as separator, unlike the rho methods.
      assertEquals("1000000007·1000000009", BigIntPrimTools.sFaktorZerlegungLehman(
            new BigInteger("1000000016000000063"), BigIntPrimTools.eratosthenesListe(100)));
      // 641·6700417 = 2^32+1 = 2^(2^5)+1.
      assertEquals("641*6700417", BigIntPrimTools.sPrimfaktorZerlegungRhoFermatBig(5));
      // 2^7-1 = 127 is prime; 2^11-1 = 2047 = 23·89 is not.
      assertTrue(BigIntPrimTools.istPrimLucasLehmer(7));
      assertFalse(BigIntPrimTools.istPrimLucasLehmer(11));
      // 2^16+1 = 65537 is prime; 2^32+1 is not, as shown above.
      assertTrue(BigIntPrimTools.istPrimPepin(4));
      assertFalse(BigIntPrimTools.istPrimPepin(5));
      // The expected spacing is taken literally from the output, including the doubled gaps before
      // the two-digit divisors.
      assertEquals("1 2 3 4 6 9  12  18  36", BigIntPrimTools.sTeilerMengeBig(BigInteger.valueOf(36)));
      String zweierPotenzen = "";
      // Builds 1, 2, 4, … 2^34, each followed by two spaces; 1L keeps the shift in long range
      // beyond 2^31.
      for (int i = 0; i <= 34; i++) zweierPotenzen += (1L << i) + "  ";
      assertEquals(zweierPotenzen, BigIntPrimTools.sTeilerMengeBig(BigInteger.TWO.pow(34)));
      // 5959 = 80² − 21², so Fermat's method finds 80 − 21 = 59 and 80 + 21 = 101.
      assertArrayEquals(new BigInteger[] {BigInteger.valueOf(59), BigInteger.valueOf(101)},
            BigIntPrimTools.faktorZerlegungFermat(BigInteger.valueOf(5959)));
      // 9 is the square 3² − 0², so both factors are 3.
      assertArrayEquals(new BigInteger[] {BigInteger.valueOf(3), BigInteger.valueOf(3)},
            BigIntPrimTools.faktorZerlegungFermat(BigInteger.valueOf(9)));
      assertEquals("1000003·1000003", BigIntPrimTools.sFaktorZerlegungLehman(
            BigInteger.valueOf(1000003L * 1000003L), BigIntPrimTools.eratosthenesListe(100)));
   }
}
