/*
 * Swing text field for arbitrarily large integers, keeping the parsed BigInteger in wert next to
 * the text. The setters update both together. Typed text is taken over only on focus loss: leading
 * zeros are stripped, characters are checked against "-0123456789" and the text is parsed. On
 * failure an error dialog appears, focus and selection return, and wert keeps its old value.
 */
package valvaRex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigInteger;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class MeinBigIntTextFeld extends JTextField {
   
   private final String zeichenmengeBigInt = "-0123456789";
   private  BigInteger wert = BigInteger.ZERO;
   
   public MeinBigIntTextFeld( ) {
      super( );
      this.addFocusListener(new MeinFocusAdapter( ));
      super.setText("0");  wert = BigInteger.ZERO;
   }
   
   public MeinBigIntTextFeld(String s) {
      this( );
      // Throws NumberFormatException during construction if s is not an integer.
      super.setText(s);  wert = new BigInteger(s);
   }
   
   public BigInteger getValueBig( ) { return wert; }
   
   public void setValueBig(BigInteger wertNeu) {
      wert = wertNeu;
      super.setText(wertNeu.toString( ));
   }
   
   public void setTextBig(String sNeu) {
      super.setText(sNeu);
      wert = new BigInteger(sNeu);
   }
   
   boolean falscheZeichenIn(String s) {
      int len = s.length( );   char ch;
      for(int i = 0; i<len; i++) {
         ch = s.charAt(i);
         if (zeichenmengeBigInt.indexOf(ch,0)<0) return true;
      }
      return false;
   }
   
   void fehlerbehandlung(String message) {
      JOptionPane.showMessageDialog(
            null ,message,"Fehler ",JOptionPane.ERROR_MESSAGE);
      this.requestFocus( );  this.selectAll( );
   }
   
   class MeinFocusAdapter extends FocusAdapter {
       public void focusGained(FocusEvent e) { selectAll( ); }
      
       public void focusLost(FocusEvent evt) {
       // Removes leading zeros one at a time, so "007" becomes "7" and "0" stays; "-07" is left
       // alone because it starts with '-'.
       while(getText( ).startsWith("0")&&getText( ).length( )>1)
              setText(getText( ).substring(1));
       if (falscheZeichenIn(getText( ).toUpperCase( )))
           fehlerbehandlung("falsche Zeichen bzw. Ziffern");
       else {
          try {
              wert = new BigInteger(getText());
          } catch (NumberFormatException ex) {
             fehlerbehandlung(ex.getMessage( ));
       } }}
    }//Klasse MeinFocusAdapter
}//Klasse MeinBigIntTextFeld
