/*
 * Converts between rational numbers, doubles and simple continued fractions, which are held either
 * as an ArrayList<Long> whose first entry is the whole part or as text. Conversions into a
 * continued fraction repeat the Euclidean step: take the whole part, then continue with the
 * reciprocal of the remainder. Conversions back start at the last term, add each term and take the
 * reciprocal, and add the whole part only at the end. The list methods use the text form
 * "[a0;a1,a2]", while the methods ending in 2 use "[a0,a1,a2]".
 */
package lorroLix;

import bruecheTools.BruchLong;

import java.util.ArrayList;

public class KBruchTools {
   /**
    * Cut-off for floating-point remainders: the decimal conversions stop once the fractional part
    * drops below it, and logZuKBruch stops once the base is within it of 1.
    */
   static double eps = 5e-16;
   
   public static String kBruchListZuString(ArrayList<Long> kBruchListe) {
      String s = "[";
      s += kBruchListe.get(0)+";";
      int len = kBruchListe.size( );
      for(int i = 1; i<len; i++) {
         s += kBruchListe.get(i)+",";
      }
      // Cuts off the last separator, so [3,7,15] gives "[3;7,15]", and a single-entry list gives
      // "[3]" because the ';' itself is removed.
      return s.substring(0, s.length( )-1)+"]";
   }
   
   public static ArrayList<Long> kBruchStringZuList(String sKBruch) {
      ArrayList<Long> kBruchListe = new ArrayList<Long>( );
      sKBruch = sKBruch.replace(" ","");
      int sLen = sKBruch.length( );
      int pos = sKBruch.indexOf(";");
      if (pos<0) throw new NumberFormatException("kein Semikolon gefunden");
      // Starts at index 1 because index 0 is expected to hold '['; the whole part is everything up
      // to ';'.
      String sTeil = sKBruch.substring(1,pos);
      try {
         kBruchListe.add(Long.parseLong(sTeil));
         pos++;
      }
      catch(Exception e) { throw new NumberFormatException("falsche Zahl"); }
      do {
         sTeil = "";
         // Collects one term up to the next ',' or ']'. For "[3;7,15]" it reads 7, steps over ',',
         // then reads 15 and stops at ']', because pos is then the last index and is not advanced.
         // An empty term, as in "[3;]", fails to parse.
         while(sKBruch.charAt(pos)!=','
               && sKBruch.charAt(pos)!=']') {
            sTeil+=sKBruch.charAt(pos);
            pos++;
         }
         try { kBruchListe.add(Long.parseLong(sTeil)); }
         catch(Exception e) { throw new NumberFormatException("falsche Zahl"); }
         if (pos<sLen-1) pos++;
      } while (sKBruch.charAt(pos)!=']');
      return kBruchListe;
   }
   
   public static ArrayList<Long> bruchZuKBruch(long zae, long nen) {
      ArrayList<Long> kBruchListe = new ArrayList<Long>( );
      long tmp;
      // Each pass appends the floor quotient and continues with nen over the remainder, so 43/19
      // yields 2, 3, 1, 4, i.e. [2;3,1,4]. floorDiv makes only the first term negative for
      // negative zae, since the remainder lies in [0,nen). With nen <= 0 the list stays empty.
      while(nen>0) {
         kBruchListe.add(Math.floorDiv(zae,nen));
         zae = Math.floorMod(zae,nen);
         //tausche Zähler und Nenner
         tmp = zae;  zae = nen;  nen = tmp;
      }
      return kBruchListe;
   }

   public static BruchLong kBruchZuBruch(ArrayList<Long> kBruchListe) {
      BruchLong br = new BruchLong(0,1);
      int len = kBruchListe.size( );
      BruchLong tmp;
      // Works from the innermost term outwards: br becomes brKehrwertL of br plus a_i, and index 0
      // is added last without a reciprocal.
      for(int i = len-1;  i>0;  i--) {
         tmp = new BruchLong(kBruchListe.get(i),1);
         br = br.brAddL(tmp).brKehrwertL();
      }
      tmp = new BruchLong(kBruchListe.get(0),1);
      br = br.brAddL(tmp);
      return br;
   }

   /**
    * Evaluates b0 + z1/(b1 + z2/(b2 + ...)), with the numerators z in kBruchZaeListe and the b in
    * kBruchNenListe. Entry 0 of kBruchZaeListe is never read, and kBruchNenListe needs at least as
    * many entries.
    */
   public static BruchLong kBruchAllgemeinZuBruch(
         ArrayList<Long> kBruchZaeListe , ArrayList<Long> kBruchNenListe) {
      BruchLong br = new BruchLong(0,1);
      int len = kBruchZaeListe.size( );
      BruchLong tmp;
      for(int i = len-1;  i>0;  i--) {
         tmp = br.brAddL(new BruchLong(kBruchNenListe.get(i),1));
         // Forms z_i divided by tmp by swapping tmp's numerator and denominator and multiplying
         // z_i into the new numerator.
         br = new BruchLong(kBruchZaeListe.get(i)*tmp.getNenner()
                           ,tmp.getZaehler()).brKuerzeL();
      }
      tmp = new BruchLong(kBruchNenListe.get(0),1);
      br = br.brAddL(tmp);
      return br;
   }
   
   public static double kBruchZuDezZahl(ArrayList<Long> kBruchListe) {
      double x = 0.0;
      int len = kBruchListe.size( );
      for(int i = len-1;  i>0;  i--) {
         // Same back-to-front evaluation as kBruchZuDezZahl's rational counterpart, done in double
         // arithmetic.
         x = 1/(x+kBruchListe.get(i));
      }
      return x+kBruchListe.get(0);
   }

   public static ArrayList<Long> ohneLetzteEins(
                                   ArrayList<Long> kBruchListe) {
      int len = kBruchListe.size( );
      long letztesElem = kBruchListe.get(len-1);
      // [a,...,b,1] = [a,...,b+1]
      if (letztesElem==1&&len>2) {
         kBruchListe.remove(len-1);
         long vorletztesElem = kBruchListe.get(len-2);
         kBruchListe.set(len-2,vorletztesElem+1);            
      }
      return kBruchListe;
   }
   
   public static ArrayList<Long> dezZahlZuKBruch(
                                    double x , int nkStellen) {
      ArrayList<Long> kBruchListe = new ArrayList<Long>( );
      double fracx = 1.0;
      int nkZaehler = -1;
      // nkZaehler starts at -1, so up to nkStellen+1 terms are produced. The loop also ends as
      // soon as x is whole within eps.
      while(Math.abs(fracx)>=eps && nkZaehler<nkStellen) {
         nkZaehler++;
         long ganzx = (long)Math.floor(x);
         kBruchListe.add(ganzx);
         // Each term is also printed to standard output.
         System.out.print(ganzx+" ");
         fracx = x-ganzx;
         if (fracx<eps) break;  // Abbruch
         x = 1.0/fracx;
      }
      System.out.println( );
      return ohneLetzteEins(kBruchListe);
   }

   public static BruchLong kettenbruchZuBruch2(String s) {
      BruchLong br = new BruchLong(0,1);
      // Parses "[a0,a1,...]" from the right. i starts at the last character before ']',
      // posTeilKette moves left to the start of the term, and i then jumps past the separator. A
      // term preceded by ',' is added and inverted; the term after '[' is only added.
      for(int i=s.length( )-2;  i>0;  ) {
         int posTeilKette = i;
         while(s.charAt(posTeilKette-1)!=','
               &&s.charAt(posTeilKette-1)!='[') posTeilKette--;
         String sTeil = s.substring(posTeilKette,i+1);
         BruchLong tmp = new BruchLong(Long.parseLong(sTeil),1);
         if(s.charAt(posTeilKette-1)==',')
            br = br.brAddL(tmp).brKehrwertL();
         else br = br.brAddL(tmp);
         i = posTeilKette-2;
      }
      return br;
   }
   
   public static String sDezZahlZuKBruch2(
                               double x , int nkStellen) {
      double fracx = 1.0;
      String s = "[";
      int nkZaehler = 0;
      // Unlike dezZahlZuKBruch, this produces at most nkStellen terms, comma-separated, with no
      // merging of a trailing 1. The output is the input format of kettenbruchZuBruch2 and
      // kBruchZuDezZahl2.
      while(Math.abs(fracx)>=eps && nkZaehler<nkStellen) {
         nkZaehler++;
         long ganzx = (long)Math.floor(x);
         s+=String.valueOf(ganzx)+",";
         fracx = x-ganzx;
         if (fracx<eps) break;  // Abbruch
         x = 1.0/fracx;
      }
      return s.substring(0, s.length( )-1)+"]";
   }

   public static double kBruchZuDezZahl2(String s) {
      double x = 0.0;
      // Same right-to-left scan as kettenbruchZuBruch2, but in double.
      for(int i=s.length( )-2;  i>0;  ) {
         int posTeilKette = i;
         while(s.charAt(posTeilKette-1)!=','
               &&s.charAt(posTeilKette-1)!='[') posTeilKette--;
         String sTeil = s.substring(posTeilKette,i+1);
         if(s.charAt(posTeilKette-1)==',')
              x = 1/(x+Long.parseLong(sTeil));
         else x += Long.parseLong(sTeil);
         i = posTeilKette-2;
      }
      return x;
   }
      
   /**
    * Expands the logarithm of x to the given base (basis above 1). The inner loop counts whole
    * divisions, which is the integer part of the log, and leaves x in [1,basis). The log of basis
    * to that remainder is the reciprocal of the fractional part, so the two swap. Example: x=8,
    * basis=2 goes 8, 4, 2, 1, giving 3; basis then becomes 1, the loop ends, and the result is
    * "[3]".
    */
   public static String logZuKBruch(double x , double basis) {
      String s = "[";
      do {
         int z = 0;
         while(x>=basis) { x/=basis;  z++; }
         s+=String.valueOf(z)+",";
         //tausche x und basis
         double tmp = x;  x = basis;  basis = tmp;
      } while(basis>1+eps);  // Abbruch, wenn die Basis nur noch um Rundungsfehler über 1 liegt
      return s.substring(0, s.length( )-1)+"]";
   }
}
