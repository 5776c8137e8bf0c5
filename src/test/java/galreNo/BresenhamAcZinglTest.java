/*
 * Checks that BresenhamAcZingl draws into its static image bufKos: the constructor is expected to
 * leave given colours at chosen pixels and white elsewhere, and both line methods must colour
 * their two endpoints.
 */
package galreNo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class BresenhamAcZinglTest {

   @Test
   void zeichnetLinienKreiseUndEllipsenInsBild() {
      // The constructor alone fills the static bufKos that the pixel checks read.
      new BresenhamAcZingl();
      assertEquals(Color.BLACK.getRGB(), BresenhamAcZingl.bufKos.getRGB(420, 300));
      assertEquals(Color.BLUE.getRGB(), BresenhamAcZingl.bufKos.getRGB(300, 220));
      assertEquals(Color.MAGENTA.getRGB(), BresenhamAcZingl.bufKos.getRGB(400, 300));
      assertEquals(Color.RED.getRGB(), BresenhamAcZingl.bufKos.getRGB(5, 75));
      assertEquals(Color.WHITE.getRGB(), BresenhamAcZingl.bufKos.getRGB(600, 600));
   }

   @Test
   void bresenhamLinieTrifftBeideEndpunkte() {
      BresenhamAcZingl b = new BresenhamAcZingl();
      b.zeichneBresiLinieAc(600, 630, 610, 600, Color.GREEN);  // steil, rückwärts
      b.plotBresiLine(500, 620, 530, 610, Color.GREEN);        // flach
      // An endpoint left out by a loop's end condition would fail here.
      for (int[] p : new int[][] {{600, 630}, {610, 600}, {500, 620}, {530, 610}})
         assertEquals(Color.GREEN.getRGB(), BresenhamAcZingl.bufKos.getRGB(p[0], p[1]));
   }
}
