/*
 * A Swing text field for an integer in a configurable radix, limited to the inclusive range [nMin;
 * nMax]. The key listener replaces characters outside zeichenmenge with a backspace character. On
 * focus loss the text is parsed; a valid number updates wert and kette, while an error shows a
 * dialog, restores kette and requests focus again. setText parses with the current radix, so
 * setRadix must come before it for non-decimal text.
 */
package valvaRex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class MeinNatzahlTextFeld extends JTextField {
   
   private static final long serialVersionUID = 1L;
   private String zeichenmenge = "0123456789";
   private int radix = 10;
   private int nMin = 0;
   private int nMax = Integer.MAX_VALUE;
   private int wert;
   private String kette;
   
   public MeinNatzahlTextFeld( ) {
      super( );
      kette = "0";
      super.setText(kette);
      wert = 0;
      this.addFocusListener(new MeinFocusAdapter( ));
      this.addKeyListener(new MeinKeyAdapter( ));
   }
   
   public MeinNatzahlTextFeld(String s) {
      this( );
      setText(s);
   }
   
   public MeinNatzahlTextFeld(String s, String sVon, String sBis) {
      this(s);
      // The bounds are set after setText, so the initial value is not range-checked.
      nMin = Integer.valueOf(sVon);
      nMax = Integer.valueOf(sBis);
   }
   
   public int getValue( ) { return wert; }
   
   public void setZeichenmenge(String zeichenmenge) {
      this.zeichenmenge = zeichenmenge;
   }
   
   public void setRadix(int radix) { this.radix = radix; }
   
   public void setnMin(int nMin) { this.nMin = nMin; }
   
   public void setnMax(int nMax) { this.nMax = nMax; }
   
   @Override public void setText(String kette) {
      // Parsing first means a NumberFormatException leaves wert and kette unchanged.
      wert = Integer.parseInt(kette, radix);
      this.kette = kette;  super.setText(kette);
   }
   
   // nur die Anzeige, der Wert bleibt
   public void setSuperText(String kette) { super.setText(kette); }
   
   void fehlerbehandlung(String message) {
      JOptionPane.showMessageDialog(
            null ,message,"Eingabefehler:",JOptionPane.ERROR_MESSAGE);
      // This restores the last accepted text, not the rejected input.
      super.setText(kette);
      requestFocus( );
   }
   
   class MeinKeyAdapter extends KeyAdapter {
      @Override
      public void keyTyped(KeyEvent e) {
         char ch = e.getKeyChar( );
         if(zeichenmenge.indexOf(ch,0)<0)
                         e.setKeyChar('\b');
      }
   }//Klasse MeinKeyAdapter
   
   class MeinFocusAdapter extends FocusAdapter {
      @Override
      public void focusGained(FocusEvent e) { selectAll( ); }
      @Override
      public void focusLost(FocusEvent evt) {
         try {
            String ket0 = getText( );
            int n = Integer.parseInt(ket0, radix);
            if (n<nMin||n>nMax)
               fehlerbehandlung(" Bereich ["+nMin+" ; "+nMax+"]"
                               +" nicht beachtet !");
            else { wert = n;  kette = ket0; }
         } catch (NumberFormatException ex) {
            fehlerbehandlung(ex.getMessage( ));
         }
      }
   }//MeinFocusAdapter

}//Klasse MeinNatzahlTextFeld
