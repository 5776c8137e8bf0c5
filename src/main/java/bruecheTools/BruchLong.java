/*
 * A fraction with long numerator and denominator whose sign is kept in the numerator, so the
 * denominator is never negative after construction or reduction. Addition cross-multiplies and
 * then reduces by the divisor from ggTLong. dezZahlZuApproxBruch builds continued-fraction
 * convergents of |x| until one lies within eps relative to x.
 */
package bruecheTools;

import valvaRex.BruchLongBigIntTextFeld;

// Bruch mit long Zähler und Nenner (Gegenstück zu soldeDor.SoldeDor)
public class BruchLong {
	
	private long zaehler;
	private long nenner;
	
	private BruchLong nennerPositiv(){
		if (nenner < 0) {
			this.nenner  = -this.nenner;
			this.zaehler = -this.zaehler;
		}
		return this;
	}
	
	public BruchLong(){
		this.zaehler = 0;
		this.nenner  = 1;
	}
	
	public BruchLong(long zae, long nen){
		this.zaehler = zae;
		this.nenner  = nen;
		nennerPositiv();
	}
	
	public long getZaehler() {
		return zaehler;
	}

	public long getNenner() {
		return nenner;
	}
	
	public BruchLong brKuerzeL(){
		long ggT = BruchLongBigIntTextFeld.ggTLong(zaehler, nenner);
		if (ggT > 1) {
			zaehler = zaehler / ggT;
			nenner  = nenner / ggT;
		}
		return nennerPositiv();
	}
	
	public BruchLong brKehrwertL(){
		return new BruchLong(nenner, zaehler);
	}
	
	public BruchLong brAddL(BruchLong br){
		return new BruchLong(zaehler * br.nenner + br.zaehler * nenner, nenner * br.nenner).brKuerzeL();
	}
	
	// erster Näherungsbruch aus dem Kettenbruch von x mit |x - p/q| <= eps*|x|
	public BruchLong dezZahlZuApproxBruch(double x, double eps){
		double betragX = Math.abs(x);
		double rest = betragX;
		long p = 1, pAlt = 0, q = 0, qAlt = 1, tmp;
		do {
			// The integer part a drives the convergent recurrence; for x=2.5 the first step gives
			// 2/1, then rest 2.0 gives 5/2, and the fraction part 0 stops the loop.
			long a = (long) rest;
			tmp = p;  p = a * p + pAlt;  pAlt = tmp;
			tmp = q;  q = a * q + qAlt;  qAlt = tmp;
			double frac = rest - a;
			// A zero fraction means the expansion is exact, and it also prevents dividing by zero
			// below.
			if (frac == 0) break;  // Abbruch
			rest = 1.0 / frac;
		} while (Math.abs(betragX - (double) p / q) > eps * betragX);
		// The loop works on |x|, so the sign is restored only here.
		return new BruchLong(x < 0 ? -p : p, q);
	}
}
