/*
 * Integer input built on MeinNatzahlTextFeld. It allows '-' besides the digits and lowers setnMin
 * to Integer.MIN_VALUE. After every key release it tidies the text, dropping a zero right after a
 * leading minus and any minus that is not first.
 */
package valvaRex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class MeinGanzzahlTextFeld extends MeinNatzahlTextFeld {
   
   private static final long serialVersionUID = 1L;
   private String zeichenmengeGanzzahlen = "-0123456789";
   
   public MeinGanzzahlTextFeld( ) {
      super( );
      super.setnMin(Integer.MIN_VALUE);
      super.setZeichenmenge(zeichenmengeGanzzahlen);
      this.addKeyListener(new MeinKeyAdapter( ));
   }
   
   public MeinGanzzahlTextFeld(String s) {
      this( );
      super.setText(s);
   }
      
   public MeinGanzzahlTextFeld(String s, String sVon, String sBis) {
      this(s);
      super.setnMin(Integer.valueOf(sVon));
      super.setnMax(Integer.valueOf(sBis));
   }
   
   class MeinKeyAdapter extends KeyAdapter {
      @Override
      public void keyReleased(KeyEvent e) {
         String ket0 = getText( );   int pos;
         // lösche eine führende Null in "-07" ==> -7
         if (ket0.startsWith("-0")&&ket0.length( )>2) {
            ket0 = "-"+ket0.substring(2);
            setSuperText(ket0);
         }
         //lösche überzählige Minus-Zeichen
         pos = ket0.lastIndexOf("-");
         // Removes only the last misplaced minus per release, so "--5" becomes "-5" and "5-"
         // becomes "5".
         if (pos>0) {
            ket0 = ket0.substring(0,pos)+ket0.substring(pos+1);
            setSuperText(ket0);
         }
      }
   }//Klasse MeinKeyAdapter

}
