/*
 * Forwards mouse presses, releases, drags and wheel turns to its own viewer with y flipped, and
 * paints by having the viewer render a frame at the canvas's current size.
 */
package org.solvelin.osgvp.viewer;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

/**
 * AWT component showing its viewer's frames. Mouse input goes to the viewer's event queue; it
 * repaints after every mouse and key event.
 */
public class Canvas3D extends Canvas {
	private static final long serialVersionUID = 1L;

	private final OSGViewer _viewer = new OSGViewer();

	public Canvas3D() {
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// Taking focus on press lets later key presses reach the key listener.
				requestFocus();
				send(OSGViewer.PUSH, e);
			}

			public void mouseReleased(MouseEvent e) {
				send(OSGViewer.RELEASE, e);
			}

			public void mouseDragged(MouseEvent e) {
				send(OSGViewer.DRAG, e);
			}

			public void mouseWheelMoved(MouseWheelEvent e) {
				// A negative rotation, the wheel turned away from the user, is sent as scroll up.
				send(e.getWheelRotation() < 0 ? OSGViewer.SCROLL_UP : OSGViewer.SCROLL_DOWN, e);
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
		addMouseWheelListener(mouse);
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				repaint();
			}
		});
	}

	private void send(int type, MouseEvent e) {
		// Flips y for the viewer's y-up convention: on a 600-pixel-high canvas, AWT y 0 becomes
		// 600.
		_viewer.mouse(type, e.getX(), getHeight() - e.getY(), e.getButton());
		repaint();
	}

	public OSGViewer getOSGViewer() {
		return _viewer;
	}

	public void update(Graphics g) {
		// Painting without clearing first avoids a flash of background between frames.
		paint(g);
	}

	public void paint(Graphics g) {
		// BufferedImage rejects a zero width or height, so nothing is drawn until the canvas has a
		// size.
		if (getWidth() > 0 && getHeight() > 0)
			g.drawImage(_viewer.frame(getWidth(), getHeight()), 0, 0, null);
	}
}
