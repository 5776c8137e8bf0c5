package galreNo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Every routine below draws into the static image bufKos, and painting only copies that image onto
 * the panel, so the shapes are drawn once, in the constructor.
 */
public class BresenhamAcZingl extends JPanel {

	public static BufferedImage bufKos;
	public static Graphics2D grBufKos;

	public static void main(String[] args) {

       	  SwingUtilities.invokeLater( new Runnable(){

	      @Override
	      public void run(){
        	  JFrame f = new JFrame();
        	  f.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
        	  f.setTitle("Bresenham-Algorithmus für Linien und Kreise");
        	  f.setResizable(false);
        	  f.add(new BresenhamAcZingl(), BorderLayout.CENTER);
        	  f.pack();
        	  f.setLocationRelativeTo(null);
        	  f.setVisible(true);
	      }
	   });
	}

	public BresenhamAcZingl (){
		super();

        Dimension dim = new Dimension(640, 640);
        setPreferredSize(dim);
        this.setBackground(Color.white);
        // The image is static, so each new panel replaces the one shared by all instances; it must
        // exist before any plot call below.
        bufKos = new BufferedImage(
        		dim.width, dim.height,	BufferedImage.TYPE_INT_RGB);
        grBufKos = bufKos.createGraphics();
        grBufKos.setColor(Color.WHITE);
        grBufKos.fillRect(0, 0, dim.width, dim.height);

// AnfangBresi-Ac
        zeichneBresiLinieAc(5, 75, 50, 5, Color.RED);
        zeichneBresiLinieAc(10, 250, 450, 20, Color.BLUE);
        zeichneBresiKreisAc(300, 300, 120, Color.BLACK);
        zeichneBresiKreisAc(300, 300, 80, Color.BLUE);
//Linie
        plotBresiLine(30, 350, 450, 550, Color.MAGENTA);
//innerer Kreis
        plotBresiCircle(300, 300, 100, Color.MAGENTA);
//weitere Ellipsen
        plotEllipse(300, 300, 200, 130, Color.MAGENTA); 
        plotOptimizedEllipse(300, 300, 220, 135, Color.MAGENTA);
        plotEllipseRect(80, 20, 300, 120, Color.MAGENTA);
// EndeBresi-Ac

	}

	@Override
	public void paintComponent(Graphics grPnl) {
		super.paintComponent(grPnl);
		grPnl.drawImage(bufKos, 0, 0, this);
		// Requesting a repaint here makes the panel paint again after every paint.
		repaint();
	}

	/**
	 * No clipping is done; setRGB throws for coordinates outside 0..639, so every shape must lie
	 * fully inside the image.
	 */
	public void plotPixel(int x, int y, Color col){
		bufKos.setRGB(x, y, col.getRGB());
	}

  public void plotLine(int x1, int y1, int x2, int y2, Color farbe) {
    grBufKos.setColor(farbe);
    grBufKos.draw(new Line2D.Double(x1, y1, x2, y2));
  }

	void zeichneBresiLinieAc(int x1, int y1, int x2, int y2, Color farbe) {
/* zeichnet eine Linie mit dem Algorithmus von Bresenham
 */
		int dx = x2 - x1;  
		int dy = y2 - y1; 
		int xstep = 1;
		int ystep = 1; 
		int x = x1;
		int y = y1; 
//		dx,dy sind Beträge, ystep,xstep Vorzeichen
//		Startwert (x,y)
		if (dx < 0) {dx = -dx; xstep = -1;}
		if (dy < 0) {dy = -dy; ystep = -1;}
		// a and b are 2*dx and 2*dy, so the error stays an integer. Example (0,0) to (4,2): Fehler
		// goes -4, 0, 4 (y step, back to -4), 0, 4 (y step), giving pixels
		// (0,0),(1,0),(2,1),(3,1),(4,2).
		int a = dx+dx;
		int b = dy+dy;
		// With dy equal to dx the flat branch is taken, so diagonals step in x.
		if (dy <= dx){ 
// in dieser Richtung plotten. Dieser Fall Oktant 1, 4, 5 oder 8.			
			int Fehler = -dx;
			while (x!=x2){ 
//zum Endpunkt
				plotPixel(x, y, farbe);
				Fehler = Fehler+b; 
//zum nächsten Punkt
				if (Fehler > 0){ 
					y = y+ystep;
					Fehler = Fehler-a;
				}				
				x = x+xstep; 
// der nächste Punkt
			}
		}else{ 
//in dieser Richtung plotten
//dieser Fall Oktant 2, 3, 6, oder  7. Umgekehrte Richtung wie oben. 
			int Fehler = -dy;
			while (y!=y2){ 
//zum Endpunkt
				plotPixel(x, y, farbe);
				Fehler = Fehler+a; 
//zum nächsten Punkt
				if (Fehler > 0){ 
					x = x+xstep;
					Fehler = Fehler-b;
				}				
				y = y +ystep; 
//nächster Punkt
			}
		}
		// Both loops stop on reaching the end coordinate without plotting it; equal start and end
		// points give a single pixel.
		plotPixel(x, y, farbe); 
//als letzter Punkt der Endpunkt inkl.

	}

	void zeichneBresiKreisAc(int xM, int yM, int r, Color farbe) {
// zeichnet einen Kreis mit dem Algorithmus von Bresenham, Ein Achtel Kreis
// genügt zum darstellen wegen der Symetrie.  
		int x = 0;
		int y = r;
		// The loop plots only after incrementing x, so the four axis points are set beforehand.
		// When x reaches y the octants meet and some pixels are set twice; r=0 sets the centre
		// four times.
		int delta = 3 - 2 * r;

		plotPixel(xM, yM + r, farbe);
		plotPixel(xM, yM - r, farbe);
		plotPixel(xM + r, yM, farbe);
		plotPixel(xM - r, yM, farbe);
		
		while (x < y) {
			if (delta >= 0) {
				delta = delta + 4 * (x - y) + 10;
				--y;
			}else
				delta = delta + 4 * x + 6;
			++x;
			plotPixel(xM + x, yM + y, farbe);
			plotPixel(xM + x, yM - y, farbe);
			plotPixel(xM - x, yM + y, farbe);
			plotPixel(xM - x, yM - y, farbe);
			plotPixel(xM + y, yM + x, farbe);
			plotPixel(xM + y, yM - x, farbe);
			plotPixel(xM - y, yM + x, farbe);
			plotPixel(xM - y, yM - x, farbe);
		}
	}

/**
 * Handles all octants in one loop: dy is kept negative so err = dx-|dy|, and e2 = 2*err decides an
 * x step, a y step or both. The pixel is plotted before the break tests, so both ends are drawn.
 */
void plotBresiLine(int x0, int y0, int x1, int y1, Color farbe) {
    int dx = Math.abs(x1 - x0);
    int sx = x0 < x1 ? 1 : -1;

    int dy = -Math.abs(y1 - y0); // Andere Richtung
    int sy = y0 < y1 ? 1 : -1;

    int err = dx + dy; // Fehlerwert e_xy

    while (true) {

        plotPixel(x0, y0, farbe);
        int e2 = 2 * err;

        if (e2 >= dy) { // e_xy+e_x > 0
            if (x0 == x1)
                break;
            err += dy;
            x0 += sx;
        }

        // No y step is due in this pass.
        if (e2 > dx)
            continue;

        // e_xy+e_y < 0
        if (y0 == y1)
            break;

        err += dx;
        y0 += sy;
    }
}

void plotBresiCircle(int xm, int ym, int r, Color farbe) {
    // Walks one quadrant from x=-r up to x=0; the four plots mirror each point into the other
    // quadrants.
    int x = -r, y = 0, err = 2 - 2 * r; /* II. Quadrant */

    do {
        plotPixel(xm - x, ym + y, farbe); /*   I. Quadrant */
        plotPixel(xm - y, ym - x, farbe); /*  II. Quadrant */
        plotPixel(xm + x, ym - y, farbe); /* III. Quadrant */
        plotPixel(xm + y, ym + x, farbe); /*  IV. Quadrant */
        // r is reused to hold the error before this step, so the radius is gone after the first
        // pass; r=0 gives one pass plotting the centre.
        r = err;
        if (r <= y)
            err += ++y * 2 + 1; /* e_xy+e_y < 0 */
        if (r > x || err > y)
            err += ++x * 2 + 1; /* e_xy+e_x > 0 or no 2nd y-step */
    } while (x < 0);
}

// plot an ellipse

void plotEllipse(int xm, int ym, int a, int b, Color farbe) {
    int x = -a, y = 0; /* II. quadrant from bottom left to top right */
    // a is the horizontal and b the vertical radius. Products with squared radii are formed in
    // long, since terms like 2*a*b*b exceed int for radii around 1000.
    long e2 = (long)b * b, err = x * (2 * e2 + x) + e2; /* error of 1.step */

    do {
        plotPixel(xm - x, ym + y, farbe); /*   I. Quadrant */
        plotPixel(xm + x, ym + y, farbe); /*  II. Quadrant */
        plotPixel(xm + x, ym - y, farbe); /* III. Quadrant */
        plotPixel(xm - x, ym - y, farbe); /*  IV. Quadrant */
        e2 = 2 * err;
        if (e2 >= (x * 2 + 1) * (long)b * b) /* e_xy+e_x > 0 */
            err += (++x * 2 + 1) * (long)b * b;
        if (e2 <= (y * 2 + 1) * (long)a * a) /* e_xy+e_y < 0 */
            err += (++y * 2 + 1) * (long)a * a;
    } while (x <= 0);

    while (y++ < b) { /* too early stop for flat ellipses with a = 1, */
        plotPixel(xm, ym + y, farbe); /* -> finish tip of ellipse */
        plotPixel(xm, ym - y, farbe);
    }
}

// plot an ellipse optimized

void plotOptimizedEllipse(int xm, int ym, int a, int b, Color farbe) {
    // Same walk as plotEllipse, but dx and dy hold the running error increments and grow by 2b²
    // and 2a² per step instead of being recomputed; all values are long and cast to int only for
    // plotting.
    long x = -a, y = 0; /* II. quadrant from bottom left to top right */
    long e2 = b, dx = (1 + 2 * x) * e2 * e2; /* error increment */
    long dy = x * x, err = dx + dy; /* error of 1.step */
    do {
        plotPixel((int)(xm - x), (int)(ym + y), farbe); /*   I. Quadrant */
        plotPixel((int)(xm + x), (int)(ym + y), farbe); /*  II. Quadrant */
        plotPixel((int)(xm + x), (int)(ym - y), farbe); /* III. Quadrant */
        plotPixel((int)(xm - x), (int)(ym - y), farbe); /*  IV. Quadrant */
        e2 = 2 * err;
        if (e2 >= dx) { /* x step */
            x++;
            err += dx += 2L * b * b;
        }
        if (e2 <= dy) { /* y step */
            y++;
            err += dy += 2L * a * a;
        }
    } while (x <= 0);
    while (y++ < b) { /* too early stop of flat ellipses a = 1, */
        plotPixel(xm, (int)(ym + y), farbe); /* -> finish tip of ellipse */
        plotPixel(xm, (int)(ym - y), farbe);
    }

}

/**
 * Draws the ellipse inscribed in the rectangle with corners (x0,y0) and (x1,y1), so odd widths and
 * heights are possible; b1 = b&1 marks an odd height, for which two centre rows one pixel apart
 * are used.
 */
void plotEllipseRect(int x0, int y0, int x1, int y1, Color farbe)
{ /* rectangular parameter enclosing the ellipse */
	long a = Math.abs(x1-x0), b = Math.abs(y1-y0), b1 = b&1; /* diameter */
	double dx = 4*(1.0-a)*b*b, dy = 4*(b1+1)*a*a; /* error increment */
	double  err = dx+dy+b1*a*a, e2; /* error of 1.step */

	// x1 += a restores the larger x after x0 took the smaller; y1 needs no swap because it is
	// recomputed from y0 below.
	if (x0 > x1) { x0 = x1; x1 += (int)a; } /* if called with swapped points */
	if (y0 > y1) y0 = y1; /* .. exchange them */
	// Example for the call (80,20,300,120): a=220, b=100, b1=0, so both rows start at 70.
	y0 += (int)((b+1)/2); y1 = y0-(int)b1; /* starting pixel */
	// From here a and b1 no longer hold diameter and parity but the per-step growth of dy and dx.
	a = 8*a*a; b1 = 8*b*b;

	do {
		plotPixel(x1, y0, farbe); /*   I. Quadrant */
		plotPixel(x0, y0, farbe); /*  II. Quadrant */
		plotPixel(x0, y1, farbe); /* III. Quadrant */
		plotPixel(x1, y1, farbe); /*  IV. Quadrant */
		e2 = 2*err;
		if (e2 <= dy) { y0++; y1--; err += dy += a; }  /* y step */
		if (e2 >= dx || 2*err > dy) { x0++; x1--; err += dx += b1; } /* x step */
	} while (x0 <= x1);

	while (y0-y1 <= b) {  /* too early stop of flat ellipses a=1, */
		plotPixel(x0-1, y0, farbe); /* -> finish tip of ellipse */
		plotPixel(x1+1, y0++, farbe);
		plotPixel(x0-1, y1, farbe);
		plotPixel(x1+1, y1--, farbe);
	}
}
}
