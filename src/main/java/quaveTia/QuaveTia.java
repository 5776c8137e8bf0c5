package quaveTia;

public class QuaveTia {
	/**
	 * Zerlegt einen String in eine Long aus dem Dezimalsystem und gibt
		diese zurück. 
		Erlaubt sind Ziffern von 0 bis 9 und maximal ein Minuszeichen. 
		Zahl muss in den Intervall -2^63 bis 2^63-1 liegen.
	 * @param s String, der zerlegt wird
	 * @return gibt Long-Zahl aus dem String heraus
	 * @throws NumberFormatException wenn überhaupt keine Ziffern 
	 * enthalten ist, nicht konform ist oder den Intervall verlässt
	 */
	public static long parseLongAc(String s) throws NumberFormatException {
		int len=s.length();								//Laenge des eingegebenen String-Parameters
		if (s.equals(null) || len == 0) {	//prüfung ob Variable leer ist
			throw new NumberFormatException ("keine Ziffern vorhanden");
		}

		// Digits are accumulated as a negative value because the negative range holds one more
		// number: -9223372036854775808 has no positive counterpart. The sign is flipped only at
		// the end, for positive input.
		long zahl=0, grenze;
		int i=0, ziffer;
		boolean negativ=false;
		if (s.charAt(0) == '-') {				//Prüfung Minuszeichen
			if (len == 1) {
				throw new NumberFormatException ("nur -, aber keine Ziffern vorhanden");
			}
			// lenuGrenze is 20 and includes the minus sign, so at most 19 digits can follow it.
			if (len > lenuGrenze) {
				throw new NumberFormatException ("-2^63 unterschritten");
			}
			negativ=true;								//Markierung der Negativität der Zahl
			grenze = uGrenze;						//Ziehen der maximalen bzw. minimalen Grenze
			++i;
		} else {
			// lenoGrenze is 19, so this limit also keeps zahl above -10^18 before the last
			// multiplication.
			if (len > lenoGrenze) {
				throw new NumberFormatException ("2^63-1 überschritten");
			}
			grenze = -oGrenze;
		}
		while (i < len) {
			//eigentliche Prüfung und Konvertierung
			ziffer = s.charAt(i)-'0';
			if (!Character.isDigit(s.charAt(i))) {
				throw new NumberFormatException ("keine Ziffer");
			}
			// With at most 18 digits already read, zahl*10 stays above -10^19. So a wraparound
			// past Long.MIN_VALUE always yields a positive value, which the next check catches.
			zahl = zahl*10;
			//erster Basisdurchlauf Überlaufprüfung
			if (zahl>0) {
				throw new NumberFormatException ("2^63-1  überschritten");
			}
			//Überlaufprüfung je Durchlauf
			if (zahl < grenze+ziffer) {
				throw new NumberFormatException ("Longzahlbereich überschritten");
			}
			// The earlier test is zahl - ziffer < grenze, rearranged so nothing can overflow.
			// grenze+ziffer stays in range because grenze is negative and ziffer is small.
			zahl = zahl-ziffer;
			i++;
		}
		if (negativ) {
			return zahl;
		}
		// Negating is possible here because for positive input grenze was -Long.MAX_VALUE, never
		// Long.MIN_VALUE.
		return -zahl;
	}
	//Konstanten eigenen langen Zahl
	static long 
	oGrenze = Long.MAX_VALUE, 										//0x7FFFFFFFFFFFFFFF
	uGrenze = Long.MIN_VALUE;											//0x8000000000000000
	static int 
	lenoGrenze = Long.toString(oGrenze).length(),	//maximale Anzahl positiver Stellen
	lenuGrenze = Long.toString(uGrenze).length();	//maximale Anzahl negativer Stellen

	/**
	 * Zerlegt einen String in eine Integer aus dem Dezimalsystem und gibt
		diese zurück. 
		Erlaubt sind Ziffern von 0 bis 9 und maximal ein Minuszeichen. 
		Zahl muss in den Intervall -2^31 bis 2^31-1 liegen.
	 * @param s String, der zerlegt wird
	 * @return gibt Integer-Zahl aus dem String heraus
	 * @throws NumberFormatException wenn überhaupt keine Ziffern 
	 * enthalten, nicht konform oder außerhalb des Intervalls
	 */
	public static int parseIntegerAc(String s) {
		int i, len=s.length();
		if (s.equals(null) || len == 0) {
			throw new NumberFormatException ("keine Ziffern vorhanden");
		}

		int  zahl=0, grenze, ziffer;
		i = 0;
		boolean negativ=false;
		if (s.charAt(0) == '-') {
			if (len == 1) {
				throw new NumberFormatException ("nur -, aber keine Ziffern vorhanden");
			}
			if (len > lenuIGrenze) {
				throw new NumberFormatException ("-2147483648 unterschritten");
			}
			negativ=true;
			grenze = uIGrenze;
			++i;
		} else {
			if (len > lenoIGrenze) {
				throw new NumberFormatException ("2147483647 überschritten");
			}
			grenze = -oIGrenze;
		}
		while (i < len) {
			ziffer = s.charAt(i)-'0';
			if (!Character.isDigit(s.charAt(i))) {
				throw new NumberFormatException ("keine Ziffer");
			}
			//Überlaufprüfung vor der Multiplikation
			if (zahl < grenze/10) {
				throw new NumberFormatException ("Integerzahlbereich überschritten");
			}
			// The check just before stops any value whose product would pass the limit. For
			// positive input, grenze/10 is -214748364.
			zahl = zahl*10;
			if (zahl>0) {
				throw new NumberFormatException ("2147483647  überschritten");
			}
			if (zahl < grenze+ziffer) {
				throw new NumberFormatException ("Integerzahlbereich überschritten");
			}
			zahl = zahl-ziffer;
			i++;
		}
		if (negativ) {
			return zahl;
		}
		return -zahl;
	}														
	static int 
	oIGrenze = Integer.MAX_VALUE,									//0x7FFFFFFF
	uIGrenze = Integer.MIN_VALUE,								//0x80000000
	lenoIGrenze = Integer.toString(oIGrenze).length(),//maximale Anzahl positiver Stellen
	lenuIGrenze = Integer.toString(uIGrenze).length();//maximale Anzahl negativer Stellen

	static String zeichenmengeBasisUr = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ",
	zeichenmengeBasis=zeichenmengeBasisUr;							//Zeichenmenge der Basis
	public static void setZeichenmengeBasis(int basis) {
		zeichenmengeBasis=zeichenmengeBasisUr.substring(0, basis);	//kopieren Ziffernmenge
	}
	/**
	 * Berechnet wie viele der Stellen maximal für den Zahlenbereich 
	 * Long bei Eingabe der Basis
	 * @param basis des Zahlensystems 
	 * @return maximale Anzahl der Stellen ohne Vorzeichen
	 */
	public static int maxStellen(int basis) {
		// For example, basis 16 gives ceil(63*0.25) = 16 digits, the length of Long.MAX_VALUE in
		// hex. The exact limit is enforced while parsing.
		return (int) Math.ceil(63*(Math.log(2)/Math.log(basis)));//Logarithmusrechnung
	}//63 da höchste Potenz in 64 bit Architektur 2^63 ist, 2^64 wäre Überlauf
	/**
	 * Zerlegt einen String ohne Vorzeichen in eine Long in der Basis basis
	 * (bis 36) und gibt diese zurück.
	 * @param s String, der zerlegt wird
	 * @param basis des Zahlensystems
	 * @return gibt Long-Zahl aus dem String heraus
	 * @throws NumberFormatException wenn keine Ziffern enthalten, falsche
	 * Ziffern enthalten oder 2^63-1 überschritten
	 */
	public static long parseLongAc(String s, int basis) 
			throws NumberFormatException {
		int len = s.length();									//Laenge des eingegebenen String-Parameters
		// Upper-casing lets lowercase letters match the digit set. len was taken before and is
		// unaffected.
		s=s.toUpperCase();
		if (s.equals(null) || len == 0) {					//prüfung ob Variable leer ist
			throw new NumberFormatException ("keine Zahl eingegeben");
		}

		long grenze = Long.MAX_VALUE;
		int stellen = maxStellen(basis);
		if (len > stellen) {
			throw new NumberFormatException ("Zahl zu groß");
		}

		long zahl = 0;
		int ziffer;
		char temp;
		// This overwrites the shared static digit set, which stays set after the call. A basis
		// above 36 makes substring throw StringIndexOutOfBoundsException.
		setZeichenmengeBasis(basis);
		for (int i=0; i<len; ++i) {
			temp=s.charAt(i);
			if (zeichenmengeBasis.indexOf(temp, 0)<0) {
				//Prüft alle Stellen ob vorhanden in Basis
				throw new NumberFormatException ("falsche Ziffern");
			}
			// '@' comes just before 'A' in ASCII, so every letter maps via 'A'-10: 'A' becomes 10
			// and 'F' becomes 15.
			if (temp > '@') {											//Ziffernherausnahme
				ziffer = temp - ('A'-10);								//für Basis>10
			} else {
				ziffer = temp - '0';											//für Basis<=10
			}

			//Überlaufprüfung vor der Multiplikation
			if (zahl > grenze/basis) {
				throw new NumberFormatException ("2^63-1  überschritten");
			}
			// The check before this line keeps the product from wrapping. The check after it keeps
			// the sum at or below Long.MAX_VALUE.
			zahl *= basis;											//berechnen des Zahlenwerts
			if (zahl > grenze-ziffer) {
				throw new NumberFormatException ("2^63-1  überschritten");
			}
			zahl += ziffer;
		}
		return zahl;
	}
	/**
	 * Berechnet wie viele der Stellen maximal für den Zahlenbereich 
	 * Integer bei Eingabe der Basis
	 * @param basis des Zahlensystems 
	 * @return maximale Anzahl der Stellen ohne Vorzeichen
	 */
	public static int maxStellenInt(int basis) {
		// For example, basis 10 gives ceil(31*0.301) = 10 digits, the length of 2147483647.
		return (int) Math.ceil(31*(Math.log(2)/Math.log(basis)));//Logarithmusrechnung
	}//31 da höchste Potenz bei 32 bit Integer 2^31 ist, 2^32 wäre Überlauf
	/**
	 * Zerlegt einen String ohne Vorzeichen in eine Integer in der Basis
	 * basis und gibt diese zurück. 
		Erlaubt sind Ziffern von 0 bis basis-1. Zahl darf 2^31-1 nicht
		überschreiten.
	 * @param s String, der zerlegt wird
	 * @param basis des Zahlensystems
	 * @return gibt Integer-Zahl aus dem String heraus
	 * @throws NumberFormatException wenn überhaupt keine Ziffern 
	 * enthalten, nicht konform oder zu groß
	 */
	public static int parseIntegerAc(String s, int basis) 
			throws NumberFormatException {
		int len = s.length();									//Laenge des eingegebenen String-Parameters.
		s=s.toUpperCase();
		if (s.equals(null) || len == 0) {					//prüfung ob Variable leer ist
			throw new NumberFormatException ("keine Zahl eingegeben");
		}

		int grenze = Integer.MAX_VALUE;
		int stellen = maxStellenInt(basis);
		if (len > stellen) {
			throw new NumberFormatException ("2147483647 überschritten");
		}
		int  zahl = 0, ziffer;
		char temp;
		setZeichenmengeBasis(basis);
		for (int i=0; i<len; ++i) {
			temp=s.charAt(i);
			if (zeichenmengeBasis.indexOf(temp, 0)<0) {
				throw new NumberFormatException ("falsche Ziffern");
			}
			if (temp > '@') {											//Ziffernherausnahme
				ziffer = temp-('A'-10);								//für Basis>10
			} else {
				ziffer = temp - '0';											//für Basis<=10
			}

			//Überlaufprüfung vor der Multiplikation
			if (zahl > grenze/basis) {
				throw new NumberFormatException ("2147483647  überschritten");
			}
			zahl *= basis;
			if (zahl > grenze-ziffer) {
				throw new NumberFormatException ("2147483647  überschritten");
			}
			zahl += ziffer;
		}
		return zahl;
	}
	/**
	 * Zerlegt einen String mit Double.parseDouble in eine Double und gibt
	 * sie zurück. Unendliche Werte werden abgelehnt.
	 * @param s String, der zerlegt wird
	 * @return gibt Double-Zahl dem String heraus
	 * @throws NumberFormatException wenn überhaupt keine Ziffern 
	 * enthalten, nicht konform oder unendlich
	 */
	public static double parseDoubleAc(String s) {
		int len=s.length();						//Vorbereitungen wie immer
		if (s.equals(null) || len == 0) {
			throw new NumberFormatException ("keine Ziffern vorhanden");
		}

		// parseDouble throws NumberFormatException for malformed text. Values too large, such as
		// "1e400", come back as infinity and are rejected below.
		double zahl = Double.parseDouble(s);

		if (zahl == Double.POSITIVE_INFINITY) {				//Prüfung auf Überlauf ins Unendliche
			throw new NumberFormatException ("plus Unendlich");
		} else if (zahl == Double.NEGATIVE_INFINITY) {
			throw new NumberFormatException ("minus Unendlich");
		}
		return zahl;
	}

}
