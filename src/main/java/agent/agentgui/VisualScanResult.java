/*
 * Draws a two-dimensional grid of images as square tiles scaled by a zoom percentage, and repaints
 * through an offscreen buffer.
 */
package agent.agentgui;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;

public class VisualScanResult extends Canvas
{
    private Image[][] ivResolvedImages;
    private int zoomfactor=100;
    
    public void paint (Graphics g)
    {
        try
        {
            // The tile side is zoomfactor/5 in integer division, and the canvas is sized for 21
            // tiles per side; zoom 100 gives 20-pixel tiles and 420 pixels, and zoom 75 gives 15
            // and 315.
            this.setSize((zoomfactor/5)*21,(zoomfactor/5)*21);

        for (int i=0;i<ivResolvedImages.length;i++) 
        {
            for (int j=0;j<ivResolvedImages[i].length;j++) 
            {
                // The first index is the column and the second is the row; for example, image
                // [3][1] at zoom 100 is drawn at x=60, y=20.
                g.drawImage(ivResolvedImages[i][j],i*(zoomfactor/5),j*(zoomfactor/5),(zoomfactor/5),(zoomfactor/5), this);
            }
        }
        }
        catch (Exception e)
        {
            
        }
  
    }
    /**
     * Paints into an offscreen image the size of the canvas and copies it over in one step,
     * instead of using the default update, which clears first.
     */
    public void update (Graphics g)
    {
        Image img = this.createImage(this.getWidth(),this.getHeight());  
        
        Graphics g1 = img.getGraphics ();
        
        this.paint (g1);
        g1.dispose();
        
        g.drawImage(img, 0, 0, this);
    }

    public Image[][] getIvResolvedImages()
    {
        return ivResolvedImages;
    }

    public void setIvResolvedImages(Image[][] ivResolvedImages)
    {
        this.ivResolvedImages = ivResolvedImages;
    }
    
    
    
    /**
     * @param zoomfactor the zoomfactor to set
     */
    public void setZoomfactor(int zoomfactor)
    {
        this.zoomfactor = zoomfactor;
        // Repaints at once, so the new tile size shows without waiting for new images.
        this.repaint();
    }
}
