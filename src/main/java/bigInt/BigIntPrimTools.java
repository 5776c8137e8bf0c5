package bigInt;

import bigDec.BigDecTools;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class BigIntPrimTools {

	//-------------------------------------------------------
	public static BigInteger zufallsBig(int bitLen) {
		Random rnd = new Random();
		// Calls within the same millisecond get the same seed and return the same number.
		long seed = System.currentTimeMillis();
		rnd.setSeed(seed);

		// Returns a probable prime of exactly bitLen bits with certainty 20; bitLen below 2
		// throws.
		return new BigInteger(bitLen, 20, rnd);
	}

	//-------------------------------------------------------
	public static ArrayList<Integer> eratosthenesListe(int nmax) {
		/* Primzahlen bis 'nmax' nach dem Sieb des Eratosthenes ,
		   Rückgabe in der ArrayList 'primZahlenListe'    */
		nmax++;
		// After the increment, indices run up to the caller's nmax inclusive.
		int maxprim = (int) Math.sqrt(nmax) + 2;
		boolean[] boolFeld = new boolean[nmax];
		// Only odd indices start as candidates; index 1 is never collected because collection
		// starts at 3.
		for (int i = 1; i < nmax; i++) boolFeld[i] = (i % 2 == 1);
		for (int prim = 3; prim < maxprim; prim += 2) {
			if (boolFeld[prim]) {
				// Starting at i = prim skips multiples below prim², already struck by smaller
				// primes; i ≤ nmax/prim keeps i·prim from overflowing.
				for (int i = prim; i <= nmax / prim; i++) {
					int zahl = i * prim;
					if (zahl < nmax) boolFeld[zahl] = false;
				}
			}
		}
		ArrayList<Integer> primZahlenListe = new ArrayList<Integer>();
		// 2 is always added, so nmax of 0 or 1 still returns [2]; nmax below -1 gives a negative
		// array size and throws.
		primZahlenListe.add(2);
		for (int i = 3; i < nmax; i++) {
			if (boolFeld[i]) primZahlenListe.add(i);
		}

		return primZahlenListe;
	}

	//-------------------------------------------------------------
	public static String sPrimfaktorenAbdividieren(BigInteger nBig, ArrayList<Integer> primZahlenListe) {
		/*	Prüft zuerst, ob die ganze Zahl N  evtl. prim ist.
		    Ist N nicht prim, dann wird versucht, die Primfaktoren der Zahl N nach primZahlenListe
		    durch EUKLIDsche Divisionen zu finden und abzuspalten.
		    Rückgabe als String, z.B.  2*2*3*5*5*5*97 . Bei großen Zahlen steht es dann
		    z.B. so:   3*5*7817*1101672836777841976373751022054190772189
					   oder z.B. so:   3*5*7817 ?1101672836777841976373751022054190772189?
	    */
		if (nBig.isProbablePrime(25)) return nBig.toString();

		String s = "";
		int lenListe = primZahlenListe.size();
		// The list must be non-empty and ascending; its last entry is the largest trial divisor.
		BigInteger teilerMaxBig = new BigInteger(primZahlenListe.get(lenListe - 1).toString());
		// The root is taken of the undivided n and stays fixed while n shrinks.
		BigInteger wurzelBig = nBig.sqrt();
		if (wurzelBig.compareTo(teilerMaxBig) == -1) {
			teilerMaxBig = wurzelBig;
		}
		for (int i = 0; i < lenListe; i++) {
			BigInteger teilerBig = new BigInteger(primZahlenListe.get(i).toString());
			while (nBig.mod(teilerBig).equals(BigInteger.ZERO)) {
				s += teilerBig.toString() + "*";
				nBig = nBig.divide(teilerBig);
			}
			if (nBig.equals(BigInteger.ONE)) break;
			// With every prime up to teiler removed, a remainder below teiler² is prime; it is
			// appended with a space instead of '*'.
			if (teilerBig.multiply(teilerBig).compareTo(nBig) == 1) {
				s += nBig.toString() + " ";  // = Rest
				break;
			}
			// From the divisor bound on, the cofactor is only tested probabilistically; a
			// composite one is wrapped in ?…?.
			if (teilerBig.compareTo(teilerMaxBig) >= 0) {
				if (nBig.isProbablePrime(25)) s += nBig.toString();
				else s += " ?" + nBig.toString() + "? ";
			}
		}
		// For 360 the loop builds "2*2*2*3*3*5*" and only the trailing '*' goes; n = 1 gives "".
		if (s.endsWith("*")) s = s.substring(0, s.length() - 1);

		return s;
	}

	//-------------------------------------------------------------
	public static boolean istEvtlQuadratischBig(BigInteger nBig) {
		/*	Prüft, ob nBig eine Quadratzahl ist oder evtl. eine Quadratzahl sein könnte.
			Das tun wir, indem wir prüfen, ob n mod 8  0,1 oder 4 ergibt.
			Ist es so, dann geben wir true  zurück. Ist es nicht so, geben wir false  zurück.
		*/
		BigInteger restBig = nBig.mod(BigIntTools.BIGINT8);
		// 0, 1 and 4 are the only squares mod 8, and odd squares are always 1, so false rules a
		// square out while true only permits one.
		if (nBig.testBit(0)) {   // ungerade Zahl
			return (restBig.equals(BigInteger.ONE));
		}
		if (restBig.equals(BigInteger.ZERO) || restBig.equals(BigInteger.ONE)
							 || restBig.equals(BigIntTools.BIGINT4)) {
			return true;
		}

		return false;
	}

	//-------------------------------------------------------------
	public static BigInteger[] faktorZerlegungFermat(BigInteger nBig) {
		/*	Zerlegt  nBig=x^2-y^2  durch die Methode des FERMATschen Faktorisierungsverfahrens.
			nBig muss eine ungerade zusammengesetzte Zahl sein.
			nicht effektiv, nur von akademischem Interesse.
			Es kann im  ungünstigsten Fall  ( 1/6 * (n+9) ) Schritte brauchen!
		*/
		BigInteger vonBig = nBig.sqrt();
		// x must satisfy x² ≥ n, so the floor root is raised unless n is a square.
		if (vonBig.multiply(vonBig).compareTo(nBig) < 0) {
			vonBig = vonBig.add(BigInteger.ONE);
		}
		// (n+9)/6 is the x of the split n = 3·(n/3). For n = 15 the range is 4 to 4, and x = 4
		// gives z = 1, so {3, 5} is returned.
		BigInteger bisBig = nBig.add(BigIntTools.BIGINT9).divide(BigIntTools.BIGINT6);
		BigInteger xBig = vonBig;
		while (xBig.compareTo(bisBig) < 1) {
			BigInteger zBig = (xBig.multiply(xBig)).subtract(nBig);
			if (BigIntTools.istEvtlQuadratischBig(zBig)) {
				BigInteger wurzBig[] = zBig.sqrtAndRemainder();
				if (wurzBig[1].equals(BigInteger.ZERO)) {      //  Rest = 0
					BigInteger xMinus = xBig.subtract(wurzBig[0]);
					BigInteger xPlus = xBig.add(wurzBig[0]);
					return new BigInteger[]{xMinus, xPlus};
				}
			}
			xBig = xBig.add(BigInteger.ONE);
		}

		// {0, 0} means no x up to the bound worked, as for a prime n above 3 or for n ≡ 2 mod 4.
		return new BigInteger[]{BigInteger.ZERO, BigInteger.ZERO};
	}

	//-------------------------------------------------------------
	public static String sFaktorZerlegungLehman(BigInteger nBig, ArrayList<Integer> primZahlenListe) {
		/*	Zerlegt  nbig=x^2-y^2  durch die Methode nach LEHMAN.
			nBig muss eine ungerade zusammengesetzte Zahl sein!
			Berücksichtigt nbig  nur mit den Primzahlen bis  nBig^1/3 .
		*/
		BigInteger grenzeBig = BigIntTools.ganzzahligeKteWurzelBig(nBig, 3);
		String s = sPrimfaktorenAbdividieren(nBig, primZahlenListe);
		// Only a result containing '*' has a small factor split off and is returned unchanged;
		// otherwise Lehman's search starts from an empty string.
		if (s.indexOf('*') == -1) {                  // no small factor split off
			s = "";
			int nBigLen = BigIntTools.zchnLenBig(nBig);
			int digits = nBigLen + 5;

			MathContext mContext = new MathContext(digits);
			BigInteger zBig = BigInteger.ZERO;
			BigInteger xBig = BigInteger.ZERO;
			BigDecimal nBigDec = new BigDecimal(nBig);
			BigDecimal nHoch1sechstelBigDec = BigDecTools.xHochBruchBigDec(nBigDec, 1, 6, digits);

			BigInteger kBig = BigInteger.ONE;
			while (kBig.compareTo(grenzeBig) < 1) {
				BigInteger b4knBig = BigIntTools.BIGINT4.multiply(kBig).multiply(nBig);
				BigDecimal b4knBigDec = new BigDecimal(b4knBig);
				BigDecimal wurzel4knBigDec = b4knBigDec.sqrt(mContext);
				// For each k, x runs from ceil(sqrt(4kN)) to sqrt(4kN) + N^(1/6)/(4·sqrt k), plus
				// one to cover truncation.
				BigInteger xStartBig = wurzel4knBigDec.setScale(0, RoundingMode.CEILING).toBigInteger();
				BigDecimal breiteBigDec = nHoch1sechstelBigDec.divide(BigDecTools.sqrtBigDec(new BigDecimal(kBig), 2), mContext);
				breiteBigDec = breiteBigDec.divide(new BigDecimal("4"), mContext);
				BigDecimal obergrenzeBigDec = wurzel4knBigDec.add(breiteBigDec, mContext);
				BigInteger xEndeBig = obergrenzeBigDec.toBigInteger().add(BigInteger.ONE);

				xBig = xStartBig;
				while (xBig.compareTo(xEndeBig) < 1) {
					zBig = (xBig.multiply(xBig)).subtract(b4knBig);
					if (istEvtlQuadratischBig(zBig)) {
						BigInteger wurzelzBig[] = zBig.sqrtAndRemainder();
						if (wurzelzBig[1].equals(BigInteger.ZERO)) {
							// x² − y² = 4kN, so gcd(x−y, N) and gcd(x+y, N) give the split; the
							// pair is joined with '·', not '*'.
							BigInteger ergBig = xBig.subtract(wurzelzBig[0]).gcd(nBig);
							s += ergBig.toString();                 //  ggT(x-y,N)
							ergBig = xBig.add(wurzelzBig[0]).gcd(nBig);
							s += "·" + ergBig.toString();        //  ggT(x+y,N)
							return s;
						}
					}
					xBig = xBig.add(BigInteger.ONE);
				}
				kBig = kBig.add(BigInteger.ONE);
			}
		}

		return s;
	}

	//-------------------------------------------------------------
	public static String sZweiFaktoren(BigInteger nBig, BigInteger teilerBig) {
		String s = "";
		if (teilerBig.isProbablePrime(25)) {
			s += teilerBig.toString() + "*";
		} else {
			s += " ?" + teilerBig.toString() + "? *";
		}
		// teilerBig must divide nBig, otherwise the quotient is truncated.
		BigInteger coTeilerBig = nBig.divide(teilerBig);
		if (coTeilerBig.isProbablePrime(25)) {
			s += coTeilerBig.toString();
		} else {
			s += " ?" + coTeilerBig.toString() + "? ";
		}
		return s;
	}

	//-------------------------------------------------------------
	public static BigInteger pollardRho0(BigInteger nBig) {
		/* POLLARD's  Rho-Methode.   Ausgehend von der Quadratfunktion  f(x) = x^2+c  mod n
			(c wird hier zufällig gewählt)
			wird ein Startwert x0<n angesetzt. Dann iteriere
			x1 = f(x0), x2 = f(f(x0)) ...  Die Indizes seien i, j, auch k, l, ...
			Setzt man j=2i (Floyd-Algorithmus), dann muss man so lange rechnen,
			bis  ggT(xj-xi, n) ungleich 1 ist.
			Wenn nBig  keine Primzahl  und keine Potenz einer Primzahl ist,
			sollte man bald einen der Faktoren von N finden.
		*/
		if (BigIntTools.istGeradeBig(nBig)) return BigIntTools.BIGINT2;
		SecureRandom random = new SecureRandom();
		int bitLenN = nBig.bitLength();
		BigInteger cBig = new BigInteger(bitLenN, random);
		while (cBig.compareTo(nBig) >= 0) {
			cBig = cBig.subtract(nBig);
		}
		BigInteger xBig = new BigInteger(bitLenN, random);
		System.out.println("cBig = " + cBig + "  xBig = " + xBig);
		while (xBig.compareTo(nBig) >= 0) {
			xBig = xBig.subtract(nBig);
		}
		// Both sequences start at the same x; xx takes two steps per pass.
		BigInteger xxBig = xBig;
		while (true) {
			xBig = ((xBig.multiply(xBig)).add(cBig)).mod(nBig);
			// xxBig läuft zwei Schritte pro Durchlauf
			xxBig = ((xxBig.multiply(xxBig)).add(cBig)).mod(nBig);
			xxBig = ((xxBig.multiply(xxBig)).add(cBig)).mod(nBig);
			// Once x and xx meet, the difference is 0 and gcd(0, n) = n, so the loop always ends;
			// a result equal to nBig is returned like any other divisor.
			BigInteger teilerBig = xBig.subtract(xxBig).gcd(nBig);
			if (teilerBig.compareTo(BigIntTools.BIGINT1) != 0) {  // teilerBig != 1
				System.out.println("Teiler = " + teilerBig.toString());
				return teilerBig;
			}
		}
	}

	/**
	 * a and b must lie in [0, N), so the sum is below 2N and one subtraction reduces it.
	 */
	private static BigInteger addModN(BigInteger a, BigInteger b, BigInteger N) {
		BigInteger sum = a.add(b);
		return sum.compareTo(N) < 0 ? sum : sum.subtract(N);
	}

	//-------------------------------------------------------------
	public static BigInteger pollardBrentRho0(BigInteger N) {
		/* Pollard-Brent-Rho-Methode nach BRENT. */
		BigInteger c, x0, y, q; //q:p,Product
		BigInteger x;
		int r, k;
		int i, iMax;
		BigInteger G, ys;
		final int m = 100;

		SecureRandom RNG = new SecureRandom();
		int bitLength = N.bitLength();

		do {
			c = new BigInteger(bitLength, RNG);
			// bitLength random bits stay below 2^bitLength ≤ 2N, so one subtraction puts c and x0
			// in [0, N).
			if (c.compareTo(N) >= 0) c = c.subtract(N);
			x0 = new BigInteger(bitLength, RNG);
			if (x0.compareTo(N) >= 0) x0 = x0.subtract(N);
			y = x0;
			r = 1;
			q = BigInteger.ONE;
			do {
				x = y;
				for (i = 1; i <= r; ++i) {
					y = addModN(y.multiply(y).mod(N), c, N);
				}
				k = 0;
				do {
					ys = y;
					iMax = Math.min(m, r - k);
					for (i = 1; i <= iMax; ++i) {
						y = addModN(y.multiply(y).mod(N), c, N);
						// Multiplying |x-y| into q mod N lets one gcd cover up to m steps; once q
						// is 0 mod N the gcd is N.
						q = x.subtract(y).abs().multiply(q).mod(N);
					}
					G = q.gcd(N);
					k += m;
				}
				while ((k < r) && G.equals(BigInteger.ONE));
				// x stays fixed while y runs r further steps, and r doubles each round.
				r <<= 1;
			}
			while (G.equals(BigInteger.ONE));
			// G equal to N means the last batch of up to m products overshot the factor; stepping
			// ys again one square at a time recovers the first gcd above 1.
			if (G.equals(N)) {
				do {
					ys = addModN(ys.multiply(ys).mod(N), c, N);
					G = (x.subtract(ys)).abs().gcd(N);
				} while (G.equals(BigInteger.ONE));
			}
		} while (G.equals(N));
		return G;
	}

	//-------------------------------------------------------------
	public static ArrayList<BigInteger> primfaktorenListe(BigInteger n, String ZerlegungsMethode) {
		/*	Erzeugt eine sortierte ArrayList mit allen Primfaktoren von n   */
		ArrayList<BigInteger> liste = new ArrayList<BigInteger>();
		// 1 gives [1] rather than an empty list.
		if (n.compareTo(BigIntTools.BIGINT1) == 0) {
			liste.add(BigIntTools.BIGINT1);
		} else if (n.isProbablePrime(25)) {
			liste.add(n);
		} else {
			BigInteger teiler = BigIntTools.BIGINT1;
			while (true) {
				// Only "Rho" and "RhoBrent" are handled; any other value leaves teiler at 1, which
				// is never prime, so the loops never end.
				switch (ZerlegungsMethode) {
					case "Rho":
						teiler = pollardRho0(n);
						break;
					case "RhoBrent":
						teiler = pollardBrentRho0(n);
						break;
				}
				while (true) {
					// A prime divisor is split off once and the outer loop searches the reduced n
					// again, so repeated factors stay: 12 gives [2, 2, 3].
					if (teiler.isProbablePrime(25)) {
						liste.add(teiler);
						n = n.divide(teiler);
						if (n.isProbablePrime(25)) {
							liste.add(n);
							Collections.sort(liste);
							return liste;
						} else {
							break;
						}
					} else {
						switch (ZerlegungsMethode) {
							case "Rho":
								teiler = pollardRho0(teiler);
								break;
							case "RhoBrent":
								teiler = pollardBrentRho0(teiler);
								break;
						}
					}
				}
			}
		}

		return liste;
	}

	//-------------------------------------------------------------
	public static String sPrimfaktorZerlegungBig(BigInteger n, String ZerlegungsMethode) {
		/*	Try to factor  an arbitrary number of arbitrary size.
			This method is not very powerful.
		*/
		String s = "";
		// An unknown method name leaves liste null and the loop below throws.
		ArrayList<BigInteger> liste = null;
		switch (ZerlegungsMethode) {
			case "Rho":
				liste = primfaktorenListe(n, "Rho");
				break;
			case "RhoBrent":
				liste = primfaktorenListe(n, "RhoBrent");
				break;
		}
		for (int i = 0; i < liste.size(); i++) {
			s += liste.get(i) + "*";
		}
		return s.substring(0, s.length() - 1);
	}

	//-------------------------------------------------------------
	public static BigInteger rhoFermatZahlen0(int k) {
		/*	Pollard-Rho-Faktorisierungsalgorithmus fuer die Fermatzahl   Fk = 2^(2^k)+1
				Kann als Modul mit "BigInteger p = rhoFermatZahlen0(k);" aufgerufen werden. */
		BigInteger Fk = fermatZahl(k);
		System.out.println("\nZu faktorisierende Zahl:  Fk = 2^(2^" + k + ")+1 = " + Fk.toString());
		final BigInteger x1 = BigIntTools.BIGINT3;
		BigInteger xi = x1;
		xi = xi.remainder(Fk);
		System.out.println("xi = " + xi.toString());
		BigInteger x2i = xi;
		BigInteger divisor = BigInteger.ONE;
		// gxHoch = 2^(k+2), e.g. 128 for k = 5; prime factors of Fk for k ≥ 2 are 1 mod 2^(k+2).
		final int gxHoch = 1 << (k + 2);
		int zae = 0;
		do {
			zae++;
			xi = xi.modPow(BigInteger.valueOf(gxHoch), Fk);
			xi = xi.add(BigInteger.ONE);
			x2i = x2i.modPow(BigInteger.valueOf(gxHoch), Fk);
			x2i = x2i.add(BigInteger.ONE);
			x2i = x2i.modPow(BigInteger.valueOf(gxHoch), Fk);
			x2i = x2i.add(BigInteger.ONE);
			divisor = Fk.gcd(xi.subtract(x2i).abs());
		} while (divisor.equals(BigInteger.ONE) || divisor.equals(Fk));
		System.out.println(zae + " Durchläufe");

		return divisor;
	}

	//-------------------------------------------------------------
	public static BigInteger rhoMersenneZahlen0(int k) {
		/*	Pollard-Rho-Faktorisierungsalgorithmus fuer Zahl Mk = 2^k-1
			Kann als Modul mit "BigInteger p = rhoMersenneZahlen0(k);" aufgerufen werden.
		 */
		BigInteger Mk = mersenneZahl(k);
		System.out.println("\nZu faktorisierende Zahl:  Mk = 2^" + k + "-1 = " + Mk.toString());
		final BigInteger x1 = BigIntTools.BIGINT3;
		BigInteger xi = x1;
		xi = xi.remainder(Mk);
		System.out.println("xi = " + xi.toString());
		BigInteger x2i = xi;
		BigInteger divisor = BigInteger.ONE;
		final int fxHoch = k + 2;
		int zae = 0;
		do {
			zae++;
			xi = xi.modPow(BigInteger.valueOf(fxHoch), Mk);
			xi = xi.subtract(BigInteger.ONE);
			x2i = x2i.modPow(BigInteger.valueOf(fxHoch), Mk);
			x2i = x2i.subtract(BigInteger.ONE);
			x2i = x2i.modPow(BigInteger.valueOf(fxHoch), Mk);
			x2i = x2i.subtract(BigInteger.ONE);
			divisor = Mk.gcd(xi.subtract(x2i).abs());
		} while (divisor.equals(BigInteger.ONE) || divisor.equals(Mk));
		System.out.println(zae + " Durchläufe");

		return divisor;
	}

	//-------------------------------------------------------------
	public static String sPrimfaktorZerlegungRhoFermatBig(int k) {
		/*	Faktorisierung der Fermatzahl   Fk = 2^(2^k)+1   mit POLLARDs Rho-Methode */
		ArrayList<BigInteger> liste = new ArrayList<BigInteger>();
		BigInteger teiler = BigInteger.ONE;
		BigInteger Fk = fermatZahl(k);
		if (Fk.isProbablePrime(25)) liste.add(Fk);
		else {
			teiler = rhoFermatZahlen0(k);
			do {
				if (teiler.isProbablePrime(25)) {
					liste.add(teiler);
					Fk = Fk.divide(teiler);
					// After a prime divisor, the cofactor becomes the next candidate; a composite
					// one is split by Brent's method.
					teiler = Fk;	// weiter mit dem Restfaktor
				} else teiler = pollardBrentRho0(teiler);
			} while (!Fk.isProbablePrime(25));
			liste.add(Fk);
			Collections.sort(liste);
		}

		String s = "";
		for (int i = 0; i < liste.size(); i++) {
			s += liste.get(i) + "*";
		}
		return s.substring(0, s.length() - 1);
	}

	//-------------------------------------------------------------
	public static BigInteger mersenneZahl(int k) throws ArithmeticException {
		// Berechnet und gibt die Mersennesche Zweierzahl Mk = 2^k-1 zurück
		if (k <= 0) {
			throw new ArithmeticException("Fehler:  Exponent <= 0");
		}
		if (k == Integer.MAX_VALUE) {
			throw new ArithmeticException("Fehler:  Exponent > 2147483646");
		}
		return BigInteger.ONE.shiftLeft(k).subtract(BigInteger.ONE);
		// 2^k-1 = (1 * 2^k) - 1
	}

	//-------------------------------------------------------------
	public static BigInteger fermatZahl(int k) throws ArithmeticException {
		if (k < 0) {
			throw new ArithmeticException("Fehler:  Exponent < 0");
		}
		// k ≤ 30 keeps 1 << k positive; F30 already has 2^30+1 bits.
		if (k > 30) {
			throw new ArithmeticException("Fehler:  Exponent > 30");
		}
		int  zweiHochK = 1 << k;
		// 2^(2^k) has bit 0 clear, so flipping it adds 1.
		return(BigInteger.ONE.shiftLeft(zweiHochK).flipBit(0));
		// 2^(2^k)+1 = ( 1 * (2^(2^k)) ) + 1
	}

	//-------------------------------------------------------------
	public static boolean istFermatZahl(BigInteger xBig) {
		BigInteger xBigm1 = xBig.subtract(BigInteger.ONE);
		int exponentK = BigIntTools.exponentZweierpotenzBig(xBigm1);
		// Exponent eines Zweier-Potenzturms  2^(2^exponent) + 1
		if (exponentK <= 0) return false;
		return(BigIntTools.istPotenzVon2(exponentK));
	}

	//-------------------------------------------------------------
	public static boolean istMersenneZahl(BigInteger xBig) {
		// All bits below bitLength set means 2^b − 1; 0 has bitLength 0 and yields true.
		for (int i = 0; i < xBig.bitLength(); i++) {
			if (!xBig.testBit(i)) return false;
		}
		return true;
	}

	//-------------------------------------------------------------
	public static boolean istPrimLucasLehmer(int n) {
		// Ist Mersennesche Zahl Mn = 2^n-1 eine Primzahl? Rückgabe true
		// oder false   hier nur von akademischem Interesse,
		// denn schnell genug ist die Methode nicht!
		if ((n == 2) || (n == 3)) return true;    // für M2 und M3 keine Rechnung nötig
		// For even n > 2, 2^n − 1 = (2^(n/2) − 1)(2^(n/2) + 1) is composite.
		if ((n % 2 == 0) || (n < 3)) return false;
		BigInteger mersenneBig = mersenneZahl(n);
		BigInteger sBig = BigIntTools.BIGINT4;
		// n − 2 squarings from 4; for n = 5: 4, 14, 194 mod 31 = 8, 62 mod 31 = 0, so M5 = 31 is
		// prime.
		for (int k = 2; k < n; k++) {
			sBig = sBig.multiply(sBig).subtract(BigInteger.TWO).mod(mersenneBig);
		}
		return sBig.equals(BigInteger.ZERO);

	}

	//-------------------------------------------------------------
	public static boolean istPrimPepin(int n) {
		// Ist die Fermatsche Zahl F(n) eine Primzahl?  Rückgabe true oder false
		// nur von akademischem Interesse, denn schnell genug ist die Methode nicht
		if (n == 0) return true;    // F0 = 3, der Test gilt erst ab n = 1
		int zweiHochNm1 = (1 << n) - 1;
		// Fnm1h = 2^(2^n − 1) = (Fn − 1)/2, the exponent of Pepin's test.
		BigInteger Fnm1h = BigInteger.ONE.shiftLeft(zweiHochNm1);
		BigInteger Fn = (Fnm1h.shiftLeft(1)).add(BigInteger.ONE);
		BigInteger Erg = BigIntTools.BIGINT3.modPow(Fnm1h, Fn);
		// Fn is prime exactly when 3^((Fn−1)/2) ≡ −1 mod Fn; for n = 1, 3² = 9 ≡ 4 = F1 − 1 mod 5.
		return Erg.equals(Fn.subtract(BigInteger.ONE)) || Erg.equals(BigInteger.ONE.negate());
	}

	//-------------------------------------------------------------
	public static String sTeilerMengeBig(BigInteger n) {
		/*	Bestimmung der Menge  aller Teiler einer Zahl N.
		 */
		n = n.abs();
		// Negative n is taken by absolute value; 0 and 1 both give "1".
		if (n.compareTo(BigIntTools.BIGINT1) < 1) return "1";
		String s = BigIntTools.BIGINT1.toString() + "  " + n.toString();
		if (n.isProbablePrime(20)) {
			return s;
		}
		// Above 10^10, each prime factor multiplies all divisors so far, then duplicates go; 12 =
		// [2, 2, 3] gives {1} → {1, 2} → {1, 2, 4} → {1, 2, 3, 4, 6, 12}.
		if (n.compareTo(BigIntTools.BIGINT10.pow(10)) > 0) {
			ArrayList<BigInteger> liste = primfaktorenListe(n, "RhoBrent");
			ArrayList<BigInteger> liste2 = new ArrayList<BigInteger>();
			liste2.add(BigIntTools.BIGINT1);
			// jeden bisherigen Teiler mit dem nächsten Primfaktor multiplizieren, Duplikate nach jedem Primfaktor löschen
			for (BigInteger faktor : liste) {
				int anzahl = liste2.size();
				for (int j = 0; j < anzahl; j++) {
					liste2.add(liste2.get(j).multiply(faktor));
				}
				Collections.sort(liste2);
				liste2 = loescheDuplikate(liste2);
			}
			s = kettePlusLeerzeichen(liste2);
			return s;
		}
		s = BigIntTools.BIGINT1.toString() + " ";
		String s2 = n.toString();
		// Small divisors go to s in rising order and cofactors are put in front of s2, so 36 gives
		// 1 2 3 4 6 then 9 12 18 36; the root 6 appears once.
		for (BigInteger iBig = BigIntTools.BIGINT2; iBig.multiply(iBig).compareTo(n) < 1;
			 iBig = iBig.add(BigIntTools.BIGINT1)) {
			// i ist Teiler von n
			if (n.remainder(iBig).equals(BigIntTools.BIGINT0)) {
				s += iBig.toString() + " ";
				if (!(iBig.multiply(iBig).equals(n))) {   // i ist nicht die Wurzel von n
					s2 = (n.divide(iBig)).toString() + "  " + s2;
				}
			}
		}
		s += s2;

		return s;
	}

	//-------------------------------------------------------------
	public static String kettePlusLeerzeichen(ArrayList<BigInteger> liste) {
		String s = "";
		for (int i = 0; i < liste.size(); i++) {
			s += liste.get(i) + "  ";
		}

		return s;
	}

	//-------------------------------------------------------------
	public static ArrayList<BigInteger> loescheDuplikate(ArrayList<BigInteger> liste) {
		ArrayList<BigInteger> neueListe = new ArrayList<BigInteger>();
		// liste must be sorted and hold at least two entries, else get(0) or get(1) throws.
		neueListe.add(liste.get(0));
		int i = 1;
		do {
			if (!(liste.get(i).equals(liste.get(i - 1)))) {
				neueListe.add(liste.get(i));
			}
			i++;
		} while (i < liste.size());

		return neueListe;
	}

}
