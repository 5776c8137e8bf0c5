/*
 * Provides exact linear algebra on two-dimensional SoldeDor arrays, whose values carry a
 * BigInteger numerator and denominator. It also offers a few double-based routines for
 * eigenvalues, norms and conditioning that go through the JAMA library. Most matrix routines first
 * copy their input with KopieBr and return new arrays, while tauscheZeilen, tauscheSpalten,
 * sortNullSpalten and macheRichtungsvektorGanzzahlig change what they are given. Elimination is
 * the core: refSoldeDor and rrefSoldeDor feed determinants, rank, inverse, LR factors and the
 * system solved in ganzzahlEWEVMatrix, and inverse plus determinant feed the pseudo-inverse and
 * condition number. refSoldeDor leaves its row swaps in three static fields that det0SoldeDor
 * reads right after calling it, so these fields describe only the most recent call.
 */
package braleFen;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;
import Jama.SingularValueDecomposition;

import soldeDor.SoldeDor;

import bruecheTools.BruchLong;

import java.math.BigInteger;
import java.util.Arrays;

import javax.swing.JOptionPane;

public class BraleFen
/*Bruchmatrix
 * Rechnen mit SoldeDor
 * Matrixrechnungen mit SoldeDor
 */
{
   /**
    * Text log of the pivot row swaps refSoldeDor records at its end, one line per swap; it is
    * reset to empty on every call.
    */
   public static String sZTausch = "";
   /**
    * Identity matrix of the current row count with the same row exchanges applied that refSoldeDor
    * made, first the sorting by leading zeros and then the pivot swaps; it is rebuilt on every
    * call.
    */
   public static SoldeDor[][] permutMatrix;
   /**
    * Swap counter shared by sortNullSpalten, which adds one per exchange, and refSoldeDor, which
    * resets it and adds its pivot swaps; det0SoldeDor uses its parity as the sign of the
    * determinant.
    */
   public static int anzVertauschungen;  

   /**
    * Always works on a copy. Without LR the cells below the diagonal are set to zero instead of
    * holding factors. Without pivot, a search still runs whenever the diagonal entry is zero. With
    * rueckSubst, rows are scaled to a unit diagonal and the entries above it are cleared.
    */
   public static SoldeDor[][] refSoldeDor( SoldeDor[][] matBr0, boolean LR, boolean pivot, boolean rueckSubst ) //Zeilenstufenform bzw. LR Zerlegung
   {                 //LR=true: Faktoren werden unter der Hauptdiagonalen gespeichert, pivot=true:Pivotsuche
                     //rueckSubst=true: zusätzlich Rückwärtssubstitution

      SoldeDor[][] matBr = KopieBr( matBr0 ); 
      if ( LR == true )
         {
         if ( istQuadratisch( matBr ) == false )
            throw new IllegalArgumentException ("Matrix muss quadratisch sein !");
         // The singularity test computes a separate determinant on another copy, so a singular
         // square matrix is rejected before any factor is stored; it throws NumberFormatException
         // rather than IllegalArgumentException.
         if ( ( detSoldeDor( KopieBr( matBr ) ) ).istNull() == true )
            throw new NumberFormatException ("Matrix ist singulär !"); 
         }   

      int spM = matBr [ 0 ].length;
      int zeM = matBr. length;

      // For each row, this holds the index of its first nonzero column, or spM if the row is all
      // zero. The while loop stores ++sp at each zero, so the value equals the count of leading
      // zeros: row [0, 0, 5] gives 2 and row [0, 0, 0] gives 3.
      int[]  spErsteNichtNullInZeile = new int [ zeM ];
      for ( int ze = 0; ze < zeM; ze++ ) 
         {
         spErsteNichtNullInZeile[ ze ] = 0;
         int sp = 0;
         while ( sp < spM && matBr [ ze ] [ sp ].istNull () == true ) spErsteNichtNullInZeile[ ze ] = ++sp;
        }
        
      // sortNullSpalten sorts the array it receives in place, so the identity matrix is sorted
      // using a clone. The original array is then sorted again together with matBr, which produces
      // the same sequence of row exchanges on both.
      permutMatrix = sortNullSpalten (matBrE ( zeM ), spErsteNichtNullInZeile.clone());  //Sortierung der Zeilen als Permutationsmatrix
      // The reset discards the swaps counted while sorting the identity, so only the sort of matBr
      // itself and, later, the pivot swaps add to the count.
      anzVertauschungen = 0;   //gezählt werden die Vertauschungen beim Sortieren von matBr
      sortNullSpalten (matBr, spErsteNichtNullInZeile);

      // permut[sp] holds the row swapped into position sp at step sp, or sp itself when no swap
      // happened; it is replayed on permutMatrix after elimination.
      int[] permut = new int[ zeM ];        

      // There is one elimination step per diagonal position, bounded by the smaller of the row and
      // column counts, so both a 3 x 5 and a 5 x 3 matrix take 3 steps.
      for ( int sp = 0; sp < zeM && sp < spM; sp++ )    //jeden Zerlegungsschritt
	      {              
	      SoldeDor maxBr = matBr [ sp ] [ sp ].brAbs ();  //mit dem Hauptdiagonal-Element als Suchstart
         int zeMax = sp;                          
		   // Only rows below sp are searched, and a row wins only if it is strictly larger, so
		   // ties keep the upper row. If the whole column from sp down is zero, zeMax stays sp.
		   if ( pivot == true || maxBr.istNull () == true )   //Pivotsuche, falls gewünscht oder Diagonalelement 0
              {
              for ( int ze = sp + 1; ze < zeM; ze++ ) //suche pivotElement ab ze > sp 
                  {                            
                  SoldeDor tmpBr = matBr[ ze ] [ sp ].brAbs ();
                  if ( tmpBr.istGroesser ( maxBr ) )
                     {
                     maxBr  = tmpBr;      //suche absolutes Maximum
                     zeMax =  ze;         //speichere Zeile, in der es liegt
                     }
                  }  //Ende der Suche nach dem pivot-Element
              }
		      // Whole row references are swapped, so the columns left of sp move too; those cells
		      // are already zero, or hold stored factors in LR mode, which then travel with their
		      // rows.
		      if ( sp != zeMax ) tauscheZeilen ( matBr, sp, zeMax );	
            permut [ sp ] = zeMax;  //protokolliere zeMax
		      //Vernichtung der Spalte k unter dem Hauptdiagonal-Element matBr [k] [k]
            for ( int ze = sp + 1; ze < zeM; ze++)    
               if ( !matBr [ sp ] [ sp ].istNull () )
		         {
                 // The factor is computed for every lower row, even when the entry is zero, so LR
                 // mode stores a zero factor there. Example: pivot 2 and entry 6 give factor 3,
                 // and the row becomes itself minus 3 times the pivot row from column sp+1
                 // rightwards.
                 SoldeDor faktorBr = matBr[ ze ][ sp ].brDiv( matBr[ sp ][ sp ] );
                 if ( !matBr[ ze ] [ sp ].istNull () )   //nur bei Faktor ungleich 0 muss die Zeile berechnet werden
                     for ( int j = sp + 1; j < spM; j++ )  
                        matBr [ ze ] [ j ] = matBr [ ze ] [ j].brSub(matBr[ sp ][ j ].brMul( faktorBr));
                  // Column sp is excluded from the update loop above, so it is set here: to the
                  // factor when building L, or to zero, which is the value the subtraction would
                  // have produced.
                  if ( LR == true ) matBr [ ze ] [ sp ] = faktorBr;
                  else matBr [ ze ] [ sp ] = SoldeDor.NULL;    //untere Matrix mit 0 auffüllen
		         }      
         }  //Ende der Zerlegungsschritte
      //Protokollieren der Zeilenvertauschungen in einer Permutationsmatrix
      sZTausch = "";
      // Replays the recorded pivot swaps on permutMatrix in the order they were applied and adds
      // one to the counter for each, so det0SoldeDor sees the total of sort swaps and pivot swaps.
      for ( int i = 0; i < zeM; i++ )  
         if ( i != permut[ i ] ) 
            {
            anzVertauschungen++;
            sZTausch += "Zeile" + i + " vertauscht mit Zeile " + permut[ i ] + "\n";
            tauscheZeilen ( permutMatrix, i, permut[ i ] );
            }

      //Zusatz Reduktionsschritt Rückwärtssubstitution: Diagonale ergebnisse = 1, Matrix oberhalb der Diagonalen weiter reduzieren
      if ( rueckSubst == true )
         {   
         // Divides each row by its own diagonal entry, working from the right end down to the
         // diagonal so that the diagonal is divided last. Going left to right would turn the
         // divisor into one first and leave the rest of the row unscaled. Every diagonal entry
         // serves as a divisor here.
         for ( int ze = 0; ze < zeM; ze++ )
            {
            for ( int sp = spM-1; sp >= ze; sp--) matBr [ ze ] [ sp ] = matBr [ ze ] [ sp ].brDiv( matBr [ ze ] [ ze ] );
            }
         //Beginn hinten mit (zeM)
         for ( int sp = zeM - 1; sp >= 1; sp--)   //alle Spalten Diagonale nach links reduzieren
            {
            // For column sp, every row above it subtracts its own entry in that column times row
            // sp, which now has a one on the diagonal; this clears the column above the diagonal,
            // from the last column leftwards.
            for ( int ze = 0; ze <= sp - 1; ze++)  //Zeile:Zeile bis ein Element über Diagonal - Element reduzieren
               {
               // Runs from the right end down to sp so that matBr[ze][sp], the multiplier, is
               // changed last. Entries of row sp left of sp are zero and need no update.
               for ( int vglSp = spM - 1; vglSp >= sp; vglSp-- )  //Zeilenreduktion ohne die Nullelemente in der Zeile links von sp
                    matBr[ ze ] [ vglSp ] = matBr[ ze ] [ vglSp ].brSub( matBr [ sp ] [ vglSp ].brMul( matBr [ ze ] [ sp ] ) );   
               }
            }
         }
      return matBr;
      }

   /**
    * Gauss-Jordan reduction of a copy: each pivot row is scaled to a leading one, and its column
    * is cleared in all other rows, above as well as below. The pivot is the first nonzero entry
    * found from the current row down, with no search for the largest value. It does not touch the
    * shared static fields.
    */
   public static SoldeDor[][] rrefSoldeDor( SoldeDor[][] matBr0 ) //reduzierte Zeilenstufenform
   {                                                                                         
   SoldeDor[][] matBr = KopieBr( matBr0 ); 
   SoldeDor pivotBr;

   int zeM = matBr.length; int spM = matBr[0].length;
   int iZeile; int kSp = 0;
      
   // kZe is the next pivot row and kSp the column being searched. kSp runs ahead of kZe once zero
   // columns are skipped, so a 3 x 4 matrix with an all-zero first column pivots on columns 1, 2
   // and 3.
   for ( int kZe = 0; kZe < zeM; kZe++)      //oberste Zeile ist kZe = 0 und kSp = 0
      {
      if ( kSp >= spM ) return matBr;   //Abbruch nach der letzten Spalte
      iZeile = kZe;                     //iZeile vom pivotSuchIndex
      // When no row from kZe down has a nonzero entry in column kSp, the search restarts at kZe in
      // the next column. Running out of columns ends the whole reduction and returns the matrix as
      // it stands.
      while ( matBr[ iZeile][ kSp ].istNull () == true ) //Zeile mit Element ungleich 0 in Spalte kSp suchen
         {
         iZeile++;
         if ( iZeile >= zeM ) 
             { iZeile = kZe; kSp++;           //Spalte ganz 0: weiter mit der nächsten Spalte
                   if ( kSp >= spM ) return matBr;
              }
         }
      if ( kZe != iZeile ) tauscheZeilen ( matBr, iZeile, kZe );	
      pivotBr =  matBr [ kZe ] [ kSp ]; 
      // pivotBr is read before the loop, so dividing the pivot entry itself to one does not change
      // the divisor used for the later columns of that row.
      for ( int sp = 0; sp < spM; sp++ ) matBr [ kZe ] [ sp ] = matBr [ kZe ] [ sp ].brDiv( pivotBr );    //1=pivotBr Element
      for ( iZeile = 0; iZeile < zeM; iZeile++ )  //Vernichtung der Spalte kSp in allen anderen Zeilen
         if ( iZeile != kZe )    
            {
            // The entry in the pivot column is saved as the multiplier before the row is updated,
            // because the update sets that entry to zero on the way. Example: entry 4 with pivot
            // row [1, 2] turns row [4, 9] into [0, 1].
            pivotBr = matBr[ iZeile ] [ kSp ];
            for ( int sp = 0; sp < spM; sp++)      matBr [ iZeile ] [ sp ] = 
                              matBr [ iZeile ] [ sp ].brSub( pivotBr.brMul( matBr [ kZe ] [ sp ] ) );
            }
      kSp++;
      }
   return matBr; 
   }
    
   /**
    * Builds L from the combined storage of refSoldeDor with LR set: ones on the diagonal, the
    * stored factors below it and zeros above. The row exchanges stay in permutMatrix and are not
    * applied here.
    */
   public static SoldeDor[][] holeL( SoldeDor[][] matLR ) //L ohne Permutationsindizes
     {                                                         //Diagonal -wert von L einsetzen
     int n = matLR.length;
     SoldeDor[][] tmpBr = new SoldeDor [ n ][ n ];
     for ( int ze = 0; ze < n; ze++ )
         {
         for ( int sp = 0; sp < n; sp++ )
            {
             if ( ze == sp ) tmpBr[ ze ] [ sp ] = SoldeDor.EINS;
             else if ( ze < sp ) tmpBr[ ze ] [ sp ] = SoldeDor.NULL;
             else tmpBr[ ze ] [ sp ] = matLR [ ze ] [ sp ];
            }
         }
     return tmpBr;
     }

   /**
    * Takes the upper triangle of the combined storage, diagonal included, and puts zeros below it,
    * the counterpart of holeL.
    */
   public static SoldeDor[][] holeR( SoldeDor[][] matLR ) //R ohne Permutationsindizes
     {
     int n = matLR.length;
     SoldeDor[][] tmpBr = new SoldeDor [ n ][ n ];
     for ( int ze = 0; ze < n; ze++ )
         {
         for ( int sp = 0; sp < n; sp++ )
            {
             if ( ze <= sp ) tmpBr[ ze ] [ sp ] = matLR [ ze ] [ sp ];
             else tmpBr[ ze ] [ sp ] = SoldeDor.NULL;
            }
         }
     return tmpBr;
     }

   /**
    * Computes the product of the diagonal after refSoldeDor without pivot search, flipping the
    * sign when that call's swap count is odd. It relies on anzVertauschungen as written by that
    * very call. Example: [[0, 1], [2, 3]] sorts to [[2, 3], [0, 1]] with one swap, the product is
    * 2, and the result is -2.
    */
   public static SoldeDor det0SoldeDor( SoldeDor[][] matBr )      //Determinante für quadratische Matrizen
     throws IllegalArgumentException 
     {
     if ( istQuadratisch( matBr ) == false ) throw
          new IllegalArgumentException ("Matrix muss quadratisch sein !");
     SoldeDor[][] matRef = refSoldeDor( matBr, false, false, false);  //obere Dreiecksmatrix durch Gauß-Elimination
                                                                      //ohne LR-Speicherung und ohne Pivotsuche
     SoldeDor detBr = SoldeDor.EINS;
     if ( anzVertauschungen % 2 != 0 )  detBr = detBr.brNegiere();                                                               //anzVertauschungen von refSoldeDor
     for ( int k = 0; k < matRef.length; k++) detBr = detBr.brMul( matRef[ k ][ k ] );
     
     return detBr;
     }
      

   /**
    * Computes the determinant by repeated condensation. While more than two rows remain, each row
    * from 1 onward becomes p times itself minus q times row 0, where p is the top-left entry and q
    * the row's first entry. The lower-right block then replaces the matrix, one size smaller. The
    * row scaling by p is undone through hilfsDetBr, and the final 2 x 2 block is evaluated
    * directly.
    */
   public static SoldeDor detSoldeDor( SoldeDor[][] matBr0 )           //Determinante für quadratische Matrizen
     throws IllegalArgumentException 
     {
     SoldeDor[][] matBr = KopieBr( matBr0 );  
     if ( istQuadratisch( matBr ) == false ) throw
          new IllegalArgumentException ("Matrix muss quadratisch sein !");
    
     if ( matBr.length == 1 ) return matBr0[ 0 ] [ 0 ];
     else
        {
        int merke = 0; //merke Spalte des Pivotelements
        int zeM = matBr.length;
        SoldeDor detBr = SoldeDor.NULL;
        SoldeDor hilfsDetBr = SoldeDor.EINS;
        SoldeDor pBr;
        SoldeDor qBr;
        SoldeDor pivotBr = SoldeDor.EINS;

        // The loop ends when two rows remain, or when a zero first row left no pivot. For a 2 x 2
        // matrix such as [[1, 2], [3, 4]] the loop is skipped and the result is 1*4 - 2*3 = -2.
        while ( zeM > 2 && pivotBr.istNull() == false )  //Gauss
            {
            // A zero top-left entry is replaced by swapping in a column taken from the first row,
            // and since a column swap changes the sign of the determinant, the factor is negated.
            // If no entry is taken, pivotBr stays zero, which sets the result to zero and ends the
            // loop.
            if ( matBr[ 0 ] [ 0 ].istNull() == true )
                {
                pivotBr = SoldeDor.NULL;
                for ( int k = 1; k < zeM; k++)    //alle Spalten nach rechts
                    if ( matBr[ 0 ] [ k ].brAbs().istGroesser( matBr[ 0 ] [ k - 1 ].brAbs() ) ) { pivotBr = matBr[ 0 ] [ k ]; 
                                                                                      merke = k; }    
                if ( pivotBr.istNull() ) detBr  = SoldeDor.NULL;
                else
                    {
                    tauscheSpalten( matBr, 0, merke );
                    hilfsDetBr = hilfsDetBr.brNegiere();
                    }
                }
            if ( pivotBr.istNull() == false )
                {
                pBr = matBr[ 0 ] [ 0 ];
                for ( int ze = 1; ze < zeM; ze++)
                    {
                    qBr = matBr[ ze ] [ 0 ];
                    for ( int sp = 0; sp < zeM; sp++ )   //alle Spalten nach rechts
                      matBr[ ze ] [ sp ] = 
                      pBr.brMul( matBr[ ze ] [ sp ] ).brSub( qBr.brMul( matBr [ 0 ] [ sp ]));
                     }
                // Scaling zeM - 1 rows by p multiplies the determinant by p^(zeM-1), and expanding
                // along the cleared first column gives back one factor p, so the smaller block's
                // determinant is divided by p^(zeM-2). Example for 3 x 3 with top-left 2: rows
                // scaled by 2^2, expansion gives 2, so divide by 2.
                hilfsDetBr = hilfsDetBr.brDiv( matBr[ 0 ] [ 0 ].brHoch( zeM - 2 )); //Dehnfaktor 
                // Shifts the lower-right block up and left by one, in place. Rows and columns
                // beyond the new size keep old values but are no longer read, because zeM shrinks.
                for ( int ze = 1; ze < zeM; ze++)
                    for ( int sp = 1; sp < zeM; sp++ ) matBr[ ze - 1 ] [ sp - 1 ] = matBr[ ze ] [ sp ];
                zeM--;              // Matrix um eine Zeile und Spalte verkleinert
                }
            } // Gauß beendet
        // Applies the accumulated factor to the 2 x 2 determinant of the top-left block.
        if ( pivotBr.istNull () == false ) detBr = hilfsDetBr.brMul( 
                                        matBr[ 0 ] [ 0 ].brMul( matBr[ 1 ] [ 1 ]).brSub( matBr[ 0 ] [ 1 ].brMul( matBr[ 1 ] [ 0 ] ) ) ) ;   
        if ( zeM == 1 ) detBr = matBr[ 0 ] [ 0 ];
        return detBr;
        }
     }
     
     /**
      * Returns a new spM x zeM array with entry (ze, sp) moved to (sp, ze); the element objects
      * are the same, not copies.
      */
     public static SoldeDor[][] transponierteSoldeDor( SoldeDor[][] matBr0 )     //Transponierte
     {int zeM = matBr0.length;
      int spM = matBr0[ 0 ].length;
      SoldeDor[][] matBr = new SoldeDor[ spM ][ zeM ];
      for ( int ze = 0; ze < zeM; ze++ )
         for ( int sp = 0; sp < spM; sp++ ) matBr[ sp ][ ze ] = matBr0[ ze ] [ sp ];
      return matBr;
     }     

     
     /**
      * Computes the power with n - 1 multiplications by the original matrix, so n = 3 computes
      * (A*A)*A. An n below 2 is rejected, so A^1 and A^0 are not produced here.
      */
     public static SoldeDor[][] hochSoldeDor( SoldeDor[][] matBr0, int n )   //n-te Potenz einer quadratischen Matrix
     {
     if ( n < 2 ) throw
          new IllegalArgumentException ("n muss > 1 sein !");
     if ( istQuadratisch( matBr0 ) == false ) throw
          new IllegalArgumentException ("Matrix muss quadratisch sein !");   
     SoldeDor[][] matBr = KopieBr( matBr0 ); 
     for ( int i = 2; i <= n; i++ ) matBr = mal( matBr, matBr0 ); 
     return matBr; 
     } 

   /**
    * Adds up the diagonal entries of a square matrix, starting from zero.
    */
   public static SoldeDor spurSoldeDor( SoldeDor[][] matBr0 ) //summe aller Diagonal Elemente
     {
     if ( istQuadratisch( matBr0 ) == false ) throw
          new IllegalArgumentException ("Matrix muss quadratisch sein !");
     int zeM = matBr0.length;
     SoldeDor sumBr = SoldeDor.NULL;        
     for ( int i = 0; i < zeM; i++ ) sumBr = sumBr.brAdd( matBr0[ i ] [ i ] );
     return sumBr; 
     } 
     
    /**
     * The rank is the number of rows of the reduced row echelon form down to the last nonzero row.
     * rrefSoldeDor leaves non-pivot rows zero at the bottom, so this equals the number of nonzero
     * rows. Example: [[1, 2], [2, 4]] reduces to [[1, 2], [0, 0]], vglZeile stops at 0, and the
     * rank is 1.
     */
    public static int rang( SoldeDor[][] matBr0 )      //Rang aus der Gaußschen Treppenform
      {
      SoldeDor[][] matBr = KopieBr( matBr0 );   
      int zeM = matBr.length;
      matBr = rrefSoldeDor ( matBr );
      int vglZeile = zeM - 1;
      while( ganzeZeileNull( matBr, vglZeile ) && vglZeile > 0 ) vglZeile--;      
      // The loop stops at row 0 without testing it, so row 0 alone decides between rank 0 and rank
      // 1; a zero matrix gives 0.
      if ( ganzeZeileNull( matBr, 0 ) ) return 0; 
      else return 1 + vglZeile; // Rang = Anzahl der linear unabhängigen Zeilen
      }


      
   /**
    * Computes the inverse by Gauss-Jordan on [A | I]: after rrefSoldeDor the left half is the
    * identity and the right half, columns spM to 2*spM - 1, is the inverse. Example: [[2, 0], [0,
    * 4]] ends as [[1, 0, 1/2, 0], [0, 1, 0, 1/4]]. A singular square matrix throws
    * NumberFormatException.
    */
   public static SoldeDor[][] inverseSoldeDor( SoldeDor[][] matBr0 )
     throws IllegalArgumentException 
      {
      SoldeDor[][] matBr = KopieBr( matBr0 );  
      int zeM = matBr.length; int spM = matBr[ 0 ].length;
      if ( istQuadratisch( matBr ) == false ) throw
          new IllegalArgumentException ("Matrix muss quadratisch sein !");
      if ( ( detSoldeDor( KopieBr( matBr ) ) ).istNull() == true )
            throw new NumberFormatException ("Matrix ist singulär !"); 
               
       SoldeDor[][] matBrErw = erweitertMit( matBr, matBrE( zeM ) );//Matrix erweitert um die Einheitsmatrix
       matBrErw = rrefSoldeDor( matBrErw );
       return teilMatrix( matBrErw, 0, zeM - 1, spM, 2 * spM - 1 );
      }

   public static SoldeDor[][] AmalATSoldeDor( SoldeDor[][] matBr0 ) 
      {
      SoldeDor[][] matBr = KopieBr( matBr0 );  
      return mal( matBr, transponierteSoldeDor( matBr ) ); // m x m
      } 

   public static SoldeDor[][] ATmalASoldeDor( SoldeDor[][] matBr0 ) 
      {
      SoldeDor[][] matBr = KopieBr( matBr0 );  
      return  mal( transponierteSoldeDor( matBr ), matBr );   // n x n
   }
   
   /**
    * Copies column sp into a new array of row-count length; the entries are shared objects.
    */
   public static SoldeDor[] holeSpaltenVektor( SoldeDor[][] matBr, int sp )
      {
      int zeM = matBr.length;
      SoldeDor[] spaltenVektor = new SoldeDor[ zeM ];
      for ( int i = 0; i < zeM; i++ )  spaltenVektor[ i ] = matBr[ i ] [ sp ];
      return spaltenVektor;  
      }
      
   /**
    * Works on a copy of the matrix; vektBr needs at least as many entries as there are rows.
    */
   public static SoldeDor[][] ersetzeSpaltenVektor( SoldeDor[][] matBr, int sp, SoldeDor[] vektBr )
   //ersetzt die Spalte mit dem Vektor in der Matrix
      {
      SoldeDor[][] matBrTmp = KopieBr( matBr );  
      for ( int i = 0; i < matBrTmp.length; i++ )  matBrTmp[ i ] [ sp ] = vektBr[ i ];
      return matBrTmp;  
      }   
      
   /**
    * Works on a copy of the matrix; vektBr needs at least as many entries as there are columns.
    */
   public static SoldeDor[][] ersetzeZeilenVektor( SoldeDor[][] matBr, int ze, SoldeDor[] vektBr )
      {
      SoldeDor[][] matBrTmp = KopieBr( matBr );  
      for ( int i = 0; i < matBrTmp[ 0 ].length; i++ )  matBrTmp[ ze ] [ i ] = vektBr[ i ];
      return matBrTmp;  
      } 
   /**
    * Writes teilMatBr into the top-left corner of a copy, and the remaining cells keep their
    * values; Greville's method uses this to place leading columns or rows into a zero matrix.
    */
   public static SoldeDor[][] ersetzeTeilMatrix( SoldeDor[][] matBr, SoldeDor[][] teilMatBr )
      {
      SoldeDor[][] matBrTmp = KopieBr( matBr );
      for ( int ze = 0; ze < teilMatBr.length; ze++ )  
         for ( int sp = 0; sp < teilMatBr[ 0 ].length; sp++ ) matBrTmp[ ze ] [ sp ] = teilMatBr[ ze ] [ sp ];
      return matBrTmp;  
      }      

   /**
    * Computes the pseudo-inverse column by column with Greville's method. It starts from the
    * pseudo-inverse of the first column a1, which is a1 transposed divided by a1·a1, or a zero
    * row. For each further column ak it sets dk = A(k-1)+ ak and ck = ak - A(k-1) dk, derives bk,
    * and stacks A(k-1)+ - dk bk above bk. Every intermediate is printed to standard output.
    */
   public static SoldeDor[][] pseudoInverseGREVILLESoldeDor( SoldeDor[][] matBr0 ) 
      {
      SoldeDor[][] matBr = KopieBr( matBr0 );  
      int zeM = matBr.length; int spM = matBr[ 0 ].length;
      // A 1 x zeM zero row, which stays the pseudo-inverse of the first column when that column is
      // all zero.
      SoldeDor[][] matBrAp = initMatrixBr( 1, zeM ); //leere Matrix entspr. 1 Spalte für A1+
      
      if ( !ganzeSpalteNull( matBr, 0 ) )
         {
         SoldeDor[] vektBrTmp = holeSpaltenVektor( matBr, 0 );
         //vektBrTmp ist hier einspaltige a(k-1) Spalte
         SoldeDor skalarPr = skalarProdukt( vektBrTmp, vektBrTmp ).brKehrwert();
         vektBrTmp = sMulVekt( skalarPr, vektBrTmp );   
         matBrAp = ersetzeZeilenVektor( matBrAp, 0, vektBrTmp );
         System.out.println( matrixZuStringBr( "A1+ =", matBrAp, true ) );
         }
         
      for ( int k = 2; k <= spM; k++ ) 
         {
         System.out.println(  "k = " + k );
         //Vektor ak = k-ter Spaltenvektor von matBr
         SoldeDor[] vektBrak = holeSpaltenVektor( matBr, k - 1 );
         System.out.println( vektorZuStringBr( "ak:", vektBrak, true ) );
         //dk = Ak-1+ * ak
         SoldeDor[] vektBrdk = matMalSpVektBr( matBrAp, vektBrak );
         System.out.println( vektorZuStringBr( "dk:", vektBrdk, true ) );
         //ck = ak - Ak-1 * dk
         SoldeDor[][] teilMat =     teilMatrix( matBr, 0, zeM - 1, 0, k - 2 ); //die ersten k-1 Spalten
         // The zeM x (k-1) zero matrix, overwritten with the first k-1 columns, is A(k-1), the
         // part of A that the current pseudo-inverse belongs to.
         SoldeDor[][] matBrAk = initMatrixBr( zeM, k - 1 );              //0 Matrix
         matBrAk = ersetzeTeilMatrix( matBrAk, teilMat );
         System.out.println( matrixZuStringBr( "Ak-1:", matBrAk , true ) ); 
         SoldeDor[] vektBrck = subVekt( vektBrak, matMalSpVektBr( matBrAk, vektBrdk ) );
         System.out.println( vektorZuStringBr( "ck:", vektBrck, true ) );
         
       //Berechne bk entsprechend verschiedener Fälle
       SoldeDor[] vektBrbk;
       // A zero ck means ak lies in the column space of A(k-1); then bk = (1 + dk·dk)^(-1) dk^T
       // A(k-1)+. Otherwise bk = ck^T / (ck·ck).
       if ( istNullVektor( vektBrck ) )
         {
         SoldeDor skalarPr = SoldeDor.EINS.brAdd( skalarProdukt( vektBrdk, vektBrdk ) ).brKehrwert();
         vektBrbk = zeVektMalMatBr( sMulVekt( skalarPr, vektBrdk ), matBrAp );
         System.out.println( vektorZuStringBr( "bk:", vektBrbk, true ) );
         }
       else 
         {//ck ist also nicht der Nullvektor
         vektBrbk = sMulVekt( skalarProdukt( vektBrck, vektBrck ).brKehrwert(), vektBrck );
         System.out.println( vektorZuStringBr( "bk:", vektBrbk, true ) );
         }
       
       //Kombiniere beide Berechnungen zu Ak+
       SoldeDor[][] tmpMat = spVektMalZeVektBr( vektBrdk,  vektBrbk );
       System.out.println( matrixZuStringBr( "tmpBk:", tmpMat , true ) );
       SoldeDor[][] matBrBk = minus( matBrAp, tmpMat );
       System.out.println( matrixZuStringBr( "Bk:", matBrBk , true ) );
       // A new k x zeM zero matrix: the top k-1 rows take A(k-1)+ - dk bk and the last row takes
       // bk, giving the pseudo-inverse of the first k columns.
       matBrAp = initMatrixBr( k, zeM );
       matBrAp = ersetzeTeilMatrix( matBrAp, matBrBk );
       //ersetze letzte Zeile von Ak+ mit bk
       matBrAp = ersetzeZeilenVektor( matBrAp, matBrAp.length - 1, vektBrbk );
       System.out.println( matrixZuStringBr( "A" + k + "+ =", matBrAp, true ) );
       }
      return matBrAp;
    }

   /**
    * Chooses a formula by rank. If A^T A is nonsingular, the result is (A^T A)^(-1) A^T;
    * otherwise, if A A^T is nonsingular, it is A^T (A A^T)^(-1); otherwise Greville's method is
    * used. A zero matrix gives its transpose, the n x m zero matrix.
    */
   public static SoldeDor[][] pseudoInverseSoldeDor( SoldeDor[][] matBr0 ) 
      {
      SoldeDor[][] matBr = KopieBr( matBr0 );
      if (  istNullMatrix( matBr0 ) == true )  return transponierteSoldeDor( matBr );
      SoldeDor[][] matBrATmalA = BraleFen.ATmalASoldeDor( matBr );
      SoldeDor detBr = BraleFen.detSoldeDor( matBrATmalA ); 
      if ( detBr.istNull() == true ) //A^T*A singulär: A*A^T versuchen
        {
        matBrATmalA = BraleFen.AmalATSoldeDor( matBr ); 
        if ( BraleFen.detSoldeDor( matBrATmalA ).istNull () == true ) return pseudoInverseGREVILLESoldeDor( matBr );//GREVILLE Methode
        }
      SoldeDor[][] matBrATmalAInvers = BraleFen.inverseSoldeDor( matBrATmalA );
      // detBr still holds the determinant of A^T A, so a zero here means matBrATmalA now holds A
      // A^T and the right-sided formula applies.
      if ( detBr.istNull () == true ) return BraleFen.mal(transponierteSoldeDor( matBr ), matBrATmalAInvers );
      else return BraleFen.mal( matBrATmalAInvers, transponierteSoldeDor( matBr ) );
    }


   public static SoldeDor[] charakteristischesPolynom( SoldeDor[][] A )
   //Kalkuliert die Koeffizienten des Charakteristischen Polynoms der quadratischen Matrix nach Faddeev-Leverrier
   {
   int n = A.length;
   SoldeDor[][][]B = new SoldeDor[ n + 1 ][ n ][ n ];
   SoldeDor[]c = new SoldeDor[ n + 1 ];
   SoldeDor[][]Ainv = new SoldeDor[ n ][ n ];
    
   // With B[0] zero, the first step gives B1 = c[n] I = I.
   B[0] = BraleFen.matBrN(n, n); //Bo ist Nullmatrix 
   c[n] = SoldeDor.EINS;
    
   for ( int k = 1; k <= n; k++ ) 
        {
        B[ k ] = BraleFen.plus( BraleFen.mal( A, B[ k - 1 ] ), BraleFen.sMul( c[ n - k + 1 ], BraleFen.matBrE( n ) ) );     
        // This is -1/k as a SoldeDor, the factor applied to the trace.
        SoldeDor mult = ( new SoldeDor( k ) ).brNegiere().brKehrwert();
        c[ n - k ] = spurSoldeDor( BraleFen.mal( A, B[ k ] ) ).brMul( mult );
        }
   return c;
   }


   /**
    * Builds the matrix M that has the given eigenpairs, where eigenvector i is column i of
    * ganzzahlEV and its eigenvalue is ganzzahlEW[i]. The unknowns are the entries of M in
    * row-major order, with entry (r, j) at index r*n + j. Equation row i*n + r states that row r
    * of M times eigenvector i equals eigenvalue i times component r. The solution is read from the
    * last column after rrefSoldeDor, which holds when the left n^2 columns reduce to the identity.
    */
   public static SoldeDor[][] ganzzahlEWEVMatrix( SoldeDor[] ganzzahlEW, SoldeDor[][] ganzzahlEV ) 
   {
   //Build mat(n*n ,n*n+1) and reduce it 
   int n = ganzzahlEW.length;
   SoldeDor[][] mat = initMatrixBr( n * n, n * n + 1 );
   for ( int ze = 0; ze < n * n; ze++ )
      for ( int sp = 0; sp < n * n + 1; sp++ )
         {
         // The branches for remainders 0 to 3 follow the general else-branch: each row fills
         // columns (ze%n)*n to (ze%n+1)*n - 1 with eigenvector ze/n and puts eigenvalue ze/n times
         // component ze%n on the right side; cells not written stay zero. Example n = 2, ze = 3:
         // columns 2 and 3, right side EW[1]·EV[1][1].
         if ( ze % n == 0 )
            {
            if ( sp == n * n ) mat[ ze ][ sp ] = ganzzahlEW[ ze / n ].brMul( ganzzahlEV [ sp % n ][ ze / n ] );
            else if ( sp < n ) mat[ ze ][ sp ] = ganzzahlEV[ sp ][ ze / n ];
            }
         else if ( ze % n == 1 ) 
            {
            if (sp == n * n) mat[ ze ][ sp ] = ganzzahlEW[ ze / n ].brMul( ganzzahlEV [ sp % n + 1 ][ ze / n ] );
            else if ( sp >= n && sp < 2 * n ) mat[ ze ][ sp ] = ganzzahlEV[ sp % n ][ ze / n ];
            }
         else if ( ze % n == 2 ) 
            {
            if (sp == n * n) mat[ ze ][ sp ] = ganzzahlEW[ ze / n ].brMul( ganzzahlEV [ sp % n + 2 ][ ze / n ] );
            else if ( sp >= 2 * n && sp < 3 * n ) mat[ ze ][ sp ] = ganzzahlEV[ sp % n ][ ze / n ];
            }
         else if ( ze % n == 3 ) 
            {
            if (sp == n * n) mat[ ze ][ sp ] = ganzzahlEW[ ze / n ].brMul( ganzzahlEV [ sp % n + 3 ][ ze / n ] );
            else if ( sp >= 3 * n && sp < 4 * n ) mat[ ze ][ sp ] = ganzzahlEV[ sp % n ][ ze / n ];
            }
         else
            {
            if (sp == n * n) mat[ ze ][ sp ] = ganzzahlEW[ ze / n ].brMul( ganzzahlEV [ sp % n + ze % n ][ ze / n ] );
            else if ( sp >= ze % n * n && sp < ( ze % n + 1 ) * n ) mat[ ze ][ sp ] = ganzzahlEV[ sp % n ][ ze / n ]; 
            }
         }
   SoldeDor[][] A = rrefSoldeDor( mat );
   SoldeDor[][] ergMat = new SoldeDor[ n ][ n ];
   // Entry r*n + j of the last column becomes M[r][j].
   for ( int ze = 0; ze < n; ze++ )
      for ( int sp = 0; sp < n; sp++ )
         ergMat[ ze ][ sp ] = A[ n * ze + sp ][ n * n ];
   
   return ergMat;
   }
      
   /**
    * Power iteration in double. Starting from the unit vector e1, each step multiplies by A, takes
    * the estimate x·v with the current unit vector v, and normalizes x to become the next v. It
    * stops when the relative change of the estimate is at most 1e-14, or after more than 1000
    * steps, and reports the step count in a modal Swing dialog. It returns the n vector components
    * followed by the estimate.
    */
   public static double[]vonMisesEigenwertDouble( SoldeDor[][] matA )
   //Von-Mises-Iteration: normierter Eigenvektor, als letztes Element der betragsgrößte Eigenwert
   {
   int n = matA.length;
   double EPS = 1e-14;
   int kmax = 1000;
   double [] eigVekt = new double[n]; eigVekt[ 0 ] = 1.0;
   double [][]matApprox = matBrZuMatDezi( matA );
   double [] xVekt = new double[ n ];

   double Lambda0, Lambda = 0.0;
   int k = 0;
   do
      {
   	Lambda0 = Lambda;
      xVekt = matMalSpVektor( matApprox, eigVekt );
   	Lambda = skalarProduktDouble( xVekt,  eigVekt );
	   eigVekt = vektorNormiertDouble( xVekt );
	   ++k;
	   }
	while ( k <= kmax && Math.abs( ( Lambda0 - Lambda ) / ( Lambda0 + Lambda ) ) > EPS ) ;
   // k exceeds kmax only when the loop used up all its steps without meeting the tolerance.
   if (k > kmax) JOptionPane.showMessageDialog( null, k + " Iterationen ; keine Lösung !" );
   else JOptionPane.showMessageDialog( null, k + " Iterationen" );
   double[] ergVekt = new double[ n + 1 ];
   for ( int i = 0; i < eigVekt.length; i++ ) ergVekt[ i ] = eigVekt[ i ];
   ergVekt[ n ] = Lambda;
   return ergVekt;
   }


   /**
    * Computes the eigenvalues of a double copy through JAMA's EigenvalueDecomposition; row 0 holds
    * the real parts and row 1 the imaginary parts, at matching indices.
    */
   public static double[ ] [ ] matEigenWerte( SoldeDor[][] matBr ) //[[w_re]][w_im]]
   {
    
   double[][] matApprox = matBrZuMatDezi( matBr );
   Matrix matA = new Matrix( matApprox );
   EigenvalueDecomposition eigW = matA.eig();
   return new double [][] { eigW.getRealEigenvalues(), eigW.getImagEigenvalues() };
   }

   /**
    * A^T A is formed exactly, and its eigenvalues are computed in double; after an ascending sort
    * the last real eigenvalue is the largest, and its square root is returned.
    */
   public static double matSpektralnorm( SoldeDor[][] matBr0 ) 
   //Wurzel aus dem größten Eigenwert von A^T*A
   {
   SoldeDor[][] matBr = KopieBr( matBr0 );
   SoldeDor[][] matATABr = BraleFen.ATmalASoldeDor( matBr );
   double[] reelleEigenWerte = matEigenWerte( matATABr )[ 0 ];
   Arrays.sort( reelleEigenWerte );
   double LambdaMax = reelleEigenWerte[ reelleEigenWerte.length - 1 ];
   return Math.sqrt( LambdaMax );
   }


   /**
    * Returns the largest column sum of absolute values, starting at zero, so a zero matrix gives
    * zero. Example [[1, -2], [3, 4]]: column sums 4 and 6, result 6.
    */
   public static SoldeDor mat1Norm( SoldeDor[][] matBr )
   //Spaltensummennorm
   {
   int zeM = matBr.length;
   int spM = matBr[ 0 ].length;
   SoldeDor[] spaltenSumme = new SoldeDor[ spM ];
   SoldeDor maxSumme = SoldeDor.NULL;
   for ( int sp = 0; sp < spM; sp++ )
        {
        spaltenSumme[ sp ] = SoldeDor.NULL;
        for ( int ze = 0; ze < zeM; ze++ )
            spaltenSumme[ sp ] = spaltenSumme[ sp ].brAdd( matBr[ ze ][ sp ].brAbs() );
        if ( spaltenSumme[ sp ].istGroesser( maxSumme ) ) maxSumme = spaltenSumme[ sp ];
        }
   return maxSumme;
   }


    /**
     * Returns the largest row sum of absolute values, starting at zero. Example [[1, -2], [3, 4]]:
     * row sums 3 and 7, result 7.
     */
    public static SoldeDor matUnendlichNorm( SoldeDor[][] matBr )
      {
   int zeM = matBr.length;
   int spM = matBr[0].length;
   SoldeDor[] zeilenSumme = new SoldeDor[zeM];
   SoldeDor maxSumme = SoldeDor.NULL;
   for (int ze = 0; ze < zeM; ze++)
       {    
        zeilenSumme[ze] = SoldeDor.NULL;
        for (int sp = 0; sp < spM; sp++) zeilenSumme[ze] = zeilenSumme[ze].brAdd(matBr[ze][sp].brAbs());
        if ( zeilenSumme[ze].istGroesser(maxSumme) ) maxSumme = zeilenSumme[ze];
       }
      return maxSumme;
      } 

    /**
     * Example [[1, 2], [3, 4]] gives 1 + 4 + 9 + 16 = 30; the Frobenius norm itself would be the
     * square root of that.
     */
    public static SoldeDor matFrobeniusNorm( SoldeDor[][] matBr )
   //Summe der Quadrate aller Elemente (ohne Wurzel)
      {
      int zeM = matBr.length;
      int spM = matBr[ 0 ].length;
      SoldeDor summeBr = SoldeDor.NULL;
      for (int ze = 0; ze < zeM; ze++) for (int sp = 0; sp < spM; sp++ ) summeBr = summeBr.brAdd( matBr[ ze ][ sp ].brHoch( 2 ) );
      return summeBr;
      } 
     
   /**
    * Returns the product of the spectral norms of A and of its inverse, or of its pseudo-inverse
    * when A is not square. A square matrix with zero determinant returns positive infinity before
    * any norm is computed.
    */
   public static double matKondition( SoldeDor[][] matBr0 )
   {
   if ( istQuadratisch( matBr0 ) && detSoldeDor( matBr0 ).istNull() ) return Double.POSITIVE_INFINITY;
   SoldeDor[][] matBr = KopieBr( matBr0 );
   double spektralNormA = matSpektralnorm( matBr );
   double spektralNormAinv = 0.0;
   SoldeDor[][] matInvBr;
   if ( BraleFen.istQuadratisch( matBr0 ) ) matInvBr = BraleFen.inverseSoldeDor( matBr0 );
   else matInvBr = BraleFen.pseudoInverseSoldeDor( matBr0 );
   spektralNormAinv = matSpektralnorm( matInvBr );  
   return spektralNormA * spektralNormAinv;
   }


   /**
    * Works on a double copy; JAMA's SVD cond is the ratio of the largest to the smallest singular
    * value, and it also accepts non-square input.
    */
   public static double matKonditionJAMA( SoldeDor[][] matBr )
   {
   double[][] matApprox = matBrZuMatDezi( matBr );  
   Matrix matA = new Matrix( matApprox );
   SingularValueDecomposition singuVal =  matA.svd(); 
   return singuVal.cond();
   }

/*****Schnittstelle SoldeDor Brueche*******************************************************/
   public static double[][] matBrZuMatDezi( SoldeDor[][] matBr )
   {                                                    
   // Converts each entry with brDoubleWert into a new double array of the same shape, so precision
   // is limited to double.
   int zeM = matBr.length; int spM = matBr[ 0 ].length;
   double[][] matApprox = new double [ zeM ][ spM ];
   for ( int ze = 0; ze < zeM; ze++)   
        for ( int sp = 0; sp < spM; sp++) matApprox[ ze ][ sp ] = matBr[ ze ][ sp ].brDoubleWert();
   return matApprox; 
   }

   /**
    * Approximates a double by a BruchLong fraction within tolerance 5e-16, reduces it, and wraps
    * its numerator and denominator in a SoldeDor.
    */
   public static SoldeDor dezZuBruchApprox( double dezi )
   {            
   double EPS = 5e-16;
   BruchLong tmpLong = ( new BruchLong() ).dezZahlZuApproxBruch( dezi, EPS ).brKuerzeL();
   return new SoldeDor( tmpLong.getZaehler(), tmpLong.getNenner() );
   }
   
   /**
    * Converts entry by entry with dezZuBruchApprox, keeping the shape.
    */
   public static SoldeDor[][] matDeziZuMatBrApprox( double[][] matDezi )
   {
   int zeM = matDezi.length; int spM = matDezi[ 0 ].length;
   SoldeDor[][] matBigBr = new SoldeDor [ zeM ][ spM ];
   for ( int ze = 0; ze < zeM; ze++ ) 
        for ( int sp = 0; sp < spM; sp++) matBigBr[ ze ][ sp ] = dezZuBruchApprox( matDezi[ ze ][ sp ] );
   return matBigBr;
   }

   /**
    * Converts a double vector entry by entry with dezZuBruchApprox.
    */
   public static SoldeDor[] vektDeziZuVektBrApprox( double[] vektDezi )
   {
   int zeV = vektDezi.length;
   SoldeDor[] vektBigBr = new SoldeDor[ zeV ];
   for ( int ze = 0; ze < zeV; ze++ ) 
          vektBigBr[ ze ] = dezZuBruchApprox( vektDezi[ ze ] );
   return vektBigBr;
   }   

   /**
    * Scales a rational vector to an integer vector with the same direction: all entries are
    * multiplied by a common multiple of the denominators, then divided by the gcd of the resulting
    * numerators. Example [1/2, 1/3]: multiple 6, numerators 3 and 2, gcd 1, result [3, 2]. At
    * least two entries are read. The entries are changed in place through their setters, and the
    * same array is returned.
    */
   public static SoldeDor [] macheRichtungsvektorGanzzahlig( SoldeDor[] rVekt )//bildet Vektor mit Dimension n > 1 auf ganzzahligen Vektor ab 
   {   
   if ( istNullVektor( rVekt ) ) return rVekt;
   int n = rVekt.length; 
   // gemeinsames Vielfaches der Nenner bilden: kgV( a, b ) = a * b / ggT( a, b )
   BigInteger ggT = rVekt[ 0 ].getNenner().gcd( rVekt[ 1 ].getNenner() );      // ggt( a, b )
   BigInteger kgV = rVekt[ 0 ].getNenner().multiply( rVekt[ 1 ].getNenner() ).divide( ggT ); // kgV( a, b )
   for (int i = 2; i < n; i++ ) 
      { 
      ggT = rVekt[ i ].getNenner().gcd( ggT );
      kgV = rVekt[ i ].getNenner().multiply( kgV.divide( ggT ) );
      } 
   //erweitern
   for ( int k = 0; k < n; k++ ) 
      { 
      // Each numerator becomes numerator times kgV divided by its own denominator, after which the
      // denominator is set to one.
      rVekt[ k ].setZaehler( rVekt[ k ].getZaehler().multiply( kgV ).divide( rVekt[ k ].getNenner() ) );
      rVekt[ k ].setNenner( BigInteger.ONE );
      }
  
   // Kuerzen durch den ggT der Zaehler
   BigInteger ggTZae = rVekt[ 0 ].getZaehler().gcd( rVekt[ 1 ].getZaehler() );
   // The gcd is taken over all numerators; zero entries leave it unchanged, since gcd(x, 0) = x.
   for ( int i = 2; i < n; i++ )  ggTZae = rVekt[ i ].getZaehler().gcd( ggTZae );
   for ( int k = 0; k < n; k++ )  rVekt[ k ].setZaehler( rVekt[ k ].getZaehler().divide( ggTZae ) );
   
   return rVekt;
   }

   /**
    * Every diagonal cell refers to the constant EINS and every other cell to NULL.
    */
   public static SoldeDor[][] matBrE( int n )      //EinheitsMatrix
   {
   SoldeDor[][] tmpBr = new SoldeDor[ n ][ n ];
   for ( int ze = 0; ze < n; ze++ )
      for ( int sp = 0; sp < n; sp++ )
         if ( ze == sp ) tmpBr[ ze ] [ sp ] = SoldeDor.EINS;
         else tmpBr[ ze ] [ sp ] = SoldeDor.NULL;
   return tmpBr;
   } 

   public static SoldeDor[][] matBrN( int zeM, int spM ) //NullMatrix
   {
   SoldeDor[][] tmpBr = new SoldeDor[ zeM ][ spM ];
   for ( int ze = 0; ze < zeM; ze++ )
      for ( int sp = 0; sp < spM; sp++ ) tmpBr[ ze ] [ sp ] = SoldeDor.NULL;
   return tmpBr;
   }

   /**
    * Each numerator and denominator is (int)(delta * random + von): values run from von to just
    * below bis and are truncated toward zero, so a draw of -4.7 becomes -4. A zero denominator
    * becomes 1.
    */
   public static SoldeDor[][] matBrZufall( int zeM, int spM, int von, int bis ) //ZufallsMatrix mit zeM Zeilen und spM Spalten
   //Zaehler und Nenner sind Zufallszahlen zwischen von und bis, Nenner 0 wird zu 1
   {
   SoldeDor[][] tmpBr = new SoldeDor[ zeM ][ spM ];
   int zuf1; int zuf2; int delta;
   delta = bis - von;  
   for ( int ze = 0; ze < zeM; ze++ )
      for ( int sp = 0; sp < spM; sp++ )
    	  {
	      zuf1 = (int)( delta * Math.random() + von );
	      zuf2 = (int)( delta * Math.random() + von );
		   if ( zuf2 == 0 ) zuf2++;
	      tmpBr[ ze ] [ sp ] = new SoldeDor( zuf1, zuf2 );
          }
   return tmpBr;     
   }

   public static SoldeDor[] initVektorBr( int zeM )     //Nullvekt
   {
   SoldeDor[] tmpBr = new SoldeDor[ zeM ];
   for ( int ze = 0; ze < zeM; ze++ )  tmpBr[ ze ] = SoldeDor.NULL;
   return tmpBr;
   }
 
   /**
    * Adds component by component into a new array; vectors of different lengths throw
    * IllegalArgumentException.
    */
   public static SoldeDor[] addVekt( SoldeDor[] vekt1, SoldeDor[] vekt2 ) 
   {
   if ( !( vekt1.length == vekt2.length ) )
        throw new IllegalArgumentException ("Vektorlängen verschieden !");    
   int n = vekt1.length;  
   SoldeDor[] erg = new SoldeDor[ n ];
   for ( int ze = 0; ze < n; ze++ ) erg[ ze ] = vekt1[ ze ].brAdd( vekt2[ ze ] );
   return erg;
   }
  
   /**
    * Computes a - b as a + (-1)·b, so the length check of addVekt applies.
    */
   public static SoldeDor[] subVekt( SoldeDor[] vekt1, SoldeDor[] vekt2 ) 
   {
   return addVekt( vekt1, sMulVekt( SoldeDor.EINS.brNegiere(), vekt2 ) );  
   }
    
   public static SoldeDor[] sMulVekt( SoldeDor mult, SoldeDor[] vekt ) //Skalarmultiplikation eines Vektors
   {   
   int zeVekt = vekt.length;
   SoldeDor[] tmpBr = new SoldeDor[ zeVekt ];
   for ( int ze = 0; ze < zeVekt; ze++ ) tmpBr[ ze ] = mult.brMul( vekt[ ze ] );
   return tmpBr;
   }

   public static double[] sMulVektDouble( double mult, double[] vekt ) //Skalarmultiplikation eines Vektors
   {
   int zeVekt = vekt.length;
   double[] tmpBr = new double[ zeVekt ];      
   for ( int ze = 0; ze < zeVekt; ze++ ) tmpBr[ ze ] = mult * vekt[ ze ];
   return tmpBr;
   }
   
   /**
    * Sums vekt1[i]·vekt2[i] starting from zero, so empty vectors give zero.
    */
   public static SoldeDor skalarProdukt( SoldeDor [] vekt1, SoldeDor [] vekt2 ) //zwei Vektoren der gleichen Länge n
   // n Multiplikationen und n Additionen
   { 
   if ( !( vekt1.length == vekt2.length ) ) 
         throw new IllegalArgumentException ("Vektorlängen verschieden !");    
          
   SoldeDor erg = SoldeDor.NULL;
   for ( int ze = 0; ze < vekt1.length; ze++ ) erg = erg.brAdd( vekt1[ze].brMul( vekt2[ze] ) );
   return erg;
   }

   public static double skalarProduktDouble( double[] vekt1, double[] vekt2 ) 
   // n Multiplikationen und n Additionen
   {
   if ( !( vekt1.length == vekt2.length ) )
         throw new IllegalArgumentException ("Vektorlängen verschieden !");    
   
   double erg = 0.0;
   for ( int ze = 0; ze < vekt1.length; ze++ ) erg = erg + vekt1[ ze ] * vekt2[ ze ];            
   return erg;
   }
   
   /**
    * Returns the Euclidean length as a double, obtained from the exact dot product through
    * brQuadratWurzelApprox.
    */
   public static double vektorNorm( SoldeDor[] vekt )
   {        
    return skalarProdukt( vekt, vekt ).brQuadratWurzelApprox();
    }
   
   public static double vektorNormDouble( double[] vekt )
   //euklidische Länge
   {
    return Math.sqrt( skalarProduktDouble( vekt, vekt ) );
    }
   
   /**
    * Divides each entry by the Euclidean length; a zero vector gives 0/0 and therefore NaN
    * entries.
    */
   public static double[] vektorNormiertDouble( double[]vekt )
    //auf Länge 1 normiert
   {int n = vekt.length;
    double[] tmp = new double[ n ];
    double len = vektorNormDouble( vekt );
    for ( int i = 0; i < n; i++ ) tmp[ i ] = vekt[ i ] / len;
    return tmp;
    }

   
   /**
    * The components are y1 z2 - z1 y2, z1 x2 - x1 z2 and x1 y2 - y1 x2; example (1, 0, 0) x (0, 1,
    * 0) = (0, 0, 1).
    */
   public static SoldeDor[] vektorProdukt(SoldeDor[] vekt1, SoldeDor[]vekt2)
   //Erzeugt aus zwei 3-dimensionalen Vektoren einen neuen, auf beiden senkrecht stehenden Vektor
   {
    if (vekt1.length != 3 || vekt2.length!=3) 
        throw new IllegalArgumentException("Vektoren müssen 3 Komponenten haben");
    SoldeDor []ergVektor = new SoldeDor[3];
    ergVektor[0] = vekt1[1].brMul(vekt2[2]).brSub(vekt1[2].brMul(vekt2[1]));       
    ergVektor[1] = vekt1[2].brMul(vekt2[0]).brSub(vekt1[0].brMul(vekt2[2]));   
    ergVektor[2] = vekt1[0].brMul(vekt2[1]).brSub(vekt1[1].brMul(vekt2[0]));      
    return ergVektor;
   }

   //*****MatrixVektorProdukt****************************************************************************************/
   //dyadisches Produkt: Spaltenvektor mal Zeilenvektor ergibt eine Matrix
   public static SoldeDor[][] spVektMalZeVektBr( SoldeDor[] spVektBr, SoldeDor[] zeVektBr )
   {    
    // The result has one row per entry of the column vector and one column per entry of the row
    // vector, with entry (i, j) = spVektBr[i]·zeVektBr[j].
    int spM = zeVektBr.length;
    int zeM = spVektBr.length;
    SoldeDor[][] tmpBr = new SoldeDor[ zeM ][ spM ];
    for ( int ze = 0; ze < zeM; ze++ )
        for ( int sp = 0; sp < spM; sp++ ) tmpBr[ ze ] [ sp ] = spVektBr[ ze ].brMul( zeVektBr[ sp ] ); 
    return tmpBr;     
   }

   /**
    * Each result entry is the dot product of one matrix row with the vector; the vector length
    * must equal the column count.
    */
   public static SoldeDor[] matMalSpVektBr( SoldeDor[][] matA, SoldeDor[] vektBr )
   //Matrix mal Spaltenvektor
   {
   int zeA = matA.length;
   int spA = matA[ 0 ].length;                               
   if ( !( vektBr.length == spA ) )
        throw new IllegalArgumentException ("Vektorlänge \u2260 MatrixSpaltenlänge");

   SoldeDor[] tmpBr = new SoldeDor[ zeA ];
   for ( int ze = 0; ze < zeA; ze++ ) 
      { 
	  tmpBr [ ze ] = SoldeDor.NULL;
      for ( int lauf = 0; lauf < spA; lauf++ ) tmpBr[ ze ] = tmpBr[ ze ].brAdd( matA[ ze ][ lauf ].brMul( vektBr[ lauf ] ) );      
      }
   return tmpBr;
   }
   
   /**
    * Double counterpart of matMalSpVektBr, with the same length check.
    */
   public static double[] matMalSpVektor( double[][] matA, double[] vekt )
      {
   int zeA = matA.length;
      int spA = matA [ 0 ].length;
      if ( !( vekt.length == spA ) )
            throw new IllegalArgumentException ("Vektorlänge \u2260 MatrixSpaltenlänge");
    

      double[] tmp = new double[ zeA ];
      for ( int ze = 0; ze < zeA; ze++ )
          { 
          tmp[ ze ] = 0;
      for ( int lauf = 0; lauf < spA; lauf++ ) tmp[ ze ] = tmp[ ze ] + matA[ ze ][ lauf ] * vekt[ lauf ];
           }
      return tmp;
      }
 
   /**
    * Entry sp is the sum over rows of vektBr[lauf]·matA[lauf][sp], i.e. v^T A; the vector length
    * must equal the row count.
    */
   public static SoldeDor[] zeVektMalMatBr( SoldeDor[] vektBr, SoldeDor[][] matA )
   //Zeilenvektor mal Matrix
   {
   int zeA = matA.length; 
   int spA = matA[ 0 ].length;                               
   if ( !( vektBr.length == zeA ) )
         throw new IllegalArgumentException ("Vektorlänge \u2260 MatrixZeilenlänge");

   SoldeDor[] tmpBr = new SoldeDor[ spA ];
   for ( int sp = 0; sp < spA; sp++ ) 
      {
      tmpBr [ sp ] = SoldeDor.NULL;
      for ( int lauf = 0; lauf < zeA; lauf++ ) tmpBr[ sp ] = tmpBr[ sp ].brAdd( matA[ lauf ][ sp ].brMul( vektBr[ lauf ] ) );      
      }
   return tmpBr;
   }


    //*****MatrixOps****************************************************************************************/
   public static SoldeDor[][] initMatrixBr( int zeM, int spM )      //Nullmatrix
   {
   SoldeDor[][] tmpBr = new SoldeDor[ zeM ][ spM ];
   for ( int ze = 0; ze < zeM; ze++ )
      for ( int sp = 0; sp < spM; sp++ ) tmpBr[ ze ] [ sp ] = SoldeDor.NULL;
   return tmpBr;   
   }
  
   /**
    * Creates new row arrays with the shape of row 0 that hold the same element objects. Swapping
    * or replacing cells in the copy leaves the original alone, while changes made inside an
    * element through its setters show in both.
    */
   public static SoldeDor[][] KopieBr( SoldeDor[][] matBr )
   { int zeM = matBr.length;
      int spM = matBr[ 0 ].length;
      SoldeDor[][] tmpBr = new SoldeDor[ zeM ][ spM ];
      for ( int ze = 0; ze < zeM; ze++ )
         for ( int sp = 0; sp < spM; sp++ ) tmpBr [ ze ] [ sp ] = matBr[ ze ][ sp ];
      return tmpBr;
   }
    
   public static SoldeDor[][] sMul( SoldeDor mult, SoldeDor[][] matA ) //Skalarmultiplikation einer Matrix
   {
   int zeA = matA.length;
   int spA = matA[ 0 ] .length;
   SoldeDor[][] tmpBr = new SoldeDor[ zeA ][ spA ];           
   for ( int ze = 0; ze < zeA; ze++ )
         for ( int sp = 0; sp < spA; sp++ ) tmpBr[ze][sp]= mult.brMul( matA[ ze ][ sp ] );
   return tmpBr;
   }
    
   public static SoldeDor[][] plus( SoldeDor[][] matA, SoldeDor[][] matB ) //Addition elementweise
   {
   int zeA = matA.length;
   int spA = matA[ 0 ].length;
   SoldeDor[][] tmpBr = new SoldeDor[ zeA ][ spA ]; 
   if ( !( dimPlusOK( matA, matB ) ) )
            throw new IllegalArgumentException ("Spaltenzahlen und Zeilenzahlen müssen übereinstimmen");
   for ( int ze = 0; ze < zeA; ze++ )
         for (int sp = 0; sp < spA; sp++) tmpBr[ze][sp]= matA[ze][sp].brAdd(matB[ze][sp]);
   return tmpBr;
   }
    
   public static SoldeDor[][] minus( SoldeDor[][] matA, SoldeDor[][] matB )
   {return plus( matA, sMul( SoldeDor.EINS.brNegiere(), matB ) );      
   }
    
   /**
    * Each entry is the sum over lauf of A[ze][lauf]·B[lauf][sp]. The column count of A must equal
    * the row count of B, and the result has the rows of A and the columns of B.
    */
   public static SoldeDor[][] mal( SoldeDor[][] matA, SoldeDor[][] matB ) 
   //Matrizenprodukt A * B
   {

   int zeA = matA.length;
   int spA = matA[ 0 ].length;
   int spB = matB[ 0 ].length;
   SoldeDor[][] tmpBr = new SoldeDor[ zeA ][ spB ];
   if( !( dimMalOK( matA, matB ) ) ) 
      throw new IllegalArgumentException ("SpaltenzahlA \u2260 ZeilenzahlB");
   for ( int ze = 0; ze < zeA; ze++ )
      for ( int sp = 0; sp < spB; sp++ ) 
         {
         tmpBr[ ze ] [ sp ] = SoldeDor.NULL;
         for ( int lauf = 0; lauf < spA; lauf++ ) tmpBr[ ze ] [ sp ] = tmpBr[ ze ] [ sp ].brAdd( matA[ ze ] [ lauf ].brMul( matB[ lauf ] [ sp ] ) );
         }
   return tmpBr;
   }
    
   /**
    * Bounds are inclusive; rows 0 to 1 and columns 2 to 3 of a 2 x 4 matrix give its right 2 x 2
    * half, as inverseSoldeDor uses it.
    */
   public static SoldeDor[][] teilMatrix( SoldeDor[][] matBr, int ze1, int ze2, int sp1, int sp2 )
   /* Teilmatrix von Zeile ze1 bis Zeile ze2 und Spalte sp1 bis Spalte sp2 (jeweils einschließlich)
   */
   {
   SoldeDor[][] matTeilBr = new SoldeDor[ ze2 - ze1 + 1 ][ sp2 - sp1 + 1 ];
   for ( int ze = 0; ze <= ze2 - ze1; ze++ )
      for ( int sp = 0; sp <= sp2 - sp1; sp++ )
          matTeilBr[ ze ] [ sp ] = matBr[ ze + ze1 ] [ sp + sp1 ];
   return matTeilBr;     
}
   
   /**
    * The result is zeM x (spM + sp2), with B's columns starting at index spM.
    */
   public static SoldeDor[][] erweitertMit( SoldeDor[][] matBrA, SoldeDor[][] matBrB )
   //Matrix A wird rechts um die Spalten von Matrix B erweitert
   //Bedingung: Die Anzahl der Zeilen einer Matrix A muss gleich der B - Matrix sein !
   {
   int zeM, spM, ze2, sp2;
   zeM = matBrA.length;
   spM = matBrA[ 0 ].length;
   ze2 = matBrB.length;
   sp2 = matBrB[ 0 ].length;
   if ( zeM != ze2 )
            throw new IllegalArgumentException ("Die Anzahl der Zeilen muss bei beiden Matrizen gleich sein !");
   SoldeDor[][] tmpBr = new SoldeDor[ zeM ][ spM + sp2 ];       
           
   for ( int ze = 0; ze < zeM; ze++ )
      { 
      for ( int sp = 0; sp < spM; sp++ ) tmpBr[ ze ][ sp ] = matBrA[ ze ][ sp ];
      for ( int sp = 0; sp < sp2; sp++ ) tmpBr[ ze ] [ sp + spM ] = matBrB[ ze ][ sp ];
      } 
   return tmpBr;
   }   

   /**
    * Swaps row references in place and returns the same array, so the cost does not depend on row
    * length.
    */
   public static SoldeDor[][] tauscheZeilen( SoldeDor[][] matBr, int kZe, int iZe )  //Zeile kZe und Zeile iZe werden getauscht   
   {
   SoldeDor[] temp = matBr[ iZe ];
   matBr[ iZe ] = matBr[ kZe ];
   matBr[ kZe ] = temp;
   return matBr;
   }

   /**
    * Swaps the two entries in every row, in place.
    */
   public static SoldeDor[][] tauscheSpalten( SoldeDor[][] matBr, int kSp, int iSp ) //Spalte kSp und Spalte iSp werden getauscht   
   {
   SoldeDor merkeBr; 
   for (int j = 0; j < matBr.length; j++) 
      { 
      merkeBr    = matBr[j][kSp];
      matBr[j][kSp] = matBr[j][iSp];
      matBr[j][iSp] = merkeBr;
       }
   return matBr;
   }


   /**
    * Bubble sort passing from the end toward index i; only strictly smaller values move up, so
    * equal values keep their order. Each exchange swaps the matching rows of bigBr and increments
    * the shared anzVertauschungen. Example [2, 0, 1]: after two exchanges it becomes [0, 1, 2].
    */
   public static SoldeDor[][] sortNullSpalten( SoldeDor[][] bigBr, int[]vekt )  //sortiert vekt aufsteigend und vertauscht die Zeilen der Matrix entsprechend
   {
   int temp;
   int anzDaten = vekt.length;
   for ( int i = 1; i < anzDaten; i++ ) 
      { 
      for ( int k = anzDaten - 1; k >= i; k-- )
         if ( vekt [ k ] < vekt[ k - 1 ] ) 
            {
            temp = vekt[k];
            vekt[k] = vekt[k - 1];
            vekt[k - 1] = temp;
            tauscheZeilen( bigBr, k - 1, k ); //korrespondiere Zeilen in der Matrix
            anzVertauschungen++;
            }
         }
      return bigBr;
   }

   //****BoolMatrixOps*****************************************************************/ 

   public static boolean istQuadratisch( SoldeDor[][] mat )
   {
   // Compares the row count with the length of row 0 only.
   if ( mat.length == mat[ 0 ].length ) return true;
   else return false;
   }

   public static boolean dimPlusOK( SoldeDor[][] matA, SoldeDor[][] matB )
   {
   // Compares row counts and the lengths of row 0 only.
   if ( matA.length == matB.length && matA[0].length == matB[0].length ) return true;
   else return false;
   }

   public static boolean dimMalOK( SoldeDor[][] matA, SoldeDor[][] matB )
   {
   // Compares the column count of A, taken from row 0, with the row count of B.
   if ( matA[ 0 ].length == matB.length ) return true;
   else return false;
   }

   public static boolean istGleich( SoldeDor[][] matA, SoldeDor[][] matB )
   {
   // After the shape check, entries are compared with istGleich, stopping at the first pair that
   // differs.
   if ( dimPlusOK( matA, matB ) == false ) return false;
   for ( int ze = 0; ze < matA.length; ze++ ) 
         for ( int sp = 0; sp < matA[ 0 ].length; sp++ ) if ( matA [ ze ][sp].istGleich( matB[ ze ][ sp ] ) == false ) return false;
   return true;
   }


   public static boolean ganzeZeileNull( SoldeDor[][] matBr, int zeile )
   {int spM = matBr[0].length;
   for ( int sp = 0; sp < spM; sp++ )
         if ( matBr[ zeile ] [ sp ].istNull() == false ) return false;
   return true;
   }

  public static boolean ganzeSpalteNull( SoldeDor[][] matBr, int spalte )
  {int zeM = matBr.length;
   for ( int ze = 0; ze < zeM; ze++ )
      if ( matBr[ ze ] [ spalte ].istNull() == false ) return false;
   return true;
   }

   public static boolean istNullMatrix( SoldeDor[][] matA )              //true, wenn alle Elemente 0 sind
      {
      // Checks row by row with ganzeZeileNull; an empty outer array returns true.
      for ( int ze = 0; ze < matA.length; ze++ ) 
         if ( ganzeZeileNull( matA, ze ) == false ) return false;
      return true;
      }

   public static boolean istNullVektor( SoldeDor[] vektBr )
   {
   // An empty vector counts as the zero vector.
   for ( int ze = 0; ze < vektBr.length; ze++ ) if ( vektBr[ ze ].istNull() == false ) return false;
   return true;
   }   

   /**
    * Pads with leading spaces up to breite; strings already that long come back unchanged.
    */
   public static String sRechtsbuendig( String s, int breite )
   {
   String sTmp = s;
   while ( sTmp.length() < breite ) sTmp = " " + sTmp;
   return sTmp;
   }

   public static String matrixZuStringBr( String titel, SoldeDor[][] aikBr, boolean bruch )
      {                                  //für n/m-Matrix setzt diesen string zusammen
      int zeM = aikBr.length;
      int spM = aikBr[ 0 ].length;

      // The first pass finds the widest entry over the whole matrix, at least 3, so that every
      // column is padded to the same width; the second pass writes one line per row with two
      // spaces between entries.
      int maxBreite = 3;    //Mindestbreite der Spalten
      for ( int ze = 0; ze < zeM; ze++ )
         for ( int sp = 0; sp < spM; sp++ )
            {
            String sAik;
            if ( bruch ) sAik = aikBr[ze][sp].brZuString ();
            else sAik = aikBr[ ze ] [ sp ].sBrBigDecWert( 10 );
            int aktBreite = sAik.length();
            if ( aktBreite > maxBreite ) maxBreite = aktBreite;
            }
      StringBuilder sb = new StringBuilder( titel + "\n" );
      for ( int ze = 0; ze < zeM; ze++ )
         { 
         for ( int sp = 0; sp < spM; sp++ ) 
             {
            if ( bruch ) sb.append( sRechtsbuendig( aikBr[ ze ] [ sp ].brZuString(), maxBreite ) + "  " ); 
            else  sb.append( sRechtsbuendig( aikBr[ ze ] [ sp ].sBrBigDecWert( 9 ), maxBreite ) + "  " ); 
            }
         sb.append( "\n" );
         }
      return sb.toString();
      }

   public static String vektorZuStringBr( String titel, SoldeDor[] vektBr, boolean bruch )
   {
    int zeM = vektBr.length;
    // Uses the same width rule as matrixZuStringBr but writes one entry per line.
    int maxBreite = 3; 
    for ( int ze = 0; ze < zeM; ze++ ) 
		{
        String sVekt;
        if  ( bruch ) sVekt = vektBr[ ze ].brZuString();
        else sVekt = vektBr[ ze ].sBrBigDecWert( 10 );
        int aktBreite = sVekt.length();
        if ( aktBreite > maxBreite ) maxBreite = aktBreite; 
        }
    StringBuilder sb = new StringBuilder(titel + "\n");
    for ( int ze = 0; ze < zeM; ze++ )
    {
        if ( bruch ) sb.append( sRechtsbuendig( vektBr[ ze ].brZuString(), maxBreite ) + "  " ); 
        else  sb.append( sRechtsbuendig( vektBr[ ze ].sBrBigDecWert( 9 ), maxBreite ) + "  " ); 
       sb.append("\n");
       }
    return sb.toString();
    }


 }
