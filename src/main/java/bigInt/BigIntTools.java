/*
 * Static helpers for arbitrary-precision integers: rendering in base g and in two's complement
 * after narrowing to byte, short, int or long; sign, parity and comparison tests; powers with
 * range checks; modular exponentiation; integer roots by Newton iteration; factorials and
 * binomials; and conversion of numbers with a fractional part between base 10 and base g, with a p
 * marking where a period starts. The zu methods feed ganzzahlPositiv and sBigIntegerZuBasisG.
 * zweiHochNBig supplies the 2^width offsets, sPaketFormat groups bit strings, and
 * sVorkommaNachkomma checks and splits the input of both fraction converters. NLuschny is state
 * shared across calls: nFakBigLuschny resets it and its helper product advances it, so the odd
 * factors handed out depend on those calls running one after another.
 */
package bigInt;

import soldeDor.SoldeDor;

import bigDec.BigDecTools;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.ArrayList;

public class BigIntTools {

  /**
   * Selects the width, 8, 16, 32 or 64 bits, to which sBigIntegerZuBasisG narrows a value and
   * whose power of two ganzzahlPositiv adds to a negative one.
   */
  public enum GanzzahlFormat {
    BYTE,
    SHORT,
    INT,
    LONG
  }
  
  /**
   * Shared small constants for the methods below, e.g. BIGINT4 as the starting divisor of the
   * square root and BIGINT8 as the modulus of the square test.
   */
  public static BigInteger BIGINT0  = BigInteger.ZERO;   
  
  public static BigInteger BIGINT1  = BigInteger.ONE;    
  
  public static BigInteger BIGINT2  = BigInteger.TWO;   
  
  public static BigInteger BIGINT3  = new BigInteger("3");  
  
  public static BigInteger BIGINT4  = new BigInteger("4");  
  
  public static BigInteger BIGINT5  = new BigInteger("5");  
  
  public static BigInteger BIGINT6  = new BigInteger("6");  
  
  public static BigInteger BIGINT7  = new BigInteger("7");  
  
  public static BigInteger BIGINT8  = new BigInteger("8");  
  
  public static BigInteger BIGINT9  = new BigInteger("9");  
 
  public static BigInteger BIGINT10 = BigInteger.TEN;    

  /**
   * At most 10 digits come back unchanged. Longer magnitudes become the first digit, a comma, the
   * next stellen digits and a power of ten, e.g. 12345678901 with stellen 3 gives 1,234*10^10. The
   * sign is stripped before counting and restored at the end. stellen must stay below the digit
   * count, or substring throws.
   */
  public static String sBigIntZuGleitkomma(BigInteger bigInt1, int stellen) {
    String s = bigInt1.toString();
    boolean negativ = s.startsWith("-");
    if (negativ) s = s.substring(1);
    int len = s.length();
    if (len > 10) {  
      s =  s.charAt(0) + "," + s.substring(1,stellen+1) + "*10^" + (len-1);
    }
    if (negativ) s = "-" + s;
    return s;
  }

  /**
   * Splits s into groups of paketLen characters counted from the right and joins them with single
   * spaces, so only the leftmost group may be shorter: 1011010011 with 8 gives 10 11010011.
   * paketLen must be positive. An empty s returns empty. An s no longer than paketLen skips the
   * loop and comes back with one space appended.
   */
  public static String sPaketFormat(String s, int paketLen) {
    
    int n = s.length();
    
    int anzPakete = n / paketLen;
    // Rounds the group count up so that a partial group on the left is counted.
    if (n % paketLen > 0) anzPakete++;
    String sNeu = "";
    while (anzPakete > 1) {
      n = s.length();
      // The first group taken is the rightmost one and gets no separator after it.
      if (sNeu.equals("")) {
        sNeu = s.substring(n - paketLen, n) + sNeu;
      }
      else {
        sNeu = s.substring(n - paketLen, n) + " " + sNeu;
      }
      s = s.substring(0, n - paketLen);
      anzPakete--;
    }
    if (s.length() > 0) {
      sNeu = s + " " + sNeu;
    }
    return sNeu;
  }

  /**
   * Collects bits bitLength-1 down to 0 via testBit, most significant first, and returns them with
   * the signum and bit length as strings. For a negative value testBit reads two's complement and
   * bitLength leaves out the sign bit, so -5 gives 011 with signum -1 and length 3. Zero gives an
   * empty bit string.
   */
  public static String[] sBigIntegerIntern(BigInteger nBig, boolean byteFormat) {

    int signum = nBig.signum();
    int bitLen = nBig.bitLength();
    String sDual = "";
    for (int i=0 ; i<bitLen ; i++) {
      if (nBig.testBit(i))
        sDual = "1" + sDual;
      else
        sDual = "0" + sDual;
    }
    if (byteFormat) sDual = sPaketFormat(sDual, 8);
    return new String[] {sDual, Integer.toString(signum), Integer.toString(bitLen)};
  }

  /**
   * Each zu method keeps the low 8, 16, 32 or 64 bits as a signed Java value and widens it back
   * through its decimal string, so 200 becomes -56 as a byte and 65537 becomes 1 as a short.
   */
  public static BigInteger zuByte(BigInteger nBig) {
    return new BigInteger(Byte.toString(nBig.byteValue()));
  }

  public static BigInteger zuShort(BigInteger nBig) {
    return new BigInteger(Short.toString(nBig.shortValue()));
  }

  public static BigInteger zuInt(BigInteger nBig) {
    return new BigInteger(Integer.toString(nBig.intValue()));
  }

  public static BigInteger zuLong(BigInteger nBig) {
    return new BigInteger(Long.toString(nBig.longValue()));
  }

  /**
   * Adds 2^width to a negative value so it reads as the unsigned number with the same bit pattern,
   * e.g. -56 as BYTE becomes 200 and -1 as INT becomes 4294967295. Zero and positive values pass
   * unchanged.
   */
  public static BigInteger ganzzahlPositiv(BigInteger nBig, GanzzahlFormat ganzzahlFormat) {
    if (nBig.signum() < 0) {
      switch(ganzzahlFormat) {
        case BYTE:
          nBig =  nBig.add(zweiHochNBig(8));
          break;
        case SHORT:
          nBig =  nBig.add(zweiHochNBig(16));
          break;
        case INT:
          nBig =  nBig.add(zweiHochNBig(32));
          break;
        case LONG:
          nBig =  nBig.add(zweiHochNBig(64));
          break;
        default: break;
      }
    }
    return nBig;
  }

  public static String sBigIntegerZuBasisG(BigInteger nBig,  int basisG, GanzzahlFormat ganzzahlFormat) {
 
    // Values of 64 or more bits lie outside the long range and are rendered signed, without
    // narrowing.
    if (nBig.bitLength() > 63) {
      return nBig.toString(basisG).toUpperCase(); 
    }
    if (nBig.signum() == 0) return "0";
    // Narrowing followed by the unsigned shift gives the bit pattern the chosen Java type would
    // hold. For example, 300 as BYTE keeps 44 and prints 2C in base 16, while -1 as INT prints
    // FFFFFFFF.
    switch(ganzzahlFormat) {
      case BYTE:
        nBig = zuByte(nBig);
        break;
      case SHORT:
        nBig = zuShort(nBig);
        break;
      case INT:
        nBig = zuInt(nBig);
        break;
      case LONG:
        nBig = zuLong(nBig);
        break;
      default: break;
    }
    nBig = ganzzahlPositiv(nBig, ganzzahlFormat);
    return nBig.toString(basisG).toUpperCase();
  }

  /**
   * One line per width from byte to long, each ending in two spaces and the type name.
   */
  public static String sBigIntegerZuBasisGAlleGanzzahlTypen(BigInteger nBig,  int basisG) {
    String s = sBigIntegerZuBasisG(nBig,  basisG, GanzzahlFormat.BYTE) + "  byte\n";
    s += sBigIntegerZuBasisG(nBig,  basisG, GanzzahlFormat.SHORT) + "  short\n";    
    s += sBigIntegerZuBasisG(nBig,  basisG, GanzzahlFormat.INT) +   "  int\n";    
    s += sBigIntegerZuBasisG(nBig,  basisG, GanzzahlFormat.LONG) +  "  long\n";
                          
    return s;   
  }

  /**
   * Renders the signed value in base g with upper-case letters, whatever its bit length.
   */
  public static String sBigIntegerZuBasisGAb64Bits(BigInteger nBig,  int basisG) {
    return nBig.toString(basisG).toUpperCase();    
  }

  /**
   * The int, short and byte strings are the last 32, 16 and 8 characters of the long's two's
   * complement string, since narrowing keeps exactly those low bits. Long.toBinaryString omits
   * leading zeros, so a small positive value gives shorter strings. Values of more than 64 bits
   * return an empty string.
   */
  public static String sBigIntegerZuBin(BigInteger xBig, boolean bitPakete) {
 
    if (xBig.bitLength() > 64) return "";
    long xLong  = xBig.longValue();
    int  xInt   = xBig.intValue();
    short xShort = xBig.shortValue();
    byte xByte  = xBig.byteValue(); 
    String sBinLong  = Long.toBinaryString(xLong);  
     
    int sLen = sBinLong.length();
    String sBinInt   = sBinLong.substring(Math.max(0,sLen - 32), sLen);
    String sBinShort = sBinLong.substring(Math.max(0,sLen - 16), sLen);
    String sBinByte  = sBinLong.substring(Math.max(0,sLen -  8), sLen);
    if (bitPakete) {
       sBinByte  = sPaketFormat(sBinByte,8);      
       sBinShort = sPaketFormat(sBinShort,8);      
       sBinInt   = sPaketFormat(sBinInt,8);
       sBinLong  = sPaketFormat(sBinLong,8);
    }
    
    // the narrower value is only shown when it differs from the long value
    String sByte  = "";
    String sShort = "";
    String sInt   = "";
    // For a positive value, narrowing leaves an in-range value equal and makes a wrapped one
    // smaller; for zero or negative values, wrapping makes it larger. So 200 shows -56 beside the
    // byte row only, and -200 shows 56 there.
    if (xBig.signum() > 0) {
      if (xByte < xLong) {
        sByte  = Byte.toString(xByte);
      }
      if (xShort < xLong) {
        sShort = Short.toString(xShort);
      }
      if (xInt < xLong) {
        sInt   = Integer.toString(xInt);
      }
    }
    else {    
      if (xByte > xLong) {
        sByte  = Byte.toString(xByte);
      }
      if (xShort > xLong) {
        sShort = Short.toString(xShort);
      }
      if (xInt > xLong) {
        sInt   = Integer.toString(xInt);
      }
    }
    return "Basis 2:  Zweierkomplementdarstellung von "
            + xBig.toString() + " :\n"
            + sBinLong + " (long)" + "\n"
            + sBinInt  + " (int)  " + sInt + "\n"
            + sBinShort + " (short)  " + sShort + "\n"
            + sBinByte + " (byte)  " + sByte;
  }

  /**
   * Checks the digits first, so characters outside the first basisG symbols, including lower-case
   * letters and a sign, are reported with a German message before BigInteger parses the string.
   */
  public static BigInteger BasisGZu10Big(String sBasisG, int basisG) {
    
    if (!istStringBasisG(sBasisG, basisG)) {  
      throw new NumberFormatException(sBasisG +" ist keine Zahl zur Basis " + basisG + " !");
    }
    return new BigInteger(sBasisG, basisG);    
                       
  }

  /**
   * Accepts only the upper-case symbols below basisG, so base 16 allows 0-9 and A-F, and a sign or
   * any lower-case letter gives false. A basisG outside 0 to 36 makes substring throw.
   */
  public static boolean istStringBasisG(String sBasisG, int basisG) {
    
    String sZulaessigeZeichenMenge = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";  
    sZulaessigeZeichenMenge = sZulaessigeZeichenMenge.substring(0, basisG);
    int pos;
    int len = sBasisG.length();
    for (int i = 0; i<len; i++) {
      pos = sZulaessigeZeichenMenge.indexOf(sBasisG.charAt(i));
      if (pos < 0) return false;
    }
    return true;
  }

  /**
   * Least common multiple as a*b/gcd, e.g. 4 and 6 give 24/2 = 12. Two zero arguments make the gcd
   * zero, and the division throws.
   */
  public static BigInteger  kgVBig(BigInteger a, BigInteger b) {
    return a.multiply(b).divide(a.gcd(b));
  }

  /**
   * Cancels the fraction a/b by the gcd, e.g. 6/8 gives 3/4. The gcd is never negative, so signs
   * stay where they were, and 0/0 throws.
   */
  public static BigInteger[] kuerzeBig(BigInteger aBig, BigInteger bBig) {
    
    BigInteger   ggtBig = aBig.gcd(bBig);
    return new BigInteger[] {aBig.divide(ggtBig), bBig.divide(ggtBig)};
  }

  /**
   * Counts the characters of the decimal string, so a minus sign counts: -123 gives 4.
   */
  public static int  zchnLenBig(BigInteger nBig) {
    return nBig.toString().length();
  }

  public static int  bitLenBig(BigInteger nBig) {
    return nBig.bitLength();
  }

  public static boolean istNullBig(BigInteger nBig) {   
    if (nBig.signum() == 0) return true;
    return false;    
  }

  public static boolean istPositivBig(BigInteger nBig) {    
    if (nBig.signum() > 0) return true;
    return false;    
  }

  public static boolean istNegativBig(BigInteger nBig) {    
    if (nBig.signum() < 0) return true;
    return false;    
  }

  /**
   * BigInteger.compareTo returns exactly -1, 0 or 1, which these equality tests rely on.
   */
  public static boolean istKleinerBig(BigInteger aBig, BigInteger bBig) {     
    if (aBig.compareTo(bBig) == -1) return true;
    return false;     
  }

  public static boolean istGleichBig(BigInteger aBig, BigInteger bBig) {    
    if (aBig.compareTo(bBig) == 0) return true;
    return false; 
  }

  public static boolean istGroesserBig(BigInteger aBig, BigInteger bBig) {    
    if (aBig.compareTo(bBig) == 1) return true;
    return false; 
  }

  /**
   * Bit 0 of the two's complement form decides parity, which also holds for negatives: -3 is odd.
   */
  public static boolean istGeradeBig(BigInteger nBig) {
    return !nBig.testBit(0);
  }

  public static boolean istUngeradeBig(BigInteger nBig) {
    return nBig.testBit(0);
  }

  public static boolean istGerade(int n) {
    if ((n & 1) == 0) return true;
    return false;
  }

  /**
   * n & (n-1) clears the lowest set bit, so it is zero only when a single bit was set: 8 & 7 = 0,
   * but 12 & 11 = 8. Values below 2 are excluded, so 1 does not count.
   */
  public static boolean istPotenzVon2(int nZahl) { 
    
    if (nZahl < 2) return false;
    if ((nZahl & (nZahl - 1)) == 0) return true;           
    return false;               
  }

  public static boolean istPotenzVon2Big(BigInteger nBig) { 
    
    if (nBig.compareTo(BIGINT2) < 0) return false;
    return nBig.and(nBig.subtract(BIGINT1)).equals(BIGINT0);            
  }

  /**
   * For 2^e the bit length is e+1, so 8 gives 3. Non-powers and values below 2 give 0.
   */
  public static int exponentZweierpotenzBig(BigInteger nBig) { 
    
    if (istPotenzVon2Big(nBig)) {
      return nBig.bitLength() - 1;
    }
    else {
      return 0;
    }
  }

  /**
   * Exponents from 0 to 2147483646 are accepted, and the result is 1 shifted left by n.
   */
  public static BigInteger zweiHochNBig(int n) 
    throws ArithmeticException {    
    
    if (n < 0) {
      throw new ArithmeticException("Fehler:  Exponent < 0");
    }
    if (n == Integer.MAX_VALUE) {
      throw new ArithmeticException("Fehler:  Exponent > 2147483646");
    }
    else if (n == 0) {
      return BIGINT1; 
    }
    else {
      return BIGINT1.shiftLeft(n);    
    }
  }

  /**
   * Shifting and then subtracting one gives n one bits, e.g. n 4 gives 15, and n 0 gives 0.
   */
  public static BigInteger zweiHochNminus1Big(int n) 
    throws ArithmeticException {    
    
    if (n < 0) {
      throw new ArithmeticException("Fehler:  Exponent < 0");
    }
    else  {
      return BIGINT1.shiftLeft(n).subtract(BIGINT1); 
    }
  }

  /**
   * For n of at least 1, bit 0 of 2^n is clear, so setting it adds one: n 3 gives 9.
   */
  public static BigInteger zweiHochNplus1Big(int n) 
    throws ArithmeticException {    
    
    if (n < 0) {
      throw new ArithmeticException("Fehler:  Exponent < 0");
    }
    else  {
      return BIGINT1.shiftLeft(n).setBit(0); 
    }
  }

  public static BigInteger zehnHochNBig(int n) 
    throws ArithmeticException {    
    
    if (n < 0) {
      throw new ArithmeticException("Fehler:  Exponent < 0");
    }
    else 
    if(n == 0) {
      return BIGINT1;
    }
    else {
      return BIGINT10.pow(n);
    }
  }

  /**
   * A negative base or exponent throws. Exponent 0 returns 1 even for base 0, unlike xHochNBig.
   */
  public static BigInteger kHochNBig(int k, int n) 
    throws ArithmeticException {
 
    if (k < 0) {
      throw new ArithmeticException("Basis darf nicht negativ sein !");  
    } 
   if (n < 0) {
      throw new ArithmeticException("Exponent darf nicht negativ sein !");  
    } 
    else
    if(n == 1) {
      return BigInteger.valueOf(k);
    }
    else 
    if(n == 0) {
      return BIGINT1;
    }
    else {
      return BigInteger.valueOf(k).pow(n);
    }
  }

  /**
   * Passes n as the base and k as the exponent, so the result is n^k.
   */
  public static BigInteger nHochKBig(int n, int k) 
    throws ArithmeticException {
    return kHochNBig(n, k);
  }

  /**
   * Shifting multiplies by 2^n for either sign of k, e.g. k -3 with n 2 gives -12.
   */
  public static BigInteger kMalZweiHochNBig(long k, int n) 
    throws ArithmeticException {
 
    if (n < 0) {
      throw new ArithmeticException("Fehler:  Exponent < 0");
    }
    else  {
      return BigInteger.valueOf(k).shiftLeft(n); 
    }
  }

  /**
   * Rejects 0^0 and returns 0 for base 0. Otherwise it refuses any result whose size estimate,
   * lg|x| times n, would reach the constant below, and only then calls pow.
   */
  public static BigInteger xHochNBig(BigInteger xBig, int n) 
    throws ArithmeticException {
 
    if (n < 0) {
      throw new ArithmeticException("Fehler:  Exponent < 0");
    }
    else 
    if(n == 0) {
      if (xBig.equals(BIGINT0)) {
        throw new ArithmeticException("Fehler:  0^0 ist nicht definiert");
      }
      else {
        return BIGINT1;
      }
    }
    else 
    if (xBig.equals(BIGINT0)) {
      return BIGINT0;
    }
    // upper bound for lg(|x|) so that x^n stays within the allowed number of digits
    double vgl = 6.464569929E08 / n;
 
    // The bound shrinks as n grows: with n 2, any x whose decimal logarithm reaches about 3.23e8
    // is refused.
    if (BigDecTools.lgBig( new BigDecimal(xBig).abs(),5, 1).
                     compareTo(new BigDecimal(vgl)) >= 0) {
      throw new ArithmeticException("Fehler:  Ergebnis zu gro\u00df");
    }
    else  {
      return xBig.pow(n);
    }
  }

  /**
   * Square-and-multiply: each pass multiplies a in when the lowest bit of n is set, then halves n
   * and squares a, all reduced mod m. For 3^5 mod 7: n 5 sets pMod 3 and a 2; n 2 leaves pMod and
   * makes a 4; n 1 gives 12 mod 7 = 5. A zero or negative n returns 1.
   */
  public static BigInteger powerModAc(BigInteger aBig, BigInteger nBig, BigInteger mBig) {
 
    BigInteger pMod = BIGINT1;
    while (istPositivBig(nBig)) {
      if (istUngeradeBig(nBig))  pMod = pMod.multiply(aBig).mod(mBig);
      nBig = nBig.shiftRight(1);
      aBig = aBig.multiply(aBig).mod(mBig); 
    }
    return pMod;
  }

  /**
   * Only rules squares out: false is certain, true only means possible, e.g. 17 leaves 1 and
   * passes. A negative value leaves a non-positive remainder, so it passes only when that
   * remainder is 0.
   */
  public static boolean istEvtlQuadratischBig(BigInteger nBig) {  
  
    // squares are congruent to 0, 1 or 4 modulo 8
    BigInteger   restBig = nBig.remainder(BIGINT8);
    if (!restBig.equals(BIGINT0) && 
        !restBig.equals(BIGINT1) && 
        !restBig.equals(BIGINT4) ) {
      return false;
    }
    return true;
  }

  /**
   * Floor square root. Inputs 1 to 3 give 1. Larger values start Newton at a/4 and repeat x = (a/x
   * + x)/2 until x^2 <= a < (x+1)^2. For a 10: start 2, one step gives (5+2)/2 = 3, and 9 <= 10 <
   * 16 stops.
   */
  public static BigInteger ganzzahligeWurzelBig(BigInteger aBig)     
    throws ArithmeticException {
 
    if (aBig.signum() < 0) {
      throw new ArithmeticException("Fehler: Radikand negativ !");
    }
 
    if (aBig.signum() == 0) {
      return BIGINT0;
    }
 
    if (aBig.compareTo(BIGINT4) < 0) {
      return BIGINT1;  
    }
 
    BigInteger xn = aBig.divide(BIGINT4);
 
    // Newton iteration
    do {
      xn = aBig.divide(xn).add(xn).divide(BIGINT2);
    } 
    while (xn.pow(2).compareTo(aBig) > 0 ||
           xn.add(BIGINT1).pow(2).compareTo(aBig) <= 0);
    return xn;
  }

  /**
   * Floor k-th root of |a| with the sign restored, for k of at least 3. Even k rejects negatives,
   * and values below 2^k return 1. Newton starts at a/2^k and repeats x = (a/x^(k-1) + (k-1)x)/k
   * until x^k <= a < (x+1)^k. For a 30 and k 3: start 3, one step gives (30/9 + 6)/3 = 3, and 27
   * <= 30 < 64 stops; -30 then gives -3.
   */
  public static BigInteger ganzzahligeKteWurzelBig(BigInteger aBig, int k)     
    throws ArithmeticException {
 
    if (k < 3) {
      throw new ArithmeticException("Fehler: n muss \u2265 3 sein !");
    }
 
    if (aBig.signum() == 0) {
      return BIGINT0;
    }
 
    boolean negativ = aBig.signum() < 0;
    
    if (negativ) {
      if (k%2 == 0) { 
        throw new ArithmeticException("Fehler: Radikand negativ !");
      }
      else {
        aBig = aBig.negate();
      }
    }
 
    BigInteger zweiHochKBig = BIGINT1.shiftLeft(k);
    if (aBig.compareTo(zweiHochKBig) < 0) {
      return BIGINT1;  
    }
 
    BigInteger kBig = BigInteger.valueOf(k);
    int  kminus1 = k-1;
    BigInteger kminus1Big = BigInteger.valueOf(kminus1);
 
    BigInteger x0 = aBig.divide(zweiHochKBig);
    BigInteger xn = x0;
 
    // Newton iteration for the k-th root
    do {                                
       xn = aBig.divide(xn.pow(kminus1)).add(xn.multiply(kminus1Big)).divide(kBig);
    } 
    while (xn.pow(k).compareTo(aBig) > 0 ||
           xn.add(BIGINT1).pow(k).compareTo(aBig) <= 0);
 
    if (negativ) {
      xn = xn.negate();
    }
    return xn;
  }

  /**
   * Digit count of n! as 1 plus the sum of log10 i, truncated: n 5 gives 1 + 2.079, so 3, the
   * digits of 120.
   */
  public static long fakLaenge(int n) {
        
    if (n<2) return 1;
    double erg = 1.0;
    for (int i=2; i<=n; i++) {
      erg += Math.log10(i);
    }
    return (long) erg;
  }

  /**
   * Multiplies 2 to n one by one; 0 and 1 give 1.
   */
  public static BigInteger nFakBig(int n) throws ArithmeticException   {
    if (n < 0) {
      throw new ArithmeticException("n darf nicht negativ sein !");
    }
    BigInteger fakBig = BigInteger.ONE;
    for (int i=2; i<=n; i++) {
      fakBig = fakBig.multiply(BigInteger.valueOf(i));
    }
    return fakBig;
  }

  public static BigInteger nFakBigLuschny0(int n) throws ArithmeticException  {
    if (n < 0) {
      throw new ArithmeticException("n darf nicht negativ sein !");
    }
    // Splits 1 to n into halves recursively so that factors of similar size are multiplied, e.g. n
    // 4 becomes (1*2)*(3*4).
    return 1 < n ? recProduct(1, n) : BigInteger.ONE;
  }    
  // product of the len consecutive numbers starting at n, split recursively
  private static BigInteger recProduct(int n, int len) {
    if (1 < len) {
      int m = len / 2;
      return recProduct(n, m).multiply(recProduct(n + m, len - m));
    }
    return BigInteger.valueOf(n);
  }

  // current odd factor used by product()
  private static long NLuschny;  
  
  /**
   * Writes n! as an odd part r times 2^shift. Each pass takes h = n >> i for i from floor(log2 n)
   * down to 0. It extends p by the odd numbers above the previous high, up to the largest odd
   * number not above h, then multiplies p into r, so r collects the odd numbers up to n/2^i for
   * each i. shift sums the earlier h values, n/2 + n/4 + ... rounded down, which is the count of
   * factors of two in n!.
   */
  public static BigInteger nFakBigLuschny(int n) {
    if (n < 0)
      throw new ArithmeticException(
           "Factorial: n has to be >= 0, but was " + n);

    if (n < 2)
      return BigInteger.ONE;

    BigInteger p = BigInteger.ONE;
    BigInteger r = BigInteger.ONE;

    // Resets the shared odd counter that product advances by 2 per factor, so the first odd factor
    // handed out is 3.
    NLuschny = 1;
    int log2n = 31 - Integer.numberOfLeadingZeros(n);
    int h = 0, shift = 0, high = 1;

    // Example n 5: the passes with h 1 and 2 add nothing, shift ends at 1+2 = 3, and the pass with
    // h 5 multiplies 3*5 into p and r, giving 15 << 3 = 120.
    while(h!=n) {
      shift += h;
      h = n >>> log2n--;

      final int len = high;
      high = ((h & 1) == 1) ? h : h - 1;
      final int len2 = (high - len) / 2;

      if (len2 > 0) {
        p = p.multiply(product(len2));
        r = r.multiply(p);
      }
    }
    return r.shiftLeft(shift);
   }

  // product of the next n odd numbers
  private static BigInteger product(int n) {
    // Consumes n odd numbers from the counter, splitting in halves. Java evaluates operands left
    // to right, so the pair reads the counter in order, e.g. starting from 1 the pair gives 3*5.
    final int m = n / 2;
    if (m == 0) return BigInteger.valueOf(NLuschny += 2);
    if (n == 2) return
        BigInteger.valueOf((NLuschny += 2) * (NLuschny += 2));
    return product(n - m).multiply(product(m));
  }

  /**
   * Uses C(n,k) = C(n,n-k) to keep k at most n/2. After step i, binBig equals C(n-k+i, i), so each
   * division by i is exact. For n 5 and k 2: start 4, then 4*5/2 = 10. A k greater than n gives 0.
   */
  public static BigInteger nUeberKBig(int n, int k) throws ArithmeticException   {
    if (n < 0) {
      throw new ArithmeticException("n darf nicht negativ sein !");
    }
    if (k < 0) {
      throw new ArithmeticException("k darf nicht negativ sein !");
    }
    if (n < k) return BIGINT0;
    if (n < 2*k) {
      k = n - k;
    }
    if (k == 1) {
      return BigInteger.valueOf(n);
    }
    else if (k == 0) {
      return BIGINT1;
    }
    long nmk = n - k;
    BigInteger binBig = BigInteger.valueOf(nmk+1);
    for (int i=2; i<=k; i++) {
      binBig = binBig.multiply(BigInteger.valueOf(nmk + i)).
              divide(BigInteger.valueOf(i));
    }
    return binBig;
  }    

  /**
   * Falling product n(n-1)...(n-k+1), e.g. 5 and 3 give 5*4*3 = 60. A k greater than n gives 0.
   */
  public static BigInteger nPrBig(int n, int k) throws ArithmeticException   {
    if (n < 0) {
      throw new ArithmeticException("n darf nicht negativ sein !");
    }
    if (k < 0) {
      throw new ArithmeticException("k darf nicht negativ sein !");
    }
    if (n < k) return BIGINT0;
    if (k == 1) {
      return BigInteger.valueOf(n);
    }
    else if (k == 0) {
      return BIGINT1;
    }
    
    BigInteger binBig = BigInteger.valueOf(n);
    for (int i=n-1; i>=n-k + 1; i--) {
      BigInteger iBig = BigInteger.valueOf(i);
      binBig = binBig.multiply(iBig);
    }
    
    return binBig;
  }    

  /**
   * Allowed symbols are the comma plus the first g digit symbols, so g must be at most 36. Without
   * a comma the result is s with fraction 0. Splitting with limit -1 keeps an empty trailing part,
   * so 12, gives 12 and 0, while a second comma throws. For example, 1A,F with g 16 gives 1A and
   * F.
   */
  public static String[] sVorkommaNachkomma(String s, int g) throws Exception {
 
    int pos;
    String sZulaessigeZeichenMenge = ",0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";  
    sZulaessigeZeichenMenge = sZulaessigeZeichenMenge.substring(0, g+1);
    int len = s.length();
    for (int i=0; i<len; i++) {
      pos = sZulaessigeZeichenMenge.indexOf(s.charAt(i));
      if (pos < 0) {
        throw new Exception("Falsches Zeichen an Position " + (i+1));
      }
    }
    
    String[] sVksNk = { s, "0" };
   
    pos = s.indexOf(",");
    if (pos >= 0) {
      String[] sSplit = s.split(",", -1);
      if (sSplit.length > 2) {
        throw new Exception("der String enth\u00e4lt mehr als ein Komma !");
      }
      else {
        sVksNk = new String[] { sSplit[0], sSplit[1].isEmpty() ? "0" : sSplit[1] };
      }
    }
    return sVksNk;
  } 

  /**
   * The whole part goes through BigInteger.toString(g). The fraction nk/10^len is expanded by long
   * multiplication in base g: each step multiplies by g, takes the quotient by 10^len as the next
   * digit, and keeps the remainder. It stops at a zero remainder, after maxNkStellen digits, or
   * when a remainder repeats.
   */
  public static String zehnZuGBig(String sVksNk, int g, int maxNkStellen) throws Exception {
 
    String[] sVorNach = sVorkommaNachkomma(sVksNk, 10);
    String sVk = sVorNach[0];
    String sNk = sVorNach[1];
    
    BigInteger vkBig = new BigInteger(sVk);
    String sVkErg = vkBig.toString(g).toUpperCase();
    // A fraction of exactly 0, as set for input without a comma, returns the whole part alone.
    if (sVorNach[1].equals("0")) {
      return sVkErg;
    }
    
    BigInteger nkBig = new BigInteger(sNk);
    int lenNk = sNk.length();
    BigInteger multBig = BIGINT10.pow(lenNk);
    
    BigInteger gBig = BigInteger.valueOf(g);
    int zaehler = 0;
    String sNkErg = "";
    ArrayList<BigInteger> bigIntArray = new ArrayList<>();
    boolean periode = false;
    int posPeriode = 0;
    // digit-by-digit conversion of the fraction; a repeated remainder marks a period
    do {
      zaehler++;
      nkBig = nkBig.multiply(gBig);
      sNkErg = sNkErg + nkBig.divide(multBig).toString(g).toUpperCase();
      nkBig = nkBig.remainder(multBig);  
      
      bigIntArray.add(nkBig);
      // Compares the new remainder with every earlier one; posPeriode records the first match.
      for (int i=0; i<bigIntArray.size() - 1; i++) {
        if (bigIntArray.get(i).equals(nkBig)) {
          periode   = true;
          posPeriode = i;
          break;
        }
      }
    }
    while( nkBig.signum() != 0 && zaehler < maxNkStellen && !periode);
      
    sNkErg = sNkErg.toUpperCase();
    int lensNkErg = sNkErg.length();    
    // For 0,1 to base 2: remainders 2, 4, 8, 6, 2 give digits 00011 and repeat at index 0, so p
    // goes after the first digit, giving 0,0p0011. For 0,5 to base 3: digits 11 have remainders 5
    // and 5, and since the first and last digits agree, p goes in front and the last digit is
    // dropped, giving 0,p1.
    if (periode) {
      if (posPeriode == 0 && sNkErg.charAt(0) == sNkErg.charAt(lensNkErg -1)) {
        sNkErg = "p" + sNkErg.substring(0,lensNkErg -1);
      }
      else {
        sNkErg = sNkErg.substring(0,posPeriode+1) + "p" + 
                 sNkErg.substring(posPeriode+1,lensNkErg); 
      }
    }
    return sVkErg + "," + sNkErg;
  } 

  /**
   * Parses the whole part in base g and folds the fraction digits into nk by Horner's rule, so the
   * fraction is nk/g^len, e.g. 0,11 in base 2 gives 3 over 4.
   */
  public static String gZuZehnBig(String sVksNk, int g, int maxNkStellen) throws Exception {
 
    String[] sVorNach = sVorkommaNachkomma(sVksNk, g);
    String sVk = sVorNach[0];
    String sNk = sVorNach[1];
    
    BigInteger vkBig = new BigInteger(sVk, g);
    String sVkErg = vkBig.toString();
    if (sVorNach[1].equals("0")) {
      return sVkErg;
    }
    
    int lenNk = sNk.length();
    BigInteger gBig = BigInteger.valueOf(g);
    BigInteger gHochLenNkBig = gBig.pow(lenNk);
    BigInteger nkBig = new BigInteger(sNk.substring(0, 1), g);
    for (int i=1; i<lenNk; i++) {
      nkBig =  nkBig.multiply(gBig).
      add(new BigInteger(sNk.substring(i,i+1), g));
    }
    SoldeDor brBig = new SoldeDor(nkBig, gHochLenNkBig);
    // The two values returned are used as the number of digits before the marker and the number of
    // digits after it.
    BigInteger[] vPLenPLenBig = brBig.vpLenpLenBr();
    // Decimal digits come from BigDecimal division to maxNkStellen + 5 significant digits, rounded
    // half up, and only the text after the point is kept.
    MathContext mContext = new MathContext(maxNkStellen + 5);  
    BigDecimal nkBigDec = new BigDecimal(nkBig);    
    BigDecimal gHochLenNkBigDec = new BigDecimal(gHochLenNkBig);    
    nkBigDec = nkBigDec.divide(gHochLenNkBigDec, mContext);
    String sNkBigDec = nkBigDec.toPlainString();
    int pos = sNkBigDec.indexOf(".");
    sNkBigDec = sNkBigDec.substring(pos+1, sNkBigDec.length());
    // The marker is inserted only when the second value is positive and both counts together fit
    // in the computed digits; otherwise the rounded digits are returned as they are.
    if (vPLenPLenBig[1].signum() >0 &&
        vPLenPLenBig[0].add(vPLenPLenBig[1]).compareTo(BigInteger.valueOf(sNkBigDec.length())) <= 0) {    
      BigInteger vPLenBig = vPLenPLenBig[0];
      BigInteger pLenBig = vPLenPLenBig[1];
      sNkBigDec = sNkBigDec.substring(0, vPLenBig.intValue()) + "p" +
               sNkBigDec.substring(vPLenBig.intValue(), vPLenBig.add(pLenBig).intValue());
    }
    return sVkErg + "," + sNkBigDec;
  }
}
