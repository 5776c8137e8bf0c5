/*
 * Static BigDecimal arithmetic. It provides fixed constants, integer/fraction splitting,
 * German-style string output, reciprocals, powers and roots by Newton iterations, and e^x and
 * ln(x) as Horner-evaluated series after argument reduction. It also covers arctan series and
 * Machin's formula for pi, the sine series, Stirling approximations, continued fractions and an
 * adaptive Gauss-Kronrod integrator. Most methods round in a MathContext of digits (or precision)
 * plus SCHUTZ significant digits, and the nMin functions estimate series term counts in double
 * arithmetic. xHochyBigDec dispatches to BigDecimal.sqrt, xHochNBigDecAc, xHochBruchBigDec or
 * expBig(y·lnBig(x)). The integrator keeps its state in static fields, so gaussKronrodIntegral
 * must fill them before adaption runs.
 */
package bigDec;

import soldeDor.SoldeDor;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.ArrayList;

/* Bibliothek mit Funktionen für BigDecimal-Argumente:
 * 
 * BIGDECx       = BigDecimal-Konstante x
 * 
 * reziprokBigDec(x, digits)      = 1 / x
 * kehrwertBig(x, digits)         = 1 / x mit dem Newton-Verfahren
 * <p>
 * quadratBigDec(x, digits)       = x * x
 * xHochNBigDecAc(x,n,digits)     = x^n
 * <p>
 * sqrtBigDec(a, digits)          = Quadratwurzel von a
 * sqrtBigDecAc(a, digits)        = Quadratwurzel von a - ACCURATE MODE -
 * EinsDurchSqrtBigDecAc(a, digits, zwischenErgebnis) = 1 / Quadratwurzel von a - ACCURATE MODE -
 * <p>
 * nteWurzelBigDec(a, n, digits)           = n-te Wurzel von a
 * EinsDurchNteWurzelBigDec(a, n, digits)  = 1 / n-te Wurzel von a
 * <p>
 * xHochyBigDec(x,y,precision,digits) = x^y
 * Die Berechnung erfolgt im allgemeinen Fall über  x^y = e^(y·ln(x)).
 * <p>
 * expBig(x, precision, digits)  = e^x
 * lnBig (x, precision, digits)  = ln(x)
 * lgBig (x, precision, digits)  = lg(x)
 * ldBig (x, precision, digits)  = ld(x)
 * nMinEulerFkt(x, digits)       = Anzahl der Glieder der Exponentialreihe
 * eulerZahlBig(int digits, boolean trace)  = Eulersche Zahl e = 2,7182818...
 * (Horner-Schema)
 * nMinLnFkt(x, digits) = n
 * <p>
 * arctanBig0(x, faktor, precision, digits)  = arctan(x) für |x| <= 0,5
 * atan1durchZBig(String z, imax, digits)    = arctan(1/z)
 * faktorMalArctan1durchZBig(z, faktor, precision, digits) = faktor * arctan(1/z)
 * piMachinBig(digits): Pi = 4 * (4 * arctan(1/5) - arctan(1/239))
 * <p>
 * sinBig0(x, precision, digits) = sin(x)
 * nMinSinFkt(x, digits) = n
 */

public class BigDecTools {

    /**
     * Guard digits added to the requested digit count in nearly every MathContext here, so
     * rounding in intermediate steps stays below the last wanted digit; for example digits = 20
     * computes with 27 significant digits.
     */
    static final int SCHUTZ = 7;  // Anzahl der Schutzstellen

    /* Vorbesetzte BigDecimal - Konstanten 0 - 7, 10, Pi und e */


    public static final BigDecimal BIGDEC0 = BigDecimal.ZERO;

    public static final BigDecimal BIGDEC1 = BigDecimal.ONE;

    /**
     * Built from "2.0", so these constants have scale 1; BigDecimal.equals compares scale as well
     * as value, so equals against them matches only operands of the same scale, while compareTo
     * ignores scale.
     */
    public static final BigDecimal BIGDEC2 = new BigDecimal("2.0");

    public static final BigDecimal BIGDEC3 = new BigDecimal("3.0");

    public static final BigDecimal BIGDEC4 = new BigDecimal("4.0");

    public static final BigDecimal BIGDEC5 = new BigDecimal("5.0");

    public static final BigDecimal BIGDEC6 = new BigDecimal("6.0");

    public static final BigDecimal BIGDEC7 = new BigDecimal("7.0");

    public static final BigDecimal BIGDEC10 = BigDecimal.TEN;

    /**
     * Pi as a decimal literal; lnFaknStirling multiplies by it, so its length caps the accuracy of
     * that term, whereas sinBig0 computes pi itself with piMachinBig.
     */
    public static final BigDecimal BIG_PI = new BigDecimal(
            "3.14159265358979323846264338327950288419716939937510582097494459230781640628620899862803482534211706798214808651328230664709384460955058223172535940812848111745028410270193852110555964462294895493038196442881097566593344612847564823378678316527120190914564856692346034861045432664821339360726024914127372458700660631558817488152092096282925409171536436789259036001133053054882046652138414695194151160943305727036575959195309218611738193261179310511854807446237996274956735188575272489122793818301194912983367336244065664308602139494639522473719070217986094370277053921717629317675238467481846766940513200056812714526356082778577134275778960917363717872146844090122495343014654958537105079227968925892354201995611212902196086403441815981362977477130996051870721134999999837297804995105973173281609631859502445945534690830264252230825334468503526193118817101000313783875288658753320838142061717766914730359825349042875546873115956286388235378759375195778185778053217122680661300192787661119590921642019893809525720106548586327886593615338182796823030195203530185296899577362259941389124972177528347913151557485724245415069595082953311686172785588907509838175463746493931925506040092770167113900984882401285836160356370766010471018194295559619894676783744944825537977472684710404753464620804668425906949129331367702898915210475216205696602405803815019351125338243003558764024749647326391419927260426992279678235478163600934172164121992458631503028618297455570674983850549458858692699569092721079750930295532116534498720275596023648066549911988183479775356636980742654252786255181841757467289097777279380008164706001614524919217321721477235014144197356854816136115735255213347574184946843852332390739414333454776241686251898356948556209921922218427255025425688767179049460165346680498862723279178608578438382796797668145410095388378636095068006422512520511739298489608412848862694560424196528502221066118630674427862203919494504712371378696095636437191728746776465757396241389086583264599581339047802759009");

    public static final BigDecimal BIG_E = new BigDecimal(
            "2.71828182845904523536028747135266249775724709369995957496696762772407663035354759457138217852516642742746639193200305992181741359662904357290033429526059563073813232862794349076323382988075319525101901157383418793070215408914993488416750924476146066808226480016847741185374234544243710753907774499206955170276183860626133138458300075204493382656029760673711320070932870912744374704723069697720931014169283681902551510865746377211125238978442505695369677078544996996794686445490598793163688923009879312773617821542499922957635148220826989519366803318252886939849646510582093923982948879332036250944311730123819706841614039701983767932068328237646480429531180232878250981945581530175671736133206981125099618188159304169035159888851934580727386673858942287922849989208680582574927961048419844436346324496848756023362482704197862320900216099023530436994184914631409343173814364054625315209618369088870701676839642437814059271456354906130310720851038375051011574770417189861068739696552126715468895703503540212340784981933432106817012100562788023519303322474501585390473041995777709350366041699732972508868769664035557071622684471625607988265178713419512466520103059212366771943252786753985589448969709640975459185695638023637016211204774272283648961342251644507818244235294863637214174023889344124796357437026375529444833799801612549227850925778256209262264832627793338656648162772516401910590049164499828931505660472580277863186415519565324425869829469593080191529872117255634754639644791014590409058629849679128740687050489585867174798546677575732056812884592054133405392200011378630094556068816674001698420558040336379537645203040243225661352783695117788386387443966253224985065499588623428189970773327617178392803494650143455889707194258639877275471096295374152111513683506275260232648472870392076431005958411661205452970302364725492966693811513732275364509888903136020572481765851180630364428123149655070475102544650117272115551948668508003685322818315219600373562527944951582841882947876108526398139");

    /*   ************************************************************   */

    /* Gibt die Ganzen Zahl von xBigDec als BigDecimal zurück */

    public static BigDecimal ganzZahlBigDec(BigDecimal xBigDec) {
        // Division by one with divideToIntegralValue truncates toward zero: -2.7 gives -2, not -3.
        return xBigDec.divideToIntegralValue(BIGDEC1);
    }

    public static BigDecimal fracZahlBigDec(BigDecimal xBigDec) {
        // remainder keeps the sign of the dividend, so -2.7 gives -0.7 and ganzZahlBigDec(x) +
        // fracZahlBigDec(x) equals x.
        return xBigDec.remainder(BIGDEC1);
    }

    public static boolean istGanzZahl(BigDecimal xBigDec) {
        // signum is tested rather than equals(BIGDEC0), so "3.00", whose fraction is 0.00 with
        // scale 2, still counts as an integer.
        if (fracZahlBigDec(xBigDec).signum() == 0)
            return true;
        else return false;
    }

    public static BigInteger ganzZahlBig(BigDecimal xBigDec) {
        // Same truncation toward zero as ganzZahlBigDec, but returned as BigInteger; 2.9 and -2.9
        // give 2 and -2.
        return xBigDec.toBigInteger();
    }

    public static BigDecimal bigIntZuBigDec(BigInteger xBigInt) {
        return new BigDecimal(xBigInt);
    }

    /**
     * Returns the toString text with a decimal comma, cut so that anzStellen counts the comma
     * itself. For 3.14159 and anzStellen = 4: "3,14159", pos = 1, min(4, 6) = 4, result "3,141".
     * Text without a comma, or with the comma at position 0, is returned unchanged.
     */
    public static String sAusgabeBigDec(BigDecimal xBigDec, int anzStellen) {
        String s = xBigDec.toString().replace(".", ",");
        int pos = s.indexOf(',');
        if (pos > 0) {
            // The length after the comma caps anzStellen, so a request longer than the text cannot
            // make substring run past the end.
            anzStellen = Math.min(anzStellen, s.length() - pos);
            s = s.substring(0, pos) + s.substring(pos, pos + anzStellen);

        }

        return s;
    }

    /*   Gibt die ganze Zahl von xBigDec als deutschen String zurück   */

    public static String sGanzZahlBigDec(BigDecimal xBigDec) {
        // toPlainString avoids exponent notation, so the part before the comma is the full integer
        // part with its sign: -12.5 gives "-12" and 1E+3 gives "1000".
        String s = xBigDec.toPlainString().replace(".", ",");
        int pos = s.indexOf(',');
        if (pos > 0) {
            s = s.substring(0, pos);
        }

        return s;
    }

    public static String sFracZahlBigDec(BigDecimal xBigDec) {
        // Unlike the other formatters this keeps a decimal point. For 12.345 the result is
        // "0.345"; the sign is dropped, so -1.5 gives "0.5". A value with no fractional digits
        // gives the empty string.
        String s = xBigDec.toPlainString().replace(",", ".");
        int pos = s.indexOf('.');
        if (pos < 0) return "";
        s = "0" + s.substring(pos, s.length());
        return s;
    }

    /**
     * Splits the scientific toString form at "E": 1.23E+5 gives {"1.23", "+5"}. Values printed
     * without an exponent give {text, "0"}, so callers always get two elements.
     */
    public static String[] sBigDecMantisseExponent(BigDecimal xBigDec) {
        String s = xBigDec.toString().toUpperCase();
        String sFeld[] = s.split("E");
        if (sFeld.length == 1) {
            return new String[]{sFeld[0], "0"};
        }
        return sFeld;
    }

    public static String[] sBigDecMantisseExponentEng(BigDecimal xBigDec) {
        // Like sBigDecMantisseExponent but with engineering notation, whose exponent is a multiple
        // of three: 1.23E+5 becomes {"123", "+3"}.
        String s = xBigDec.toEngineeringString().toUpperCase();
        String sFeld[] = s.split("E");
        if (sFeld.length == 1) {
            return new String[]{sFeld[0], "0"};
        }
        return sFeld;
    }

    public static BigDecimal zweiHochNBigDec(int n, int digits) {
        // BigDecimal.pow with a MathContext also accepts negative n, which yields the rounded
        // reciprocal, for example n = -3 gives 0.125.
        MathContext mContext = new MathContext(digits + SCHUTZ);
        return BIGDEC2.pow(n, mContext);
    }


    public static BigDecimal ZehnHochNBigDec(int n) {
        // Moving the decimal point of 1 gives 10^n exactly, with no rounding; a negative n moves
        // the point left instead.
        return BIGDEC1.movePointRight(n);
    }

    public static BigDecimal ZehnHochMinusNBigDec(int n) {
        // 10^-n exactly: n = 3 gives 0.001.
        return BIGDEC1.movePointLeft(n);
    }

    /*   Reziproker Wert eines BigDecimal-Wertes xBigDec mit digits + SCHUTZ Stellen   */

    public static BigDecimal reziprokBigDec(BigDecimal xBigDec, int digits) throws ArithmeticException {
        // Zero is rejected before dividing, so the caller gets a German message instead of
        // BigDecimal's own exception.
        if (xBigDec.signum() == 0)
            throw new ArithmeticException("Fehler:  Nenner x darf nicht 0 sein !");
        MathContext mContext = new MathContext(digits + SCHUTZ);
        // Dividing with a MathContext rounds, so non-terminating quotients such as 1/3 give 0.333…
        // instead of throwing.
        return BIGDEC1.divide(xBigDec, mContext);
    }

    /*   Kehrwert eines BigDecimal-Wertes aBigDec mit digits + SCHUTZ Stellen   */

    public static BigDecimal kehrwertBig(BigDecimal aBigDec, int digits) {
        // Newton iteration x ← x·(2 − a·x) for 1/a, which roughly doubles the correct digits per
        // step. The start value comes from a rounded to 16 digits, parsed as a double and
        // inverted; a zero a, or one outside double range, makes that double infinite, and new
        // BigDecimal(double) then throws NumberFormatException. The loop counter starts at 16 and
        // doubles until it reaches digits + SCHUTZ, so digits = 50 (57 digits) runs two passes.
        MathContext mContext = new MathContext(digits + SCHUTZ);
        // Startwert für den Kehrwert mithilfe der double-Genauigkeit
        BigDecimal xBigDec = new BigDecimal(1.0 / Double.valueOf(aBigDec.round(new MathContext(16)).toString()).doubleValue());

        BigDecimal yBigDec = null;
        int precision = 16;
        // Newton-Verfahren
        do {
            // The residual 2 − a·x tends to 1 as x approaches 1/a; multiplying x by it at the next
            // line is the Newton correction.
            yBigDec = BIGDEC2.subtract(aBigDec.multiply(xBigDec, mContext), mContext);
            xBigDec = xBigDec.multiply(yBigDec, mContext);
            // Counts the expected correct digits rather than testing convergence, so the pass
            // count depends only on the precision.
            precision *= 2;
        } while (precision < mContext.getPrecision());
        return xBigDec;
    }

    /*  Quadrat von xBig mit digits + SCHUTZ Stellen  */

    public static BigDecimal quadratBigDec(BigDecimal xBig, int digits) {
        // Rounded to digits + SCHUTZ significant digits, not to a fixed number of decimals.
        MathContext mContext = new MathContext(digits + SCHUTZ);
        return xBig.multiply(xBig, mContext);
    }

    /*   Potenz xBigDec^n mit ganzzahligem n und digits Dezimalen - ACCURATE MODE -   */

    public static BigDecimal xHochNBigDecAc(BigDecimal xBigDec, int n, int digits)
            throws ArithmeticException {
        // Zero base: 0^n is 0 for n > 0 and an error for n ≤ 0.
        if (xBigDec.signum() == 0) {
            if (n == 0)
                throw new ArithmeticException(
                        "Fehler:  0^0 ist nicht definiert !");
            else if (n < 0)
                throw new ArithmeticException(
                        "Fehler:  0^n mit n<0 ist nicht definiert !");
            else
                return BIGDEC0;
        }
        // Any nonzero x to the power 0 gives exactly 1, before any MathContext is built.
        if (n == 0)
            return BIGDEC1;
        // Keeps |n| inside the exponent range that BigDecimal.pow accepts.
        if (Math.abs(n) > 999_999_999)
            throw new ArithmeticException("Fehler:  |n| > 999999999");
        boolean nNegativ = false;
        // A negative exponent is turned positive and the result inverted at the end: x = 2, n = −3
        // computes 2^3 = 8, then 1/8 = 0.125.
        if (n < 0) {
            nNegativ = true;
            n = -n;
        }
        MathContext mContext = new MathContext(digits + SCHUTZ);
        // pow with a MathContext rounds the result to digits + SCHUTZ significant digits.
        BigDecimal ergBigDec = xBigDec.pow(n, mContext);

        if (nNegativ)
            return BIGDEC1.divide(ergBigDec, mContext);
        else
            return ergBigDec;
    }

    /*   Größter Gemeinsamer Teiler nach Euklid   */

    public static int ggT(int a, int b) {
        // Euclid's algorithm on absolute values. For (12, −18): (12,18) → (18,12) → (12,6) →
        // (6,0), returning 6. ggT(a, 0) is |a|, and ggT(0, 0) is 0.
        int tmp;
        a = Math.abs(a);
        b = Math.abs(b);
        // Each pass replaces (a, b) by (b, a mod b); when b reaches 0, a holds the divisor.
        while (b > 0) {
            tmp = a % b;  // Rest bei Division durch b
            a = b;
            b = tmp;
        }
        return a;
    }

    /*   Potenz xBigDec^(zae/nen) mit gebrochenem Exponenten und digits Dezimalen - ACCURATE MODE -   */

    public static BigDecimal xHochBruchBigDec(BigDecimal xBigDec, int zae, int nen, int digits)
            throws ArithmeticException {
        // Computes x^(zae/nen) by taking the nen-th root, then the zae-th power.
        if (nen == 0) throw new ArithmeticException("Fehler:  der Nenner des Exponenten darf nicht 0 sein !");
        // Zero base is allowed only for a positive exponent, meaning zae and nen of the same sign;
        // zae = 0 also throws here.
        if (xBigDec.signum() == 0) {
            if ((zae > 0 && nen > 0) || (zae < 0 && nen < 0))
                return BIGDEC0;
            else throw new ArithmeticException("Fehler:  0^(" + zae + "/" + nen + ") nicht definiert !");
        }
        // A nonzero base to a zero numerator gives 1, before ggT, which would not run cleanly with
        // zae = 0.
        if (zae == 0)
            return BIGDEC1;
        // The fraction is reduced before the parity test below, so (−8)^(2/6) becomes (−8)^(1/3)·…
        // with exponent 2/3 and is allowed: the cube root gives −2, squared 4.
        int ggT = ggT(zae, nen);
        if (ggT > 1) {
            zae /= ggT;
            nen /= ggT;
        }
        // Moves the sign into the numerator so that nen is positive: 1/−3 becomes −1/3.
        if (nen < 0) {
            zae = -zae;
            nen = -nen;

        }
        // With a negative base, only odd denominators have a real root; after reduction, 1/2 or
        // 3/4 throw here.
        if ((xBigDec.signum() < 0) && (nen % 2) == 0) {
            throw new ArithmeticException("Fehler:  für x < 0 ist x^("
                    + zae + "/" + nen + ") nicht definiert, weil der Nenner des Exponenten gerade ist !");
        }

        /* Berechnung der zae/nen-Potenz von x: erst nen-te Wurzel, dann zae-te Potenz */

        BigDecimal ergBigDec = xBigDec;
        // The root is skipped for nen = 1 and the power for zae = 1; a negative zae makes
        // xHochNBigDecAc invert the result.
        if (nen > 1)
            ergBigDec = nteWurzelBigDec(ergBigDec, nen, digits);
        if (zae != 1)
            ergBigDec = xHochNBigDecAc(ergBigDec, zae, digits);
        return ergBigDec;
    }

    /*   Potenz  x^y = e^(y·ln(x)) mit digits Dezimalen   */

    public static BigDecimal xHochyBigDec(BigDecimal xBigDec, BigDecimal yBigDec, int precision, int digits)
            throws ArithmeticException {
        // Zero base: positive y gives 0, zero or negative y throws.
        if (xBigDec.signum() == 0) {
            if (yBigDec.signum() > 0)
                return BIGDEC0;
            else throw new ArithmeticException("Fehler:  0^(" + yBigDec.toString() + ") nicht definiert !");
        }
        // A negative base has no real logarithm. The text of y is converted to a SoldeDor, and its
        // getZaehler and getNenner values are used as the exponent fraction so that
        // xHochBruchBigDec can apply the odd-root rule.
        if (xBigDec.signum() < 0) {  // ggf. Ausnahmefall xHochBruch()
            SoldeDor yBigBr = new SoldeDor(yBigDec.toString());
            BigInteger zaeBig = yBigBr.getZaehler();
            BigInteger nenBig = yBigBr.getNenner();
            // compareTo(...) < 1 means "at most Integer.MAX_VALUE"; otherwise control falls
            // through to lnBig, which throws for a negative x.
            if (zaeBig.compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) < 1 &&
                    nenBig.compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) < 1)
                return xHochBruchBigDec(xBigDec, zaeBig.intValue(), nenBig.intValue(), precision);
        }
        MathContext mContext = new MathContext(precision + SCHUTZ);
        // equals is scale-sensitive, so only y written as "0.5" takes the BigDecimal.sqrt
        // shortcut; 0.50 goes on to the general path.
        if (yBigDec.equals(new BigDecimal("0.5"))) {
            return xBigDec.sqrt(mContext);
        }
        if (yBigDec.equals(new BigDecimal("1.0"))) {
            return xBigDec;
        }
        // Integral exponents, such as 3.00, use the exact power routine; here precision, not
        // digits, is passed as the digit count.
        if (istGanzZahl(yBigDec))
            return xHochNBigDecAc(xBigDec, ganzZahlBig(yBigDec).intValue(), precision);
        // General case x^y = e^(y·ln x): precision sets the rounding, and digits drives the term
        // counts inside lnBig and expBig.
        return expBig(yBigDec.multiply(lnBig(xBigDec, precision, digits), mContext), precision, digits);
    }

    /*   Quadratwurzel von aBigDec   */

    public static BigDecimal sqrtBigDec(BigDecimal aBigDec, int digits) throws ArithmeticException {
        // Negative radicands throw and zero returns early; otherwise BigDecimal.sqrt rounds to
        // digits + SCHUTZ significant digits.
        if (aBigDec.signum() < 0) throw new ArithmeticException("Fehler: Radikand negativ !");
        if (aBigDec.signum() == 0) return BIGDEC0;
        MathContext mContext = new MathContext(digits + SCHUTZ);
        return aBigDec.sqrt(mContext);
    }

    /*   Quadratwurzel von aBigDec mit digits Dezimalen - ACCURATE MODE -    */

    public static BigDecimal sqrtBigDecAc(BigDecimal aBigDec, int digits) throws ArithmeticException {
        // Uses sqrt(a) = a · (1/sqrt(a)), so only the division-free Newton iteration for the
        // reciprocal root is needed.
        if (aBigDec.signum() == 0) return BIGDEC0;
        MathContext context = new MathContext(digits + SCHUTZ);
        return EinsDurchSqrtBigDecAc(aBigDec, digits, true).multiply(aBigDec, context);
    }

    /*   Reziproke Quadratwurzel von aBigDec mit digits Dezimalen - ACCURATE MODE -   */

    public static BigDecimal EinsDurchSqrtBigDecAc(BigDecimal aBigDec, int digits, boolean zwischenErgebnis)
            throws ArithmeticException {

        // Reciprocal square root by Newton: x ← x·(3 − a·x²)/2, which needs no division. The pass
        // count follows the same 16-digit doubling as kehrwertBig.
        if (aBigDec.signum() < 0) throw new ArithmeticException("Fehler: Radikand negativ !");
        // Zero is refused only when zwischenErgebnis is false; sqrtBigDecAc filters zero itself
        // before calling.
        if (aBigDec.signum() == 0 && !zwischenErgebnis) throw new ArithmeticException("Radikand darf nicht 0 sein !");
        if (aBigDec.equals(BIGDEC1)) return BIGDEC1;
        MathContext mContext = new MathContext(digits + SCHUTZ);
        BigDecimal einHalbBig = new BigDecimal("0.5");
        BigDecimal dreiBig = new BigDecimal("3");
        //Startwert für den Kehrwert
        double aSqrtDouble = aBigDec.sqrt(mContext).doubleValue();
        double a1durchSqrtDouble = 1.0 / aSqrtDouble;
        // new BigDecimal(double) keeps the exact binary value of the double start value, about 16
        // correct digits, as the first iterate.
        BigDecimal xnBig = new BigDecimal(a1durchSqrtDouble);
        int precision = 16;
        BigDecimal xnp1Big = null;
        // xnp1Big holds 3 − a·x², which tends to 1 at the fixed point x = 1/sqrt(a).
        do {
            xnp1Big = dreiBig.subtract(aBigDec.multiply(xnBig.multiply(xnBig, mContext), mContext), mContext);
            xnBig = xnp1Big.multiply(einHalbBig.multiply(xnBig, mContext), mContext);
            precision *= 2;
        } while (precision < mContext.getPrecision());
        return xnBig;
    }

    /*   Newton-Verfahren für n-te Wurzel von aBigDec mit digits BigDecimal-Dezimalen*/

    public static BigDecimal nteWurzelBigDec(BigDecimal aBigDec, int n, int digits) throws ArithmeticException {
        // Uses a^(1/n) = a^(1/n − 1) · |a|. For a = 8 and n = 3 the helper returns 8^(−2/3) =
        // 0.25, and 0.25·8 = 2. For a = −8 the helper returns −0.25, giving −2.
        if (aBigDec.signum() == 0) return BIGDEC0;
        // At least n + SCHUTZ digits are kept even when digits is smaller than n.
        MathContext context = new MathContext(Math.max(n, digits) + SCHUTZ);
        return EinsDurchNteWurzelaHochnminus1BigDec(aBigDec, n, digits, true).
                multiply(aBigDec.abs(context), context);
    }

    /*   Reziprokes Newton-Verfahren für n-te Wurzel von aBigDec mit digits BigDecimal-Dezimalen*/

    public static BigDecimal EinsDurchNteWurzelBigDec(BigDecimal aBigDec, int n, int digits)
            throws ArithmeticException {
        // Computes a^(−1/n) as 1 / (|a| · a^(1/n − 1)): for a = 8 and n = 3, 1/(8·0.25) = 0.5.
        // digits is raised to at least n and passed on to the helper.
        digits = Math.max(n, digits);
        MathContext mContext = new MathContext(digits + SCHUTZ);
        return BIGDEC1.divide(aBigDec.abs(mContext).multiply(EinsDurchNteWurzelaHochnminus1BigDec(aBigDec, n, digits, true), mContext), mContext);
    }

    /*   Reziprokes Newton-Verfahren für n-te Wurzel von aBigDec^(n-1) mit digits BigDecimal-Dezimalen*/

    public static BigDecimal EinsDurchNteWurzelaHochnminus1BigDec(BigDecimal aBigDec, int n, int digits,
                                                                  boolean zwischenErgebnis) throws ArithmeticException {
        // Newton iteration for c^(−1/n) with c = a^(n−1), which equals a^(1/n − 1): x ← x·(n+1 −
        // c·xⁿ)/n. It divides only by the constant n.
        if (n < 2) throw new ArithmeticException("Fehler: n muss > 1 sein !");
        // equals is scale-sensitive, so only a 1 of scale 0 returns here; other ones run the
        // iteration.
        if (aBigDec.equals(BIGDEC1)) return BIGDEC1;
        if (aBigDec.signum() == 0 && !zwischenErgebnis) throw new ArithmeticException("Radikand darf nicht 0 sein !");
        // The guard digits are added here, so the precision used internally is digits + SCHUTZ.
        digits += SCHUTZ;
        MathContext context = new MathContext(digits);
        boolean negativ = aBigDec.signum() < 0;
        // Even roots of negatives throw. For odd n the iteration runs on |a| and the sign is
        // restored at the end, because a^(1/n − 1) has the sign of a for odd n.
        if (negativ) {
            if (n % 2 == 0) throw new ArithmeticException("Radikand darf nicht negativ sein !");
            aBigDec = aBigDec.negate(context);
        }

        // Precomputed constants for the Newton step: n + 1, 1/n, 1/n − 1 (the target exponent) and
        // the fixed c = a^(n−1).
        BigDecimal nplus1Big = BigDecimal.valueOf(n + 1);
        BigDecimal einNtelBig = BIGDEC1.divide(BigDecimal.valueOf(n), context);
        BigDecimal einNtelminus1Big = einNtelBig.subtract(BIGDEC1, context);
        BigDecimal ahochnminus1Big = aBigDec.pow(n - 1, context);

        //  Startwert für aBigDec^(1/n - 1)
        BigDecimal xiBig;
        // The start value comes from double Math.pow when a fits below Double.MAX_VALUE, otherwise
        // from xHochyBigDec (ln/exp) at a's own precision.
        BigDecimal maxDoubleBigDec = new BigDecimal(Double.MAX_VALUE);
        boolean versionBigDecimal = true;
        if (aBigDec.compareTo(maxDoubleBigDec) < 0) {
            versionBigDecimal = false;
            double ahoch1durchNminus1Double = Math.pow(aBigDec.doubleValue(), (1.0 / n - 1.0));
            xiBig = new BigDecimal(ahoch1durchNminus1Double);
        } else {
            xiBig = xHochyBigDec(aBigDec, einNtelminus1Big, aBigDec.precision(), digits);
        }  // end of if

        // The precision counter starts at 16 for a double start and at digits/4 otherwise. For
        // digits + SCHUTZ = 57: the double start gives 16 → 32 → 64, two passes; the BigDecimal
        // start gives 14 → 28 → 56 → 112, three passes.
        int precision = 16; // es wird mit double-Genauigkeit angefangen
        if (versionBigDecimal) precision = digits / 4;
        BigDecimal xip1Big = null;
        int zaehler = 0;
        do {
            // xip1Big = n + 1 − c·xⁿ, which tends to n at the fixed point, so multiplying by x/n
            // leaves x unchanged there.
            xip1Big = nplus1Big.subtract(ahochnminus1Big.multiply(xiBig.pow(n, context), context), context);
            xiBig = xip1Big.multiply(einNtelBig.multiply(xiBig, context), context);
            precision *= 2;
            zaehler++;
        } while (precision < context.getPrecision());
        // Prints the number of Newton passes to standard output on every call.
        if (zaehler == 1)
            System.out.println("1 Schleifendurchlauf !");
        else
            System.out.println(zaehler + " Schleifendurchläufe !");
        // Restores the sign removed for negative a with odd n.
        if (negativ) xiBig = xiBig.negate(context);
        return xiBig;
    }

    /*   Heron-Verfahren für Quadratwurzel von aBigDec mit digits BigDecimal-Dezimalen*/

    public static BigDecimal sqrtHeronBigDec(BigDecimal aBigDec, int digits) throws ArithmeticException {
        // Heron iteration x ← (a/x + x)/2 from a double start value. It stops once the change
        // between iterates is below 10^(−digits) times the previous iterate.
        if (aBigDec.signum() < 0) throw new ArithmeticException("Fehler: Radikand negativ !");
        if (aBigDec.equals(BIGDEC0)) return BIGDEC0;
        if (aBigDec.equals(BIGDEC1)) return BIGDEC1;
        MathContext mContext = new MathContext(digits + SCHUTZ);
        BigDecimal einHalbBig = new BigDecimal("0.5");
        BigDecimal xnBig = BIGDEC1;
        BigDecimal xnp1Big = new BigDecimal(Math.sqrt(aBigDec.doubleValue()));
        // Relative tolerance 10^(−digits), used in the stop test below.
        BigDecimal epsBig = BIGDEC1.movePointLeft(digits);

        // xnBig starts at 1, so the first test compares the double start value with 1.
        while (xnp1Big.subtract(xnBig).abs().compareTo(epsBig.multiply(xnBig)) >= 0) {
            xnBig = xnp1Big;
            xnp1Big = aBigDec.divide(xnBig, mContext).add(xnBig, mContext).multiply(einHalbBig, mContext);
        }

        return xnp1Big;
    }

    /**
     * Newton step for the n-th root: x ← (a/x^(n−1) + (n−1)·x)/n, starting from a/2^n, with a
     * relative stop tolerance of 10^(−(digits−1)). For a = 27 and n = 3: start 3.375, next about
     * 3.040, tending to 3.
     */
    public static BigDecimal nteWurzelHeronBigDec(BigDecimal a, int n, int digits) throws ArithmeticException {
        if (n < 2) throw new ArithmeticException("Fehler: n muss > 1 sein !");
        if (a.equals(BIGDEC1)) return BIGDEC1;
        if (a.signum() == 0) throw new ArithmeticException("Radikand darf nicht 0 sein !");
        boolean aNegativ = a.signum() < 0;
        if (aNegativ) {
            if (n % 2 == 0) throw new ArithmeticException("Fehler: Radikand negativ !");
            a = a.negate();
        }
        MathContext mContext = new MathContext(digits + SCHUTZ);
        BigDecimal bign = BigDecimal.valueOf(n);
        BigDecimal bignminus1 = BigDecimal.valueOf(n - 1);
        // The tolerance uses one digit fewer than requested; it is scaled by the current iterate
        // in the loop test.
        BigDecimal bigeps = BIGDEC1.movePointLeft(digits - 1);
        BigDecimal bigxn = BIGDEC1;
        // shiftLeft(n) on 1 gives 2^n exactly as an integer, so the start value a/2^n is rounded
        // only once.
        BigDecimal bigxn1 = a.divide(new BigDecimal(BigInteger.ONE.shiftLeft(n)), mContext); // Startwert a / 2^n

        while (bigxn1.subtract(bigxn, mContext).abs().compareTo(bigeps.multiply(bigxn, mContext)) >= 0) {
            bigxn = bigxn1;
            bigxn1 = a.divide(bigxn.pow(n - 1, mContext), mContext).add(bigxn.multiply(bignminus1, mContext), mContext)
                    .divide(bign, mContext);
        }

        // Only odd roots reach here with a negative input, and the odd root of −a is the negated
        // root of a.
        if (aNegativ) return bigxn1.negate();
        return bigxn1;
    }

    /* Minimales n für die Exponentialreihe von x auf digits Dezimalen genau */

    public static int nMinEulerFkt(BigDecimal xBigDec, int digits) {
        // Finds the first k with k!/(x^k·e^x) > 2·10^digits, so that the omitted
        // exponential-series terms are below half a unit in the last digit. ln k! is approximated
        // by Stirling's formula; x must be positive. Example: x = 1 and digits = 10 give k = 14,
        // since 13! ≈ 6.2e9 and 14! ≈ 8.7e10.
        int k;
        // ln(2·10^digits), written as a sum of logarithms to avoid overflow in double.
        double grenze = Math.log(2) + digits * Math.log(10);
        double xBigDecDouble = xBigDec.doubleValue();
        // The loop body is empty; the header increments k until the Stirling estimate of ln(k!) −
        // k·ln x − x exceeds the bound.
        for (k = 1; k * (Math.log(k) - 1) + Math.log(2 * k * Math.PI) / 2 + 1.0 / (12 * k) - k * Math.log(xBigDecDouble) - xBigDecDouble <= grenze; k++) {
        }

        return k;
    }

    /*   Eulersche Zahl e mit digits BigDecimal-Dezimalen */

    public static BigDecimal eulerZahlBig(int digits, boolean trace) {
        // Horner form of Σ 1/i!: e = 1 + 1/1·(1 + 1/2·(1 + 1/3·(…))). With n = 3 the steps give
        // 4/3, 5/3 and 8/3.
        MathContext mContext = new MathContext(digits + SCHUTZ);
        int n = nMinEulerFkt(BIGDEC1, digits);
        BigDecimal sumBigDec = BIGDEC1;
        // Works from the innermost term outward; with trace set, each partial value is printed.
        for (int i = n; i > 0; i--) {
            sumBigDec = sumBigDec.divide(BigDecimal.valueOf(i), mContext).add(BIGDEC1, mContext);
            if (trace) System.out.println("i = " + i + "   e = " + sumBigDec.toString());
        }
        return sumBigDec;
    }

    /*   Horner-Schema für die Exponentialfunktion e^x (x > 0)   */

    public static BigDecimal expBig0(BigDecimal xBigDec, int precision, int digits) throws ArithmeticException {
        // Same Horner scheme as eulerZahlBig, but each step multiplies by x: s ← s/i·x + 1. Only
        // positive x is accepted; precision sets the rounding and digits the term count.
        if (xBigDec.signum() <= 0) throw new ArithmeticException("Fehler: x <= 0 !");
        MathContext mContext = new MathContext(precision + SCHUTZ);
        int n = nMinEulerFkt(xBigDec, digits);
        BigDecimal sumBig = BIGDEC1;
        // Runs from i = n down to 1, so the innermost, smallest terms are added first.
        for (int i = n; i > 0; i--) {
            sumBig = sumBig
                    .divide(BigDecimal.valueOf(i), mContext)
                    .multiply(xBigDec, mContext)
                    .add(BIGDEC1, mContext);
        }

        return sumBig;
    }

    /**
     * Arguments outside ±10,000,000 throw. A negative x is evaluated as 1/e^|x|. An x above 0.1 is
     * divided by j = floor(10x) and the series result raised to the j-th power.
     */
    public static BigDecimal expBig(BigDecimal xBigDec, int precision, int digits) throws ArithmeticException {
        if (xBigDec.compareTo(new BigDecimal("10000000")) > 0 || xBigDec.compareTo(new BigDecimal("-10000000")) < 0)
            throw new ArithmeticException("Fehler: x ∉ [-10_000_000 ; 10_000_000]");
        if (xBigDec.equals(BIGDEC0)) return BIGDEC1;
        MathContext mContext = new MathContext(precision + SCHUTZ);
        // Working with |x| keeps the series free of alternating signs; the reciprocal is taken
        // after the power step.
        boolean xNegativ = xBigDec.signum() < 0;
        if (xNegativ) {
            xBigDec = xBigDec.negate(mContext);
        }

        // Reduktion: e^x = (e^(x/j))^j
        long j = 1;
        // For x > 0.1, j = floor(10x) leaves x/j in [0.1, 0.2). For example x = 2.5 gives j = 25,
        // series argument 0.1, then the result to the 25th power; x = 0.15 gives j = 1.
        boolean reduziert = xBigDec.compareTo(new BigDecimal("0.1")) > 0;
        if (reduziert) {
            BigDecimal tmpBigDec = xBigDec.multiply(BIGDEC10, mContext);
            // longValue truncates 10x, so j is at least 1 whenever x > 0.1, and the division is
            // defined.
            j = tmpBigDec.longValue();
            xBigDec = xBigDec.divide(BigDecimal.valueOf(j), mContext);
        }

        int n = nMinEulerFkt(xBigDec, digits);
        BigDecimal sumBig = BIGDEC1;


        for (int k = n; k > 0; k--) {
            sumBig = sumBig
                    .divide(BigDecimal.valueOf(k), mContext)
                    .multiply(xBigDec, mContext)
                    .add(BIGDEC1, mContext);
        }

        if (reduziert) {
            // Undoes the reduction: (e^(x/j))^j = e^x; j is at most 10^8, so the cast to int keeps
            // it exactly.
            sumBig = sumBig.pow((int) j, mContext);
        }

        // e^(−x) = 1/e^x for arguments that were negated at the start.
        if (xNegativ) {
            sumBig = BIGDEC1.divide(sumBig, mContext);
        }

        return sumBig;
    }

    /* Ermittlung des minimalen n für das Horner-Schema für den natürlichen Logarithmus von x  */

    public static int nMinLnFkt(BigDecimal xBigDec, int digits) {
        // Term count for ln x = 2·Σ z^(2k+1)/(2k+1), with z = (x−1)/(x+1). It solves a double
        // estimate for the n at which the tail drops below 10^(−digits). Example x = 2, digits =
        // 20: numerator 0.301 − 0 − 20 = −19.699, denominator 2·lg(1/3) = −0.954, ratio about
        // 20.64, giving n = 21.
        double x = xBigDec.doubleValue();
        // The −2·lg|x−1| term grows without bound as x nears 1; lnBig0 shifts such arguments away
        // from 1 before calling.
        double zaehler = Math.log10(x) - 2 * Math.log10(Math.abs(x - 1)) - digits;
        double nenner = 2 * Math.log10(Math.abs(x - 1) / (x + 1));
        double bruch = zaehler / nenner;
        // Rounds the ratio up, keeping exact integers unchanged.
        if (bruch % 1 == 0)
            return (int) bruch;
        else
            return (int) (1 + bruch);  // aufrunden
    }

    /*   Horner-Schema für den natürlichen Logarithmus von x   */

    public static BigDecimal lnBig0(BigDecimal xBigDec, int precision, int digits) throws ArithmeticException {
        // Series 2·artanh(z) with z = (x−1)/(x+1), evaluated in Horner form over w = z².
        if (xBigDec.signum() <= 0) throw new ArithmeticException("Fehler:  log(x) nur für x > 0 definiert !");
        if (xBigDec.equals(BIGDEC1)) return BIGDEC0;
        MathContext mContext = new MathContext(precision + SCHUTZ);
        // Arguments within 0.1 of 1 are rewritten as ln(0.8x) + ln(1.25). For x in (0.9, 1.1),
        // 0.8x lies in (0.72, 0.88), so neither recursive call comes back here.
        if (xBigDec.subtract(BIGDEC1, mContext).abs().compareTo(new BigDecimal("0.1")) < 0) {
            return lnBig0(xBigDec.multiply(new BigDecimal("0.8"), mContext), precision, digits).
                    add(lnBig0(new BigDecimal("1.25"), precision, digits), mContext);
        }
        BigDecimal zaehler = xBigDec.subtract(BIGDEC1, mContext);
        BigDecimal nenner = xBigDec.add(BIGDEC1, mContext);
        // z lies in (−1, 1) for every positive x, and it is small when x is near 1, which makes
        // the series converge faster.
        BigDecimal zBigDec = zaehler.divide(nenner, mContext);  // z = (x-1)/(x+1)
        BigDecimal wBigDec = zBigDec.multiply(zBigDec, mContext);   // w > 0
        int n = nMinLnFkt(xBigDec, digits);
        BigDecimal sumBigDec = BIGDEC0;
        BigDecimal zDurchkBigDec;
        // Builds z/1 + w·(z/3 + w·(z/5 + …)) from the highest odd denominator 2n+1 down to 1,
        // which equals Σ z^(2k+1)/(2k+1).
        for (int k = 2 * n + 1; k > 0; k -= 2) {
            zDurchkBigDec = zBigDec.divide(BigDecimal.valueOf(k), mContext);
            sumBigDec = sumBigDec.multiply(wBigDec, mContext).add(zDurchkBigDec, mContext);
        }
        // ln x = 2·artanh(z); the sum is added to itself rather than multiplied by 2.
        return sumBigDec.add(sumBigDec, mContext);  // * 2
    }

    /*   Aufruf für lnBig0 mit xBigDec beliebig, aber u.U. groß: ln(x) = ln(x / 2^m) + m * 2 * ln(sqrt(2)), x / 2^m <= sqrt(2) */

    public static BigDecimal lnBig(BigDecimal xBigDec, int precision, int digits) throws ArithmeticException {
        // Reduces any positive x to the range (1, √2] for lnBig0. Values below 1 use ln x =
        // −ln(1/x); larger values are halved m times and m·2·ln√2 is added back.
        if (xBigDec.signum() <= 0) throw new ArithmeticException("Fehler:  log(x) nur für x > 0 definiert !");
        if (xBigDec.equals(BIGDEC1)) return BIGDEC0;
        MathContext mContext = new MathContext(precision + SCHUTZ);
        // 1/x > 1, so the recursive call takes one of the branches below.
        if (xBigDec.compareTo(BIGDEC1) < 0) {
            return lnBig(BIGDEC1.divide(xBigDec, mContext), precision, digits).negate();
        }
        BigDecimal wurzel2Big = BIGDEC2.sqrt(mContext);

        // Values up to √2 go straight to the series.
        boolean reduziert = xBigDec.compareTo(wurzel2Big) > 0;
        if (!reduziert)
            return lnBig0(xBigDec, precision, digits);

        long m = 0;
        if (reduziert) {
            // Halves until x ≤ √2, counting the halvings: x = 10 gives 5, 2.5, 1.25, so m = 3 and
            // ln 10 = ln 1.25 + 3·2·ln√2.
            do {
                xBigDec = xBigDec.divide(BIGDEC2, mContext);
                m++;
            } while (xBigDec.compareTo(wurzel2Big) > 0);
        }

        BigDecimal sumBig = lnBig0(xBigDec, precision, digits);

        if (reduziert) {
            xBigDec = BIGDEC2.sqrt(mContext);
            BigDecimal sumBig2 = lnBig0(xBigDec, precision, digits);
            // ln 2 is obtained as 2·ln√2, because lnBig0 on √2 stays inside the reduced range; the
            // final add has no MathContext, so it is exact.
            sumBig = sumBig.add(sumBig2.multiply(BIGDEC2, mContext).multiply(BigDecimal.valueOf(m), mContext));
        }

        return sumBig;
    }

    /*   Dekadischer Logarithmus  von xBigDec mittels ln(xBigDec) / ln(10)    */

    public static BigDecimal lgBig(BigDecimal x, int precision, int digits) {
        // ln(10) is recomputed by lnBig on every call.
        MathContext mContext = new MathContext(precision + SCHUTZ);
        return lnBig(x, precision, digits).divide(lnBig(BIGDEC10, precision, digits), mContext);
    }

    /*   Dualer Logarithmus  von xBigDec mittels ln(xBigDec) / ln(2)    */

    public static BigDecimal ldBig(BigDecimal x, int precision, int digits) {
        // Same scheme as lgBig, with ln 2 as the divisor.
        MathContext mContext = new MathContext(precision + SCHUTZ);
        return lnBig(x, precision, digits).divide(lnBig(BIGDEC2, precision, digits), mContext);
    }


    /* Ermittlung des minimalen n für das Horner-Schema für arctan(x)  */

    public static int nMinArcTanFkt(BigDecimal xBigDec, int faktor, int digits) throws ArithmeticException {
        // Finds the highest odd power kept in the arctan series, so that faktor times the first
        // omitted term |x|^k/k is below half a unit in the last digit. The number of decimals is
        // capped at ten million.
        if (digits > 10_000_000)
            throw new ArithmeticException("Fehler: Es werden maximal 10_000_000 Dezimalen berechnet !");
        // lg(2·10^digits·faktor), written as a sum to stay within double range.
        double grenze = Math.log10(2) + digits + Math.log10(faktor);

        double xBigDecDouble = xBigDec.doubleValue();
        double lgx = Math.log10(Math.abs(xBigDecDouble));
        int k = 3;
        // Stops at the first odd k with lg k − k·lg|x| > grenze. Example x = 0.2, faktor 1, digits
        // 10: k = 13 gives 10.20, which is within the bound, and k = 15 gives 11.66, so k = 15.
        // For x = 0 the log is −∞ and the loop ends at k = 3.
        while (k < Integer.MAX_VALUE && Math.log10(k) - k * lgx <= grenze)
            k += 2;
        // n = (k−3)/2 makes 2n+1 = k−2 the last kept odd power; in the example, n = 6 keeps terms
        // up to x^13.
        int nMin = (k - 3) / 2;
        return nMin;
    }

    /*   Reihe für Arctangens von xBigDec   */

    public static BigDecimal arctanBig0(BigDecimal xBigDec, int faktor, int precision, int digits)
            throws ArithmeticException {
        // Restricted to |x| ≤ 0.5, where the alternating series x − x³/3 + x⁵/5 − … converges
        // quickly.
        if (xBigDec.abs().compareTo(new BigDecimal("0.5")) > 0)
            throw new ArithmeticException("Fehler: Reihe wird nur berechnet für |x| ≤ 0,5 !!");
        MathContext mContext = new MathContext(precision + SCHUTZ);

        int n = nMinArcTanFkt(xBigDec, faktor, digits);
        BigDecimal quadrBigDec = xBigDec.multiply(xBigDec, mContext);
        // Horner form: start with 1/(2n+1), then repeat s ← 1/k − x²·s for k = 2n−1 … 1, and
        // finally multiply by x.
        BigDecimal sumBigDec = BIGDEC1.divide(BigDecimal.valueOf(2 * n + 1), mContext);

        // Each step nests one more alternating term, so after k = 1 the sum is 1 − x²/3 + x⁴/5 − …
        for (int k = 2 * n - 1; k > 0; k -= 2) {
            sumBigDec = BIGDEC1
                    .divide(BigDecimal.valueOf(k), mContext)
                    .subtract(quadrBigDec.multiply(sumBigDec, mContext), mContext);
        }

        return sumBigDec.multiply(xBigDec, mContext);
    }

    /*   Horner-Schema für faktor * arctangens(1/zBigInt) mit digits BigDecimal-Dezimalen   */

    public static BigDecimal faktorMalArctan1durchZBig(BigInteger zBigInt, int faktor, int precision, int digits)
            throws ArithmeticException {
        // Same Horner series as arctanBig0, with x = 1/z and the result multiplied by faktor.
        // faktor is also passed to the term estimate, since it scales the truncation error. z = 0
        // makes the first division throw ArithmeticException.
        MathContext mContext = new MathContext(precision + SCHUTZ);
        BigDecimal xBigDec = BIGDEC1.divide(new BigDecimal(zBigInt), mContext);   // 1 / z

        // No |x| ≤ 0.5 check here; the term count comes straight from x = 1/z.
        int n = nMinArcTanFkt(xBigDec, faktor, digits);
        BigDecimal quadrBigDec = xBigDec.multiply(xBigDec, mContext);
        BigDecimal sumBigDec = BIGDEC1.divide(BigDecimal.valueOf(2 * n + 1), mContext);

        for (int k = 2 * n - 1; k > 0; k -= 2) {
            sumBigDec = BIGDEC1
                    .divide(BigDecimal.valueOf(k), mContext)
                    .subtract(quadrBigDec.multiply(sumBigDec, mContext), mContext);
        }

        return sumBigDec.multiply(xBigDec, mContext).multiply(new BigDecimal(faktor), mContext);
    }

    /**
     * Direct summation of the arctan series up to the largest odd denominator not above imax. An
     * imax below 3 returns just 1/z. For z = 5 and imax = 5 the sum is 0.2 − 0.008/3 + 0.00032/5.
     */
    public static BigDecimal atan1durchZBig(String z, int imax, int digits) {
        //  ArcTan(1 / z) = 1 / z - 1 / (3*z^3) + 1 / (5*z^5) - 1 / (7*z^7) + 1 / (9*z^9) ..., z > 1
        MathContext mContext = new MathContext(digits + SCHUTZ);
        BigDecimal zBig = new BigDecimal(z);
        // 1/z, rounded to digits + SCHUTZ significant digits.
        BigDecimal xBig = reziprokBigDec(zBig, digits);
        BigDecimal atanBig = xBig;
        zBig = zBig.multiply(zBig, mContext);   // z^2

        int vz = 1;
        // vz alternates between −1 and +1, so the terms are subtracted and added in turn, starting
        // with subtraction at i = 3.
        for (int i = 3; i <= imax; i += 2) {
            vz = -vz;
            // Dividing by z² each pass turns xBig into z^(−i) for the current odd i.
            xBig = xBig.divide(zBig, mContext);
            BigDecimal iBig = BigDecimal.valueOf(i);
            BigDecimal summandBig = xBig.divide(iBig, mContext);
            if (vz > 0)
                atanBig = atanBig.add(summandBig, mContext);
            else
                atanBig = atanBig.subtract(summandBig, mContext);
        }

        return atanBig;
    }

    /**
     * Machin's formula pi = 4·(4·arctan(1/5) − arctan(1/239)). Each arctan gets enough terms that
     * z^(−i) falls below 10^(−digits).
     */
    public static BigDecimal piMachinBig(int digits) {
        MathContext mContext = new MathContext(digits + SCHUTZ);
        // imax = round(digits/lg z − 1); for digits = 20 this gives n1 = 28 (last term i = 27) and
        // n2 = 7.
        int n1 = (int) Math.round(digits / Math.log10(5) - 1.0);
        int n2 = (int) Math.round(digits / Math.log10(239) - 1.0);
        BigDecimal sum1Big = atan1durchZBig("5", n1, digits).multiply(BIGDEC4, mContext);
        BigDecimal sum2Big = atan1durchZBig("239", n2, digits);

        // Combines both sums as 4·(4·atan(1/5) − atan(1/239)).
        return sum1Big.subtract(sum2Big, mContext).multiply(BIGDEC4, mContext);
    }

    /* Ermittlung des minimalen n für die Taylorreihe für sin(x) auf digits Dezimalen genau */

    public static int nMinSinFkt(BigDecimal xBigDec, int digits) throws ArithmeticException {
        //Abschätzung für n
        int k = 3;
        // Same Stirling bound as nMinEulerFkt, with x replaced by π/2, the largest argument
        // sinBig0 passes on, so the count depends only on digits. Example digits = 10: k = 15
        // gives about 21.1 and k = 17 about 25.8 against the bound 23.72, so k = 17 and nMin = 7.
        double grenze = Math.log(2) + digits * Math.log(10);
        double lnPiHalbe = Math.log(Math.PI / 2);
        // The loop steps through odd k only, since the sine series has only odd powers.
        while (k < Integer.MAX_VALUE &&
                k * (Math.log(k) - 1) + Math.log(2 * k * Math.PI) / 2 + 1.0 / 12 / k - k * lnPiHalbe <= grenze)
            k += 2;
        // nMin is the number of Horner steps in sinBig0; in the example, terms up to x^15/15! are
        // kept.
        int nMin = (k - 3) / 2;
        System.out.println("k = " + k + "   nMin = " + nMin);
        return nMin;
    }

    /*   Taylorreihe für sin(x)   */

    public static BigDecimal sinBig0(BigDecimal xBigDec, int precision, int digits) throws ArithmeticException {
        // Reduces the argument by symmetry into [0, π/2] and then evaluates the sine series in
        // Horner form. It prints the reduced x and the term estimate to standard output.
        MathContext mContext = new MathContext(precision + SCHUTZ);
        if (xBigDec.signum() == 0) return BIGDEC0;
        // sin(−x) = −sin(x), so the series only ever sees non-negative arguments.
        if (xBigDec.signum() < 0)
            return sinBig0(xBigDec.negate(), precision, digits).negate();
        // Pi comes from piMachinBig at digits, and is recomputed on each call, including the
        // recursive ones.
        BigDecimal piBig = piMachinBig(digits);
        BigDecimal zweiPiBig = piBig.multiply(BIGDEC2, mContext);
        BigDecimal halbePiBig = piBig.divide(BIGDEC2, mContext);

        // Subtracts floor(x/2π)·2π, leaving x in [0, 2π).
        if (xBigDec.compareTo(zweiPiBig) >= 0) {
            BigInteger tmpBig = xBigDec.divide(zweiPiBig, mContext).toBigInteger();
            xBigDec = xBigDec.subtract(new BigDecimal(tmpBig).multiply(zweiPiBig, mContext), mContext);
        }

        // sin(x) = −sin(x − π) maps [π, 2π) to [0, π).
        if (xBigDec.compareTo(piBig) >= 0)
            return sinBig0(xBigDec.subtract(piBig, mContext), precision, digits).negate();


        // sin(x) = sin(π − x) maps (π/2, π) into [0, π/2).
        if (xBigDec.compareTo(halbePiBig) > 0)
            xBigDec = piBig.subtract(xBigDec, mContext);

        System.out.println("x = " + xBigDec.toPlainString());
        int n = nMinSinFkt(xBigDec, digits);

        BigDecimal quadrBigDec = xBigDec.multiply(xBigDec, mContext);
        BigDecimal sumBigDec = BIGDEC1;
        // s ← 1 − s·x²/((2k)(2k+1)) from k = n down to 1; multiplying by x gives x − x³/3! + x⁵/5!
        // − …
        for (int k = n; k > 0; k--) {
            sumBigDec = BIGDEC1
                    .subtract(sumBigDec.divide(BigDecimal.valueOf(2 * k), mContext)
                            .divide(BigDecimal.valueOf(2 * k + 1), mContext).multiply(quadrBigDec, mContext), mContext);
        }

        return sumBigDec.multiply(xBigDec, mContext);
    }

    /*   Fakultät von n, n!, mit digits + SCHUTZ Stellen   */

    public static BigDecimal fakBigDec(int n, int digits) {
        // n! as a product rounded at every step to digits + SCHUTZ significant digits; n ≤ 1,
        // negative n included, gives 1.
        MathContext mContext = new MathContext(digits + SCHUTZ);
        BigDecimal fakBigDec = BIGDEC1;
        // The loop only runs from 2 upward, so 0! and 1! fall through to the initial 1.
        if (n > 1) {
            for (int i = 2; i <= n; i++)
                fakBigDec = fakBigDec.multiply(BigDecimal.valueOf(i), mContext);
            return fakBigDec;
        } else
            return fakBigDec;
    }

    /*   Stirling-Formel für ln(n!)    */

    public static BigDecimal lnFaknStirling(int n, int digits) throws ArithmeticException {

        // Stirling series ln n! ≈ n(ln n − 1) + ln(2πn)/2 + 1/(12n) − 1/(360n³) + 1/(1260n⁵) −
        // 1/(1680n⁷). n must be at least 1, because lnBig throws for 0. Example n = 10: 13.02585 +
        // 2.07030 + 0.00833 − 0.0000028 ≈ 15.10441 = ln 3628800.
        MathContext mContext = new MathContext(digits + SCHUTZ);
        BigDecimal nBig = BigDecimal.valueOf(n);
        // lnBig receives digits both as its precision and as its term-count argument.
        BigDecimal lnnmin1Big = lnBig(nBig, digits, digits).subtract(BIGDEC1, mContext);
        BigDecimal ln2pinBig = lnBig(BIGDEC2.multiply(nBig, mContext)
                .multiply(BIG_PI, mContext), digits, digits);
        BigDecimal ln2pinhalbeBig = ln2pinBig.divide(BIGDEC2, mContext);

        // The correction terms divide by n repeatedly rather than forming powers of n.
        BigDecimal k12nBig = BIGDEC1.divide(new BigDecimal("12"), mContext)
                .divide(nBig, mContext);

        BigDecimal k360nnnBig = BIGDEC1.divide(new BigDecimal("360"), mContext)
                .divide(nBig, mContext).divide(nBig, mContext).divide(nBig, mContext);

        BigDecimal k1260nnnnnBig = BIGDEC1.divide(new BigDecimal("1260"), mContext)
                .divide(nBig, mContext).divide(nBig, mContext).divide(nBig, mContext)
                .divide(nBig, mContext).divide(nBig, mContext);

        BigDecimal k1680nnnnnnnBig = BIGDEC1.divide(new BigDecimal("1680"), mContext)
                .divide(nBig, mContext).divide(nBig, mContext).divide(nBig, mContext).divide(nBig, mContext)
                .divide(nBig, mContext).divide(nBig, mContext).divide(nBig, mContext);

        // ln(n!) = n*(ln(n)-1) + ln(2*pi*n)/2 + 1/12n - 1/360n^3 + 1/1260n^5 - 1/1680n^7
        BigDecimal lnFaknBig = nBig.multiply(lnnmin1Big, mContext);
        lnFaknBig = lnFaknBig.add(ln2pinhalbeBig, mContext);
        lnFaknBig = lnFaknBig.add(k12nBig, mContext);
        lnFaknBig = lnFaknBig.subtract(k360nnnBig, mContext);
        lnFaknBig = lnFaknBig.add(k1260nnnnnBig, mContext);
        lnFaknBig = lnFaknBig.subtract(k1680nnnnnnnBig, mContext);

        return lnFaknBig;
    }


    /*   Stirling-Formel für n! als String im wissenschaftlichen Format   */

    public static String sFaknStirling(int n, int digits) throws ArithmeticException {
        // Converts ln n! to lg n!. Its integer part becomes the power of ten, and 10 to its
        // fractional part becomes the mantissa. Example n = 10: lg = 6.5598, giving
        // "3.6288…*10^6".
        if (n < 0) {
            throw new ArithmeticException("Fehler: n < 0");
        }
        if (n == 0) {
            return "1";
        }

        MathContext mContext = new MathContext(digits + SCHUTZ);
        BigDecimal lnFaknBig = lnFaknStirling(n, digits);
        BigDecimal ln10Big = lnBig(BIGDEC10, digits, digits);
        BigDecimal lgFakBig = lnFaknBig.divide(ln10Big, mContext);
        // longValue truncates; lg n! is positive for n ≥ 2, so this is the floor.
        long expo = lgFakBig.longValue();
        // precision 2 means the mantissa is rounded to 2 + SCHUTZ = 9 significant digits, while
        // digits still sets the series lengths.
        BigDecimal mantisseBig = xHochyBigDec(BIGDEC10, lgFakBig.remainder(BIGDEC1, mContext), 2, digits);

        return mantisseBig.toString() + "*10^" + String.valueOf(expo);
    }

    /*   Stirling-Formel für (n über k) als String im wissenschaftlichen Format   */

    public static String sNUeberKStirling(int n, int k, int digits) {

        // Gives the binomial coefficient as a mantissa times a power of ten, using ln C(n,k) = ln
        // n! − ln k! − ln (n−k)!.
        if (n < k) {
            return "0";
        }

        // C(n,k) = C(n, n−k), so k becomes the smaller side: n = 5 and k = 5 turn into k = 0,
        // answered below with "1".
        if (n < 2 * k) {
            k = n - k;
        }

        // After the small cases, k ≥ 2 and n − k ≥ k, so every Stirling call gets an argument of
        // at least 2.
        if (k == 1) {
            return String.valueOf(n);
        }

        if (k == 0) {
            return "1";
        }

        MathContext mContext = new MathContext(digits + SCHUTZ);
        //Stirling-Formel für den Logarithmus von (n über k)
        BigDecimal lnFaknBig = lnFaknStirling(n, digits);
        BigDecimal lnFakkBig = lnFaknStirling(k, digits);
        BigDecimal lnFaknminuskBig = lnFaknStirling(n - k, digits);

        // Logarithm of the quotient n!/(k!(n−k)!); the power-of-ten split below matches
        // sFaknStirling.
        lnFaknBig = lnFaknBig.subtract(lnFakkBig, mContext).subtract(lnFaknminuskBig, mContext);

        BigDecimal ln10Big = lnBig(BIGDEC10, digits, digits);
        BigDecimal lgFakBig = lnFaknBig.divide(ln10Big, mContext);
        long expo = lgFakBig.longValue();
        BigDecimal mantisseBig = xHochyBigDec(BIGDEC10, lgFakBig.remainder(BIGDEC1, mContext), 2, digits);

        return mantisseBig.toString() + "*10^" + String.valueOf(expo);
    }

    // ******************************************************************
    //                   Kettenbruchdarstellung
    // ******************************************************************

    // Letztes Element aus kBruchListe löschen, wenn es = 1 ist:
    // Zum vorletzten Element 1 addieren.

    public static ArrayList<BigInteger> ohneLetzteEinsBig(ArrayList<BigInteger> kBruchListe) {
        // A continued fraction ending in 1 has a shorter equal form: [2; 3, 1] = 2 + 1/(3 + 1)
        // becomes [2; 4]. The list is changed in place and returned; lists with fewer than two
        // elements are returned unchanged.
        int len = kBruchListe.size();
        if (len < 2) return kBruchListe;
        BigInteger letztesElemBig = kBruchListe.get(len - 1);
        // Only a final 1 is merged into the entry before it.
        if (letztesElemBig.equals(BigInteger.ONE)) {
            kBruchListe.remove(len - 1);
            BigInteger vorletztesElemBig = kBruchListe.get(len - 2);
            kBruchListe.set(len - 2, vorletztesElemBig.add(BigInteger.ONE));
        }
        return kBruchListe;
    }

    /**
     * Expands x as a continued fraction. Each pass stores the integer part and continues with the
     * reciprocal of the fractional part. It stops when the fraction is no longer above 1e-10 or
     * when nkStellen entries exist. Example 2.25: 2, then 1/0.25 = 4, which has no fraction,
     * giving [2, 4]. Negative x gives negative entries, because toBigInteger and remainder
     * truncate toward zero.
     */
    public static ArrayList<BigInteger> bigDezZahlZuKBruch(BigDecimal x, int nkStellen) {
        int digits = nkStellen + SCHUTZ;
        MathContext mContext = new MathContext(digits);

        // Starts at 1 so that the loop test passes on the first entry.
        BigDecimal fracxBigDec = BIGDEC1;
        // A fixed threshold of 10^(−10), independent of nkStellen, decides when a fraction counts
        // as zero.
        BigDecimal epsBigDec = new BigDecimal("0.0000000001");      // Kriterium für "Bruch" ist Null

        // kBruchListe nimmt höchstens nkStellen Elemente auf

        ArrayList<BigInteger> kBruchListe = new ArrayList<>();
        int nkZaehler = 0;
        // compareTo(...) >= 1 means strictly greater than epsBigDec.
        while (fracxBigDec.abs().compareTo(epsBigDec) >= 1 && nkZaehler < nkStellen) {
            nkZaehler++;
            BigInteger ganzxBig = x.toBigInteger();
            kBruchListe.add(ganzxBig);
            // The same test is repeated before inverting, so a fraction at or below the threshold
            // is never divided into.
            fracxBigDec = x.remainder(BIGDEC1, mContext);
            if (fracxBigDec.abs().compareTo(epsBigDec) >= 1)
                x = BIGDEC1.divide(fracxBigDec, mContext);
        }

        return ohneLetzteEinsBig(kBruchListe);
    }


    /**
     * Relative difference |x − x2| / max(|x|, |x2|). For x = 2 and x2 = 2.1 this gives 0.1/2.1 ≈
     * 0.0476. Both zero makes the division throw.
     */
    public static BigDecimal relFehler(BigDecimal x, BigDecimal x2, int nkStellen) {
        int digits = nkStellen + SCHUTZ;
        MathContext mContext = new MathContext(digits);
        BigDecimal relFehler = x.subtract(x2, mContext).abs();
        // Dividing by the larger magnitude keeps the result between 0 and 2 for nonzero input,
        // whichever argument is taken as reference.
        return relFehler.divide(x.abs().max(x2.abs()), mContext);
    }


    // ********************************************************************************
    //  Adaptive Gauss-Kronrod-Quadratur von Integralen mit BigDecimal
    // ********************************************************************************

    /*  Prinzip:

         a,b: Integrationsgrenzen
         m = (a+b)/2   als Mittelpunkt
         h = (b-a)/2   als halbe Breite

         Gauss:    h * (fkt(m-k1*h) + fkt(m+k1*h))
         Kronrod:  h * (98*(fkt(m-k2*h)+fkt(m+k2*h)) + 243*(fkt(m-k1*h)+fkt(m+k1*h)) + 308*fkt(m)) / 495

            Bei Abweichung Kronrod von der Gaussschen Quadratur um höchstens tol wird Kronrod zurückgegeben.

            Ansonsten wird das Intervall halbiert, und auf beiden Hälften das Verfahren angewendet.

            I1 und I2 sind die Ergebnisse.   Rückgabe von I1 + I2
*/

    private static int nkStellen = 20;

    /**
     * Scratch results: integral writes gauss and kronrod for the interval it evaluates, and
     * adaption reads them straight afterwards, before any further call overwrites them.
     */
    private static BigDecimal gauss;
    private static BigDecimal kronrod;
    /**
     * Accepted difference between the two estimates, set by gaussKronrodIntegral.
     */
    private static BigDecimal tol;
    /**
     * Gauss node 1/√3 and, below, Kronrod node √(6/7), both relative to the half-width h.
     */
    private static BigDecimal k1;
    private static BigDecimal k2;

    // Parameter des Integranden
    public static BigDecimal aEli;
    /**
     * With aEli and nEli, the parameters of fkt; public and static, overwritten on each
     * gaussKronrodIntegral call.
     */
    public static BigDecimal bEli;
    public static BigDecimal nEli;

    //Für alle folgenden Berechnungen
    public static MathContext mContext;

    /**
     * Integrand b·(1 − |x/a|^n)^(1/n), the non-negative y with |x/a|^n + |y/b|^n = 1. Example a =
     * b = 1, n = 2 at x = 0.6: 1 − 0.36 = 0.64, and its square root is 0.8. The static mContext
     * field used here is hidden by the local mContext variables in the other methods of the class.
     */
    static BigDecimal fkt(BigDecimal x) {
        // b * (1 - |x/a|^n) ^ (1/n)
        BigDecimal tmp = x.divide(aEli, mContext).abs();
        // A whole n, such as 2 from the double 2.0, takes the integer-power path inside
        // xHochyBigDec.
        tmp = BIGDEC1.subtract(xHochyBigDec(tmp, nEli, nkStellen, nkStellen), mContext);
        // For n = 2, 1/n is 0.5 with scale 1, which matches the sqrt shortcut in xHochyBigDec.
        tmp = xHochyBigDec(tmp, BIGDEC1.divide(nEli, mContext), nkStellen, nkStellen);
        return tmp.multiply(bEli, mContext);
    }

    /**
     * Fills the shared static state (MathContext, integrand parameters, nodes k1 and k2,
     * tolerance), then integrates by recursive bisection in adaption.
     */
    public static BigDecimal gaussKronrodIntegral(double a, double b, double aE, double bE, double nE) {
        mContext = new MathContext(nkStellen + SCHUTZ);
        // new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
        // 0.1000000000000000055511151231257827…
        BigDecimal aBig = new BigDecimal(a);
        BigDecimal bBig = new BigDecimal(b);

        aEli = new BigDecimal(aE);
        bEli = new BigDecimal(bE);
        nEli = new BigDecimal(nE);


        //k1 = 1/math.sqrt(3) Gauss Eckpunkt
        k1 = BIGDEC1.divide(sqrtBigDec(BIGDEC3, nkStellen), mContext);

        //k2=math.sqrt(6/7) Kronrod Eckpunkt
        k2 = sqrtBigDec(BIGDEC6.divide(BIGDEC7, mContext), nkStellen);

        // 10^(−(nkStellen−8)), which is 10^(−12) for 20 decimals.
        BigDecimal eps = ZehnHochMinusNBigDec(nkStellen - 8);
        // The tolerance is divided by the interval length: [0, 2] gives 5·10^(−13). Equal limits
        // make this division throw.
        tol = eps.divide(bBig.subtract(aBig, mContext), mContext);

        try {
            Thread.sleep(3500);
        } catch (Exception e) {
        }

        // Every subinterval in the recursion uses the same tol.
        return adaption(aBig, bBig);
    }

    // Gauss-Kronrod-Integration im Intervall m +- h

    private static void integral(BigDecimal a1, BigDecimal b1) {
        // Evaluates both rules on [a1, b1] around the midpoint m with half-width h. Gauss:
        // h·(f(m−k1·h) + f(m+k1·h)). Kronrod: h·(98·(f(m±k2·h)) + 243·(f(m±k1·h)) + 308·f(m))/495.
        // Both weight sets total 2 (1+1, and 196+486+308 = 990 over 495), so constants integrate
        // exactly.
        BigDecimal mp = a1.add(b1, mContext).divide(BIGDEC2, mContext);   // m = (a+b)/2
        BigDecimal h = b1.subtract(a1, mContext).divide(BIGDEC2, mContext); // h = (b-a)/2
        BigDecimal merke = h.multiply(k1, mContext);  // h*k1
        // The two Gauss-node values are summed once here and reused in the Kronrod sum below.
        BigDecimal x = fkt(mp.subtract(merke, mContext)).add(fkt(mp.add(merke, mContext)), mContext);
        gauss = h.multiply(x, mContext);   // Merken Gauss-Wert

        merke = h.multiply(k2, mContext);    // h*k2
        BigDecimal tmp1 = fkt(mp.subtract(merke, mContext));
        BigDecimal tmp2 = fkt(mp.add(merke, mContext));

        // Only the k2 values and f(m) are new evaluations; five integrand calls in all per
        // interval.
        kronrod = new BigDecimal("98").multiply(tmp1.add(tmp2, mContext), mContext);
        kronrod = kronrod.add(new BigDecimal("243").multiply(x, mContext), mContext);
        kronrod = kronrod.add(new BigDecimal("308").multiply(fkt(mp), mContext), mContext);
        kronrod = kronrod.multiply(h, mContext);
        // Dividing by 495 last keeps the integer weights exact until the end.
        kronrod = kronrod.divide(new BigDecimal("495"), mContext);
    }

    /**
     * Returns the Kronrod value when it is within tol of the Gauss value. Otherwise it splits at
     * the midpoint and adds the two halves, computing the left half first.
     */
    private static BigDecimal adaption(BigDecimal a2, BigDecimal b2) {
        // The midpoint is computed before integral runs, because the recursive calls below need
        // it.
        BigDecimal mp = a2.add(b2, mContext).divide(BIGDEC2, mContext);
        integral(a2, b2);
        try {
            Thread.sleep(500);
        } catch (Exception e) {
        }
        // compareTo(...) < 1 accepts differences equal to tol. If the estimate instead exceeds
        // 1/tol (10^12 on [0, 1] with the defaults), the fixed value 10^1000 is returned and the
        // interval is not split further.
        if (kronrod.subtract(gauss, mContext).abs().compareTo(tol) < 1)
            return kronrod;
        else if (kronrod.compareTo(BIGDEC1.divide(tol, mContext)) == 1)
            return new BigDecimal("1e1000");
        // The sum is added without a MathContext, so combining the halves adds no rounding.
        return adaption(a2, mp).add(adaption(mp, b2));
    }


}// end of class
