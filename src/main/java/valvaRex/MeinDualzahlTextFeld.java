/*
 * Configures the inherited MeinNatzahlTextFeld for binary input with the character set "01" and
 * setRadix(2).
 */
package valvaRex;

public class MeinDualzahlTextFeld extends MeinNatzahlTextFeld {
   
   private final String zeichenmengeDualzahl = "01";
   
   public MeinDualzahlTextFeld( ) {
      super( );
      super.setZeichenmenge(zeichenmengeDualzahl);  // "01"
      super.setRadix(2);
   }
   
   public MeinDualzahlTextFeld(String s) {
      this( );
      super.setText(s);
   }
   
   public MeinDualzahlTextFeld(String s, String sVon, String sBis) {
      this(s);
      // Integer.valueOf reads the bounds as decimal, so "10" means ten.
      super.setnMin(Integer.valueOf(sVon));
      super.setnMax(Integer.valueOf(sBis));
   }

}
