/*
 * Keeps exact rational numbers as a BigInteger numerator and denominator and computes with them.
 * Constructors accept ints, longs, BigIntegers, strings (fraction, integer, decimal or exponent
 * form) and doubles (through their decimal string). Each constructor but the no-argument one
 * passes through nennerPositiv, so the sign sits in the numerator. brAdd, brSub, brMul and brDiv
 * return new reduced instances, while brKuerze, brErweitere, nennerPositiv and the setters change
 * the object itself. Static helpers turn fractions into continued fractions and back, write
 * periodic decimal expansions, build Bernoulli numbers and Stieltjes coefficients from these
 * operations, and format vectors and matrices as right-aligned text.
 */
package soldeDor;

import bigInt.BigIntTools;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.ArrayList;

public class SoldeDor {
	
	
	/**
	 * Numerator; it carries the sign of the whole value once nennerPositiv has run.
	 */
	private BigInteger zaehler	;
	/**
	 * Denominator; the checking constructors reject zero and nennerPositiv keeps it above zero,
	 * but setNenner stores any value unchecked.
	 */
	private BigInteger  nenner  ;
	
	
	
	/**
	 * Moves a negative sign from the denominator to the numerator, e.g. 3/-4 becomes -3/4. It
	 * changes this object and returns it, so calls can be chained.
	 */
	public SoldeDor nennerPositiv(){
		
		if (nenner.signum() < 0) { 
			this.nenner  = this.nenner.negate();
			this.zaehler = this.zaehler.negate();			
		}
		return this;
	}
	

	
	
	
	public SoldeDor(){
		this.zaehler = BigInteger.ZERO;
		this.nenner  = BigInteger.ONE;
	}

	/**
	 * Both strings must be plain integers; a parse failure or null is rethrown as
	 * NumberFormatException naming the bad part. The result is not reduced: "2","4" stays 2/4.
	 */
	public SoldeDor(String sZaeGanz, String sNenGanz){ 
		try{
			zaehler  = new BigInteger(sZaeGanz);
		} catch(NumberFormatException | java.lang.NullPointerException nfe){
			throw new NumberFormatException("Zähler = " + sZaeGanz + " (Fehler !)");
		}
		try{
			nenner  = new BigInteger(sNenGanz);
		} catch(NumberFormatException | java.lang.NullPointerException nfe){
			throw new NumberFormatException("Nenner = " + sNenGanz + " (Fehler !)");
		}
		if(nenner.equals(BigInteger.ZERO)) throw new ArithmeticException("Nenner ist Null !");
		nennerPositiv();
	}
	
	/**
	 * Stores the given values unreduced; a zero denominator is rejected before anything is
	 * assigned.
	 */
	public SoldeDor(BigInteger zae, BigInteger nen){
		if(nen.equals(BigInteger.ZERO)) throw new ArithmeticException("Nenner ist Null !");
		this.zaehler = zae;
		this.nenner  = nen;
		nennerPositiv();
	}
	
	public SoldeDor(BigInteger zae){
		this.zaehler = zae;
		this.nenner  = BigInteger.ONE;
		nennerPositiv();
	}
	
	public SoldeDor(int zae, int nen){
		if(nen == 0) throw new ArithmeticException("Nenner ist Null !");
		this.zaehler = BigInteger.valueOf(zae);
		this.nenner  = BigInteger.valueOf(nen);
		nennerPositiv();
	}
	
	public SoldeDor(int zae){
		this.zaehler = BigInteger.valueOf(zae);
		this.nenner  = BigInteger.ONE;
		nennerPositiv();
	}
	
	public SoldeDor(long zae, long nen){
		if(nen == 0L) throw new ArithmeticException("Nenner ist Null !");
		this.zaehler = BigInteger.valueOf(zae);
		this.nenner  = BigInteger.valueOf(nen);
		nennerPositiv();
	}
	
	public SoldeDor(long zae){
		this.zaehler = BigInteger.valueOf(zae);
		this.nenner  = BigInteger.ONE;
		nennerPositiv();
	}
	
	/**
	 * Removes all spaces and upper-cases the input. A '/' after the first character splits it into
	 * integer numerator and denominator. Text containing 'E', '.' or ',' goes through
	 * deziStringZuBruchBig, and anything else is parsed as an integer. Example: "6/-4" gives 6/-4,
	 * which nennerPositiv turns into -6/4; the fraction is not reduced.
	 */
	public SoldeDor(String sGleitkommaOderGanzOderBruch ){
		
		String sTmp = sGleitkommaOderGanzOderBruch.toUpperCase().trim().replace(" ", "");
		
		// A leading '/' has index 0, so it fails this test and falls through to the integer parse,
		// which throws. split with limit -1 keeps an empty part, so "3/" also fails to parse.
		if (sTmp.indexOf('/') > 0) {
        	String[] feld =  sTmp.split("/", -1);
        	if(feld.length > 2) throw new NumberFormatException("zu viele Bruchstriche im Term !");
        	zaehler = new BigInteger(feld[0]);  
        	nenner  = new BigInteger(feld[1]);
        	if(nenner.equals(BigInteger.ZERO)) throw new ArithmeticException("Nenner ist Null !");
        } else {
        	if (sTmp.indexOf('E') > -1 || sTmp.indexOf('.') > -1 || sTmp.indexOf(',') > -1) {
        		SoldeDor tmpBig = new SoldeDor();
        		tmpBig = tmpBig.deziStringZuBruchBig(sTmp);
        		this.zaehler = tmpBig.zaehler;
        		this.nenner  = tmpBig.nenner;
        	} else {
        	this.zaehler  = new BigInteger(sTmp);
		    this.nenner   = BigInteger.ONE;
		    }
        }
        nennerPositiv();
    }
        
        /**
         * Double.toString gives the shortest decimal for the double, so 0.1 becomes 1/10, not the
         * exact binary value. Small or large values arrive in 'E' notation, e.g. "1.0E-5".
         */
        public SoldeDor(double x){
        	SoldeDor tmpBig = new SoldeDor();
    		tmpBig = tmpBig.deziStringZuBruchBig(Double.toString(x));
    		this.zaehler = tmpBig.zaehler;
    		this.nenner  = tmpBig.nenner;
    		nennerPositiv();
    	
    }
	

	public BigInteger getZaehler() {
		return zaehler;
	}

	public BigInteger getNenner() {
		return nenner;
	}

	public void setZaehler(BigInteger zaehler) {
		this.zaehler = zaehler;
	}

	public void setNenner(BigInteger nenner) {
		this.nenner = nenner;
	}

	
	
	
	/**
	 * Shared instances: brHoch returns NULL and EINS themselves, so calling brKuerze, brErweitere
	 * or a setter on any of these changes it for every user.
	 */
	static public SoldeDor NULL = new SoldeDor("0");
	static public SoldeDor EINS = new SoldeDor("1");
	static public SoldeDor ZWEI = new SoldeDor("2");
	static public SoldeDor DREI = new SoldeDor("3");
	static public SoldeDor VIER = new SoldeDor("4");
	static public SoldeDor FUENF = new SoldeDor("5");
	static public SoldeDor ZEHN = new SoldeDor("10");

	/**
	 * Static fields are set up in the order they are written, so ZWEI, NULL and EINS already exist
	 * here; the value is 1/2^52, i.e. 1/4503599627370496.
	 */
	static public SoldeDor MASCHINENGENAUIGKEIT_SOLDEDOR = ZWEI.brHoch(52).brKehrwert();
	/**
	 * Built from the decimal string of Math.PI, so the fraction is exact for that decimal and
	 * starts with a power-of-ten denominator before reduction.
	 */
	static public SoldeDor PI_SOLDEDOR = new SoldeDor(Math.PI);

		
	
	/**
	 * Works on unreduced fractions too: 4/2 gives remainder 0.
	 */
	public boolean istGanzzahl(){
		return zaehler.remainder(nenner).equals(BigInteger.ZERO);
	}
	
	/**
	 * Only the numerator's sign is tested, so this method and the two after it rely on the
	 * denominator being positive.
	 */
	public boolean istNull(){
		if(zaehler.signum() == 0)	{
			return true;
		} else {
			return false;
		}
	}
	
	public boolean istNegativ(){
		if(zaehler.signum() < 0)	{
			return true;
		} else {
			return false;
		}
	}
	
	public boolean istPositiv(){
		if(zaehler.signum() > 0)	{
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * The comparisons look at the sign of the reduced difference this − br.
	 */
	public boolean istGleich(SoldeDor br){
		return brSub(br).istNull();
	}
	
	public  boolean istKleiner(SoldeDor br){
		return brSub(br).istNegativ();
	}
	
	public  boolean istGroesser(SoldeDor br){
		return brSub(br).istPositiv();
	}

	
		
	/**
	 * Same numerator and denominator in a new object, not reduced; BigInteger values are
	 * immutable, so sharing them is harmless.
	 */
	public SoldeDor brKopie(){
		return new SoldeDor(zaehler, nenner);
	}
	
	public SoldeDor brAbs(){
		return new SoldeDor(zaehler.abs(),nenner.abs());
	}
	
	/**
	 * Swapping numerator and denominator puts any minus sign in the denominator, and the
	 * constructor moves it back: -2/3 becomes 3/-2 and then -3/2. Zero is rejected first with its
	 * own message.
	 */
	public SoldeDor brKehrwert(){
		if(istNull()) throw new ArithmeticException("Von 0 gibt es keinen Kehrwert !");
		return new SoldeDor(nenner, zaehler).nennerPositiv();
	}
	
	public SoldeDor brNegiere() {
		return new SoldeDor(zaehler.negate(),nenner);
	}
	
	
	/**
	 * Divides both parts by their gcd and changes this object. Since gcd(0, n) = n, the value 0/7
	 * becomes 0/1.
	 */
	public SoldeDor brKuerze(){
		BigInteger ggTBig = zaehler.gcd(nenner);
		zaehler = zaehler.divide(ggTBig);
		nenner  = nenner.divide(ggTBig);
		return nennerPositiv();
	}
	
	/**
	 * Multiplies both parts by the factor in place, so the value stays the same and only its form
	 * changes.
	 */
	public SoldeDor brErweitere(BigInteger faktor)	{
		zaehler = zaehler.multiply(faktor);
		nenner  = nenner.multiply(faktor);
		return nennerPositiv();
	}
  
	
		
	/**
	 * Cross-multiplies a/b + c/d = (ad + bc)/bd and reduces, e.g. 1/6 + 1/4 = (4 + 6)/24 = 10/24,
	 * which becomes 5/12.
	 */
	public SoldeDor brAdd(SoldeDor br){
		return new SoldeDor(zaehler.multiply(br.nenner).add(br.zaehler.multiply(nenner)),nenner.multiply(br.nenner)).brKuerze().nennerPositiv();
	}
	
	public SoldeDor brSub(SoldeDor br)	{
		return new SoldeDor(zaehler.multiply(br.nenner).subtract(br.zaehler.multiply(nenner)),nenner.multiply(br.nenner)).brKuerze().nennerPositiv();
	}
	
	public SoldeDor brMul(SoldeDor br){
			return new SoldeDor(zaehler.multiply(br.zaehler),nenner.multiply(br.nenner)).brKuerze().nennerPositiv();
	}
	
	
	public SoldeDor brBigIntMul(BigInteger zBigInt){
		return this.brMul(new SoldeDor(zBigInt,BigInteger.ONE));
	}
	
	/**
	 * Multiplies by the reciprocal. A zero divisor gives a zero denominator, which the constructor
	 * rejects with ArithmeticException. Example: 2/3 ÷ -4/5 = 10/-12, then -10/12, reduced to
	 * -5/6.
	 */
	public SoldeDor brDiv(SoldeDor br){
		return new SoldeDor(zaehler.multiply(br.nenner),nenner.multiply(br.zaehler)).brKuerze().nennerPositiv();
	}
	
	public SoldeDor brBigIntDiv(BigInteger zBigInt){
		return this.brDiv(new SoldeDor(zBigInt,BigInteger.ONE));
	}

	
	
	/**
	 * Uses |exponent| − 1 multiplications, each reduced. A zero base returns NULL for any
	 * exponent, and exponent 0 returns EINS. Example: (2/3)^-2 starts at 3/2, and one more factor
	 * of 3/2 gives 9/4.
	 */
	public SoldeDor brHoch(int exponent) {
		
		if (istNull()) return NULL;
		if (exponent == 0) return EINS;
		
		SoldeDor ergBr = this.brKopie();
		if (exponent > 0) {
			for (int i = 1; i < exponent; i++) {
				ergBr = this.brMul(ergBr);
			}	
		} else {
			ergBr = this.brKehrwert();
			for (int i = 1; i < -exponent; i++) {
				ergBr = this.brKehrwert().brMul(ergBr);
			}
		}
		return ergBr.nennerPositiv();
	}
	
	/**
	 * BigInteger.divide truncates toward zero, so -7/2 gives -3.
	 */
	public SoldeDor brVorkomma() {
		return new SoldeDor(zaehler.divide(nenner),BigInteger.ONE);
	}
	
	/**
	 * remainder takes the sign of the numerator, so -7/2 gives -1/2.
	 */
	public SoldeDor brNachkomma() {
		return new SoldeDor(zaehler.remainder(nenner),nenner);
	}

	/**
	 * mod is never negative, so -7/2 gives 1/2, and the fractional part always lies in [0, 1).
	 */
	public SoldeDor brFrac() {
		return new SoldeDor(zaehler.mod(nenner),nenner);
	}
	
	/**
	 * Takes the integer square root of each part, so the result is exact only when both are
	 * perfect squares, e.g. 9/4 gives 3/2.
	 */
	public SoldeDor brQuadratWurzel() {
		return new SoldeDor(zaehler.sqrt(),nenner.sqrt());
	}
	
	
	/**
	 * MathContext counts significant digits, not decimal places, and rounds HALF_UP. The 6 extra
	 * digits give room beyond the requested count: 1/3 with stellen 4 gives 0.3333333333 (10
	 * digits).
	 */
	public BigDecimal brBigDecWert(int stellen){
		
		int SCHUTZ = 6;
		int digits = stellen + SCHUTZ;
		MathContext mContext = new MathContext(digits);
		
		BigDecimal zaeBigDec = new BigDecimal(zaehler);
		BigDecimal nenBigDec = new BigDecimal(nenner);
		return zaeBigDec.divide(nenBigDec,mContext);
	}
	
	public double brDoubleWert(){
		if(nenner.equals(BigInteger.ZERO)) throw new ArithmeticException("Nenner ist Null !");
		// Divides to 26 significant digits first, which is more than a double holds, and then
		// converts.
		return brBigDecWert(20).doubleValue();
	}
	
	public double brQuadratWurzelApprox(){
		return Math.sqrt(brDoubleWert());
	}
	
	/**
	 * Integers and zero print as the numerator only; other values print as "a / b" exactly as
	 * stored, so an unreduced 2/4 prints "2 / 4".
	 */
	public String brZuString(){ 
		if(nenner.equals(BigInteger.ZERO)) throw new ArithmeticException("Nenner ist Null !");
		if((nenner.equals(BigInteger.ONE)) || (zaehler.equals(BigInteger.ZERO))) return ( zaehler.toString());
		return( zaehler.toString() + " / " + nenner.toString() );
				
	}
	
	public String toString() {
		return brZuString();
	}
	
	/**
	 * Asks for 2·nkStellen + 6 significant digits, not a fixed number of decimal places.
	 */
	public String sBrBigDecWert(int nkStellen){
		
		BigDecimal ergBigDec = brBigDecWert(2*nkStellen);
		return ergBigDec.toString();
	}
	
	
	
		static BigInteger BIGINT0 = BigInteger.ZERO;
		static BigInteger BIGINT1 = BigInteger.ONE;
		static BigInteger BIGINT2 = BigInteger.TWO;
		static BigInteger BIGINT5 = new BigInteger("5");
		static BigInteger BIGINT10 = BigInteger.TEN;

		
		
		/**
		 * Returns the larger value, or aBig when the two are equal.
		 */
		static BigInteger maxBig(BigInteger aBig, BigInteger bBig){
			BigInteger maxBig = aBig;
			if(aBig.subtract(bBig).signum() < 0) maxBig = bBig;
			return maxBig;
		}
	
	




	// Laenge der Vorperiode und der Periode der Dezimaldarstellung
	public BigInteger[] vpLenpLenBr(){
		
		
		// Reduces this object in place first, because the lengths depend on the reduced
		// denominator. The number of factors 2 and the number of factors 5 are counted separately,
		// and the pre-period length is the larger count. Example: 1/12 = 2²·3/… gives pre-period 2
		// and leaves 3.
		brKuerze();
			
		BigInteger nenBig = nenner;
		BigInteger vp1Big = BIGINT0;
		BigInteger vp2Big = BIGINT0;
		while(nenBig.remainder(BIGINT2).signum()==0 || nenBig.remainder(BIGINT5).signum()==0){
			if(nenBig.remainder(BIGINT2).signum()==0) {
				nenBig = nenBig.divide(BIGINT2);
				vp1Big = vp1Big.add(BIGINT1);
			} else {
				nenBig = nenBig.divide(BIGINT5);
				vp2Big = vp2Big.add(BIGINT1);
			}
		}
		BigInteger vpLenBig = maxBig(vp1Big, vp2Big);
		
		BigInteger restBig = BIGINT1;
		BigInteger jMinBig = BIGINT0;
		// What remains has no factor 2 or 5. If it is 1 the decimal ends and the period is 0.
		// Otherwise the loop multiplies a remainder by 10 until it returns to 1, which ends
		// because the remainder is coprime to 10. For 3 that happens after one step, so 1/12 =
		// 0.08333… has period 1; for 7 it takes 6 steps.
		if(!nenBig.equals(BIGINT1)){
					 
			do  {
				jMinBig = jMinBig.add(BIGINT1);
				restBig = restBig.multiply(BIGINT10);
				restBig = restBig.remainder(nenBig);
			} while(!restBig.equals(BIGINT1));
		}
		BigInteger pLenBig = jMinBig;
		
	    return new BigInteger[]{vpLenBig, pLenBig};
	}
	
	
	
	

	// Nachkommaziffern, der Periodenbeginn wird mit "p" markiert
	public String  sNachkommaZiffernBr(){
	
		// Long division of the fractional part of |value|, producing exactly pre-period plus
		// period digits. vpLenpLenBr also reduces this object. Example 1/12: remainder 1 gives
		// digit 0, then 10 gives 8, then "p" is inserted and 40 gives 3, so the result is "08p3".
		// For 1/4 the result is "25" with no marker; integers give an empty string.
		StringBuilder sb = new StringBuilder();
		SoldeDor alterBruch = this.brKopie().brKuerze();
		
		BigInteger[] vpLenpLen = vpLenpLenBr();
		long vpLen = vpLenpLen[0].longValue();
		long pLen  = vpLenpLen[1].longValue();
		long maxStellen = vpLen + pLen;

		BigInteger rest = alterBruch.zaehler.abs().mod(alterBruch.nenner);
		BigInteger q = BIGINT0;
		
		
		for (long pos = 1; pos <= maxStellen; pos++){
			// Subtracting q·nenner turns the previous scaled remainder back into a true remainder
			// before the next digit is taken.
			rest = rest.subtract(q.multiply(alterBruch.nenner));
			
			rest = BIGINT10.multiply(rest);
			
			q = rest.divide(alterBruch.nenner);
			
			if (pLen > 0 && pos == vpLen + 1) sb = sb.append("p");
			sb = sb.append(String.valueOf(q));
		}
		return sb.toString();
	}

	public String bruchZuDeziPeriodeString(){
	    // The sign is added separately because for values between -1 and 0 the truncated integer
	    // part is 0 and has no sign of its own. Examples: -1/12 gives "-0,08p3" and -7/2 gives
	    // "-3,5".
	    return (zaehler.signum() < 0 ? "-" : "") + (brVorkomma().brAbs()).toString() + "," + sNachkommaZiffernBr();
	    
	}
	
	
	/**
	 * Entry i is the sum over k < i of BigIntTools.nUeberKBig(1+i, k)·B_k, divided by -(1+i). Each
	 * value depends on all earlier ones, so the array is filled in index order. B0, B1 and
	 * even-index values are printed as they appear.
	 */
	public static SoldeDor[] bernoulliZahlBigArray (int n){
		
		SoldeDor[] brB = new SoldeDor[n+1];
		brB[0] = EINS;
		System.out.println("B0 = " + brB[0].toString());
		SoldeDor brnUeberk; 
		SoldeDor brProd = null;
		
		for(int i = 1; i <= n; i++){
			SoldeDor brSum = NULL;
			for(int k = 0; k < i; k++){
				brnUeberk = new SoldeDor(BigIntTools.nUeberKBig(1+i, k));
				brProd = brnUeberk.brMul(brB[k]);
				brSum  = brSum.brAdd(brProd);
			}
			brB[i] = brSum.brDiv(new SoldeDor(-1-i));
			if(i == 1 || i % 2 == 0) System.out.println("B" + i + " = " + brB[i].toString());
		}
		
		return brB;
	}
	
	
	/**
	 * Adds (-1)^j·BigIntTools.nUeberKBig(k, j)·j^n/(k+1) over 0 ≤ j ≤ k ≤ n, which is about n²/2
	 * reduced additions. BigInteger.ZERO.pow(0) is 1, so the j = 0 terms add to the sum only when
	 * n = 0.
	 */
	public static SoldeDor bernoulliZahlIterativ (int n){
		SoldeDor brB = new SoldeDor();
		
		SoldeDor brSummand = new SoldeDor();
		BigInteger minus1hochjBig;
		for(int k = 0; k <= n; k++) {
			for(int j = 0; j <= k; j++) {
				minus1hochjBig = (j % 2 == 0 ? BigInteger.ONE : BigInteger.ONE.negate());
				brSummand = (new SoldeDor(BigInteger.valueOf(j).pow(n),BigInteger.valueOf(k + 1)))
						.brBigIntMul(BigIntTools.nUeberKBig(k, j))
						.brBigIntMul(minus1hochjBig);
			    brB = brB.brAdd(brSummand);
			}
		}
		return brB;
	}
	
	

	
	
	/**
	 * Column 0 holds B(2i+2)/((2i+1)(2i+2)), with the sign flipped for odd i. Each column k then
	 * yields q as ratios of neighbouring s values and d as differences of neighbouring q values
	 * plus the d of the previous column one row down; the next s column is s times d. The
	 * coefficients are read from row 0 of these tables and printed.
	 */
	public static SoldeDor[] brStieltjesKoeff(int n){
    SoldeDor[] br_ak = new SoldeDor[n];
    SoldeDor[][] br_s = new SoldeDor[n][n];
    SoldeDor[][] br_d = new SoldeDor[n][n];
    SoldeDor[][] br_q = new SoldeDor[n][n];
    
    

    

    // Every cell starts as the shared NULL, so each one holds a value before the table is filled.
    for (int i = 0; i < n ;i++) {
        for (int k = 0;k < n ;k++) {
        	br_d[i][k] = NULL;
            br_s[i][k] = NULL;
            br_q[i][k] = NULL;
        }
    }

    for(int i = 0; i < n; i++) {
        br_s[i][0] = bernoulliZahlIterativ(2*i + 2).brBigIntDiv(new BigInteger(Integer.toString((2*i+1)*(2*i+2))));
        if((i % 2) == 1) br_s[i][0] = br_s[i][0].brNegiere(); 
    }
    
    
    for(int k = 0; k < n; k++) {
        for(int i = 0; i < n-k-1; i++) {
            br_q[i][k] = br_s[i+1][k].brDiv(br_s[i][k]);
        }
        for(int i = 0; i < n-k-2; i++) {
            br_d[i][k] = br_q[i+1][k].brSub(br_q[i][k]);
            if (k > 0) br_d[i][k] = br_d[i][k].brAdd(br_d[i+1][k-1]);  
        }
        for(int i = 0; i < n-k-2; i++) {
            br_s[i][k+1] = br_s[i+1][k].brMul(br_d[i][k]);
        }
    }
        
	br_ak[0] = br_s[0][0];
    // The bound depends on the parity of n so that indices 1 … n-1 are filled alternately from q
    // and d. Example n = 4: k = 0 sets a1 and a2, k = 1 sets a3 only, and the loop stops.
    for(int k = 0; n % 2 == 1 ? 2*k+2 < n : 2*k+1 < n; k++) {
        br_ak[2*k+1] = br_q[0][k];
        if (2*k+2 < n) br_ak[2*k+2] = br_d[0][k];
    }
    
    String s = vektorZuStringBr("Koeff. ai (0.." + (n-1) + "):", br_ak, true);
    System.out.println(s);
    	
		return br_ak;
	}
	

	
		
		/**
		 * Strips every '-', so all terms come out non-negative, and splits on single spaces; a
		 * double space gives an empty token and "Falsche Zahlen !". Example: "3 7 15" gives [3, 7,
		 * 15].
		 */
		public static ArrayList<BigInteger> sKBStringZuKBListeBig(String sKBString){
			ArrayList<BigInteger> kbArrayList = new ArrayList<BigInteger>();
			String[] feldBig;
	    	sKBString = sKBString.trim().replace("-", "");
	    	feldBig = sKBString.split(" ");
	    	try {
	    		for(int i = 0; i < feldBig.length; i++) {
	    			kbArrayList.add(new BigInteger(feldBig[i]));
	    		}
	    	} catch(NumberFormatException ex) {
	    		throw new NumberFormatException("Falsche Zahlen !");
	    	}
	    	return kbArrayList;
		}
		
		/**
		 * Evaluates [a0; a1, …] from the innermost term outward as t = 1/(a_i + t) and then adds
		 * a0. Example [1; 2, 2]: 1/2, then 1/(2 + 1/2) = 2/5, then +1 gives 7/5.
		 */
		public static SoldeDor kBruchBigZuBruchBig(ArrayList<BigInteger> kBruchBigListe){
			SoldeDor brBig = new SoldeDor();
			int len = kBruchBigListe.size();
			for(int i = len-1; i > 0; i--){
			    brBig = (new SoldeDor(kBruchBigListe.get(i))).brAdd(brBig).brKehrwert();	
			}
			brBig = brBig.brAdd(new SoldeDor(kBruchBigListe.get(0)));
			return brBig.brKuerze();
		}
		
		/**
		 * Same evaluation with partial numerators: t = a_i/(z_i + t), finally + z_0. Index 0 of
		 * the a list is never read, and the loop length comes from that list.
		 */
		public static SoldeDor kBruchAllgemeinBigZuBruchBig(ArrayList<BigInteger> kBruchBigListeAi, ArrayList<BigInteger> kBruchBigListeZi){	
			SoldeDor brBigKB = new SoldeDor();
		    int len = kBruchBigListeAi.size();
		    for (int i = len-1; i > 0; i--) {
		    	brBigKB = new SoldeDor(kBruchBigListeAi.get(i)).brDiv((brBigKB.brAdd(new SoldeDor(kBruchBigListeZi.get(i)))));
		    } 
		    brBigKB = brBigKB.brAdd(new SoldeDor(kBruchBigListeZi.get(0)));
		    return brBigKB.brKuerze();
		}
		
		/**
		 * The partial numerators a_i are fractions built from matching entries of two lists. Index
		 * 0 is never read, so the leading 0/0 pair in kBruchBigStieltjes never reaches the
		 * zero-denominator check.
		 */
		public static SoldeDor kBruchAllgemeinBigZuBruchBig2(ArrayList<BigInteger> kBruchBigListeAiZae, ArrayList<BigInteger> kBruchBigListeAiNen, ArrayList<BigInteger> kBruchBigListeZi){	
			SoldeDor brBigKB = new SoldeDor();
		    int len = kBruchBigListeAiZae.size();
		    for (int i = len-1; i > 0; i--) {
		    	SoldeDor brBigAi = new SoldeDor(kBruchBigListeAiZae.get(i), kBruchBigListeAiNen.get(i));
		    	brBigKB = brBigAi.brDiv(brBigKB.brAdd(new SoldeDor(kBruchBigListeZi.get(i))));
		    } 
		    brBigKB = brBigKB.brAdd(new SoldeDor(kBruchBigListeZi.get(0)));
		    return brBigKB.brKuerze();
		}
		
		
		
		/**
		 * Every z_i after the first is n, so the value is a1/(n + a2/(n + …)) with the fixed
		 * numerator and denominator lists below. sKBStringZuKBListeBig strips '-', so a negative n
		 * is used as its absolute value.
		 */
		public static SoldeDor kBruchBigStieltjes(long n){
			String aiZae = "0 1 1 53 195 22999 29944523 109535241009";
			String aiNen = "0 12 30 210 371 22737 19733142 48264275462";
			String[] aiSplit = aiZae.split(" ");
			String ziconst = "0";
			for(long i = 1; i < aiSplit.length; i++) {
				ziconst = ziconst + " " + Long.toString(n);
			}
			ArrayList<BigInteger> aiListZae = sKBStringZuKBListeBig(aiZae);
			ArrayList<BigInteger> aiListNen = sKBStringZuKBListeBig(aiNen);
			ArrayList<BigInteger> ziListconst = sKBStringZuKBListeBig(ziconst);
			SoldeDor bruchBigPn = kBruchAllgemeinBigZuBruchBig2 (aiListZae, aiListNen, ziListconst);
			return bruchBigPn;
		}
		
		/**
		 * Euclid's algorithm on a copy: each term is the floored quotient (z − z mod n)/n, and
		 * then (z, n) becomes (n, z mod n). It stops when the new denominator is 0 or after kMax
		 * terms. Example 7/5 gives [1; 2, 2], and -7/5 gives [-2; 1, 1, 2]. A non-integer needs
		 * kMax ≥ 1, because ohneLetzteEinsBig reads the last element.
		 */
		public static ArrayList<BigInteger> bruchBigZuKBruchBigkMax (SoldeDor brBig0, int kMax) {
			SoldeDor brBig = brBig0.brKopie();
		    ArrayList<BigInteger> kBruchListeBig = new ArrayList<BigInteger>();
		
		    if (brBig.istGanzzahl()) {
		    	// brKuerze is applied to the caller's object here, not to the copy.
		    	kBruchListeBig.add(0, brBig0.brKuerze().getZaehler());
		    	return kBruchListeBig;
		    }
		
		    for (int k = 0; brBig.getNenner().signum() > 0 && k < kMax; k++) {
		        BigInteger restBig = brBig.getZaehler().mod(brBig.getNenner());
		        kBruchListeBig.add(brBig.getZaehler().subtract(restBig).divide(brBig.getNenner()));
		        brBig.zaehler = restBig;
		        BigInteger tmpBigInt = brBig.getZaehler();
		        brBig.zaehler = brBig.getNenner();
		        brBig.nenner  = tmpBigInt;		      
		    }
		    return ohneLetzteEinsBig(kBruchListeBig);
		}
		
		/**
		 * A final term 1 can be folded into the previous one, since x + 1/1 = x + 1: [0; 2, 1]
		 * becomes [0; 3]. Lists of two or fewer terms are left alone, and the given list is
		 * changed and returned.
		 */
		public static ArrayList<BigInteger> ohneLetzteEinsBig(ArrayList<BigInteger> kBruchListeBig){
			int len = kBruchListeBig.size();
			BigInteger letztesElem = kBruchListeBig.get(len-1);
			if(letztesElem.equals(BigInteger.ONE) && len > 2){
				kBruchListeBig.remove(len-1);
				BigInteger vorletztesElem = kBruchListeBig.get(len-2);
				kBruchListeBig.set(len-2, vorletztesElem.add(BigInteger.ONE));
			}
			return  kBruchListeBig;
		}
		
		public static ArrayList<BigInteger> dezZahlZuKBruchBig(String x, int kMax) {
			SoldeDor xBigBr = new  SoldeDor(x);
			System.out.println("als Bruch: " + xBigBr);
			return bruchBigZuKBruchBigkMax(xBigBr,kMax);
		}
		
		/**
		 * Output looks like "[1; 2,2]": a semicolon after the first term and commas without spaces
		 * after that.
		 */
		public static String sKBListBigZuString(ArrayList<BigInteger> kbListeBig){
			String s = "[";
			s = s + kbListeBig.get(0);
			int len = kbListeBig.size();
			if(len == 1) return s + "]";
			s = s + "; ";           
			for(int i = 1; i < len-1; i++){
				s = s + kbListeBig.get(i) + ",";
			}
			s = s + kbListeBig.get(len-1) + "]";
			return s;
		}
		
		/**
		 * Input without a decimal point, above 10^8, or not parseable returns NULL. A leading '-'
		 * is removed and put back on the result. The continued fraction is lengthened one term at
		 * a time until its value is within 2e-16 of the double or kMax reaches 1000. Example
		 * "0.5": [0] gives 0, then [0; 2] gives 1/2, which matches.
		 */
		public static SoldeDor approxBruchBigMaschGenau (String sDouble) {
			
			sDouble = sDouble.trim(); 
			sDouble = sDouble.replace(",", ".");
			if(!sDouble.contains(".")) return NULL;
		
			boolean negativ = false;
			if(sDouble.charAt(0) == '-') {
				negativ = true;
				sDouble = sDouble.substring(1);
			}
			final BigDecimal doubleGrenzeBig = BigDecimal.TEN.pow(8);
			double mathDouble = 0.0;
			int kMax = 0;
			try {
				BigDecimal dezBig = new BigDecimal(sDouble);
				if(dezBig.compareTo(doubleGrenzeBig) > 0) return NULL;
				mathDouble = dezBig.doubleValue(); 
				kMax = 1;
			} catch (Exception e) {
				System.out.println(e.getMessage());
				return NULL;
			}
			SoldeDor ergBr;
			double ergDouble;
			
			do {
				// Each pass parses the string again and prints the fraction through
				// dezZahlZuKBruchBig.
				ArrayList<BigInteger> ergKB = dezZahlZuKBruchBig(sDouble, kMax);
				ergBr = kBruchBigZuBruchBig(ergKB);
				// Compared in double arithmetic, using the long values of numerator and
				// denominator.
				ergDouble = (1.0*ergBr.getZaehler().longValue()) / (ergBr.getNenner().longValue());
			    kMax++;	
			} while(Math.abs(mathDouble - ergDouble) > 2e-16 && kMax < 1000);
			
				if(negativ) ergBr = ergBr.brNegiere();
				return ergBr;
		}
		
				/**
				 * Slot 1 is an error flag: {value, 0} on success, {0, 1} with a console message on
				 * any failure.
				 */
				public static BigInteger[] strZuBigInt(String sStringBig) throws Exception {
					BigInteger dezBig;
					BigInteger[] ergBig = {BIGINT0, BIGINT0};
			        try {
			        	dezBig = new BigInteger(sStringBig);
			        	ergBig[0] = dezBig;
			        } catch (Exception e) {
			        	System.out.println("BigIntzahl falsch");
			        	ergBig[1] = BIGINT1;
			        }
			        return ergBig;
				}
				
				/**
				 * Returns {numerator, denominator, errCode} instead of throwing. errCode is 1 for
				 * a leading '/', more than one '/', a zero denominator or a parse error. The sign
				 * is moved to the numerator but nothing is reduced: "3/-4" gives {-3, 4, 0} and
				 * "5" gives {5, 1, 0}.
				 */
				public static BigInteger[] sBruchZuSoldeDor (String s)  {
					BigInteger zaehler =  BIGINT0;
					BigInteger nenner = BIGINT0;
					BigInteger errCode = BIGINT0;
					s = s.replace(" ","");

					String[] feld = {"",""};
					if(s.indexOf('/') == 0) return new BigInteger[]{BIGINT0, BIGINT0, BIGINT1};
					if(s.indexOf('/') > 0) {
						feld = s.split("/", -1);
					    if(feld.length > 2) return new BigInteger[]{BIGINT0, BIGINT0, BIGINT1};
					} else {
						feld[0] = s;
						feld[1] = "1";
					}
					try {
						zaehler = new BigInteger(feld[0]);
						nenner = new BigInteger(feld[1]);
						if(nenner.signum() == 0) return new BigInteger[]{BIGINT0, BIGINT0, BIGINT1};
						if(nenner.signum() < 0){
							nenner  = nenner.negate();
							zaehler = zaehler.negate();
						}
					 } catch (NumberFormatException nfe) {
						errCode = BIGINT1;
					}
					return new BigInteger[]{zaehler, nenner, errCode};
				}
				
				/**
				 * Keeps at least one character: "007" gives "7" and "000" gives "0".
				 */
				static  String ohneAnfangsnullen(String s) {
					while (s.startsWith("0") && s.length() > 1) s = s.substring(1);
					if(s.equals("")) s = s+"0";
					return s;
				}
					
				/**
				 * Works only on text with a decimal point or comma and returns it with a comma.
				 * Each pass of the loop cuts one trailing '0', and a bare trailing comma is
				 * removed after that: "1,500" gives "1,5" and "2,000" gives "2".
				 */
				static String ohneEndnullen(String s){
					String tmp = s.replace('.',',');
					int len = 1;
					if (tmp.indexOf(",") > -1) {
						for(; tmp.endsWith("0"); tmp = tmp.substring(0, (len-1))) len = tmp.length();  
						len = tmp.length();
						if(len > 1 && tmp.endsWith(",")) tmp = tmp.substring(0, len - 1);
					}
					return tmp;
				}
				
				/**
				 * Callers must pass text containing 'E', because sFeld[1] is read. The method pads
				 * |exponent| zeros and moves the decimal point. Examples: "1.5E3" gives "1500",
				 * and "1.0E-5" becomes "000001.0", then "0.000010", then "0.00001".
				 */
				static String expoStringZuGleitkommaString(String s) {
					boolean negativ = (s.indexOf('-') == 0);
					if (negativ) s = s.substring(1);
					s = s.replace(',','.');
					String[] sFeld = (s.toUpperCase()).split("E");
					int pos;
					int exponent = Integer.parseInt(sFeld[1]);
					String sTmp = "";
					for(int i = 0; i < Math.abs(exponent); i++) {
						sTmp = sTmp + "0";
					}
					String sMantisse = sFeld[0];
					int posVz = sMantisse.indexOf(".");
					if(posVz < 0) {
						sMantisse = sMantisse + ".0";
						posVz = sMantisse.indexOf(".");
					}
					
					if (exponent > 0) {
						sMantisse = sMantisse + sTmp;
						sMantisse = sMantisse.substring(0, posVz) 
								+ sMantisse.substring((posVz+1), (posVz+1+exponent))
								+ "."
								+ sMantisse.substring((posVz+1+exponent), sMantisse.length()-1);
					} else {
						sMantisse = sTmp + sMantisse;
						pos = posVz-1;
						if (-exponent < posVz) pos = -exponent;
						sMantisse = sMantisse.substring(pos, posVz)
								+ "."
								+ sMantisse.substring(posVz, (posVz - exponent)) 
								+ sMantisse.substring((posVz - exponent + 1), sMantisse.length());
					}
		
					if (sMantisse.indexOf(".") >= 0) sMantisse = ohneEndnullen(sMantisse);
					if (sMantisse.endsWith(".")) sMantisse = sMantisse + "0";
					if(negativ) sMantisse = "-" + sMantisse;
					
					return sMantisse.replace(',','.');
				}
				
				/**
				 * Reads no fields of this object and returns a new reduced fraction. Digits after
				 * the comma become a numerator over 10^length. Example "-2.75": "2,75" gives 2 +
				 * 75/100 = 11/4, and the sign makes it -11/4.
				 */
				public SoldeDor deziStringZuBruchBig(String s) {
				if (s.toUpperCase().indexOf('E') > 0) s = expoStringZuGleitkommaString(s);
				s = s.replace('.',',');
				boolean negativ = (s.indexOf('-') == 0);
				if (negativ) s = s.substring(1);
				
				SoldeDor tmpBigBr = new SoldeDor("1","1"); 
				
				if (s != null && !s.contains(",")) {
					tmpBigBr= new SoldeDor(s,"1");
				} else {
					String[] sFeld = s.split(",");
					String sVorkomma;
					// Text such as ",5" has an empty integer part, which is read as 0.
					if(sFeld[0].isEmpty()) {
						sVorkomma = "0";
					} else {
						sVorkomma = sFeld[0];	
					}
					String sNachkomma = sFeld[1];
					int nachkommaLen = sNachkomma.length();
					String sNenner = "1";
					for (int i = 0; i < nachkommaLen; i++) {
						sNenner = sNenner + "0";
					}
					tmpBigBr = new SoldeDor(sVorkomma, "1");
					tmpBigBr = tmpBigBr.brAdd(new SoldeDor(sNachkomma,sNenner));
				}
				if (negativ) tmpBigBr.zaehler = tmpBigBr.zaehler.negate();
				return tmpBigBr.brKuerze();
			}
				
				
				/**
				 * Pads on the left with spaces; strings already as wide or wider come back
				 * unchanged.
				 */
				public static String sRechtsbuendig(String s, int breite) {
	        
					String sTmp = s;
					while(sTmp.length() < breite) {
						sTmp = " " + sTmp;
					}
					return sTmp;
				}
				
				/**
				 * Two passes: the first finds the widest cell (at least 3 characters), the second
				 * right-aligns every cell to that width. In decimal mode the width is measured on
				 * the sBrBigDecWert(10) form, while cells are printed with sBrBigDecWert(9). Row 0
				 * must exist.
				 */
				public static String matrixZuStringBr(String titel, SoldeDor[][] aikBr, boolean bruch){
						int zeM = aikBr.length;
						int spM = aikBr[0].length;
						
						
						int maxBreite = 3;
						String sAik;
						int ze;
						for(ze = 0; ze < zeM; ze++) {
							for(int sp = 0; sp < spM; sp++) {
								if (bruch) {
									sAik = aikBr[ze][sp].brZuString();
								} else {
									sAik = aikBr[ze][sp].sBrBigDecWert(10);
								}
								
								int aktBreite = sAik.length();
								if(aktBreite > maxBreite) maxBreite = aktBreite;
							}
						}
						
				
						StringBuilder sb = new StringBuilder(titel + "\n");
						for(ze = 0; ze < zeM; ze++) {
							for(int sp = 0; sp < spM; sp++) {
								
								
								if(bruch){
									sb.append(sRechtsbuendig(aikBr[ze][sp].brZuString(), maxBreite)+ "  " );
								} else {
									sb.append(sRechtsbuendig(aikBr[ze][sp].sBrBigDecWert(9), maxBreite)+ "  " );
								}
							}
							sb.append("\n");
						}
						return sb.toString();
				}
				
				
		/**
		 * Same two-pass width and alignment as matrixZuStringBr, with one entry per line.
		 */
		public static String vektorZuStringBr(String titel, SoldeDor[] vektBr, boolean bruch){
				int zeM = vektBr.length;
				
				
				int maxBreite = 3;
				int ze;
				for(ze = 0; ze < zeM; ze++) { 
					String sVekt;
					if (bruch) {
						sVekt = vektBr[ze].brZuString();
					} else {
						sVekt = vektBr[ze].sBrBigDecWert(10);
					}
					int aktBreite = sVekt.length();
					if(aktBreite > maxBreite) maxBreite = aktBreite;					
				}
				
				
				
				
				StringBuilder sb = new StringBuilder(titel + "\n");
				for(ze = 0; ze < zeM; ze++) {									
					
					if(bruch){
						sb.append(sRechtsbuendig(vektBr[ze].brZuString(), maxBreite)+ "  " );
					} else {
						sb.append(sRechtsbuendig(vektBr[ze].sBrBigDecWert(9), maxBreite)+ "  " );
					}
					sb.append("\n");
				}
				return sb.toString();
		}
	
}
