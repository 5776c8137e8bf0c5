/*
 * Swing field for a double that accepts a comma as decimal point and the shorthands "pi", "-pi",
 * "pi/3", "3pi", "w5" and "-w5" (square root), as well as fractions "z/n". wert holds the parsed
 * value and kette the last accepted text, with an optional range from xVon to xBis. setText parses
 * right away and falls back to 0 on a parse error. The focus-loss handler reparses the typed text,
 * checks finiteness and range, and restores kette on a parse error. The key adapter blocks
 * characters outside the allowed set.
 */
package valvaRex;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class MeinDoubleTextFeld extends JTextField {
   
   private static final long serialVersionUID = 1L;
   /**
    * The letters p, i and w are needed for the shorthands, and '/' for fractions.
    */
   private final String zeichenmengeDouble = "0123456789,.-eE/piw";
   private double wert;
   /**
    * Last accepted text, restored by focusLost when parsing fails.
    */
   private String kette;
   /**
    * The default bounds cover every finite double, so the range dialog in focusLost can only
    * appear with the three-argument constructor.
    */
   private double xVon = -Double.MAX_VALUE;
   private double xBis = Double.MAX_VALUE;
   
   public MeinDoubleTextFeld( ) {
      super( );
      kette = "0,0";
      super.setText(kette);
      super.setBorder(
         new LineBorder(new Color(171,173,179),2,true));
      wert = 0.0;
      this.addFocusListener(new MeinFocusAdapter( ));
      this.addKeyListener(new MeinKeyAdapter( ));
   }
   
   public MeinDoubleTextFeld(String s) {
      this();
      setText(s);
   }
   
   public MeinDoubleTextFeld(String s, String sVon, String sBis) {
      this(s);
      // The bounds accept a comma as decimal point and are set after the initial text, so that
      // text is not checked against them.
      xVon = Double.parseDouble(sVon.replace(',','.'));
      xBis = Double.parseDouble(sBis.replace(',','.'));
   }
      
   public double getValue( ) { return wert; }
      
   public void setValue(double wert) {
      this.wert = wert;
      // Double.toString writes '.', which is turned into a comma, so 2.5 shows as "2,5". The text
      // goes through super, so it is not parsed again.
      kette = Double.toString(wert).replace(".",",");
      super.setText(kette);
   }
   
   /**
    * Expects a slash after index 0; without one, feld stays empty and both parses fail with error
    * 1. There is no reduction or zero check, so "1/0" returns {1,0,0} and the callers' division
    * gives Infinity.
    */
   public long[] sBruchZuLongBruch(String s) {
      long zaehler=0 , nenner=0 , errCode=0;
      s = s.trim().replace(" ", "");
      String[] feld = {"",""};
      if (s.indexOf('/')>0) {
         feld = s.split("/");
         if (feld.length!=2||feld[0].indexOf('/')>=0||feld[1].indexOf('/')>=0)
               return new long[] {0,0,1};
     }
     try {
         zaehler = Long.parseLong(feld[0]);
         nenner = Long.parseLong(feld[1]);
         // Moves the sign up, so "1/-2" gives {-1,2,0}.
         if (nenner<0) { nenner = -nenner;  zaehler = -zaehler; }
      } catch( NumberFormatException ex)
      { errCode = 1l; }  
      return new long[] {zaehler , nenner , errCode};
   }
      
   /**
    * Stores the text and kette first, then derives wert. The "pi/" prefixes are tested before the
    * "pi" suffix, so "-pi/3" is read as a quotient. "3pi" becomes 3·π and "2,5pi" 2.5·π. Any
    * NumberFormatException resets the field to 0 and "0,0".
    */
   @Override public void setText(String kette) {
         try {
         this.kette = kette;  super.setText(kette);
         if (kette.equals("pi")) wert = Math.PI;
         else if (kette.equals("-pi")) wert = -Math.PI;
         else if (kette.startsWith("pi/")   // pi/3
            ||    kette.startsWith("-pi/")) { // -pi/3
            String sDivisor =
                   kette.substring(kette.indexOf('/')+1)
                        .replace(",",".");
            wert = Math.PI/Double.parseDouble(sDivisor);
            if (kette.charAt(0)=='-') wert = -wert;
         }
         else if (kette.endsWith("pi")) { // 3pi
            String sFaktor = kette.substring(0,kette.indexOf('p'))
                                  .replace(",",".");
            wert = Math.PI*Double.parseDouble(sFaktor);
         }
         else if (kette.startsWith("w")   // w5
         ||     kette.startsWith("-w") ) {// -w5
            String sRadikand =
                kette.substring(kette.indexOf('w')+1)
                     .replace(",",".");
            wert = Math.sqrt(Double.parseDouble(sRadikand));
            // The sign is applied after the root, so "w4" gives 2 and "-w4" gives -2.
            if (kette.charAt(0)=='-') wert = -wert;
         }
         else if (kette.indexOf('/')>0) {// zAe/nEn
            long[] bruch = sBruchZuLongBruch(kette);
            System.out.println(bruch[0]+"  "+bruch[1]+"  "
                                      + bruch[2]);
            // A fraction with error code 1 is replaced through a recursive call by the text "0.0",
            // which parses to 0.
            if (bruch[2]==1) this.setText("0.0");
            else             wert = 1.0*bruch[0]/bruch[1];
         }
         else wert = Double.parseDouble(kette.replace(",","."));
       } catch (NumberFormatException ex) { 
         wert = 0.0;
         this.kette = "0,0";  super.setText(this.kette);
      }
   }
      
   /**
    * The bounds are inclusive: values equal to xVon or xBis pass.
    */
   boolean bereichUeberschritten(double x, double xVon, double xBis) {
      if (x<xVon||x>xBis) return true;
      else                return false;
   }
   
   class MeinKeyAdapter extends KeyAdapter {
      @Override
      public void keyTyped(KeyEvent e) {
         char ch = e.getKeyChar( );
         // A disallowed character is swapped for a backspace control character, which the field
         // does not insert.
         if(zeichenmengeDouble.indexOf(ch,0)<0)
                         e.setKeyChar('\b');
      }
   }//Klasse MeinKeyAdapter
   
   class MeinFocusAdapter extends FocusAdapter {
      @Override
      public void focusGained(FocusEvent e) { selectAll( ); }
      @Override
      public void focusLost(FocusEvent evt) {
         try {
            // Reads the typed text rather than kette and repeats the parsing chain of setText.
            String ket0 = getText( );
            if (ket0.equals("pi")) wert = Math.PI;
            else if (ket0.equals("-pi")) wert = -Math.PI;
            else if (ket0.startsWith("pi/")    
            ||     ket0.startsWith("-pi/")) {
               String sDivisor =
                    ket0.substring(ket0.indexOf('/')+1)
                        .replace(",",".");
               wert = Math.PI/Double.parseDouble(sDivisor);
               if (ket0.charAt(0)=='-') wert = -wert;
            }
            else if (ket0.endsWith("pi")) { // 3pi
               String sFaktor =
                   ket0.substring(0,ket0.indexOf('p'))
                       .replace(",",".");
               wert = Math.PI*Double.parseDouble(sFaktor);
            }
            else if (ket0.startsWith("w")
            ||     ket0.startsWith("-w") ) {// -w
               String sRadikand = 
                (ket0.substring(ket0.indexOf('w')+1))
                      .replace(",",".");
               wert = Math.sqrt(Double.parseDouble(sRadikand));
               if (ket0.charAt(0)=='-') wert = -wert;
            }
            else if (ket0.indexOf('/')>0) {// zAe/nEn
               long[] bruch = sBruchZuLongBruch(ket0);
               System.out.println(bruch[0]+"  "+bruch[1]
                                 +"  "+ bruch[2]);
               if (bruch[2]==1) {
                  setText(ket0); // nicht 0 für ungültige Brüche
                  requestFocus( );
               }
               else             wert = 1.0*bruch[0]/bruch[1];
            }
            else wert = Double.parseDouble(ket0.replace(",","."));
            System.out.println(wert);
            // Catches results like "1/0" (Infinity) or "0/0" (NaN). The text becomes
            // String.valueOf(wert), e.g. "Infinity", and focus is requested back.
            if (!Double.isFinite(wert)) {
               setText(String.valueOf(wert));
               requestFocus( );
            }
            else if (bereichUeberschritten(wert, xVon, xBis)) {
               JOptionPane.showMessageDialog(
                     null ," Bereich ["
                          +Double.toString(xVon)
                                      .toUpperCase( )
                                      .replace(".",",")+" ; "
                          +Double.toString(xBis)
                                       .toUpperCase( )
                                       .replace(".",",")+"]"
                               +" nicht beachtet !",
                     "Eingabefehler:", JOptionPane.ERROR_MESSAGE);
               // Replaces an out-of-range value with the lower bound in '.' notation, which
               // setText also parses.
               setText(String.valueOf(xVon));
               requestFocus( );
            }
            else kette = ket0;
         } catch (NumberFormatException ex) { 
            setText(kette);
            requestFocus( );
         }
      }
   }//MeinFocusAdapter

}//Klasse MeinDoubleTextFeld
