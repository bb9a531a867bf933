/**
 * Runs the simulation on its own thread. Each pass advances the rays by timestepSim, repaints the
 * canvas and sleeps timestepReal milliseconds, then polls every 50 ms while hold is set. Once no
 * ray is active the loop ends and RainbowSort is told; interrupts are ignored.
 */
public class Simulator extends Thread {

	private Rays rays;

	private double timestepSim;
	private int timestepReal;

	private MyCanvas canvas;
	private RainbowSort rainbowSort;
	
	/**
	 * This is volatile so the loop sees hold and goOn calls made from other threads.
	 */
	private volatile boolean hold;

	public Simulator(Rays rays, double timestepSim, int timestepReal, MyCanvas canvas, RainbowSort rainbowSort) {
		this.rays = rays;
		this.timestepSim = timestepSim;
		this.timestepReal = timestepReal;
		this.canvas = canvas;
		this.rainbowSort = rainbowSort;
		hold = false;
	}

	public void hold() {
		this.hold = true;
	}
	
	public void goOn() {
		this.hold = false;
	}
	
	public void setTimestepReal(int timestepReal) {
		this.timestepReal = timestepReal;
	}

	public void run() {
		while(rays.isActive()) {
			rays.trace(timestepSim);
			canvas.repaint();
			try {
				Thread.sleep(timestepReal);
			} catch (InterruptedException e) {
			}
			while(hold) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
			}
		}
		
		System.out.println("Simulation terminated.");
		
		rainbowSort.terminateSim();
	}

}
