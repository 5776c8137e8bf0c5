package velleLio;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.swing.JOptionPane;

/**
 * Stellt statische Methoden zur Verfügung, um Zahlen (auch mit Nachkommastellen)
 * zwischen den Basen 2 bis 36 umzuwandeln.
 */
public class BasisSystemeTools {

	/**
	 * Grenze für Überschreitung von einem positiven long Wert
	 */
	static long oGrenze = Long.MAX_VALUE;
	// Anzahl der Ziffern vom long Value 9223372036854775807L
	static int lenoGrenze = Long.toString(oGrenze).length();
        /**
         * Index 0 is the comma, so a set for base n is the first n+1 characters, comma included.
         */
        private static String zeichenmengeBasen = ",0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        private static String zeichenmengeQuellBasis = zeichenmengeBasen;
        private static String zeichenmengeZielBasis = zeichenmengeBasen;
        /**
         * These fields are separate from the quellBasis/zielBasis parameters of the conversion
         * methods, which shadow them there.
         */
        private static int quellBasis = 36;
	private static int zielBasis = 10;

    public static int getQuellBasis() {
        return quellBasis;
    }

    public static int getZielBasis() {
        return zielBasis;
    }
    
    /**
     * Out-of-range values are clamped to 2..36 rather than rejected.
     */
    public static void setQuellBasis(int qB){
        if (qB < 2) quellBasis = 2; 
        else if (qB > 36) quellBasis = 36; 
        else quellBasis = qB;
    }

    public static void setZielBasis(int zB){
        if (zB < 2) zielBasis = 2; 
        else if (zB > 36) zielBasis = 36; 
        else zielBasis = zB;
    }

    public static String getZeichenmengeQuellBasis() {
        return zeichenmengeQuellBasis;
    }

    public static String getZeichenmengeZielBasis() {
        return zeichenmengeZielBasis;
    }
    
    /**
     * A basis above 36 makes substring throw. Example: 16 gives ",0123456789ABCDEF".
     */
    public static void setZeichenmengeQuellBasis(int basis){
        zeichenmengeQuellBasis = zeichenmengeBasen.substring(0,basis+1);
    }

    public static void setZeichenmengeZielBasis(int basis){
        zeichenmengeZielBasis = zeichenmengeBasen.substring(0,basis+1);
    }
    
    static boolean zeichenInString(char ch, String sZeichenmenge) {
        if (sZeichenmenge.indexOf(ch, 0) >= 0)
            return true;
        return false;
    }

    /**
     * Digits needed for 63 bits: 19 for base 10, 16 for base 16, 13 for base 36. Leading zeros
     * count toward the length.
     */
    public static int maxStellen(int basis){
        return (int) Math.ceil((Math.log(2)/ Math.log(basis)) * 63);
    }
    /**
     * Konvertiert einen String in eine positive long-Zahl in einer Basis. Hoechstwert ist 2^63-1.
     * 
     * @param s
     *            der zu konvertierende String.
     * @param basis
     *            die Basis der Zahl. Muss zwischen 2 und  36 liegen.
     * @return der Zahlenwert des Strings
     */
    public static long parseLongAc(String s, int basis)
	    throws NumberFormatException {
	int len = s.length();
	if (len == 0)
	    throw new NumberFormatException("keine Zahl eingegeben");
	long grenze = Long.MAX_VALUE;
	int lenGrenze = maxStellen(basis);
	if (len > lenGrenze)
	    throw new NumberFormatException("Zahl zu groß");
	long zahl = 0;
	for (int i = 0; i < len; i++) {
	    char ch = s.charAt(i);
            // Checks against the stored source digit set, not the basis argument, so
            // setZeichenmengeQuellBasis must have been called with the same base; lowercase
            // letters are rejected.
            if (getZeichenmengeQuellBasis().indexOf(ch, 0) < 0)
		throw new NumberFormatException("falsche Ziffern");
	    int ziffer;
	    // Letters from 'A' map to 10 upward, digits to 0..9.
	    if (ch > '@')
	    	ziffer = ch - 55;
	    else
	    	ziffer = ch - 48;
	    // Ueberlauf der Multiplikation vorher erkennen
	    if (zahl > grenze / basis)
		throw new NumberFormatException("2^63-1  überschritten");
	    zahl = basis * zahl;
	    if (zahl < 0)
		throw new NumberFormatException("2^63-1  überschritten");
	    // Tested before adding, so zahl+ziffer never exceeds Long.MAX_VALUE.
	    if (zahl > grenze - ziffer)
		throw new NumberFormatException("2^63-1  überschritten");
	    zahl = zahl + ziffer;
	}
	return zahl;
    }

    /**
     * Wandelt einen Ziffernstring von einer Basis in eine andere um.
     * 
     * @param sQuell
     *            der zu konvertierende String
     * @param quellBasis
     *            muss zwischen 2 und 36 liegen.
     * @param zielBasis
     *            muss zwischen 2 und 36 liegen.
     * @return Ziffernstring in der Zielbasis
     */
    public static String sVkQuellBasisZuZielBasis(String sQuell, int quellBasis, int zielBasis) {
	// Stays 0 when parsing fails, so after the error dialog the method returns "0".
	long zahlLong = 0;
	try {
	    // Zahl in dez. Zahl mit long umwandeln
	    zahlLong = parseLongAc(sQuell.toUpperCase(), quellBasis);
	} catch (NumberFormatException nfe) {
	    JOptionPane.showMessageDialog(null, nfe.getMessage(), "Fehler ", JOptionPane.ERROR_MESSAGE);
	    System.out.println(nfe.getMessage());
	}
	// Decimal zahl in Zahl der Zielbasis umwandeln
	return Long.toString(zahlLong, zielBasis).toUpperCase();
    }
    
    /**
     * Wandelt Quellstring in ein ein-dimensionales Integer Array um
     * @param s
     * @return int[]
     */
    public static int[] quellStringZuIntZiffernArray(String s){
	// No validation: characters outside 0-9 and A-Z yield values outside 0..35.
	s = s.toUpperCase();
	int n = s.length();
	int[] feld = new int[n];
	for (int i = 0; i < n; i++){
	    char ch = s.charAt(i);
	    if (ch > '@')   
	    	feld[i] = ch - 55;
	    else
	    	feld[i] = ch - 48;
	}
	return feld;
    }

    /**
     * Wandelt die Nachkommastellen von der Quellbasis in die Zielbasis um
     * (höchstens 80 Stellen, danach "...").
     * 
     * @param sQuell
     * @param quellBasis
     * @param zielBasis
     * @return Nachkommastellen in der Zielbasis
     */
    public static String sNkQuellBasisZuZielBasis(String sQuell, int quellBasis, int zielBasis) {
	BigInteger zBig;
	int zLen;
	// sQuell must be non-empty, otherwise b[0] or new BigInteger throws.
	if (quellBasis != 10){
	    int m = sQuell.length();
	    int[] b = quellStringZuIntZiffernArray(sQuell);
	    // Evaluates the digits as an integer and divides by base^m, e.g. "8" in base 16 gives 8/16
	    // = 0.5. Going through double limits precision, so long fractions lose trailing digits.
	    double tmp = b[0];//Hornersche Methode
	    double basisHochm = quellBasis;
	    for (int i = 1; i < m; i++){
	       tmp = tmp * quellBasis + b[i];
	       basisHochm = basisHochm * quellBasis;
	    }    
	    double tmpD = tmp/basisHochm;
	    // toPlainString avoids exponent notation; zLen keeps the leading zeros of the fraction.
	    String sNk = BigDecimal.valueOf(tmpD).toPlainString();
	    if (sNk.indexOf(".") > -1)
	    	sNk = sNk.substring(sNk.indexOf(".") +1); // erst Zeichen nach dem Komma
	    // The fraction is now exactly zBig / 10^zLen.
	    zBig = new BigInteger(sNk);
	    zLen = sNk.length();
	} else {
		zBig = new BigInteger(sQuell);
		zLen = sQuell.length();
	}
	int nkGrenze = 80;
	String sZiel = "";
	BigInteger mult = BigInteger.ONE;
	for (int i = 0; i < zLen; i++){
	    mult = mult.multiply(BigInteger.TEN);
	}
	int zaehler = 0;
	// Each pass multiplies by the target base; the quotient by mult is the next digit, the
	// remainder is kept. Example 0.5 to base 2: 5*2=10, 10/10 gives digit 1, remainder 0, result
	// "1".
	do{
	    zaehler ++;
	    zBig = zBig.multiply(BigInteger.valueOf(zielBasis));
	    sZiel += intZahlZuBasisChar(zBig.divide(mult).intValue());
	    zBig = zBig.mod(mult);
	}while (((zBig.signum() != 0) & (zaehler < nkGrenze)));
	// "..." is appended whenever 80 digits were produced, even if the last left no remainder.
	if (zaehler == nkGrenze) sZiel += "...";
        return sZiel;
    }
    
    
    
    /**
     * Wandelt eine positive Ganzzahl in einer Ziffer einer Basis um.
     * @param zahl
     * @return char
     */
    public static char intZahlZuBasisChar(int zahl)
    {
	// Values 10..35 map to 'A'..'Z', 0..9 to '0'..'9'.
	if (zahl > 9)
	    return (char) (zahl + 55);
	else
	    return (char) (zahl +48);
	}
    
    /**
     * Entfernt alle Zeichen ab einschließlich dem ersten Komma und 
     * liefert den ganzzahligen Ziffernstring
     * 
     * @param s
     * @return Ganzanteil
     */
    
    public static String holeGanzAnteilAusString(String s){
        String sRet;
        // '.' and ',' are treated alike; ",5" yields "0", "12,5" yields "12".
        s = s.replace('.', ',');
	int pos = s.indexOf(',');
	if  (pos == -1)
           return s;
	if (pos == 0)
           return "0";
	sRet = s.substring(0, pos); 
        return sRet;
    }

    
    /**
     * Entfernt alle Ziffern vor einschließlich dem ersten Komma und 
     * liefert den Frac-Ziffernstring ohne ...0 am Ende 
     * 
     * @param s
     * @return Bruchanteil
     */
    
    public static String holeFracAnteilAusString(String s){
        String sRet;
        s = s.replace('.', ',');
	int pos = s.indexOf(',');
	if  (pos == -1)
           return "";
	if (pos == s.length()-1)
           return "";
	sRet = s.substring(pos + 1, s.length()); 
        int stellen = sRet.length();
        // Bounded by the original length, so an all-zero fraction such as "1,000" becomes empty;
        // "1,500" gives "5".
        for (int i = 0; i < stellen; i++)
            if (sRet.endsWith("0"))
                sRet = sRet.substring(0,sRet.length() - 1);
        return sRet;
    }
    
    /**
     * Trennt einen String mit einem "." oder "," und liefert ein String-array
     * mit {"Ganzanteil"+"Ziffern nach ,"}
     * @param s
     * @return {Ganzanteil, Bruchanteil}
     **/
    
    public static String[] trenneString(String s){
        // Example: "3.140" gives {"3", "14"}.
        String[] feld = {"", ""};
        feld[0] = holeGanzAnteilAusString(s);
        feld[1] = holeFracAnteilAusString(s);
    return feld;
    }
 
}
