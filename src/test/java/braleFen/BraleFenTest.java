/*
 * Checks the exact fraction matrix routines of BraleFen: determinant, inverse, LR decomposition
 * with row swaps, rank, characteristic polynomial, eigenvalues, pseudo-inverse and the conversion
 * of doubles to fractions. Matrices are built from int arrays as SoldeDor entries and compared
 * through Arrays.deepToString, so equality means the same printed fractions.
 */
package braleFen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import soldeDor.SoldeDor;

class BraleFenTest {

   static SoldeDor[][] mat(int[][] a) {
      // Takes the column count from the first row; every row is assumed to have that length.
      SoldeDor[][] m = new SoldeDor[a.length][a[0].length];
      for (int i = 0; i < a.length; i++)
         for (int j = 0; j < a[0].length; j++) m[i][j] = new SoldeDor(a[i][j]);
      return m;
   }

   static String s(SoldeDor[][] m) { return Arrays.deepToString(m); }

   @Test
   void rechnetMitBruchmatrizen() {
      SoldeDor[][] a = mat(new int[][] {{2, 1, 1}, {1, 3, 2}, {1, 0, 0}});
      // Expanding along the last row {1, 0, 0}: 1·(1·2 − 1·3) = −1.
      assertEquals("-1", BraleFen.detSoldeDor(a).toString());
      assertEquals(s(mat(new int[][] {{0, 0, 1}, {-2, 1, 3}, {3, -1, -5}})), s(BraleFen.inverseSoldeDor(a)));
      // This call also sets the static BraleFen.permutMatrix, so it must run before that field is
      // read, and the decomposition of c below overwrites it.
      SoldeDor[][] lr = BraleFen.refSoldeDor(a, true, true, false);
      // Checks P·A = L·R, with L and R taken out of the combined result.
      assertEquals(s(BraleFen.mal(BraleFen.permutMatrix, a)),
            s(BraleFen.mal(BraleFen.holeL(lr), BraleFen.holeR(lr))));
      // A zero in the top-left corner forces a row swap before elimination; det = −(1·2) = −2.
      SoldeDor[][] c = mat(new int[][] {{0, 1, 0}, {2, 0, 0}, {0, 0, 1}});
      assertEquals("-2", BraleFen.det0SoldeDor(c).toString());
      SoldeDor[][] lrC = BraleFen.refSoldeDor(c, true, true, false);
      assertEquals(s(BraleFen.mal(BraleFen.permutMatrix, c)),
            s(BraleFen.mal(BraleFen.holeL(lrC), BraleFen.holeR(lrC))));
      // The rows of 1..9 are linearly dependent (row 1 + row 3 = 2·row 2), so the rank is 2.
      assertEquals(2, BraleFen.rang(mat(new int[][] {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}})));
      SoldeDor[][] b = mat(new int[][] {{2, 1}, {1, 2}});
      // Coefficients come in ascending order: λ² − 4λ + 3 gives [3, −4, 1].
      assertEquals("[3, -4, 1]", Arrays.toString(BraleFen.charakteristischesPolynom(b)));
      // The first row of the result is cloned and sorted, so the check does not depend on the
      // order in which 1 and 3 come back and the returned array is left untouched.
      double[] ew = BraleFen.matEigenWerte(b)[0].clone();
      Arrays.sort(ew);
      assertEquals(1.0, ew[0], 1e-12);
      assertEquals(3.0, ew[1], 1e-12);
      // The input has rank 1 and its squared entries sum to 70, so the pseudo-inverse is its
      // transpose divided by 70: 2/70 prints as 1/35, 6/70 as 3/35.
      assertEquals("[[1 / 70, 1 / 35, 3 / 70], [1 / 35, 2 / 35, 3 / 35]]",
            s(BraleFen.pseudoInverseSoldeDor(mat(new int[][] {{1, 2}, {2, 4}, {3, 6}}))));
      assertEquals("3 / 4", BraleFen.dezZuBruchApprox(0.75).toString());
      assertEquals("-5 / 2", BraleFen.dezZuBruchApprox(-2.5).toString());
      // Singular input is reported as a NumberFormatException, not an ArithmeticException.
      assertEquals("Matrix ist singulär !", assertThrows(NumberFormatException.class,
            () -> BraleFen.inverseSoldeDor(mat(new int[][] {{1, 2}, {2, 4}}))).getMessage());
   }

   @Test
   void dezimalzahlenWerdenZuNaehesternBruechen() {
      assertEquals("1 / 3", BraleFen.dezZuBruchApprox(1.0 / 3).toString());
      assertEquals("0", BraleFen.dezZuBruchApprox(0).toString());
      SoldeDor pi = BraleFen.dezZuBruchApprox(Math.PI);
      // 355/113 differs from pi by about 2.7·10^-7, far above this relative bound of 5·10^-16, so
      // a larger denominator is required.
      assertTrue(Math.abs(pi.brDoubleWert() - Math.PI) <= 5e-16 * Math.PI);
      assertTrue(pi.getNenner().longValue() > 113);
   }

   @Test
   void fehlerBeiNichtQuadratischenMatrizen() {
      SoldeDor[][] r = mat(new int[][] {{1, 2, 3}, {4, 5, 6}});
      assertThrows(IllegalArgumentException.class, () -> BraleFen.detSoldeDor(r));
      assertThrows(IllegalArgumentException.class, () -> BraleFen.inverseSoldeDor(r));
      assertThrows(IllegalArgumentException.class, () -> BraleFen.refSoldeDor(r, true, false, false));
      assertEquals("0", BraleFen.detSoldeDor(mat(new int[][] {{0, 0, 1}, {0, 0, 2}, {3, 4, 5}})).toString());
      assertEquals("-2", BraleFen.detSoldeDor(mat(new int[][] {{0, 1, 0}, {2, 0, 0}, {0, 0, 1}})).toString());
   }
}
