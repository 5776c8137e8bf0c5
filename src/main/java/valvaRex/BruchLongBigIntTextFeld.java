/*
 * Parses text fractions such as "6/-4" into a reduced form with a positive denominator, returned
 * as {numerator, denominator, error code} in long or in BigInteger. Spaces are removed, and text
 * without a slash is read as over 1. An empty numerator, more than one slash, a zero denominator
 * or unparsable digits set the error code to 1. Reduction divides by ggTLong or by BigInteger.gcd.
 */
package valvaRex;

import java.math.BigInteger;

public class BruchLongBigIntTextFeld {
   
   /**
    * Euclid on the absolute values: (12,-18) steps through (18,12), (12,6) and (6,0), returning 6.
    * With b = 0 it returns |a|, so 0/5 reduces to 0/1.
    */
   public static long ggTLong(long a, long b) {
      long tmp;
         a = Math.abs(a);  b = Math.abs(b);  
         while (b>0) {
            tmp = a%b;
            a = b;   b = tmp;
         }
         return a;
   }
   
   public static long[] sBruchZuLongBruch(String s) {
      long zaehler=0 , nenner=0 , errCode=0;
      s = s.replace(" ", "");
      String[] feld = {"",""};
      if (s.indexOf('/')==0) {
         return new long[] {0,0,1};
      }
      else if (s.indexOf('/')>0) {
         // split drops trailing empty strings, so "3/" yields one element and is rejected just
         // like "1/2/3".
         feld = s.split("/");
         if (feld.length!=2||feld[0].indexOf('/')>=0||feld[1].indexOf('/')>=0)
              return new long[] {0,0,1};
      }
      else {  // es gibt keinen Bruchstrich in s
         feld[0] = s;
         feld[1] = "1";
      }
      // Long.MIN_VALUE is turned away first because its negation and Math.abs overflow back to
      // itself.
      if ( feld[0].equals("-9223372036854775808")
         ||feld[1].equals("-9223372036854775808") )
           return new long[] {0,0,1};
      try {
         zaehler = Long.parseLong(feld[0]);
         nenner = Long.parseLong(feld[1]);
         if (nenner==0) return new long[] {0,0,1};
         // Example "6/-4": the sign moves up to give -6/4, and the gcd 2 reduces it to -3/2.
         if (nenner<0) { nenner = -nenner;  zaehler = -zaehler; }
         long ggTLong = ggTLong(zaehler,nenner);
         if(ggTLong>1) {
            zaehler /= ggTLong;
            nenner /= ggTLong;
         }
      }
      catch( NumberFormatException ex) { errCode = 1;}  
      return new long[] {zaehler , nenner , errCode};
   }
   
   public static BigInteger[] sBruchZuSoldeDor(String s) {
      BigInteger zaeBig = BigInteger.ZERO;
      BigInteger nenBig = BigInteger.ZERO;
      BigInteger  errCodeBig = BigInteger.ZERO; // != 0 bei Fehler
      s = s.replace(" ","");
      String[] feld = {"",""};
      if (s.indexOf('/')==0)                       // leerer Zähler
         return new BigInteger[]
               {zaeBig , nenBig , BigInteger.ONE};
      else if (s.indexOf('/')>0) {
         feld = s.split("/");
         if (feld.length!=2||feld[0].indexOf('/')>=0||feld[1].indexOf('/')>=0)
               return new BigInteger[]
                     {zaeBig , nenBig, BigInteger.ONE};
      } else {            // es gibt keinen Bruchstrich in s
         feld[0] = s;
         feld[1] = "1";
      }
      try {
         zaeBig = new BigInteger(feld[0]);
         nenBig = new BigInteger(feld[1]);
         // A zero denominator yields 0/0 with error 1; BigInteger cannot overflow on negate, so
         // MIN_VALUE needs no special case here.
         if (nenBig.signum()==0) return new BigInteger[] {BigInteger.ZERO , nenBig , BigInteger.ONE};
         if (nenBig.signum()<0) {
            nenBig = nenBig.negate();
            zaeBig = zaeBig.negate();     // = zae*(-1)
         }
         BigInteger ggTBig = zaeBig.gcd(nenBig);
         if(ggTBig.compareTo(BigInteger.ONE)>0) {
            zaeBig = zaeBig.divide(ggTBig);
            nenBig = nenBig.divide(ggTBig);
         }
      } catch( NumberFormatException ex) 
         { errCodeBig = BigInteger.ONE;}  
         return new BigInteger[] {zaeBig , nenBig , errCodeBig};
}
}
