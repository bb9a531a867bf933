/*
 * Holds the prisms and detectors of a ray simulation, moves rays that hit them during a time step,
 * and draws them. Rays split at a prism collect in newRays, which resetNewRays must create before
 * any split. Rays stopped by a detector report their wavelength to the shared Output.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;

public class Scene {

	private ArrayList prisms;
	private ArrayList newRays;
	private ArrayList detectors;
	
	private Output output;

	public Scene(Output output) {
		prisms = new ArrayList();
		detectors = new ArrayList();
		this.output = output;
	}

	public Output getOutput() {
		return output;
	}
	
	public void addPrism(Prism prism) {
		prisms.add(prism);
	}

	public void addDetector(Detector detector) {
		detectors.add(detector);
	}

	public void resetNewRays() {
		newRays = new ArrayList();
	}

	public ArrayList getNewRays() {
		return newRays;
	}

	/**
	 * Only the first prism in list order that the ray's step crosses is handled. The ray then
	 * spends the rest of the step, time minus partTime, on its refracted course.
	 */
	boolean isIntersectingPrism(Ray ray, double time) {
		Vector2D intersection;
		Vector2D edge;

		for (int i = 0; i < prisms.size(); i++) {
			Prism prism = (Prism)prisms.get(i);
			edge = new Vector2D();
			intersection = prism.getIntersection(ray.getPos(), ray.getNextPoint(time), edge);
			if (intersection!=null) {
				Vector2D incoming = new Vector2D(ray.getPos());
				incoming.subtract(intersection);
				double partTime = 0;
				// partTime is the step time used to reach the hit: going from (0,0) with direction
				// (2,1) to a hit at (4,2) gives 4/2 = 2. The y part is used when the direction has
				// no x part.
				if (ray.getDir().x()!=0) partTime = (intersection.x()-ray.getPos().x())/ray.getDir().x();
				else partTime = (intersection.y()-ray.getPos().y())/ray.getDir().y();
				// A ray of several wavelengths ends at the prism and is replaced by one new ray
				// per wavelength, each refracted with its own index.
				if (!ray.isMonochromatic()) {
					ray.setPos(intersection);
					ray.deactivate();
					Iterator it = ray.getWavelengths();
					while (it.hasNext()) {
						double wl = ((Double)it.next()).doubleValue();
						Ray newRay = new Ray(intersection, ray.getDir(), wl);
						newRay.refract(prism.getRefractionIndex(wl), incoming, edge);
						newRay.moveStraight(time-partTime);
						newRays.add(newRay);
					}
					return true;
				} else {
					ray.addToHistory(intersection);
					ray.setPos(intersection);
					ray.refract(prism.getRefractionIndex(ray.getWavelength()), incoming, edge);
					ray.moveStraight(time - partTime);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A hit stops the ray at the detector and records its wavelength; detectors later in the list
	 * are not checked.
	 */
	boolean isIntersectingDetector(Ray ray, double time) {
		Vector2D intersection;

		for (int i = 0; i < detectors.size(); i++) {
			Detector detector = (Detector)detectors.get(i);
			intersection = detector.getIntersection(ray.getPos(), ray.getNextPoint(time));
			if (intersection!=null) {
				ray.setPos(intersection);
				ray.deactivate();
				output.addWavelength(ray.getWavelength());
				return true;
			}
		}
		return false;
	}
	
	public void draw(MyCanvas c, Graphics g) {
		g.setColor(Color.DARK_GRAY);
		for (int i = 0; i < prisms.size(); i++) {
			Prism p = (Prism)prisms.get(i);
			int[] x = {c.pX(p.a()), c.pX(p.b()), c.pX(p.c())};
			int[] y = {c.pY(p.a()), c.pY(p.b()), c.pY(p.c())};
			g.fillPolygon(x, y, 3);
		}
		for (int i = 0; i < detectors.size(); i++) {
			Detector d = (Detector)detectors.get(i);
			double thickness = 10;
			// The offset is 10 perpendicular to the detector segment, so the detector is drawn as
			// a bar 20 units wide centred on a-b.
			Vector2D normal = d.b().getDifference(d.a()).getNormal().setLength(thickness);
			int[] x = {c.pX(d.a().getDifference(normal)), c.pX(d.b().getDifference(normal)), c.pX(d.b().getSum(normal)), c.pX(d.a().getSum(normal))};
			int[] y = {c.pY(d.a().getDifference(normal)), c.pY(d.b().getDifference(normal)), c.pY(d.b().getSum(normal)), c.pY(d.a().getSum(normal))};
			g.fillPolygon(x, y, 4);
		}
	}
	
}
